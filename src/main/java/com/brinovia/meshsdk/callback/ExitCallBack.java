/*
 * Reports success with no payload, or failure as an int code plus message.
 */
package com.brinovia.meshsdk.callback;

/**
 * @Classname ExitCallBack
 */
public interface ExitCallBack {

    void onSuccess();
    void onFail(int code, String errorMessage);
}
