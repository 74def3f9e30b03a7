/*
 * Keeps a per-device list of CctData records as one JSON array string in preferences. Each method
 * reads the whole string and parses it with fastjson; addCctData and delCctBean change the list in
 * memory and write the whole array back. getCctBeanId returns one more than the last record's id,
 * so a record built with that id and passed to addCctData extends the list in id order. Each
 * method catches JSONException and turns it into a 0 id, an empty list or null, depending on the
 * method.
 */
package com.alvobex.gvmlink.sharedpreferences.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alvobex.gvmlink.entity.CctData;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CctBeanUtil {
    static Random random = new Random();
    /**
     * Data is one JSON array per key + uuId + MeshUtil.NetWorkIdInt; for example, uuId "7" with
     * NetWorkIdInt 2 gives "CctBean72".
     */
    static String key="CctBean";
    /**
     * Example: stored ids [0, 1, 4] give 5; an absent key, an empty array or unparsable text gives
     * 0.
     */
    public static int getCctBeanId(String uuId){
        String str;
        try {
            str = Preferences.getPreferences().getString(key+uuId+MeshUtil.NetWorkIdInt, "");
            if(!"".equals(str)) {
                List<CctData> list = JSONObject.parseArray(JSONArray.parseArray(str).toJSONString(), CctData.class);
                    // Read as: a parsed list that is empty returns 0.
                    if(!((list == null || list.size() >= 1))) {
                        return 0;
                    }

                // The last element is used, not the largest id, so this relies on records being
                // appended in id order.
                return list.get(list.size()-1).getId()+1;
            }
        } catch (JSONException e) {
        }
        return 0;
    }
    /**
     * Appends cctData and saves the whole list. A null cctData writes nothing and returns the
     * stored list, while an empty result or a parse failure returns null.
     */
    public static List<CctData> addCctData(String uuId,CctData cctData) {
        List<CctData> list = new ArrayList<>();
        String str;
        try {
            str = Preferences.getPreferences().getString(key+uuId+MeshUtil.NetWorkIdInt, "");
            if(!"".equals(str)) {
               JSONArray jsonArray = JSONArray.parseArray(str);
               list = JSONObject.parseArray(jsonArray.toJSONString(), CctData.class);
            }
            if(cctData!=null) {
                list.add(cctData);
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString(key+uuId+MeshUtil.NetWorkIdInt, jsonStr.toJSONString());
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
     * Removes every record with the given id and saves the rest, even when nothing matched.
     * Returns the rest, or null once none are left, when nothing is stored, or when parsing fails.
     */
    public static List<CctData> delCctBean(String uuId, int id) {
        String str;

        try {
            str = Preferences.getPreferences().getString(key+uuId+MeshUtil.NetWorkIdInt, "");
            List<CctData> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), CctData.class);
                if(list == null) {
                    return null;
                }
                for (int i = 0; i < list.size(); i++) {
                        if (id==list.get(i).getId()) {
                            // Stepping i back re-checks the record that slid into slot i, so
                            // adjacent matches are all removed: ids [3, 3, 5] with id 3 leave [5].
                            list.remove(i--);
                        }
                    }
                    JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                    Preferences.getPreferences().putString(key+uuId+MeshUtil.NetWorkIdInt, jsonStr.toJSONString());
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
     * An absent key, an empty or null parse result, or a JSONException each give a new empty list
     * instead of null.
     */
    public static List<CctData> getCctData(String uuId, Context context) {
        String str;
        List<CctData> list = new ArrayList<>();
        try {
            str = Preferences.getPreferences().getString(key+uuId+MeshUtil.NetWorkIdInt, "");
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), CctData.class);
                if(list == null || list.size() < 1) {
                    return new ArrayList<>();
                }
                return list;
            }else{
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            Log.v("errorvar6",e.getMessage());
            return new ArrayList<>();
        }
    }
}
