/*
 * Holds one node's data as a Room entity that is also Serializable, so one object can serve as a
 * table row and be passed whole between components. Unlike GroupNodeBean it has no group fields
 * and uses an int key. Every accessor reads or writes its field directly, so byte arrays are
 * handed over by reference.
 */
package com.brinovia.meshsdk.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * description：节点模型
 */

@Entity
public class NodeBean implements Serializable {
    @PrimaryKey
    private int id;
    private String mac;//蓝牙地址
    private int customType;//设备类型
    private int ver;//版本号
    private String name;//设备名称
    private byte[] nodeId;//节点地址  两字节
    private boolean isSelect=false;//是否被选择
    private boolean isOnline=false;//是否在线
    private byte[] netWorkId;//网络ID
    private byte[] serialNumberIndex;//序列号  四字节
    private byte[] controlCmd;//控制指令

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getNodeId() {
        return nodeId;
    }

    public void setNodeId(byte[] nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public byte[] getNetWorkId() {
        return netWorkId;
    }

    public void setNetWorkId(byte[] netWorkId) {
        this.netWorkId = netWorkId;
    }

    public byte[] getSerialNumberIndex() {
        return serialNumberIndex;
    }

    public void setSerialNumberIndex(byte[] serialNumberIndex) {
        this.serialNumberIndex = serialNumberIndex;
    }

    public byte[] getControlCmd() {
        return controlCmd;
    }

    public void setControlCmd(byte[] controlCmd) {
        this.controlCmd = controlCmd;
    }
}
