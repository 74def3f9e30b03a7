/*
 * Wraps android.util.Log with one fixed tag for every message and one static switch checked on
 * each call. Turning the switch off silences all levels for all callers until it is turned back
 * on.
 */
package com.brinovia.meshsdk.utils;

import android.util.Log;

/**
 * 日志工具类，支持全局开关控制
 */
public class Logger {
    private static final String TAG = "FeasyMeshSdk";
    /**
     * Static, so the setting applies to the whole process; while it is off, messages are dropped
     * rather than buffered.
     */
    private static boolean isLoggingEnabled = true; // 默认开启日志

    /**
     * 设置是否打印日志
     * 
     * @param enabled true打印日志，false停止打印
     */
    public static void setLoggingEnabled(boolean enabled) {
        isLoggingEnabled = enabled;
    }

    /**
     * 输出 VERBOSE 级别日志
     */
    public static void v(String message) {
        if (isLoggingEnabled) {
            Log.v(TAG, message);
        }
    }

    /**
     * 输出 DEBUG 级别日志
     */
    public static void d(String message) {
        if (isLoggingEnabled) {
            Log.d(TAG, message);
        }
    }

    /**
     * 输出 INFO 级别日志
     */
    public static void i(String message) {
        if (isLoggingEnabled) {
            Log.i(TAG, message);
        }
    }

    /**
     * 输出 WARN 级别日志
     */
    public static void w(String message) {
        if (isLoggingEnabled) {
            Log.w(TAG, message);
        }
    }

    /**
     * 输出 ERROR 级别日志
     */
    public static void e(String message) {
        if (isLoggingEnabled) {
            Log.e(TAG, message);
        }
    }

    /**
     * 输出 ERROR 级别日志（带异常）
     */
    public static void e(String message, Throwable throwable) {
        if (isLoggingEnabled) {
            // Passes the throwable on to Log.e, so its stack trace goes into the same log entry.
            Log.e(TAG, message, throwable);
        }
    }
}
