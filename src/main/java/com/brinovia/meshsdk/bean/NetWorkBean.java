/*
 * Room entity storing one mesh network: a local int primary key, the network id and key bytes, a
 * name, the creator and a selection flag, each reached through a getter and setter pair.
 */
package com.brinovia.meshsdk.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * description：网络模型
 */

@Entity
public class NetWorkBean implements Serializable {
    @PrimaryKey
    private int id;
    private byte[] netWorkId;//网络ID，每个网络有唯一ID
    private String netWorkName;//网络名称
    /**
     * Room stores the byte array as a BLOB in the same row as the other fields.
     */
    private byte[] netWorkKey;//网络密钥，用于SDK通信加解密
    private String netCreator;//创建者
    private boolean isSelect=false;//是否被选择

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNetWorkName() {
        return netWorkName;
    }

    public void setNetWorkName(String netWorkName) {
        this.netWorkName = netWorkName;
    }

    public byte[] getNetWorkId() {
        return netWorkId;
    }

    public void setNetWorkId(byte[] netWorkId) {
        this.netWorkId = netWorkId;
    }

    public byte[] getNetWorkKey() {
        return netWorkKey;
    }

    public void setNetWorkKey(byte[] netWorkKey) {
        this.netWorkKey = netWorkKey;
    }

    public String getNetCreator() {
        return netCreator;
    }

    public void setNetCreator(String netCreator) {
        this.netCreator = netCreator;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
