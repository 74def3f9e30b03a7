/*
 * Wraps one private SharedPreferences file named "Preferences" behind IPreferences, as a single
 * process-wide instance; init must run first, or getPreferences returns null. Writes use apply, so
 * they return before the value reaches disk, and JSON values are stored as their string text. The
 * one-argument getters throw when the key is absent. The getters taking a default return that
 * default instead, and the JSON ones also return it when the stored text does not parse.
 */
package com.alvobex.gvmlink.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 偏好设置，基于SharedPreferences
 */
public class Preferences implements IPreferences {
    private static final String FILE_NAME = "Preferences";
    /**
     * Null until init runs; calling init again replaces it with a new instance on the same file.
     */
    private static Preferences preferences;
    private final SharedPreferences sharedPreferences;

    private Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 初始化，在Application中调用一次
     */
    public static void init(Context context) {
        // The application context is kept, so the long-lived instance does not hold on to an
        // Activity.
        preferences = new Preferences(context.getApplicationContext());
    }

    public static Preferences getPreferences() {
        return preferences;
    }

    @Override
    public void putInt(String key, int value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so an
        // immediate read sees the new value.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putJSONObject(String key, JSONObject value) {
        // Stored as text; getJSONObject parses it back.
        putString(key, value.toString());
    }

    @Override
    public void putJSONArray(String key, JSONArray value) {
        putString(key, value.toString());
    }

    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    @Override
    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * Tells an absent key apart from a stored 0, false or empty value, which the plain
     * SharedPreferences getters cannot do.
     */
    private void check(String key) throws Exception {
        if (!contains(key)) {
            throw new Exception("no value for " + key);
        }
    }

    @Override
    public int getInt(String key) throws Exception {
        check(key);
        // The 0 default is never returned for a missing key because check has already thrown; a
        // key stored as another type makes getInt throw ClassCastException.
        return sharedPreferences.getInt(key, 0);
    }

    @Override
    public String getString(String key) throws Exception {
        check(key);
        return sharedPreferences.getString(key, null);
    }

    @Override
    public boolean getBoolean(String key) throws Exception {
        check(key);
        return sharedPreferences.getBoolean(key, false);
    }

    @Override
    public JSONObject getJSONObject(String key) throws Exception {
        // Throws when the key is absent, and throws JSONException when the text is not an object,
        // for example a stored array.
        return new JSONObject(getString(key));
    }

    @Override
    public JSONArray getJSONArray(String key) throws Exception {
        return new JSONArray(getString(key));
    }

    @Override
    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    @Override
    public JSONObject getJSONObject(String key, JSONObject defValue) {
        try {
            // contains is tested first, so a missing key returns defValue without trying to parse
            // a null string.
            return contains(key) ? new JSONObject(getString(key, null)) : defValue;
        } catch (JSONException e) {
            // Malformed text such as "abc" also yields defValue instead of an exception.
            return defValue;
        }
    }

    @Override
    public JSONArray getJSONArray(String key, JSONArray defValue) {
        try {
            return contains(key) ? new JSONArray(getString(key, null)) : defValue;
        } catch (JSONException e) {
            return defValue;
        }
    }
}
