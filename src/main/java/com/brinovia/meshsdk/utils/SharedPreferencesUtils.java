/*
 * Keeps int settings in one app-private SharedPreferences file: getInt returns defValue for a
 * missing key, and putInt writes through apply, which updates memory at once and saves to disk in
 * the background.
 */
package com.brinovia.meshsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK本地存储工具类
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "MeshSdk";
    private SharedPreferences sharedPreferences;

    public SharedPreferencesUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
