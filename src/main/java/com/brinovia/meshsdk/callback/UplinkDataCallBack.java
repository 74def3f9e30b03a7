package com.brinovia.meshsdk.callback;

/**
 * @Classname UplinkDataCallBack
 */
public interface UplinkDataCallBack {
    /**
     * Passes an opcode with its raw parameter bytes; single method, usable as a lambda.
     */
    void datacallback(int opcode, byte[] parameter);
}
