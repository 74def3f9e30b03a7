/*
 * Declares the operations of a Bluetooth mesh SDK: initialising, scanning for devices, creating
 * and connecting to mesh networks, inviting and removing nodes, managing groups, sending data to
 * nodes and querying stored network, node and group records. Most operations return void and take
 * a callback, so their outcome arrives through that callback rather than as a return value. Only
 * IntoDfu, isScaning and isHandShakeDone return a boolean, and three plain accessors read or set
 * the connected network and discovered device directly.
 */
package com.brinovia.meshsdk;

import android.content.Context;

import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.DataCallback;
import com.brinovia.meshsdk.callback.DatasCallback;
import com.brinovia.meshsdk.callback.ExitCallBack;
import com.brinovia.meshsdk.callback.InviteDevsCallBack;
import com.brinovia.meshsdk.callback.MeshNetworkListening;
import com.brinovia.meshsdk.callback.MeshScanCallBack;
import com.brinovia.meshsdk.callback.NodeInfoCallBack;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.brinovia.meshsdk.callback.UplinkDataCallBack;

import java.util.ArrayList;

/**
 * Ids passed here are raw byte arrays, separate from the int primary keys of GroupBean and
 * NetWorkBean; ErrorCode's messages put a group id at two little-endian bytes for 21000 to 30000
 * and limit simultaneous invitations to ten devices.
 */
public interface MeshSdkApi {
    /**
     * description：设备固件升级
     *
     * @param nodeBean
     * @return boolean
     */
    boolean IntoDfu(NodeBean nodeBean);


    /**
     * description：初始化SDK
     */
    void Init(Context context);

    /**
     * description：开始扫描设备
     */
    void StartScan(long scanPeriod, MeshScanCallBack callback);

    /**
     * description：停止扫描
     */
    void StopScan();

    /**
     * description：是否正在扫描
     *
     * @return boolean
     */
    boolean isScaning();

    /**
     * description： 创建组网
     */
    void CreateMeshNetwork(String networkName, byte[] networkId, byte[] networkKey, String networkcreator,ResultCallBack callback);

    /**
     * description：邀请发现设备入网
     */
    void InviteDevsToNetWork(ArrayList<DiscoveredDevice> discoveredDevices, byte[][] nodeIds, byte[] networkId
            , byte[] networkKey, InviteDevsCallBack callback);

    /**
     * description：连接设备
     */
    void ConnectDiscoveredDevice(Context context, DiscoveredDevice discoveredDevice, byte[] networkKey, ResultCallBack resultCallBack);

    /**
     * description：断开连接
     */
    void Disconnect(String caller);

    /**
     * description：连接Mesh网络
     */
    void ConnectMeshNetwork(Context context, NetWorkBean netWorkBean, ResultCallBack resultCallBack);

    /**
     * description：修改Mesh网络名称
     */
    void EditMeshNetworkName(byte[] networkid, String newName, ResultCallBack resultCallBack);

    /**
     * description：清除本地Mesh网络配置数据
     */
    void ClearMeshNetworkLocalData(byte[] netWorkId, ResultCallBack resultCallBack);

    /**
     * description：添加设备加入组
     */
    void AddDeviceJoinGroup(NodeBean nodeBean, byte[] groupId, ResultCallBack resultCallBack);

    /**
     * description：创建组
     */
    void CreateGroup(GroupBean groupBean,ResultCallBack resultCallBack);

    /**
     * description：控制设备
     */
    void ControlDev(byte[] nodeId, byte[] data, ResultCallBack resultCallBack);

    /**
     * description：退出设备从组网
     */
    void ExitDevFromNetWork(NodeBean nodeBean, ExitCallBack callBack);

    /**
     * description：set Mesh 网络监听
     */
    void RegisterNetworkListening(MeshNetworkListening listener);

    /**
     * description：上行数据监听
     */
    void UplinkDataListen(UplinkDataCallBack callBack);

    /**
     * description： 退出所有设备从所有组网
     */
    void ExitAllDevFromNetWork(ExitCallBack callBack);

    /**
     * description：更新NodeBean
     */
    void UpdataNodebean(NodeBean nodeBean);

    /**
     * description： 查询节点信息
     */
    void GetNodeInfo(byte[] meshAddr, NodeInfoCallBack callBack);

    /**
     * description：指定nodeId查找NodeBean
     */
    void QueryNodebean(byte[] nodeId, DataCallback dataCallback);

    /**
     * description：指定networkId 查找NodeBeans
     */
    void QueryNodebeans(byte[] networkId, DatasCallback dataCallback);

    /**
     * description: 查找网络数据
     */
    void QueryNetworkBeans(DatasCallback dataCallback);

    /**
     * description：指定networkId 查找GroupBeans
     */
    void QueryGroupsBynetworkId(byte[] networkId, DatasCallback dataCallback);

    /**
     * description：删除网络
     */
    void deleteNetworkBeanByNetworkId(byte[] networkId, ResultCallBack resultCallBack);

    /**
     * Deletes one group addressed by its byte-array group id and reports the outcome through the
     * callback; RemoveAllGroup takes a network id instead.
     */
    void deleteGroupBygroupId(byte[] groupId, ResultCallBack resultCallBack);

    /**
     * Works on the groups belonging to the given network id rather than on a single group,
     * reporting through the callback.
     */
    void RemoveAllGroup(byte[] networkId, ResultCallBack resultCallBack);

    /**
     * description：指定GroupId 查找GroupBean
     */
    void QueryGroupBygroupId(byte[] groupId, DataCallback dataCallback);

    /**
     * description：修改群组信息
     */
    void UpdataGroupBean(GroupBean groupBean, ResultCallBack resultCallBack);


    /**
     * description:查找该组下所有的设备
     */
    void QueryAllDevFromGroup(GroupBean groupBean, DatasCallback dataCallback);

    /**
     * Returns its result directly, unlike the callback-based queries, and is paired with
     * setConnectNetworkBean below.
     */
    NetWorkBean getConnectNetworkBean();

    /**
     * Takes the whole NetWorkBean rather than a byte-array network id, and returns nothing, so
     * there is no callback through which to report failure.
     */
    void setConnectNetworkBean(NetWorkBean netWorkBean);

    /**
     * Returns a DiscoveredDevice, the scan-result type that ConnectDiscoveredDevice takes, rather
     * than a stored NodeBean.
     */
    DiscoveredDevice getConnectdiscoveredDevice();

    /**
     * description:将设备移出组
     */
    void RemoveDevFromGroup(NodeBean nodeBean, byte[] groupId, ResultCallBack resultCallBack);

    /**
     * Group-wide counterpart of RemoveDevFromGroup: it takes only the group id, with no NodeBean,
     * and reports through the callback.
     */
    void RemoveAllDevFromGroup(byte[] groupId, ResultCallBack resultCallBack);

    /**
     * Sends any data to a single node by its node ID, whereas ControlDev sends it only on or off.
     */
    void SendDataToNodeId(byte[] nodeId, byte[] data, ResultCallBack resultCallBack);

    /**
     * description： 查询连接状态
     */
    boolean isHandShakeDone();
}
