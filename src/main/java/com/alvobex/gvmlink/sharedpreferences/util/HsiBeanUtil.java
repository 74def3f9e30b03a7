/*
 * Keeps a per-device list of HsiData records as one JSON array string in preferences. Every method
 * parses the whole stored string with fastjson; addHsiData and delHsiData change the list and
 * write the full array back. getHsiBeanId returns one past the last record's id, which callers can
 * give to the record they pass to addHsiData. A caught JSONException becomes a 0 id, null, or an
 * empty list, depending on the method.
 */
package com.alvobex.gvmlink.sharedpreferences.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alvobex.gvmlink.entity.HsiData;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 本地保存HSI Bean数据
 */
public class HsiBeanUtil {
    static Random random = new Random();
    /**
     * Data is one JSON array per key + uuId + MeshUtil.NetWorkIdInt; for example, uuId "7" with
     * NetWorkIdInt 2 gives "HsiBean72".
     */
    static String key="HsiBean";
    /**
     * Example: stored ids [2, 3] give 4; an absent key, an empty array or unparsable text gives 0.
     */
    public static int getHsiBeanId(String uuId){
        String str;
        try {
            str = Preferences.getPreferences().getString(key+uuId+ MeshUtil.NetWorkIdInt, "");
            if(!"".equals(str)) {
                List<HsiData> list = JSONObject.parseArray(JSONArray.parseArray(str).toJSONString(), HsiData.class);
                    // Read as: a parsed list that is empty returns 0.
                    if(!((list == null || list.size() >= 1))) {
                        return 0;
                    }

                // Takes the last element rather than the largest id, which assumes records were
                // appended in id order.
                return list.get(list.size()-1).getId()+1;
            }
        } catch (JSONException e) {
        }
        return 0;
    }
    /**
     * Appends hsiData and rewrites the stored array. A null hsiData leaves storage untouched and
     * returns the current list; an empty result or a parse failure gives null.
     */
    public static List<HsiData> addHsiData(String uuId,HsiData hsiData) {
        List<HsiData> list = new ArrayList<>();
        String str;
        try {
            str = Preferences.getPreferences().getString(key+uuId+MeshUtil.NetWorkIdInt, "");
            if(!"".equals(str)) {
               JSONArray jsonArray = JSONArray.parseArray(str);
               list = JSONObject.parseArray(jsonArray.toJSONString(), HsiData.class);
            }
            if(hsiData!=null) {
                list.add(hsiData);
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
     * Saves the list without the matching records even when none matched. A list emptied this way
     * comes back as a new empty list, while an absent key or a parse failure gives null.
     */
    public static List<HsiData> delHsiData(String uuId, int id) {
        String str;

        try {
            str = Preferences.getPreferences().getString(key+uuId+MeshUtil.NetWorkIdInt, "");
            List<HsiData> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), HsiData.class);
                if(list == null) {
                    return null;
                }
                for (int i = 0; i < list.size(); i++) {
                        if (id==list.get(i).getId()) {
                            // Stepping i back re-checks the element that moved into slot i, so ids
                            // [1, 1, 2] with id 1 leave [2].
                            list.remove(i--);
                        }
                }
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString(key+uuId+MeshUtil.NetWorkIdInt, jsonStr.toJSONString());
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
     * An absent key, an empty array or a JSONException give a new empty list; otherwise the parsed
     * list is returned.
     */
    public static List<HsiData> getHsiData(String uuId,Context context) {
        String str;
        List<HsiData> list = new ArrayList<>();
        try {
            str = Preferences.getPreferences().getString(key+uuId+MeshUtil.NetWorkIdInt, "");
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), HsiData.class);
                if(list != null && list.size() < 1) {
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
