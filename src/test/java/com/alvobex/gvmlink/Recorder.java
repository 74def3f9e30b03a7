package com.alvobex.gvmlink;

import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.MeshNetworkListening;
import com.brinovia.meshsdk.callback.ResultCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records what the SDK calls back, for tests: results, and the network listener's events. */
public class Recorder implements ResultCallBack, MeshNetworkListening {
    public final List<String> events = new CopyOnWriteArrayList<>();
    public volatile Integer failCode;
    public volatile boolean success;

    @Override
    public void onSuccess() {
        success = true;
        events.add("success");
    }

    @Override
    public void onFail(int code, String errorMessage) {
        failCode = code;
        events.add("fail " + code);
    }

    public boolean done() {
        return success || failCode != null;
    }

    @Override
    public void onConnectionStateChange(int state) {
        events.add("state " + state);
    }

    @Override
    public void onHandShakeDone() {
        events.add("handshake");
    }

    @Override
    public void onNodeDel(NodeBean nodeBean) {
        events.add("nodeDel " + nodeBean.getMac());
    }

    @Override
    public void onNetworkDel(byte[] networkid) {
        events.add("networkDel");
    }

    @Override
    public void onNetworkAdd(NetWorkBean netWorkBean) {
        events.add("networkAdd " + netWorkBean.getNetWorkName());
    }

    @Override
    public void onNetworkEdit(NetWorkBean netWorkBean) {
        events.add("networkEdit " + netWorkBean.getNetWorkName());
    }

    @Override
    public void ConnectNetworkChange(NetWorkBean netWorkBean) {
        events.add("connectNetwork");
    }

    @Override
    public void onNodeOnlineStatechange(NodeBean nodeBean) {
        events.add((nodeBean.isOnline() ? "online " : "offline ") + nodeBean.getMac());
    }
}
