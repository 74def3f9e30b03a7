/*
 * Room entity storing one group row: its own int primary key, a display name, the raw group
 * address bytes, the owning network id and creator, plus a selection flag.
 */
package com.brinovia.meshsdk.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * description：组模型
 */

@Entity
public class GroupBean implements Serializable {
    @PrimaryKey
    private int id;
    private String name;//组名称
    private byte[] groupid;//组地址  两字节
    private byte[] netWorkId;//网络ID
    private String netCreator;//创建者
    private boolean isSelect=false;//是否被选择


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public byte[] getGroupid() {
        return groupid;
    }

    public void setGroupid(byte[] groupid) {
        this.groupid = groupid;
    }

    public byte[] getNetWorkId() {
        return netWorkId;
    }

    public void setNetWorkId(byte[] netWorkId) {
        this.netWorkId = netWorkId;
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
