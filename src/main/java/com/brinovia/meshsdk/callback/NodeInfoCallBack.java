/*
 * Delivers a single NodeBean through one method, so it can be a lambda.
 */
package com.brinovia.meshsdk.callback;

import com.brinovia.meshsdk.bean.NodeBean;

public interface NodeInfoCallBack {

    void infocallback(NodeBean nodeBean);
}
