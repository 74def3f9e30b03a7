/*
 * Reports success with a list of NodeBeans, or failure as a code and message.
 */
package com.brinovia.meshsdk.callback;

import com.brinovia.meshsdk.bean.NodeBean;

import java.util.List;

public interface InviteDevsCallBack {

    void onSuccess(List<NodeBean> nodeBeans);
    void onFail(int code, String errorMessage);
}
