/*
 * Reports success with the resulting NodeBean, or failure as a code and message.
 */
package com.brinovia.meshsdk.callback;

import com.brinovia.meshsdk.bean.NodeBean;

/**
 * @Classname InviteDevCallBack
 */
public interface InviteDevCallBack {

    void onSuccess(NodeBean nodeBean);
    void onFail(int code, String errorMessage);
}
