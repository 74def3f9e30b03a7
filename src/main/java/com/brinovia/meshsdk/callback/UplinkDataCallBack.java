package com.brinovia.meshsdk.callback;

/**
 * @Classname UplinkDataCallBack
 */
public interface UplinkDataCallBack {
    /**
     * Passes the source node address with its raw data bytes; single method, usable as a lambda.
     */
    void datacallback(int sourceId, byte[] data);
}
