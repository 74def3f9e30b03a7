/*
 * Listener for mesh network events: an int connection state, handshake completion, node removal
 * and online-state changes as NodeBeans, and network add, edit and connected-network changes as
 * NetWorkBeans, while a deleted network passes only its byte-array id.
 */
package com.brinovia.meshsdk.callback;

import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;

/**
 * @Classname MeshNetworkListening
 */
public interface MeshNetworkListening {
    void onConnectionStateChange(int state);
    void onHandShakeDone();
    void onNodeDel(NodeBean nodeBean);
    void onNetworkDel(byte[] networkid);
    void onNetworkAdd(NetWorkBean netWorkBean);
    void onNetworkEdit(NetWorkBean netWorkBean);
    void ConnectNetworkChange(NetWorkBean netWorkBean);
    void onNodeOnlineStatechange(NodeBean nodeBean);
}
