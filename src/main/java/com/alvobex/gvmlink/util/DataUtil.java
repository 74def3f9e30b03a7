/*
 * Keeps connection state for the current device in public static fields and persists user settings
 * in two SharedPreferences files. "DataUtil_1" holds account data, toggles and caller-keyed
 * values, and "DataUtil_2" holds device names keyed by MAC address. Every accessor opens its file
 * by name on each call, and each setter writes with commit(), which blocks until the change is on
 * disk; ClearDeviceName uses apply() instead. Getters supply a default when a key is absent, and
 * that default differs from setting to setting.
 */
package com.alvobex.gvmlink.util;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Locale;

public class DataUtil {
    /**
     * These fields live only in memory: they are not saved to preferences, start at these values
     * in every new process, and any class may overwrite them.
     */
    public static String mDevType = "30";//设备类型
    public static String mDevName = "";//设备型号
    public static String mDevID = "00";//设备ID
    /**
     * Starts as null; mDevMac is a separate string and is not read from this object here.
     */
    public static BluetoothDevice mDev;//当前设备对象
    public static String mDevMac = "";//设备mac地址
    public static String sendParam = "";//发送参数
    /**
     * false until something sets it.
     */
    public static boolean isConnected;//是否已经连接过设备
    public static int mDevSwMax=0x044;
    public static int mDevSwMin=0x017;

    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        Log.v("locale", "" + locale.getDisplayCountry());
        // endsWith matches "zh" itself. The country check then needs getDisplayCountry(), rendered
        // in the default locale's language, to equal "中国" exactly. So a Chinese locale for another
        // region, or the same locale displayed in another language, returns false.
        if (language.endsWith("zh"))
            return "中国".equals(locale.getDisplayCountry());
        else {

            return false;
        }
    }

    //第一次运行状态，按key区分
    public static void setFirst(Context context, String key, boolean b) {
        // The stored key is "setFisrt" plus the caller's key, spelt exactly so; changing that text
        // would make previously saved flags unreadable. setFirst(context, "Tip", b) writes the
        // same entry as setFirstTip.
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putBoolean("setFisrt" + key, b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static boolean getFirst(Context context, String key) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // An unseen key reads as true, so every key counts as a first run until it is set to
        // false.
        return userInfo.getBoolean("setFisrt" + key, true);
    }

    //存入数据，制定名与值
    public static void setPassword(Context context, String password) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Saved as the given string; getPassword returns null until one is stored.
        userInfo.edit().putString("PassWord", password).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getPassword(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return userInfo.getString("PassWord", null);
    }

    //存入数据，制定名与值
    public static void setUserId(Context context, String userId) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Stored under "userId"; getOne(context, "userId") reads it back.
        userInfo.edit().putString("userId", userId).commit();
    }

    //存入数据，制定名与值
    public static void setUuId(Context context, String uuId) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putString("uuId", uuId).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getUuId(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return userInfo.getString("uuId", null);
    }



    //    返回一个值，对应key，如果找不到返回默认值
    public static String getUserName(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return userInfo.getString("UserName", null);
    }
     //    返回一个值，对应key，如果找不到返回默认值
    public static String getOne(Context context,String key) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Reads any key of "DataUtil_1", so it also sees the fixed entries: getOne(context,
        // "email") equals getEmail(context). A key that holds a boolean or int makes getString
        // throw ClassCastException.
        return userInfo.getString(key, null);
    }

    //存入数据，制定名与值
    public static void setUserName(Context context, String userName) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putString("UserName", userName).commit();
    }

    //存入数据，制定名与值
    public static void setOne(Context context,String key, String value) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Writes into the same file as the named settings. A key such as "UserName" replaces that
        // entry, and one such as "KeySound" turns it into a string that getKeySound can no longer
        // read.
        userInfo.edit().putString(key, value).commit();
    }

    //存入数据，制定名与值
    public static void setEmail(Context context, String email) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putString("email", email).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getEmail(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return userInfo.getString("email", null);
    }


    //存入数据，制定名与值
    public static void setPhone(Context context, String phone) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putString("phone", phone).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getPhone(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return userInfo.getString("phone", null);
    }

    //存入数据，制定名与值
    public static void setKeySound(Context context, boolean b) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putBoolean("KeySound", b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static boolean getKeySound(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Defaults to true, so ClickUtils plays the sound until it is switched off.
        return userInfo.getBoolean("KeySound", true);
    }

    //存入数据，制定名与值
    public static void setKeyVibrate(Context context, boolean b) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putBoolean("KeyVibrate", b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static boolean getKeyVibrate(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Also defaults to true; ClickUtils checks this before vibrating.
        return userInfo.getBoolean("KeyVibrate", true);
    }
    //存入数据，制定名与值
    public static void setJumpDev(Context context, String b) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putString("setJumpDev", b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getJumpDev(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Defaults to "rgb" when nothing is saved.
        return userInfo.getString("setJumpDev", "rgb");
    }



    //存入数据，制定名与值
    public static void setAutoLogin(Context context, boolean b) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putBoolean("setAutoLogin", b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static boolean getAutoLogin(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Off unless set.
        return userInfo.getBoolean("setAutoLogin", false);
    }


    //存入数据，制定名与值
    public static void setFileNote(Context context, String b) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putString("setFileNote", b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getFileNote(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Returns "" rather than null when absent, unlike most string getters here.
        return userInfo.getString("setFileNote", "");
    }


    //第一次运行状态
    public static void setFirstTip(Context context, boolean b) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Same entry that setFirst(context, "Tip", b) writes.
        userInfo.edit().putBoolean("setFisrtTip", b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static boolean getFirstTip(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // True until the tip is marked as shown.
        return userInfo.getBoolean("setFisrtTip", true);
    }




    //开发者权限
    public static void setPermission(Context context, boolean b) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putBoolean("setPermission", b).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static boolean getPermission(Context context) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Defaults to false.
        return userInfo.getBoolean("setPermission", false);
    }




    //存入数据，制定名与值
    public static void setDeviceName(Context context,String mac, String name) {
        // Names go to "DataUtil_2", keyed by MAC, so ClearDeviceName can wipe them all without
        // touching the other settings. A null name removes the key, as putString does with null.
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_2", Activity.MODE_PRIVATE);
        userInfo.edit().putString(mac, name).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getDeviceName(Context context,String mac) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_2", Activity.MODE_PRIVATE);
        // null when no name was saved for this MAC.
        return userInfo.getString(mac, null);
    }

    //    清除数据
    public static void ClearDeviceName(Context context) {
        SharedPreferences user = context.getSharedPreferences("DataUtil_2", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = user.edit();
        // clear() drops every device name. apply() updates memory at once and writes to disk in
        // the background, so a read right after already sees the file empty.
        editor.clear();
        editor.apply();
    }


    //存入数据，制定名与值
    public static void setGroupName(Context context,String key, String name) {
        // Same file and key space as setOne, so a group key can collide with the fixed entries.
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        userInfo.edit().putString(key, name).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static String getGroupName(Context context,String key) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // null when absent; this is the same lookup as getOne.
        return userInfo.getString(key, null);
    }



    //存入数据，制定名与值
    public static void setLanguage(Context context,String key, int language) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Stored as an int. If the key already holds a string, for example from setOne,
        // getLanguage throws ClassCastException.
        userInfo.edit().putInt(key, language).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static int getLanguage(Context context,String key) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // 0 when absent.
        return userInfo.getInt(key, 0);
    }


    //存入数据，制定名与值
    public static void setProjectDevNums(Context context,String key, int nums) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // Same int storage and collision rules as setLanguage.
        userInfo.edit().putInt(key, nums).commit();
    }

    //    返回一个值，对应key，如果找不到返回默认值
    public static int getProjectDevNums(Context context,String key) {
        SharedPreferences userInfo = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        // 0 when nothing was stored for the key.
        return userInfo.getInt(key, 0);
    }

}
