/*
 * Keeps one list of RgbData per uuId in the Preferences store, and hands out ids for it, adds to
 * it, deletes from it by id and reads it. Each method reads the JSON string, parses it into a
 * JSONArray and re-parses it into RgbData objects. When a method changes the list, it serializes
 * and stores the whole list again. Unlike NodeBeanUtil, the read and delete methods give an empty
 * list rather than null in most empty cases, so callers of the two classes handle emptiness
 * differently.
 */
package com.alvobex.gvmlink.sharedpreferences.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alvobex.gvmlink.entity.RgbData;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * RgbData lists are stored as JSON under "RgbBean"+uuId+MeshUtil.NetWorkIdInt, one list per
 * user and network.
 */
public class RGBBeanUtil {
    static Random random = new Random();
    /**
     * Prefix shared by every key this class reads and writes; changing it means lists already
     * stored under the old prefix are no longer found.
     */
    static String key = "RgbBean";

    /**
     * Returns the last entry's id plus one, not the largest id plus one, so ids [2, 8, 4] give 5.
     * A missing key, an empty list or malformed JSON gives 0.
     */
    public static int getRgbBeanId(String uuId) {
        try {
            String list = Preferences.getPreferences().getString(key +uuId+ MeshUtil.NetWorkIdInt, "");
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                List<RgbData> RgbDatas = JSONObject.parseArray(jsonArray.toJSONString(), RgbData.class);
                if (RgbDatas != null && RgbDatas.size() < 1) {
                    return  0;
                } else {
                    return RgbDatas.get(RgbDatas.size() - 1).getId()+1 ;
                }
            } else {
                return 0;
            }
        } catch (JSONException e) {

            return 0;
        }
    }

    /**
     * Appends rgbData as is, with no duplicate or id check, and stores the list; with 3 stored,
     * the returned list has 4. A null rgbData only reads, returning the stored list, or null if it
     * is empty.
     */
    public static List<RgbData> addRgbData(String uuId, RgbData rgbData) {
        /*先获取*/
        try {
            List<RgbData> RgbDatas = new ArrayList<RgbData>();
            String list = Preferences.getPreferences().getString(key +uuId+ MeshUtil.NetWorkIdInt, "");
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                RgbDatas = (ArrayList<RgbData>) JSONObject.parseArray(jsonArray.toJSONString(), RgbData.class);
            }
            if (rgbData != null) {
                RgbDatas.add(rgbData);
                JSONArray itemMeshBeansArray;
                itemMeshBeansArray = JSONArray.parseArray(JSON.toJSONString(RgbDatas));
                Preferences.getPreferences().putString(key +uuId+ MeshUtil.NetWorkIdInt, itemMeshBeansArray.toJSONString());
            }
            if (RgbDatas == null) {
                return null;
            } else if (RgbDatas.size() < 1) {
                return null;
            } else {
                return RgbDatas;
            }
        } catch (JSONException e) {
            Log.v("errorvar6", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes every entry whose getId() equals id, re-checking slot i after each removal, then
     * always rewrites the key. Deleting the last entry returns an empty list, while a missing key
     * or a null parse still returns null.
     */
    public static List<RgbData> delRgbData(String uuId, int id) {
        /*先获取*/
        try {
            String list = Preferences.getPreferences().getString(key +uuId+ MeshUtil.NetWorkIdInt, "");
            List<RgbData> RgbDatas = new ArrayList<RgbData>();
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                RgbDatas = (ArrayList<RgbData>) JSONObject.parseArray(jsonArray.toJSONString(), RgbData.class);
                if (RgbDatas != null) {
                    for (int i = 0; i < RgbDatas.size(); i++) {
                        if (id == (RgbDatas.get(i).getId())) {
                            RgbDatas.remove(i--);
                        }
                    }
                    JSONArray itemMeshBeansArray;
                    itemMeshBeansArray = JSONArray.parseArray(JSON.toJSONString(RgbDatas));
                    Preferences.getPreferences().putString(key +uuId+ MeshUtil.NetWorkIdInt, itemMeshBeansArray.toJSONString());
                    if (RgbDatas.size() < 1) {
                        return  new ArrayList<RgbData>() ;
                    } else {
                        return RgbDatas;
                    }
                } else {
                    return null;
                }

            } else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }
    /**
     * Returns an empty list instead of null when the key is missing, the stored list is empty or
     * the JSON is malformed, so callers can iterate the result directly in those cases.
     */
    public static List<RgbData> getRgbData(String uuId, Context context){
        try {
            String list = Preferences.getPreferences().getString(key +uuId+ MeshUtil.NetWorkIdInt, "");
            List<RgbData> RgbDatas = new ArrayList<RgbData>();
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                RgbDatas = (ArrayList<RgbData>) JSONObject.parseArray(jsonArray.toJSONString(), RgbData.class);

                if (RgbDatas != null && RgbDatas.size() < 1) {
                    return  new ArrayList<RgbData>();
                } else {
                    return RgbDatas;
                }
            } else {
                return  new ArrayList<RgbData>();
            }
        } catch (JSONException e) {
            Log.v("errorvar6", e.getMessage());

            return  new ArrayList<RgbData>();
        }
    }

}
