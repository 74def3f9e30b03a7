/*
 * Keeps lists of NodeBean objects as JSON text in the Preferences store. Each list's key is built
 * from a prefix, the caller's group keys and MeshUtil.NetWorkIdInt, so every network value has its
 * own lists. The add, delete and read methods use "groupNodeBean"+GroupKey+SubGroupKey, while the
 * id and edit methods use "NodeBean"+GroupKey, so the two groups work on separate stored lists.
 * Every writer follows the same path: read the string, parse it into a JSONArray, re-serialize it
 * and parse it into NodeBean objects, change the list, then serialize and store the whole list
 * again.
 */
package com.alvobex.gvmlink.sharedpreferences.util;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brinovia.meshsdk.bean.NodeBean;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NodeBeanUtil {
    static Random random = new Random();

    /**
     * Derives the next id from the last element's id rather than the largest one, so stored ids
     * [3, 9, 5] give 6. A missing key, an empty string or an empty stored list gives 0, and
     * malformed JSON also gives 0 through the JSONException handler.
     */
    public static long getNodeBeanId(String GroupKey) {
        try {
            String list = Preferences.getPreferences().getString("NodeBean"+GroupKey + MeshUtil.NetWorkIdInt, "");
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                List<com.brinovia.meshsdk.bean.NodeBean> NodeBeans = JSONObject.parseArray(jsonArray.toJSONString(), com.brinovia.meshsdk.bean.NodeBean.class);
                if (NodeBeans != null && NodeBeans.size() < 1) {
                    return 0L;
                } else {
                    return NodeBeans.get(NodeBeans.size() - 1).getId() + 1;
                }
            } else {
                return 0L;
            }
        } catch (JSONException e) {

            return 0L;
        }
    }

    /**
     * Appends every bean in itemMeshBeans to the stored list without checking for duplicates and
     * writes the result back. With 2 stored and 3 passed in, 5 are stored and the 5-element list
     * is returned. A null itemMeshBeans leaves storage untouched and only reads.
     */
    public static List<NodeBean> addNodeBean(String GroupKey, String SubGroupKey, List<NodeBean> itemMeshBeans) {
        /*先获取*/
        try {
            // Starts empty so that a missing key still gives a list that addAll can fill.
            List<NodeBean> NodeBeans = new ArrayList<NodeBean>();
            String list = Preferences.getPreferences().getString("groupNodeBean"+GroupKey +SubGroupKey+ MeshUtil.NetWorkIdInt, "");
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                NodeBeans = (ArrayList<NodeBean>) JSONObject.parseArray(jsonArray.toJSONString(), NodeBean.class);
            }
            if (itemMeshBeans != null) {
                NodeBeans.addAll(itemMeshBeans);
                JSONArray itemMeshBeansArray;
                itemMeshBeansArray = JSONArray.parseArray(JSON.toJSONString(NodeBeans));
                Preferences.getPreferences().putString("groupNodeBean"+GroupKey +SubGroupKey+ MeshUtil.NetWorkIdInt, itemMeshBeansArray.toJSONString());
            }
            // Callers get null, never an empty list, when nothing is stored; a stored "[]" with a
            // null argument also ends here.
            if (NodeBeans == null) {
                return null;
            } else if (NodeBeans.size() < 1) {
                return null;
            } else {
                return NodeBeans;
            }
        } catch (JSONException e) {
            // On a parse failure nothing is written, because the put only happens after both
            // parses have succeeded.
            Log.v("errorvar6", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes every entry whose getMac() equals address and stores the remainder; address must be
     * non-null because equals is called on it. Storage is rewritten even when nothing matched.
     */
    public static List<com.brinovia.meshsdk.bean.NodeBean> delNodeBean(String GroupKey,String SubGroupKey, String address) {
        /*先获取*/
        try {
            String list = Preferences.getPreferences().getString("groupNodeBean"+GroupKey +SubGroupKey+ MeshUtil.NetWorkIdInt, "");
            List<com.brinovia.meshsdk.bean.NodeBean> NodeBeans = new ArrayList<com.brinovia.meshsdk.bean.NodeBean>();
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                NodeBeans = (ArrayList<NodeBean>) JSONObject.parseArray(jsonArray.toJSONString(), com.brinovia.meshsdk.bean.NodeBean.class);
                if (NodeBeans != null) {
                    for (int i = 0; i < NodeBeans.size(); i++) {
                        if (address.equals(NodeBeans.get(i).getMac())) {
                            // Decrementing i after the removal makes the loop re-check the element
                            // that shifted into slot i. For [A, A, B] and address A, both A
                            // entries go and [B] remains.
                            NodeBeans.remove(i--);
                        }
                    }
                    JSONArray itemMeshBeansArray;
                    itemMeshBeansArray = JSONArray.parseArray(JSON.toJSONString(NodeBeans));
                    Preferences.getPreferences().putString("groupNodeBean"+GroupKey +SubGroupKey+ MeshUtil.NetWorkIdInt, itemMeshBeansArray.toJSONString());
                    // Once the last match is removed the key holds "[]", but the caller gets null,
                    // the same result as a missing key.
                    if (NodeBeans.size() < 1) {
                        return null;
                    } else {
                        return NodeBeans;
                    }
                } else {
                    return null;
                }

            } else {
                return null;
            }
        } catch (JSONException e) {
            Log.v("vvv", e.getMessage() + ":");
            return null;
        }
    }

    /**
     * Renames every entry whose getMac() equals address and writes the list back under the
     * "NodeBean" key; when nothing matches, the unchanged list is still rewritten. Returns null
     * when the key is missing or the list is empty.
     */
    public static List<com.brinovia.meshsdk.bean.NodeBean> editNodeBean(String GroupKey, String address, String name) {
        /*先获取*/
        try {
            String list = Preferences.getPreferences().getString("NodeBean"+GroupKey + MeshUtil.NetWorkIdInt, "");
            List<com.brinovia.meshsdk.bean.NodeBean> NodeBeans = new ArrayList<com.brinovia.meshsdk.bean.NodeBean>();
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                NodeBeans = (ArrayList<NodeBean>) JSONObject.parseArray(jsonArray.toJSONString(), NodeBean.class);
                for (int i = 0; i < NodeBeans.size(); i++) {
                    if (address.equals(NodeBeans.get(i).getMac())) {
                        NodeBeans.get(i).setName(name);
                    }
                }
                JSONArray itemMeshBeansArray;
                itemMeshBeansArray = JSONArray.parseArray(JSON.toJSONString(NodeBeans));
                Preferences.getPreferences().putString("NodeBean"+GroupKey + MeshUtil.NetWorkIdInt, itemMeshBeansArray.toJSONString());
                if (NodeBeans.size() < 1) {
                    return null;
                } else {
                    return NodeBeans;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {

            return null;
        }
    }

    /**
     * Follows the same path as editNodeBean, but stores the given byte array as each matching
     * entry's node id.
     */
    public static List<com.brinovia.meshsdk.bean.NodeBean> editNodeBeanId(String GroupKey, String address, byte[] id) {
        /*先获取*/
        try {
            String list = Preferences.getPreferences().getString("NodeBean"+GroupKey + MeshUtil.NetWorkIdInt, "");
            List<com.brinovia.meshsdk.bean.NodeBean> NodeBeans = new ArrayList<com.brinovia.meshsdk.bean.NodeBean>();
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                NodeBeans = (ArrayList<NodeBean>) JSONObject.parseArray(jsonArray.toJSONString(), NodeBean.class);
                for (int i = 0; i < NodeBeans.size(); i++) {
                    if (address.equals(NodeBeans.get(i).getMac())) {
                        NodeBeans.get(i).setNodeId(id);
                    }
                }
                JSONArray itemMeshBeansArray;
                itemMeshBeansArray = JSONArray.parseArray(JSON.toJSONString(NodeBeans));
                Preferences.getPreferences().putString("NodeBean"+GroupKey + MeshUtil.NetWorkIdInt, itemMeshBeansArray.toJSONString());
                if (NodeBeans.size() < 1) {
                    return null;
                } else {
                    return NodeBeans;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {

            return null;
        }
    }

    /**
     * Read-only counterpart of addNodeBean on the same key. It returns null for a missing key, an
     * empty list or malformed JSON, so callers must null-check before iterating.
     */
    public static List<NodeBean> GetNodeBean(String groupKey, String SubgroupKey, Context context) {
        try {
            String list = Preferences.getPreferences().getString("groupNodeBean"+groupKey +SubgroupKey+ MeshUtil.NetWorkIdInt, "");
            List<NodeBean> NodeBeans = new ArrayList<NodeBean>();
            if (!"".equals(list)) {
                JSONArray jsonArray = JSONArray.parseArray(list);
                NodeBeans = (ArrayList<NodeBean>) JSONObject.parseArray(jsonArray.toJSONString(), NodeBean.class);

                if (NodeBeans == null) {
                    return null;
                } else if (NodeBeans.size() < 1) {
                    return null;
                } else {
                    return NodeBeans;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            Log.v("errorvar6", e.getMessage());

            return null;
        }
    }


}
