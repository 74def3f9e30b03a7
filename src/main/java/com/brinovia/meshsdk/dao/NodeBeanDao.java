/*
 * Declares the NodeBean data operations: three insert overloads, delete and update that take beans
 * (update returns an int), single lookups by byte[] id or name, list lookups, and three bulk
 * deletes.
 */
package com.brinovia.meshsdk.dao;

import com.brinovia.meshsdk.bean.NodeBean;

import java.util.List;

public interface NodeBeanDao {
    void insert(NodeBean... nodeBean);

    void insert(NodeBean nodeBean);

    void insert(List<NodeBean> nodeBeans);

    void delete(NodeBean... nodeBean);

    int update(NodeBean... nodeBeans);

    NodeBean queryNodeBeanBynodeid(byte[] nodeId);

    NodeBean queryNodeBeanByname(String name);

    List<NodeBean> queryNodeBeanBynetworkId(byte[] networkId);

    List<NodeBean> queryAll();

    void deleteNodeBeansByMac(String macAddress);

    void deleteNodeBeansByNetworkId(byte[] netWorkId);

    void deleteAll();

}
