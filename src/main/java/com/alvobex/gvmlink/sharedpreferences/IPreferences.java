package com.alvobex.gvmlink.sharedpreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 偏好设置接口
 */
public interface IPreferences {

    /**
     * 存储Int值
     * @param key 键
     * @param value int值
     */
    public void putInt(String key, int value);

    /**
     * 存储String值
     * @param key 键
     * @param value String值
     */
    public void putString(String key, String value);

    /**
     * 存储Boolean值
     * @param key 键
     * @param value boolean值
     */
    public void putBoolean(String key, boolean value);

    /**
     * 存储JSONObject
     * @param key 键
     * @param value JSONObject
     */
    public void putJSONObject(String key, JSONObject value);

    /**
     * 存储JSONArray
     * @param key 键
     * @param value JSONArray
     */
    public void putJSONArray(String key, JSONArray value);

    /**
     * 判断str为key的属性值是否存在
     * @param key 键
     * @return true：存在，false：不存在
     */
    public boolean contains(String key);

    /**
     * 移除str为key的属性值
     * @param key 键
     */
    public void remove(String key);

    /**
     * 获取int值
     * @param key 键
     * @return int值
     */
    public int getInt(String key) throws Exception;

    /**
     * 获取String值
     * @param key 键
     * @return String值
     */
    public String getString(String key) throws Exception;

    /**
     * 获取Boolean值
     * @param key 键
     * @return Boolean值
     */
    public boolean getBoolean(String key) throws Exception;

    /**
     * 获取JSONObject值
     * @param key 键
     * @return JSONObject值
     */
    public JSONObject getJSONObject(String key) throws Exception;

    /**
     * 获取JSONArray值
     * @param key 键
     * @return JSONArray值
     */
    public JSONArray getJSONArray(String key) throws Exception;

    /**
     * 获取int值
     * @param key 键
     * @param defValue 默认值
     * @return int值值
     */
    public int getInt(String key, int defValue);

    /**
     * 获取String值
     * @param key 键
     * @param defValue 默认值
     * @return String值
     */
    public String getString(String key, String defValue);

    /**
     * 获取Boolean值
     * @param key 键
     * @param defValue 默认值
     * @return Boolean值
     */
    public boolean getBoolean(String key, boolean defValue);

    /**
     * 获取JSONObject值
     * @param key 键
     * @param defValue 默认值
     * @return JSONObject值
     */
    public JSONObject getJSONObject(String key, JSONObject defValue);

    /**
     * 获取JSONArray值
     * @param key 键
     * @param defValue 默认值
     * @return JSONArray值
     */
    public JSONArray getJSONArray(String key, JSONArray defValue);
}
