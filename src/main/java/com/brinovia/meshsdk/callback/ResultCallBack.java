/*
 * Reports plain success, or failure as an int code and a message.
 */
package com.brinovia.meshsdk.callback;

/**
 * @Classname ResultCallBack
 */
public interface ResultCallBack {
    void onSuccess();
    void onFail(int code, String errorMessage);
}
