/*
 * Scan listener with start and stop notices, one DiscoveredDevice per result call, and failure
 * reported as a code and message.
 */
package com.brinovia.meshsdk.callback;

import com.brinovia.meshsdk.bean.DiscoveredDevice;

/**
 * @Classname MeshScanCallBack
 */
public interface MeshScanCallBack {
    void onStart();
    void onScanResult(DiscoveredDevice device);
    void onStop();
    void onFail(int code, String errorMessage);
}
