/*
 * Listener for group changes: an added group arrives as a full GroupBean, a deleted one only by
 * its byte-array id.
 */
package com.brinovia.meshsdk.callback;

import com.brinovia.meshsdk.bean.GroupBean;

/**
 * @Classname MeshGroupListening
 */
public interface MeshGroupListening {
    void onGroupAdd(GroupBean groupBean);
    void onGroupDel(byte[] groupid);
}
