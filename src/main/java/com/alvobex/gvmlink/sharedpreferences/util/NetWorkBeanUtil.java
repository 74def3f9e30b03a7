/*
 * Keeps the networks saved for one email as a JSON array of NetWorkBean under "NetWorkBean"
 * followed by that email string. The id, add, delete, rename and read methods each parse the whole
 * array with fastjson; the ones that change it write the full array back. getNetWorkBeanId returns
 * one past the last entry's id, for a bean about to be added. GetNetWorkBean is the only method
 * here that deletes the stored key when it fails to parse, and it reports both an empty array and
 * any failure as null.
 */
package com.alvobex.gvmlink.sharedpreferences.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.alvobex.gvmlink.sharedpreferences.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 本地保存组网Bean
 */
public class NetWorkBeanUtil {
    static Random random = new Random();
    /**
     * The next id is the last entry's id plus one, returned as a long: a last id of 2 gives 3. An
     * absent key, an empty array or unparsable text gives 0.
     */
    public static long getNetWorkBeanId(String email){
        String str;
        try {
            str = Preferences.getPreferences().getString("NetWorkBean"+email, "");
            if(!"".equals(str)) {
                List<NetWorkBean> list = JSONObject.parseArray(JSONArray.parseArray(str).toJSONString(), NetWorkBean.class);
                    // Read as: a parsed list that is empty returns 0.
                    if(!((list == null || list.size() >= 1))) {
                        return 0;
                    }

                // The last element is used, not the largest id, so ids stay consistent only while
                // networks are appended in id order.
                return list.get(list.size()-1).getId()+1;
            }
        } catch (JSONException e) {
        }
        return 0;
    }
    /**
     * Appends netWorkBean and saves the whole list. A null bean writes nothing and returns the
     * stored list; an empty result or a parse failure gives null.
     */
    public static List<NetWorkBean> addNetWorkBean(String email,NetWorkBean netWorkBean) {
        List<NetWorkBean> list = new ArrayList<>();
        String str;
        try {
            str = Preferences.getPreferences().getString("NetWorkBean"+email, "");
            if(!"".equals(str)) {
               JSONArray jsonArray = JSONArray.parseArray(str);
               list = JSONObject.parseArray(jsonArray.toJSONString(), NetWorkBean.class);
            }
            if(netWorkBean!=null) {
                list.add(netWorkBean);
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString("NetWorkBean"+email, jsonStr.toJSONString());
            }
            if(!(list == null || list.size() >= 1)) {
                return null;
            }
        } catch (JSONException e) {
            Log.v("errorvar6",e.getMessage());
            e.printStackTrace();
            return null;
        }
        return list == null ? null : list;
    }

    /**
     * Removes every network whose id equals netId and saves the rest, even when none matched.
     * Returns the rest, an empty list once none remain, or null when nothing is stored or parsing
     * fails.
     */
    public static List<NetWorkBean> delNetWorkBean(String email, int netId) {
        String str;

        try {
            str = Preferences.getPreferences().getString("NetWorkBean"+email, "");
            List<NetWorkBean> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), NetWorkBean.class);
                for (int i = 0; i < list.size(); i++) {
                        if (netId==list.get(i).getId()) {
                            // Stepping i back re-checks the entry that slid into slot i, so ids
                            // [5, 5, 6] with netId 5 leave [6].
                            list.remove(i--);
                        }
                }
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString("NetWorkBean"+email, jsonStr.toJSONString());
                if (list.size() < 1) {
                    return new ArrayList<>();
                }
                return list;
            }
        } catch (JSONException e) {

        }
        return null;
    }
    /**
     * Renames every network whose id equals netId and writes all networks back, even when none
     * matched. Returns the full list, or null when the stored array is empty, nothing is stored or
     * parsing fails.
     */
    public static List<NetWorkBean> editNetWorkBean(String email, int netId,String name) {
        String str;
        try {
            str = Preferences.getPreferences().getString("NetWorkBean"+email, "");
            List<NetWorkBean> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), NetWorkBean.class);
                for (int i = 0; i < list.size(); i++) {
                        if (netId==list.get(i).getId()) {
                            list.get(i).setNetWorkName(name);
                        }
                }
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString("NetWorkBean"+email, jsonStr.toJSONString());
                if (list.size() < 1) {
                    return null;
                }
                return list;
            }
        } catch (JSONException e) {

        }
        return null;
    }

    /**
     * An empty stored array gives null here, not an empty list, so callers see null both for no
     * networks and for a read failure.
     */
    public static List<NetWorkBean> GetNetWorkBean(String email,Context context) {
        String str;
        try {
            str = Preferences.getPreferences().getString("NetWorkBean"+email, "");
            List<NetWorkBean> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), NetWorkBean.class);
                if(list != null && list.size() < 1) {
                    return null;
                }
                return list;
            }else{
                return null;
            }
        } catch (JSONException e) {
            // Removing the unparsable entry lets the next addNetWorkBean start a fresh array.
            Preferences.getPreferences().remove("NetWorkBean"+email);
            return null;
        }
    }
}
