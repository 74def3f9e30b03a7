/*
 * Stores the groups of one network as a JSON array of NetGroupBean under "NetGroupBean" followed
 * by netKey; netKey "abc" gives "NetGroupBeanabc". Each method loads the whole array through
 * fastjson, changes the list in memory and writes the full array back. Groups are matched by
 * passing both byte-array ids through CommonUtil.toInt and comparing the results. GetNetGroupBean
 * and setNetGroupNodeBean delete the stored key when it fails to parse, so later reads and adds
 * start from an empty array; addNetGroupBean and delNetGroupBean leave it in place.
 */
package com.alvobex.gvmlink.sharedpreferences.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinovia.meshsdk.bean.NodeBean;
import com.alvobex.gvmlink.entity.NetGroupBean;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存分组Bean
 */
public class NetGroupBeanUtil {
    /**
     * Appends netGroupBean and saves. Nothing checks for an existing group with the same id, so
     * adding one twice stores two entries. A null bean just returns the stored list, an empty list
     * comes back as a new empty list, and a parse failure gives null.
     */
    public static List<NetGroupBean> addNetGroupBean(String netKey, NetGroupBean netGroupBean) {
        List<NetGroupBean> list = new ArrayList<>();
        String str;
        try {
            str = Preferences.getPreferences().getString("NetGroupBean"+netKey, "");
            if(!"".equals(str)) {
               JSONArray jsonArray = JSONArray.parseArray(str);
               list = JSONObject.parseArray(jsonArray.toJSONString(), NetGroupBean.class);
            }
            if(netGroupBean!=null) {
                list.add(netGroupBean);
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString("NetGroupBean"+netKey, jsonStr.toJSONString());
            }
            if(list != null && list.size() < 1) {
                return new ArrayList<>();
            }
        } catch (JSONException e) {
            Log.v("errorvar6",e.getMessage());
            e.printStackTrace();
            return null;
        }
        return list;
    }

    /**
     * Removes every group whose id matches groupId and saves the rest, even when nothing matched.
     * Returns the remaining groups, an empty list once none are left, or null when nothing is
     * stored or parsing fails.
     */
    public static List<NetGroupBean> delNetGroupBean(String netKey,byte[] groupId) {
        String str;

        try {
            str = Preferences.getPreferences().getString("NetGroupBean"+netKey, "");
            List<NetGroupBean> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), NetGroupBean.class);
                for (int i = 0; i < list.size(); i++) {
                        // Array ids are compared through CommonUtil.toInt because == on two byte
                        // arrays would only compare references.
                        if (CommonUtil.toInt(groupId)==CommonUtil.toInt(list.get(i).getGroupid())) {
                            // Stepping i back re-checks the group that slid into slot i, so
                            // consecutive matches are all removed.
                            list.remove(i--);
                        }
                }
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString("NetGroupBean"+netKey, jsonStr.toJSONString());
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
     * Returns the stored groups, or a new empty list for an empty array. Nothing stored gives
     * null. A parse failure gives null after the key is removed (see 591).
     */
    public static List<NetGroupBean> GetNetGroupBean(String netKey, Context context) {
        String str;
        try {
            str = Preferences.getPreferences().getString("NetGroupBean"+netKey, "");
            List<NetGroupBean> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), NetGroupBean.class);
                if(list != null && list.size() < 1) {
                    return new ArrayList<>();
                }else{
                    return list;
                }
            }else{
                return null;
            }
        } catch (JSONException e) {
            // Dropping the unparsable entry means the next addNetGroupBean starts a fresh array
            // instead of failing on the same text.
            Preferences.getPreferences().remove("NetGroupBean"+netKey);
            return null;
        }
    }
    /**
     * Replaces the node list and MAC list on every group whose id matches groupid, then writes all
     * groups back, with the others unchanged. Returns null without writing when nothing is stored,
     * and an empty list when the stored array is empty.
     */
    public static List<NetGroupBean> setNetGroupNodeBean(String netKey, byte[] groupid, List<NodeBean> nodeBeanList,List<String> macResultList) {
        String str;
        try {
            str = Preferences.getPreferences().getString("NetGroupBean"+netKey, "");
            List<NetGroupBean> list = new ArrayList<>();
            if(!"".equals(str)) {
                JSONArray jsonArray = JSONArray.parseArray(str);
                list = JSONObject.parseArray(jsonArray.toJSONString(), NetGroupBean.class);
                for (int i = 0; i < list.size(); i++) {
                    if (CommonUtil.toInt(groupid)==CommonUtil.toInt(list.get(i).getGroupid())) {
                            list.get(i).setNodeBeans(nodeBeanList);
                            list.get(i).setMacList(macResultList);
                    }
                }
                JSONArray jsonStr = JSONArray.parseArray(JSON.toJSONString(list));
                Preferences.getPreferences().putString("NetGroupBean"+netKey, jsonStr.toJSONString());
                if(list != null && list.size() < 1) {
                    return new ArrayList<>();
                }
                return list;
            }else{
                return null;
            }
        } catch (JSONException e) {
            Preferences.getPreferences().remove("NetGroupBean"+netKey);
            return null;
        }

    }
}
