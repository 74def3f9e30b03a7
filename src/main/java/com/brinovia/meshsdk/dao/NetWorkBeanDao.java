/*
 * Declares the data-access operations for NetWorkBean rows: bulk and single inserts, delete and
 * update by entity, a full wipe, listing, and lookup or removal by netWorkId or by name.
 */
package com.brinovia.meshsdk.dao;

import com.brinovia.meshsdk.bean.NetWorkBean;

import java.util.List;

public interface NetWorkBeanDao {
    void insert(NetWorkBean... netWorkBeans);

    void insert(NetWorkBean netWorkBean);

    void insert(List<NetWorkBean> netWorkBeans);

    void delete(NetWorkBean... netWorkBeans);

    int update(NetWorkBean... netWorkBeans);

    void deleteAll();

    List<NetWorkBean> queryAll();

    int deleteNetworkBeanByNetworkId(byte[] netWorkId);

    NetWorkBean queryNetworkBeanBynetworkId(byte[] netWorkId);

    NetWorkBean queryNetWorkBeanBynetWorkName(String netWorkName);
}
