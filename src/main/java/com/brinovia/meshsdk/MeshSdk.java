/*
 * Runs a Bluetooth LE mesh client as one shared object. It scans for nodes, opens a GATT link to
 * one of them and runs a nonce handshake that yields two AES session keys. After that it sends
 * encrypted commands (switching, group membership, invitation, removal, pass-through data) and
 * decrypts and dispatches the node's notifications. Network, node and group records go through
 * DBManage. Init must run first, then a connect method; the send paths check isHandShakeDone,
 * which only a verified handshake reply sets. The link, keys, nonce counters and pending callbacks
 * are shared fields that are reset when the link drops.
 */
package com.brinovia.meshsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.AsyncTask;
import android.os.ParcelUuid;
import android.util.Log;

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
import com.brinovia.meshsdk.roomdatabase.DBManage;
import com.brinovia.meshsdk.utils.ConversionUtil;
import com.brinovia.meshsdk.utils.Logger;
import com.brinovia.meshsdk.utils.SharedPreferencesUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * All state is held in instance fields of the single object that getInstance returns, so every
 * caller shares one scanner, one GATT link and one set of session keys.
 */
public class MeshSdk implements MeshSdkApi {

    /**
     * Declared volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed object.
     */
    private static volatile MeshSdk instance;

    /**
     * Set in Init. Every storage call goes through it, and its queries answer through DataCallback
     * or DatasCallback rather than through a return value.
     */
    private DBManage dbManage;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Null until Init runs, and StartScan uses that null check to report UNINITIALIZED_SDK_ERROR.
     * Android also returns null for the scanner while Bluetooth is off.
     */
    private BluetoothLeScanner bluetoothLeScanner;
    private ScanSettings scanSettings;
    /**
     * Receives onStart, onStop and onScanResult for the current scan. Each StartScan call replaces
     * it, so only the most recent caller hears about results and about the stop.
     */
    private MeshScanCallBack meshScanCallBack;
    //SDK网络状态监听//
    private MeshNetworkListening meshNetworkListening = null;
    // 扫描//
    private boolean isScaning = false;
    /**
     * Auto-stop timer for the current scan. StopScan cancels it and sets it to null, and StartScan
     * then creates a new one, because a cancelled Timer cannot schedule again.
     */
    private Timer scanTimer = null;
    private List<ScanFilter> scanFilters;

    //本机连接网络节点相关//
    private DiscoveredDevice connectdiscoveredDevice = null;
    /**
     * Result callback of the connect in progress. The GATT callbacks and the handshake steps
     * report to it, and most failure paths set it to null after reporting.
     */
    private ResultCallBack connectdiscoveredcallback;
    /**
     * Network that the current link belongs to. ConnectMeshNetwork sets it on success, and
     * ExitAllDevFromNetWork reads its id to purge the stored nodes.
     */
    private NetWorkBean connectNetworkBean = null;

    //本机连接//
    private BluetoothGatt bluetoothGatt;
    /**
     * Set by ConnectMeshNetwork when the first matching node is picked. Later scan results and the
     * scan's onStop then neither start a second connect nor report DEVICE_NOT_FOUND.
     */
    private boolean isfindproxy = false;
    private BluetoothGattService gattService = null;
    /**
     * The phone writes handshake frames and encrypted packets to this characteristic.
     */
    private BluetoothGattCharacteristic RXcharacteristic = null;
    /**
     * The node sends its handshake messages and encrypted packets as notifications on this
     * characteristic.
     */
    private BluetoothGattCharacteristic TXcharacteristic = null;
    /**
     * True only from a verified handshake confirmation until the next connection state change.
     * Every command method checks it before it uses phonenodeid or the session keys.
     */
    private boolean isHandShakeDone = false;

    /**
     * Key from which HandShake derives both session keys. It is cleared when the link drops.
     */
    private byte[] NetWorkkey;
    // 未入网设备使用的默认网络密钥
    private byte[] defaultNetWorkKey = new byte[16];
    /**
     * The 8-byte nonce taken from the node's handshake request. Its last four bytes are a
     * little-endian counter for outgoing packets: each packet uses one value for the keystream and
     * the next for the MAC, so the counter moves by 2 per packet.
     */
    private byte[] ANONCE;
    /**
     * Eight random bytes that the phone picks in HandShake. Its last four bytes are the counter
     * for incoming packets and advance the same way as ANONCE.
     */
    private byte[] SNONCE;
    /**
     * A 16-byte key for packets the phone sends, derived from ANONCE; receiveSessionKey is derived
     * the same way from SNONCE.
     */
    private byte[] sendSessionKey;
    private byte[] receiveSessionKey;

    /**
     * Both addresses come from the handshake confirmation. phonenodeid is the source address in
     * every command header, and InviteDevsToNetWork uses connectnodeid as its destination.
     */
    private byte[] connectnodeid;
    private byte[] phonenodeid;
    private InviteDevsCallBack inviteDevsCallBack;
    /**
     * Collects the payloads of 0x10 chunks until a 0x11 chunk completes the message. It is null
     * between messages, and concatenateHexArrays treats that null as empty.
     */
    private byte[] dataBuff = null;
    /**
     * A single slot: each GetNodeInfo call overwrites it, and the 0x70 branch of AnalysisData
     * calls it.
     */
    private NodeInfoCallBack nodeInfoCallBack;
    private UplinkDataCallBack uplinkDataCallBack;
    /**
     * Node and callback of the latest ExitDevFromNetWork call. The 0x34 reply in AnalysisData uses
     * them to delete the node and report the outcome.
     */
    private NodeBean exitNodeBean = null;
    private ExitCallBack exitCallBack;
    /**
     * Stores the counter that RandomLittleEndianByteArray draws node addresses from.
     */
    private SharedPreferencesUtils sharedPreferencesUtils;
    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from creating two objects.
     */
    public static MeshSdk getInstance() {
        if (instance == null) {
            synchronized (MeshSdk.class) {
                if (instance == null) {
                    instance = new MeshSdk();
                }
            }
        }
        return instance;
    }
    //初始化//
    @Override
    public void Init(Context context) {
        // Has to run before any scan, connect or database call, because the helpers built here are
        // used without further checks.
        sharedPreferencesUtils = new SharedPreferencesUtils(context);
        dbManage = DBManage.getInstance(context);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        // Low-latency mode scans at the highest duty cycle. It uses more battery but finds devices
        // faster in the short scan windows used here.
        scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanFilters = new ArrayList<>();
        // SERVER_UUID is declared further down, but instance field initialisers run at
        // construction, so the field is already set when Init runs.
        ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(SERVER_UUID)).build();
        scanFilters.add(scanFilter);
    }
    //SDK网络状态监听//
    @Override
    public void RegisterNetworkListening(MeshNetworkListening networkListening) {
        meshNetworkListening = networkListening;
    }
    /**
     * Create a new Mesh Network
     * networkCreator: String of the new Mesh Network Creator;
     * networkName: String of the new Mesh Network Name
     * resultcallback: SUC/ERROR
     */
    @Override
    public void CreateMeshNetwork(String netWorkName, byte[] netWorkId, byte[] netWorkKey, String netCreator, ResultCallBack resultcallback) {
        try {
            // The query is asynchronous, so the existence check, the insert and the success
            // callback all run inside onQueryCompleted. The catch only covers failures while
            // starting the query.
            dbManage.queryNetworkBeanBynetworkId(netWorkId, new DataCallback() {
                @Override
                public void onQueryCompleted(Object result) {
                    NetWorkBean netWorkBean= (NetWorkBean) result;
                    if(netWorkBean!=null){
                        resultcallback.onFail(ErrorCode.ALREADY_EXIST_ERROR.getCode(),ErrorCode.ALREADY_EXIST_ERROR.getMessage());
                        return;
                    }
                    NetWorkBean newNetWorkBean = new NetWorkBean();
                    // The row id is the first two id bytes read big-endian; for example, id
                    // {0x01,0x02} gives 258. Two networks whose ids share those two bytes get the
                    // same row id.
                    newNetWorkBean.setId(bytesToInt(netWorkId));
                    newNetWorkBean.setNetWorkName(netWorkName);
                    newNetWorkBean.setNetWorkId(netWorkId);
                    newNetWorkBean.setNetWorkKey(netWorkKey);
                    newNetWorkBean.setNetCreator(netCreator);
                    newNetWorkBean.setSelect(false);
                    dbManage.InsertNetworkBean(newNetWorkBean);
                    resultcallback.onSuccess();
                    //添加成功，通知应用层
                    if(meshNetworkListening!=null){
                        meshNetworkListening.onNetworkAdd(newNetWorkBean);
                    }
                }
            });
        }catch (Exception e){
            resultcallback.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
        }
    }
    /**
     * Edit the name of the Mesh network
     * @param netWorkId: id of the Mesh network you want to edit;
     * @param newName: new name of the Mesh network;
     * resultcallback: SUC/ERROR
     */
    @Override
    public void EditMeshNetworkName(byte[] netWorkId, String newName, ResultCallBack resultcallback) {
        try {
            // Follows the same asynchronous pattern: the row is looked up, renamed and written
            // back inside the callback. The listener sees the updated bean only after success has
            // been reported.
            dbManage.queryNetworkBeanBynetworkId(netWorkId, new DataCallback() {
                @Override
                public void onQueryCompleted(Object result) {
                    NetWorkBean netWorkBean= (NetWorkBean) result;
                    if(netWorkBean==null){
                        resultcallback.onFail(ErrorCode.DOES_NOT_EXIT_ERROR.getCode(),ErrorCode.DOES_NOT_EXIT_ERROR.getMessage());
                        return;
                    }
                    netWorkBean.setNetWorkName(newName);
                    dbManage.updateNetworkBean(netWorkBean);
                    resultcallback.onSuccess();
                    //更新成功，通知应用层
                    if(meshNetworkListening!=null){
                        meshNetworkListening.onNetworkEdit(netWorkBean);
                    }
                }
            });
        }catch (Exception e){
            resultcallback.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
        }
    }
    /**
     * Start Finding Devices (and Proxy Node) that can be added to be new Nodes
     * meshScanCallBack:onScanResult(DiscoveredDevice discoveredDevice), only find Mesh devices
     */
    @Override
    public void StartScan(long time, MeshScanCallBack callback) {
        // Stored before the checks, because StopScan, the auto-stop timer and scanCallback all
        // reach the caller through this field.
        meshScanCallBack = callback;
        if (bluetoothLeScanner == null) {
            callback.onFail(ErrorCode.UNINITIALIZED_SDK_ERROR.getCode(),ErrorCode.UNINITIALIZED_SDK_ERROR.getMessage());
            return;
        }
        // A second StartScan during a scan is refused rather than restarted, so the running scan
        // keeps its time limit.
        if (isScaning) {
            callback.onFail(ErrorCode.SEARCHING_SATAE.getCode(),ErrorCode.SEARCHING_SATAE.getMessage());
            return;
        }
        //开启定时器。。。
        if (scanTimer == null) {
            scanTimer = new Timer();
        }
        // After the given number of milliseconds the scan stops itself, which also fires onStop.
        // The isScaning check skips this when StopScan has already run.
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (isScaning()) {
                    StopScan();
                }
            }
        }, time);
        isScaning = true;
        meshScanCallBack.onStart();
        // The scan is started without platform filters; scanCallback selects results by looking at
        // the raw advertisement bytes.
        bluetoothLeScanner.startScan(null,scanSettings,scanCallback);
    }
    @Override
    public void StopScan() {
        // Can be called when no scan is running. It calls onStop on the last registered callback
        // whenever one is set, and several callers treat that call as their "scan finished"
        // signal.
        isScaning = false;
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
        if (meshScanCallBack != null) {
            meshScanCallBack.onStop();
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
    }
    @Override
    public boolean isScaning() {
        return isScaning;
    }

    /**
     * Passes on only advertisements whose raw scan record holds 0x12 at offset 5 and 0xFE at
     * offset 6, each wrapped in a DiscoveredDevice. The same device can be reported many times
     * during one scan.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (result.getScanRecord().getBytes()[5] == (byte) 0x12 && result.getScanRecord().getBytes()[6] == (byte) 0xFE) {
                DiscoveredDevice discoveredDevice = new DiscoveredDevice(result);
                meshScanCallBack.onScanResult(discoveredDevice);
            }
        }
        @Override
        public void onScanFailed(int errorCode) {
            // The caller first gets onFail with the platform error code, then StopScan runs, so
            // onStop follows.
            super.onScanFailed(errorCode);
            meshScanCallBack.onFail(errorCode,"onScanFailed");
            StopScan();
        }
    };
    @Override
    public DiscoveredDevice getConnectdiscoveredDevice() {
        // Null while no link is open; onConnectionStateChange clears it on disconnect.
        return connectdiscoveredDevice;
    }

    /**
     * Connect to a Mesh network Gatt (Bluetooth)
     * @param discovereddevice: You can connect to any discovered device(include proxy);
     * @param mnetWorkKey: network key used for the handshake; for an unenrolled device a null key falls back to the default key
     *  resultcallback: SUC/ERROR
     */
    @Override
    public void ConnectDiscoveredDevice(Context context, DiscoveredDevice discovereddevice, byte[] mnetWorkKey, ResultCallBack resultcallback) {
        // Any running scan is stopped first, which fires its onStop. The connect itself starts 600
        // ms later on a timer thread.
        StopScan();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                connectdiscoveredDevice = discovereddevice;
                connectdiscoveredcallback = resultcallback;
                // A device in the 0x08 state that gets no key uses the default key. In every other
                // case the passed key is used as given, even when it is null.
                if(connectdiscoveredDevice.getIsEnrolled()==0x08&&mnetWorkKey==null){
                    NetWorkkey=defaultNetWorkKey;
                }else {
                    NetWorkkey = mnetWorkKey;
                }
                // autoConnect false makes one direct attempt. Service discovery, the handshake and
                // the final call to connectdiscoveredcallback all follow in gattCallback.
                bluetoothGatt = discovereddevice.getBluetoothDevice().connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            }
        }, 600);
    }

    /**
     * 批量邀请设备入网（一次最多10个），发送完成后扫描已入网成功的设备
     * @param discoveredDevices：要入网的设备
     * @param newNodeIds：分配给各设备的节点地址
     * @param newNetworkId：网络id
     * @param newNetworkKey：网络密钥
     */
    @Override
    public void InviteDevsToNetWork(ArrayList<DiscoveredDevice> discoveredDevices, byte[][] newNodeIds, byte[] newNetworkId, byte[] newNetworkKey, InviteDevsCallBack callBack) {
        try {
            StopScan();
            inviteDevsCallBack = callBack;
            // At most 10 devices per call. A larger list fails with OUT_RANGE before anything is
            // sent.
            if (discoveredDevices.size() > 10) {
                inviteDevsCallBack.onFail(ErrorCode.OUT_RANGE.getCode(),ErrorCode.OUT_RANGE.getMessage());
                return;
            }
            // A finished handshake is needed, because the packet is encrypted with the session
            // keys and addressed with phonenodeid and connectnodeid.
            if (!isHandShakeDone) {
                inviteDevsCallBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
                return;
            }
            // Eight-byte header: 0x33, the source (phone) address, the destination (connected
            // node) address, then 0x05, 0x00, 0x05.
            byte[] header = {0x33, phonenodeid[0], phonenodeid[1], connectnodeid[0], connectnodeid[1], 0x05, 0x00, 0x05};
            // The payload holds the network id, the network key, a one-byte device count, then
            // each device's serial index followed by its new node id. newNodeIds needs at least as
            // many entries as discoveredDevices. With a 2-byte id, a 16-byte key, 4-byte indexes
            // and 2-byte node ids, three devices give 8+2+16+1+3*6 = 45 bytes.
            byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, newNetworkId), newNetworkKey), new byte[]{}), new byte[]{intToHexByte(discoveredDevices.size())});
            for (int i = 0; i < discoveredDevices.size(); i++) {
                data = concatenateHexArrays(concatenateHexArrays(data, discoveredDevices.get(i).getSerialNumberIndex()), newNodeIds[i]);
            }
            // The data is cut into 14-byte pieces, so each packet, with its 2-byte prefix, is at
            // most the 16 bytes that one keystream block in Sendsubpackage covers. For example, 45
            // bytes become chunks of 14, 14, 14 and 3.
            byte[][] chunks = splitByteArray(data, 14);
            for (int i = 0; i < chunks.length; i++) {
                byte[] subpackage;
                // Each chunk is prefixed with a marker and its index: 0x11 marks the last chunk
                // and 0x10 all the others, the same markers DecryptData reassembles on receive.
                if (i == chunks.length - 1) {
                    subpackage = concatenateHexArrays(new byte[]{0x11, intToHexByte(i)}, chunks[i]);
                } else {
                    subpackage = concatenateHexArrays(new byte[]{0x10, intToHexByte(i)}, chunks[i]);
                }
                // Chunks go out 180 ms apart, the first after 180 ms; four chunks leave at 180,
                // 360, 540 and 720 ms, each on its own Timer.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Sendsubpackage(subpackage, new ResultCallBack() {
                            @Override
                            public void onSuccess() {
                                //最后一包发送成功后开始扫描入网成功的设备
                                if (subpackage[0] == 0x11) {
                                    // These lists are local to the last chunk's callback, so each
                                    // invitation tracks its own matches. joinedMacs keeps a device
                                    // that advertises repeatedly from being counted twice.
                                    ArrayList<String> joinedMacs = new ArrayList<>();
                                    joinedMacs.clear();
                                    List<NodeBean> invitedNodeBeans = new ArrayList<>();
                                    invitedNodeBeans.clear();
                                    List<NodeBean> joinedNodeBeans = new ArrayList<>();
                                    joinedNodeBeans.clear();
                                    for (int j = 0; j < discoveredDevices.size(); j++) {
                                        // A bean is prepared for every invited device, with the
                                        // row id read little-endian from its node id; {0x05,0x00}
                                        // gives 5. Only devices later seen advertising the new
                                        // network are kept.
                                        NodeBean nodeBean = new NodeBean();
                                        nodeBean.setId(LittleEndianTwoBytesToInt(newNodeIds[j]));
                                        nodeBean.setSerialNumberIndex(discoveredDevices.get(j).getSerialNumberIndex());
                                        nodeBean.setNetWorkId(newNetworkId);
                                        nodeBean.setNodeId(newNodeIds[j]);
                                        nodeBean.setName(discoveredDevices.get(j).getName());
                                        nodeBean.setMac(discoveredDevices.get(j).getMac());
                                        nodeBean.setCustomType(discoveredDevices.get(j).getCustomType());
                                        nodeBean.setOnline(false);
                                        nodeBean.setSelect(false);
                                        nodeBean.setVer(0);
                                        invitedNodeBeans.add(nodeBean);
                                    }
                                    Logger.e("===================开始扫描入网成功设备==========");
                                    // Scans for up to 45 s, or until every invited device has been
                                    // seen advertising the new network id.
                                    StartScan(45000, new MeshScanCallBack() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onStop() {
                                            Log.e("vvvvvv","");
                                            // Runs when the scan ends, by timeout or because every
                                            // device joined. If none joined, the call fails with
                                            // BATCH_NETWORK_ACCESS_FAIL; otherwise the joined
                                            // subset is stored and reported one second later. The
                                            // callback is then set to null so that a later stop
                                            // does not report again.
                                            if (inviteDevsCallBack != null) {
                                                if (joinedMacs.size() <= 0) {
                                                    inviteDevsCallBack.onFail(ErrorCode.BATCH_NETWORK_ACCESS_FAIL.getCode(),ErrorCode.BATCH_NETWORK_ACCESS_FAIL.getMessage());
                                                    inviteDevsCallBack = null;
                                                } else {
                                                    new Timer().schedule(new TimerTask() {
                                                        @Override
                                                        public void run() {
                                                            dbManage.InsertNodebean(joinedNodeBeans);
                                                            inviteDevsCallBack.onSuccess(joinedNodeBeans);
                                                            inviteDevsCallBack = null;
                                                        }
                                                    },1000);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFail(int errorCode, String message) {

                                        }

                                        @Override
                                        public void onScanResult(DiscoveredDevice discoveredDevice) {
                                            // A device counts as joined when it advertises the new
                                            // network id and its MAC matches an invited device.
                                            // Reaching the invited count stops the scan early.
                                            if (Arrays.equals(discoveredDevice.getNetworkId(), newNetworkId)) {
                                                NodeBean matchBean = invitedNodeBeans.stream()
                                                        .filter(bean -> bean.getMac().equals(discoveredDevice.getMac()))
                                                        .findFirst().orElse(null);
                                                if (matchBean != null && !joinedMacs.contains(matchBean.getMac())) {
                                                    joinedMacs.add(matchBean.getMac());
                                                    joinedNodeBeans.add(matchBean);
                                                    Log.e("vvvvv","======已入网成功设备数量========"+joinedMacs.size());
                                                    if (joinedMacs.size() == discoveredDevices.size()) {
                                                        StopScan();
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                Logger.e(""+subpackage.length);
                                // The first chunk that fails reports MESSAGE_SEND_FAIL, and
                                // clearing the field stops later failures from reporting again.
                                // Chunks already scheduled are still sent.
                                if (inviteDevsCallBack != null) {
                                    inviteDevsCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
                                    inviteDevsCallBack = null;
                                }
                            }
                        });
                    }
                }, (i + 1) * 180);
            }
        } catch (Exception e) {
            // Synchronous failures while building the packet, such as newNodeIds being shorter
            // than the device list, are reported as TRY_CATCH_ERROR.
            if (inviteDevsCallBack != null) {
                inviteDevsCallBack.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
            }
            Logger.e(""+e.toString());
        }
    }
    @Override
    public NetWorkBean getConnectNetworkBean() {
        return connectNetworkBean;
    }
    @Override
    public void setConnectNetworkBean(NetWorkBean networkBean){
        // Clearing the network drops the GATT link before the listener hears about the change.
        if(networkBean==null){
            Disconnect("setConnectNetworkBean====");
        }
        connectNetworkBean = networkBean;
        if(meshNetworkListening!=null){
            meshNetworkListening.ConnectNetworkChange(networkBean);
        }
    }
    /**
     * 连接Mesh网络，扫描到广播包中网络ID匹配的已入网节点后立即连接
     * @param networkbean： 连接网络参数
     * @param resultcallback： 连接回调
     */
    @Override
    public void ConnectMeshNetwork(Context context, NetWorkBean networkbean, ResultCallBack resultcallback) {

        // Every stored node of the network is first marked offline; node info and status messages
        // bring nodes back online after the connection. The query is asynchronous and is not
        // waited for before the scan starts.
        QueryNodebeans(networkbean.getNetWorkId(), new DatasCallback() {
            @Override
            public void onQueryCompleted(List result) {
                if(result!=null){
                    for (int i = 0; i < result.size(); i++) {
                        NodeBean bean= (NodeBean) result.get(i);
                        bean.setOnline(false);
                        UpdataNodebean(bean);
                    }
                }

            }
        });

        // Reset so that the new scan can pick a node. onStop reports DEVICE_NOT_FOUND if the flag
        // is still false when the 6 s scan ends.
        isfindproxy = false;
        StartScan(6000, new MeshScanCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {
                if(!isfindproxy){//回调在调用StopScan()方法停止扫描时，这里去判断如果扫描完成没有发现设备
                    resultcallback.onFail(ErrorCode.DEVICE_NOT_FOUND.getCode(),ErrorCode.DEVICE_NOT_FOUND.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                resultcallback.onFail(errorCode,message);
            }

            @Override
            public void onScanResult(DiscoveredDevice discoveredDevice) {

                // Devices in the 0x08 state are never chosen as the entry point into a network
                // here.
                if (discoveredDevice.getIsEnrolled()==0x08) {
                    return;
                }
                //扫描到了可连接的网络
                if (Arrays.equals(discoveredDevice.getNetworkId(), networkbean.getNetWorkId())&&!isfindproxy) {
                    // Set before ConnectDiscoveredDevice, whose StopScan triggers this scan's
                    // onStop. Because the flag is already true, that onStop does not report
                    // DEVICE_NOT_FOUND.
                    isfindproxy = true;
                    ConnectDiscoveredDevice(context, discoveredDevice, networkbean.getNetWorkKey(), new ResultCallBack() {
                        @Override
                        public void onFail(int errorCode, String message) {
                            resultcallback.onFail(errorCode,message);
                        }

                        @Override
                        public void onSuccess() {
                            // Assigned directly rather than through setConnectNetworkBean, so
                            // ConnectNetworkChange is not called here.
                            connectNetworkBean=networkbean;
                            // Requests node info from address 0x0000 right after the handshake.
                            // AnalysisData handles the reply, updating the node row and marking it
                            // online. The empty callback replaces any earlier GetNodeInfo
                            // callback.
                            getInstance().GetNodeInfo(new byte[]{0x00,0x00}, new NodeInfoCallBack() {
                                @Override
                                public void infocallback(NodeBean nodeBean) {

                                }
                            });
                            // The caller's success arrives one second after the handshake, after
                            // the node info request has been handed to Sendsubpackage.
                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    resultcallback.onSuccess();
                                }
                            },1000);
                        }
                    });
                }
            }
        });
    }
    @Override
    public boolean isHandShakeDone() {
        return isHandShakeDone;
    }

    /**
     * 断开蓝牙连接
     * @param caller：调用来源标记，用于日志
     */
    @Override
    public void Disconnect(String caller){
        // A disconnect is issued only when bluetoothGatt.connect() returns true. The GATT object
        // is closed later, in onConnectionStateChange, when the disconnected state arrives.
        if(bluetoothGatt!=null){
            if(bluetoothGatt.connect()){
                bluetoothGatt.disconnect();
                Log.e("vvvvv","====调用断开连接======"+caller);
            }
        }

    }
    /**
     *上行数据监听，在获取到上行数据的消息后，SDK不会对上行数据做任何的解析与校验
     *sourceid: 来源节点地址
     * data：字节数据
     */
    @Override
    public void UplinkDataListen(UplinkDataCallBack callback) {
        // A single listener; AnalysisData passes it the source address and the bytes from offset
        // 12 onward of each 0x20 message.
        uplinkDataCallBack=callback;
    }
    /**
     *将Node排除出Mesh网络，需已完成握手
     *@param nodeBean：需要操作的节点的信息
     */
    @Override
    public void ExitDevFromNetWork(NodeBean nodeBean,ExitCallBack callBack) {
        try {
            // Both values are stored first. The removal result arrives later as a 0x34 message,
            // which AnalysisData pairs with these fields rather than with a request.
            exitCallBack = callBack;
            exitNodeBean=nodeBean;
            if(!isHandShakeDone){
                callBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
                return;
            }
            if(nodeBean==null){
                callBack.onFail(ErrorCode.DOES_NOT_EXIT_ERROR.getCode(),ErrorCode.DOES_NOT_EXIT_ERROR.getMessage());
                return;
            }
            // Eight-byte header addressed to the node itself, followed by its serial index. The
            // node id must be at least two bytes long.
            byte[] header = { 0x33, phonenodeid[0], phonenodeid[1], nodeBean.getNodeId()[0], nodeBean.getNodeId()[1], 0x05, 0x00, 0x01};
            byte[] data= concatenateHexArrays(header,nodeBean.getSerialNumberIndex());
            Sendsubpackage(data, new ResultCallBack() {
                @Override
                public void onSuccess() {
                    // Send success only means the write was queued. Listeners get onNodeDel at
                    // that point, while the database row is removed only when the node's reply
                    // carries status 0x00.
                    if(meshNetworkListening!=null){
                        meshNetworkListening.onNodeDel(nodeBean);
                    }
                    //结果由节点恢复出厂设置的回调给出
                }

                @Override
                public void onFail(int errorCode, String message) {
                    exitCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
                }
            });
        }catch (Exception e){
            callBack.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.getMessage());
        }
    }
    //从数据库删除节点//
    public boolean DelNodeDatabase(NodeBean nodeBean){
        // Returns whatever DBManage reports for the delete; no message is sent to the node.
        return dbManage.DeleteNodeBean(nodeBean);
    }
    /**
     *Mesh网络拓扑内的节点退出网络（批量）1笔,发送成功后一秒返回
     *@param exitCallBackall：回调,普通消息
     *{@link ErrorCode}
     */
    @Override
    public void ExitAllDevFromNetWork(ExitCallBack exitCallBackall) {
        if(!isHandShakeDone){
            exitCallBackall.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        try {
            // Seven-byte header to destination 0x0000 with 0xc8 as its last byte. Together with
            // the two opcode bytes and three zero bytes, the packet is 12 bytes and goes out as
            // one unit.
            byte[] header = { 0x33, phonenodeid[0], phonenodeid[1], 0x00, 0x00, 0x05, (byte) 0xc8};
            byte[] opcode=new byte[]{(byte)0x06, (byte)0x32};
            byte[] nodeidhead=new byte[]{0x00, 0x00, 0x00};
            byte[] data = concatenateHexArrays(concatenateHexArrays(header, opcode),nodeidhead);
            Sendsubpackage(data, new ResultCallBack() {
                @Override
                public void onSuccess() {
                    // The connected network's node rows are purged as soon as the write is queued,
                    // with no reply awaited. connectNetworkBean must be set here, or this callback
                    // throws.
                    dbManage.deleteNodeBeansByNetworkId(connectNetworkBean.getNetWorkId());
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            exitCallBackall.onSuccess();
                        }
                    },1000);

                }

                @Override
                public void onFail(int errorCode, String message) {
                    exitCallBackall.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
                }
            });
        }catch (Exception e){
            exitCallBackall.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
        }
    }

    /**
     * 开关控制节点
     * @param nodeid：节点地址
     * @param cmd: cmd[0]为0x01开，其他关
     * resultcallback：SUC/ERROR
     */
    @Override
    public void ControlDev(byte[] nodeid, byte[] cmd, ResultCallBack resultcallback) {
        if(!isHandShakeDone){
            resultcallback.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        byte[] op;
        // Only 0x01 in the first byte means on; any other value, including 0x00 and 0x02, sends
        // off. The packet is the 5-byte header plus two opcode bytes.
        if(cmd[0]==(byte) 0x01){
            op=new byte[]{0x16, 0x01};
        }else {
            op=new byte[]{0x16, 0x00};
        }
        byte[] opcodehead=new byte[]{};
        byte[] nodeopcodehead=new byte[]{};
        byte[] header = { 0x33, phonenodeid[0], phonenodeid[1], nodeid[0], nodeid[1]};
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, opcodehead),nodeopcodehead),op);
        Sendsubpackage(data, new ResultCallBack() {
            @Override
            public void onSuccess() {
                resultcallback.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String message) {
                resultcallback.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
            }
        });
    }

    /**
     * 添加节点加入群组 （组播地址：21000-30000）
     * @param nodeBean：节点信息
     * @param groupid：要添加的组播地址
     * @param resultCallBack：SUC/ERROR
     * {@link ResultCallBack}
     */
    @Override
    public void AddDeviceJoinGroup(NodeBean nodeBean, byte[] groupid, ResultCallBack resultCallBack) {
        if (!isHandShakeDone) {
            resultCallBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        // Group ids are two bytes read little-endian and must lie in 21000..30000 inclusive, that
        // is, from {0x08,0x52} to {0x30,0x75}.
        if (ConversionUtil.getInstance().LittleEndianTwoBytesToInt(groupid) < 21000 || ConversionUtil.getInstance().LittleEndianTwoBytesToInt(groupid) > 30000) {
            resultCallBack.onFail(ErrorCode.VALUE_RANGE_ERROR1.getCode(),ErrorCode.VALUE_RANGE_ERROR1.getMessage());
            return;
        }
        byte[] opcodehead = new byte[]{};
        byte[] nodeopcodehead = new byte[]{};
        byte[] op = concatenateHexArrays(new byte[]{}, groupid);
        byte[] header = {0x33, phonenodeid[0], phonenodeid[1], nodeBean.getNodeId()[0], nodeBean.getNodeId()[1]};
        // The packet is the 5-byte header addressed to the node plus the 2-byte group id, 7 bytes
        // in total; the empty arrays add nothing.
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, opcodehead), nodeopcodehead), op);
        Sendsubpackage(data, new ResultCallBack() {
            @Override
            public void onSuccess() {
                // The group link is stored locally once the write is queued; no reply from the
                // node is awaited.
                dbManage.addNodetoGroup(nodeBean,groupid);
                resultCallBack.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String message) {
                resultCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
            }
        });
    }
    //批量加组//
    public void AddDevicesJoinGroup(List<NodeBean> nodeBeans, byte[] groupid, ResultCallBack resultCallBack) {
        if (!isHandShakeDone) {
            resultCallBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        // A null or empty list sends nothing and fires no callback.
        if (nodeBeans == null || nodeBeans.size() <= 0) {
            return;
        }
        // Nodes are handled 300 ms apart, starting at once, and their results are ignored. Success
        // is reported at 300 + n*300 ms in every case: three nodes go out at 0, 300 and 600 ms,
        // and success follows at 1200 ms.
        for (int i = 0; i < nodeBeans.size(); i++) {
            int finalI = i;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    AddDeviceJoinGroup(nodeBeans.get(finalI), groupid, new ResultCallBack() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail(int errorCode, String message) {

                        }
                    });
                }
            }, i * 300);
        }
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                resultCallBack.onSuccess();
            }
        }, 300 + nodeBeans.size() * 300);
    }
    /**
     * 创建群聊/群组
     * @param groupBean：要创建的群组信息
     * @param resultCallBack：SUC/ERROR
     * {@link ResultCallBack}
     */
    @Override
    public void CreateGroup(GroupBean groupBean, ResultCallBack resultCallBack) {
            // Purely local; DBManage reports the result to the callback.
            dbManage.CreateGroup(groupBean,resultCallBack);
    }

    /**
     * 查询当前群下有哪些设备
     * @param groupBean：需要查询的群组
     * @param datasCallback：返回值为List<NodeBean>，查询到的NodeBean表数据
     * {@link NodeBean}
     */
    @Override
    public void QueryAllDevFromGroup(GroupBean groupBean, DatasCallback datasCallback) {
        dbManage.QueryNodebeanFromGroup(groupBean, datasCallback);
    }
    /**
     * 将Node移出群聊
     * @param nodeBean：要移除的节点
     * @param groupid：要移除的群组id
     * resultCallBack：SUC/ERROR
     * {@link ResultCallBack}
     */
    @Override
    public void RemoveDevFromGroup(NodeBean nodeBean, byte[] groupid, ResultCallBack resultCallBack) {
        if (!isHandShakeDone) {
            resultCallBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        if (ConversionUtil.getInstance().LittleEndianTwoBytesToInt(groupid) < 21000 || ConversionUtil.getInstance().LittleEndianTwoBytesToInt(groupid) > 30000) {
            resultCallBack.onFail(ErrorCode.VALUE_RANGE_ERROR1.getCode(),ErrorCode.VALUE_RANGE_ERROR1.getMessage());
            return;
        }
        byte[] opcodehead = new byte[]{};
        byte[] nodeopcodehead = new byte[]{};
        byte[] op = concatenateHexArrays(new byte[]{}, groupid);
        byte[] header = {0x33, phonenodeid[0], phonenodeid[1], nodeBean.getNodeId()[0], nodeBean.getNodeId()[1]};
        // The bytes are built the same way as in AddDeviceJoinGroup; only the local database step
        // differs, removing the link instead of adding it.
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, opcodehead), nodeopcodehead), op);
        Sendsubpackage(data, new ResultCallBack() {
            @Override
            public void onSuccess() {
                dbManage.DelNodeFromGroup(nodeBean,groupid);
                resultCallBack.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String message) {
                resultCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
            }
        });
    }
    /**
     * 清空某个群聊的所有节点
     * @param groupid：要清空的群组id
     * resultCallBack：SUC/ERROR
     */
    @Override
    public void RemoveAllDevFromGroup(byte[] groupid, ResultCallBack resultCallBack) {
        if (!isHandShakeDone) {
            resultCallBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        if (ConversionUtil.getInstance().LittleEndianTwoBytesToInt(groupid) < 21000 || ConversionUtil.getInstance().LittleEndianTwoBytesToInt(groupid) > 30000) {
            resultCallBack.onFail(ErrorCode.VALUE_RANGE_ERROR1.getCode(),ErrorCode.VALUE_RANGE_ERROR1.getMessage());
            return;
        }
        byte[] opcodehead = new byte[]{};
        byte[] nodeopcodehead = new byte[]{};
        byte[] op = concatenateHexArrays(new byte[]{}, groupid);
        // The same group-id packet goes to address 0x0000 instead of one node. On success every
        // local link to the group is deleted.
        byte[] header = {0x33, phonenodeid[0], phonenodeid[1], 0x00, 0x00};
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, opcodehead), nodeopcodehead), op);
        Sendsubpackage(data, new ResultCallBack() {
            @Override
            public void onSuccess() {
                dbManage.DelAllNodeFromGroup(groupid);
                resultCallBack.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String message) {
                resultCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
            }
        });
    }
    /**
     *删除所有群聊
     *@param networkId：需要删除的mesh网络id号
     *
     */
    @Override
    public void RemoveAllGroup(byte[] networkId, ResultCallBack resultCallBack) {
        if (!isHandShakeDone) {
            resultCallBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        // Sends the single opcode 0x18 to address 0x0000, a 6-byte packet. The caller hears of
        // success before the local group rows for networkId are deleted.
        byte[] opcode=new byte[]{0x18};
        byte[] nodeopcodehead = new byte[]{};
        byte[] nodeopcode=new byte[]{};
        byte[] header = {0x33, phonenodeid[0], phonenodeid[1], 0x00, 0x00};
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, nodeopcodehead), nodeopcode), opcode);
        Sendsubpackage(data, new ResultCallBack() {
            @Override
            public void onSuccess() {
                resultCallBack.onSuccess();
                dbManage.deleteGroupBynetworkId(networkId);
            }

            @Override
            public void onFail(int errorCode, String message) {
                resultCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
            }
        });
    }
    /**
     *节点进入升级模式-dfu
     *@param nodeBean：需要操作的节点的信息
     */
    @Override
    public boolean IntoDfu(NodeBean nodeBean){
        // Returns false only when there is no handshake. True means only that the packet was
        // handed to Sendsubpackage, whose result is ignored.
        if(!isHandShakeDone){
            return false;
        }
        byte[] opcode=new byte[]{0x30};
        byte[] nodeopcodehead = new byte[]{};
        byte[] nodeopcode=new byte[]{};
        byte[] header = { 0x33, phonenodeid[0], phonenodeid[1], nodeBean.getNodeId()[0], nodeBean.getNodeId()[1]};
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, nodeopcodehead), nodeopcode), opcode);
        Sendsubpackage(data, new ResultCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int errorCode, String message) {
            }
        });
        return  true;
    }
    /**
     *数据透传给节点
     *@param nodeid：节点地址
     *@param mdata：数据
     */
    @Override
    public void SendDataToNodeId(byte[] nodeid, byte[] mdata, ResultCallBack resultCallBack) {
        if(!isHandShakeDone){
            Logger.e("");
            resultCallBack.onFail(ErrorCode.NOT_CONNECT.getCode(),ErrorCode.NOT_CONNECT.getMessage());
            return;
        }
        byte[] opcodehead = new byte[]{};
        byte[] nodeopcodehead = new byte[]{};
        byte[] op = concatenateHexArrays(new byte[]{}, mdata);
        byte[] header = {0x33, phonenodeid[0],phonenodeid[1], nodeid[0], nodeid[1]};
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, opcodehead), nodeopcodehead), op);
        // Up to 16 bytes fit one packet, which leaves 11 payload bytes after the 5-byte header.
        if(data.length<=16){
            Sendsubpackage(data, new ResultCallBack() {
                @Override
                public void onSuccess() {

                    resultCallBack.onSuccess();
                }

                @Override
                public void onFail(int errorCode, String message) {
                    resultCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
                }
            });
        }else {
            // Longer data is cut into 14-byte chunks with the 0x10/0x11 prefix, so only the first
            // chunk carries the header. For example, 35 payload bytes make 40 bytes, sent as
            // chunks of 14, 14 and 12.
            byte[][] chunks=splitByteArray(data,14);
            // A one-element array, so that the anonymous callbacks can change the flag; captured
            // locals must be effectively final.
            boolean[] isallSend={true};
            for (int i = 0; i < chunks.length; i++) {
                byte[] subpackage;
                if(i==chunks.length-1){
                    subpackage=concatenateHexArrays(new byte[]{0x11, intToHexByte(i)},chunks[i]);
                }else {
                    subpackage=concatenateHexArrays(new byte[]{0x10, intToHexByte(i)},chunks[i]);
                }
                // Chunks go out 30 ms apart, starting at zero, and the verdict is read at
                // chunks.length*31 ms. For three chunks that means sends at 0, 30 and 60 ms and
                // the check at 93 ms; a failure reported after the check is not counted.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Sendsubpackage(subpackage, new ResultCallBack() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFail(int errorCode, String message) {
                                isallSend[0]=false;
                            }
                        });
                    }
                },i*30);
            }
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if(!isallSend[0]){
                        resultCallBack.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
                    }else {
                        resultCallBack.onSuccess();
                    }

                }
            },(chunks.length)*31);
        }
    }

    /**
     *清除本地SDK存储节点数据接口
     *@param networkId：网络id
     *{@link ResultCallBack}
     */
    @Override
    public void ClearMeshNetworkLocalData(byte[] networkId, ResultCallBack resultcallback) {
        try {
            // Only the local node and group rows are removed. The nodes themselves and the network
            // record stay untouched.
            dbManage.deleteNodeBeansByNetworkId(networkId);
            dbManage.deleteGroupBynetworkId(networkId);
            resultcallback.onSuccess();
        }catch (Exception e){
            resultcallback.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
        }
    }
    /**
     *查询当前手机下，已连接网络有哪些节点
     *@param networkId：网络id
     *datasCallback：返回值为List<NodeBean>，查询到的NodeBean表数据
     */
    @Override
    public void QueryNodebeans(byte[] networkId, DatasCallback datasCallback) {
        dbManage.QueryNodebeans(networkId,datasCallback);
    }

   @Override
    public void QueryNodebean(byte[] nodeid,DataCallback dataCallback){
       dbManage.QueryNodebean(nodeid,dataCallback);
   }
    /**
     *修改node表内的节点设备数据
     *@param nodeBean：要修改的节点数据
     */
    @Override
    public void UpdataNodebean(NodeBean nodeBean){
        dbManage.UpdateNodebean(nodeBean);
    }

    /**
     *查询当前手机下，已添加的网路id
     *datasCallback：返回值为List<NetWorkBean>，查询到的NetWorkBean表数据
     */
    @Override
    public void QueryNetworkBeans(DatasCallback datasCallback){
        dbManage.QueryNetworkBeans(datasCallback);
    }
    /**
     *查询当前网络下的群
     *@param networkId：网络id
     *datasCallback：返回值为List<GroupBean>，查询到的GroupBean表数据
     */
    @Override
    public void QueryGroupsBynetworkId(byte[] networkId, DatasCallback datasCallback){
        dbManage.QueryGroupsBynetworkId(networkId,datasCallback);
    }

    /**
     *查询当前groupid是否存在，存在返回groupbean
     *@param groupId：组播id
     *dataCallback：返回值为GroupBean，查询到的GroupBean表数据
     */
    @Override
    public void QueryGroupBygroupId(byte[] groupId, DataCallback dataCallback){
        dbManage.QueryGroupBygroupId(groupId,dataCallback);
    }

    /**
     *修改群组信息
     *@param groupBean：修改后的组播信息
     *resultCallBack：SUC/ERROR
     */
    @Override
    public void UpdataGroupBean(GroupBean groupBean, ResultCallBack resultCallBack){
        dbManage.UpdataGroupBean(groupBean,resultCallBack);
    }
    /**
     *删除群
     *@param groupid：组播id
     *{@link ResultCallBack}
     */
    @Override
    public void deleteGroupBygroupId(byte[] groupid, ResultCallBack resultCallBack){
        dbManage.deleteGroupBygroupId(groupid,resultCallBack);
    }
    /**
     *删除网络
     *@param netWorkId：网络网络id
     *{@link ResultCallBack}
     */
    @Override
    public void deleteNetworkBeanByNetworkId(byte[] netWorkId, ResultCallBack resultCallBack){
        // The listener hears of the deletion at once, whatever the database reports.
        dbManage.deleteNetworkBeanByNetworkId(netWorkId,resultCallBack);
        //删除网络回调，通知应用层
        if(meshNetworkListening!=null){
            meshNetworkListening.onNetworkDel(netWorkId);
        }
    }
    @Override
    public void GetNodeInfo(byte[] nodeid, NodeInfoCallBack callBack) {
        // The callback is stored even without a handshake, so a later 0x70 reply can still reach
        // it.
        nodeInfoCallBack=callBack;
        if(!isHandShakeDone){
            Logger.e("");
            return;
        }
        // Sends opcode 0x10 to the given address, 6 bytes in all. The answer is not returned here;
        // AnalysisData parses it when it arrives.
        byte[] opcode=new byte[]{0x10};
        byte[] nodeopcodehead = new byte[]{};
        byte[] nodeopcode=new byte[]{};
        byte[] header = { 0x33, phonenodeid[0], phonenodeid[1], nodeid[0], nodeid[1]};
        byte[] data = concatenateHexArrays(concatenateHexArrays(concatenateHexArrays(header, nodeopcodehead), nodeopcode), opcode);
        Sendsubpackage(data, new ResultCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int errorCode, String message) {
                Logger.e(""+isHandShakeDone+"   "+bytesToHex(nodeid));
            }
        });
    }

    //===================================BLE==================================//
    private UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Written to for the handshake and for every encrypted packet.
     */
    private UUID RX_UUID = UUID.fromString("0000ff11-0000-1000-8000-00805f9b34fb");
    /**
     * onCharacteristicChanged only handles notifications from this characteristic.
     */
    private UUID TX_UUID = UUID.fromString("0000ff12-0000-1000-8000-00805f9b34fb");
    /**
     * The service that holds both characteristics; Init also builds a scan filter from it.
     */
    private UUID SERVER_UUID = UUID.fromString("0000ff10-0000-1000-8000-00805f9b34fb");
    /**
     * Runs the link after connectGatt: connect, discover services, enable notifications, start the
     * handshake, then route notifications by length and state.
     */
    BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            Logger.e("=======onConnectionStateChange========="+status+"     "+newState);
            // Every state change clears the handshake flag, so commands are refused until a new
            // handshake completes.
            isHandShakeDone = false;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Service discovery starts 200 ms after the connect, on a timer thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        gatt.discoverServices();
                    }
                }, 200);

            } else {
                // On disconnect or failure the pending connect fails, the GATT object is closed
                // and all key and nonce material is dropped, so the next link must run a fresh
                // handshake.
                connectdiscoveredDevice = null;
                if (connectdiscoveredcallback != null) {
                    connectdiscoveredcallback.onFail(1,"gatt status = "+status);
                    connectdiscoveredcallback = null;
                }
                gatt.close();
                NetWorkkey = null;
                ANONCE = null;
                SNONCE = null;
                sendSessionKey = null;
                receiveSessionKey = null;
            }

            if(meshNetworkListening!=null){
                meshNetworkListening.onConnectionStateChange(newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            try {
                gattService = gatt.getService(SERVER_UUID);
                RXcharacteristic = gattService.getCharacteristic(RX_UUID);
                TXcharacteristic = gattService.getCharacteristic(TX_UUID);
                // Notifications need both the local enable and a write to the node's 0x2902 client
                // configuration descriptor.
                gatt.setCharacteristicNotification(TXcharacteristic, true);

                BluetoothGattDescriptor descriptor = TXcharacteristic
                        .getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
                // The handshake starts 400 ms later; the descriptor write's completion is not
                // waited for.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {

                        HandShake_START();

                    }
                }, 400);

            } catch (Exception e) {
                // A missing service, characteristic or descriptor shows up here as an exception;
                // the connect fails and the link is dropped.
                if(connectdiscoveredcallback!=null){
                    connectdiscoveredcallback.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
                    connectdiscoveredcallback = null;
                }
                gatt.disconnect();
            }

        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Logger.e("========onCharacteristicRead======="+bytesToHex(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (characteristic.getUuid().equals(TX_UUID)) {
                // A 13-byte value starting with 0x1a is the node's handshake request, answered 200
                // ms later. A 10-byte value before the handshake is done is its confirmation.
                // After the handshake, every value is an encrypted packet.
                if (characteristic.getValue().length == 13&&characteristic.getValue()[0]==(byte)0x1a) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            HandShake(characteristic.getValue());

                        }
                    }, 200);

                }else if(characteristic.getValue().length == 10&&!isHandShakeDone){

                    HandShakeDone(characteristic.getValue());

                }else if(isHandShakeDone){
                    DecryptData(characteristic.getValue());
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.e("vvv",""+mtu);
        }
    };
    //=========================连接时加解密数据==============================//
    private void DecryptData(byte[] data) {

        try {
            // Incoming packets carry up to 16 encrypted bytes plus a 4-byte MAC. The receive
            // counter first moves ahead by 2 and that value keys the MAC. After a handshake that
            // left the counter at s+1, the first packet's MAC uses s+3 and its keystream s+2.
            byte[] head = ByteSubArray(SNONCE, 0, 4);
            SNONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(SNONCE, 4, SNONCE.length)) + 2));
            byte[] receivedMac = ByteSubArray(data, data.length - 4, data.length);
            byte[] encrypted = ByteSubArray(data, 0, data.length - 4);
            // The MAC is built in three steps: AES of the padded nonce gives a pad, the pad is
            // XORed with the zero-padded ciphertext, and the result is encrypted again. The first
            // 4 bytes must equal the 4 trailing bytes received.
            byte[] macPadBlock = AesEncrypt(receiveSessionKey, padHexArray(SNONCE));
            byte[] macPad = ByteSubArray(macPadBlock, 0, 16);
            byte[] macInput = xorByteArrays(padHexArray(encrypted), macPad);
            byte[] macInputBlock = ByteSubArray(macInput, 0, 16);
            byte[] macBlock = AesEncrypt(receiveSessionKey, macInputBlock);
            byte[] mac = ByteSubArray(macBlock, 0, 4);
            if (Arrays.equals(receivedMac, mac)) {
                head = ByteSubArray(SNONCE, 0, 4);
                // The counter steps back one for the keystream and forward again afterwards, so a
                // verified packet leaves it exactly two ahead of its starting point.
                SNONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(SNONCE, 4, SNONCE.length)) - 1));
                byte[] keyStream = AesEncrypt(receiveSessionKey, padHexArray(SNONCE));
                head = ByteSubArray(SNONCE, 0, 4);
                SNONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(SNONCE, 4, SNONCE.length)) + 1));
                // A single 16-byte keystream block is used, so this handles ciphertexts of at most
                // 16 bytes. The result is cut back to the ciphertext length.
                byte[] plain = xorByteArrays(ByteSubArray(keyStream, 0, 16), padHexArray(encrypted));
                plain = ByteSubArray(plain, 0, encrypted.length);
                // 0x10 and 0x11 payloads lose their 2-byte prefix and are appended in arrival
                // order, without checking the index byte. A 0x11 chunk passes the joined bytes on
                // and empties the buffer.
                if (plain[0] == 0x10) {
                    dataBuff = concatenateHexArrays(dataBuff,ByteSubArray(plain,2,plain.length));
                }
                if (plain[0] == 0x11) {
                    dataBuff = concatenateHexArrays(dataBuff,ByteSubArray(plain,2,plain.length));
                    AnalysisData(dataBuff);
                    dataBuff=null;
                }
                if (plain[0] != 0x10 && plain[0] != 0x11) {
                    AnalysisData(plain);
                }

            } else {
                // On a MAC mismatch the data is only logged, and the counter stays two ahead.
                Logger.e(""+new String(data));
                Logger.e(""+bytesToHex(data));
            }
        } catch (Exception e) {
            // Exceptions from decryption and from AnalysisData end here and are only logged, for
            // example a read past the end of a short message.
            Logger.e("====DecryptData===1====="+new String(data));
            Logger.e("====DecryptData====2===="+bytesToHex(data));
            Logger.e("=======DecryptData====3====="+e.toString());
        }
    }

    /**
     * Dispatches a decrypted message by its first byte and, for 0x33 messages, by the byte at
     * offset 11; messages that match no branch are dropped. Offsets are read without length
     * checks, so a short message throws into DecryptData's catch.
     */
    private void AnalysisData(byte[] data) {
        // Messages matching this branch are recognised and ignored.
        if ((data[0] == 0x17 && data.length == 14) || (data[0] == 0x33 && data[11] == 0x77)) {//单组设备心跳
        } else if (data[0] == 0x35 && data.length == 17) {//多组设备在线截断绿灯状态
            // Status messages update the database only while a network listener is registered;
            // without one they are dropped.
            if(meshNetworkListening!=null){
                if (data[8] == 0x33) {//设备离线
                    // The offline case takes the node address from offsets 9-10, while the online
                    // case below takes it from offsets 1-2.
                    QueryNodebean(ByteSubArray(data,9,11), new DataCallback() {
                        @Override
                        public void onQueryCompleted(Object result) {
                            if(result!=null){
                                NodeBean nodeBean= (NodeBean) result;
                                nodeBean.setOnline(false);
                                UpdataNodebean(nodeBean);
                                meshNetworkListening.onNodeOnlineStatechange(nodeBean);
                            }


                        }
                    });


                } else if (data[8] == 0x34) {//设备在线，绿灯
                    //保存、更新数据库
                    QueryNodebean(ByteSubArray(data,1,3), new DataCallback() {
                        @Override
                        public void onQueryCompleted(Object result) {
                            if(result!=null){
                                NodeBean nodeBean= (NodeBean) result;
                                nodeBean.setOnline(true);
                                UpdataNodebean(nodeBean);
                                meshNetworkListening.onNodeOnlineStatechange(nodeBean);
                            }


                        }
                    });


                }
            }
        } else if (data[0] == 0x33 &&  data[11] == 0x70) {//获取节点信息
            // Node info layout: the MAC at 12-17 (printed reversed), the custom type at 18-19, the
            // version as ASCII digits at 20-22, the node id at 23-24, the serial index at 25-28,
            // the name length at 29 and the name after it.
            if(meshNetworkListening!=null){
                NodeBean nodeBean = new NodeBean();
                nodeBean.setId(LittleEndianTwoBytesToInt(ByteSubArray(data,23,25)));
                nodeBean.setMac(convertBytesToMacAddress(ByteSubArray(data, 12, 18)));
                nodeBean.setCustomType(LittleEndianTwoBytesToInt(ByteSubArray(data, 18, 20)));
                // The version bytes are parsed as decimal text, so the bytes '1','0','2' give 102;
                // a non-digit byte throws NumberFormatException.
                nodeBean.setVer(byteArrayToInt(ByteSubArray(data,20,23)));
                nodeBean.setNodeId(ByteSubArray(data,23,25));
                nodeBean.setSerialNumberIndex(ByteSubArray(data,25,29));
                // The network id comes from the device this link was opened to, not from the
                // message.
                nodeBean.setNetWorkId(connectdiscoveredDevice.getNetworkId());
                int namelength= (int) data[29];
                nodeBean.setName(new String(ByteSubArray(data,30,30+namelength)));
                // A reply whose network id starts with two zero bytes is parsed but neither stored
                // nor reported.
                if(nodeBean.getNetWorkId()[0]==(byte)0x00&&nodeBean.getNetWorkId()[1]==(byte)0x00){
                }else {
                    nodeBean.setOnline(true);
                    dbManage.UpdateNodebean(nodeBean);
                    nodeInfoCallBack.infocallback(nodeBean);
                }
            }

        }else if(data[0] == 0x33 &&  data[11] == 0x20){//主设备上行数据
            if(uplinkDataCallBack!=null){
                // The source address is read little-endian from offsets 1-2, so {0x05,0x00} is 5;
                // the payload is everything from offset 12.
                int sourceid=LittleEndianTwoBytesToInt(ByteSubArray(data,1,3));
                uplinkDataCallBack.datacallback(sourceid,ByteSubArray(data,12,data.length));
            }
        }else if(data[0] == 0x34 &&  data.length==17&&data[7]==(byte)0x00){//主设备出场设置回调

        }else if(data[0] == 0x34 &&  data.length==17&&data[7]==(byte)0x01){//节点恢复出厂设置的回调
            if(exitCallBack!=null){
                    // Byte 16 is the node's status. 0x00 deletes exitNodeBean locally and reports
                    // success a second later; 0x01 to 0x03 fail with code 1002 and a named reason;
                    // any other value produces no callback.
                    if(data[16]==(byte)0x00){
                        dbManage.DeleteNodeBean(exitNodeBean);
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                exitCallBack.onSuccess();
                            }
                        },1000);
                        //删除数据库信息
                    }else if(data[16]==(byte)0x01){//FLASH_BUSY
                        exitCallBack.onFail(1002,"FLASH_BUSY");
                    }else if(data[16]==(byte)0x02){//WRONG_DATA_ALIGNMENT
                        exitCallBack.onFail(1002,"WRONG_DATA_ALIGNMENT");
                    }else if(data[16]==(byte)0x03){//NO_SPACE
                        exitCallBack.onFail(1002,"NO SPACE");
                    }

            }

        }
    }



    private void HandShake_START() {
        if (connectdiscoveredDevice == null) {//链接已断开，断开时回调可能已清空
            if (connectdiscoveredcallback != null) {
                connectdiscoveredcallback.onFail(ErrorCode.DEVICE_NOT_FOUND.getCode(),ErrorCode.DEVICE_NOT_FOUND.getMessage());
            }
            bluetoothGatt.disconnect();
            return;
        }
        // An 11-byte start frame in which only byte 6 varies: 0x01 for a device in the 0x08 state,
        // 0x02 otherwise.
        byte[] op1 = new byte[11];
        op1[0] = 0x19;
        op1[1] = 0x00;
        op1[2] = 0x7d;
        op1[3] = 0x00;
        op1[4] = 0x00;
        op1[5] = 0x01;

        if(connectdiscoveredDevice.getIsEnrolled()==(byte)0x08){
            op1[6] = 0x01;
        }else {
            op1[6] = 0x02;
        }

        op1[7] = 0x00;
        op1[8] = 0x00;
        op1[9] = 0x00;
        op1[10] = 0x01;
        // Written with response. writeCharacteristic's result is checked on the main thread in
        // onPostExecute, and a refused write fails the connect and disconnects.
        RXcharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        RXcharacteristic.setValue(op1);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                return bluetoothGatt.writeCharacteristic(RXcharacteristic);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                if(!aBoolean){
                    connectdiscoveredcallback.onFail(ErrorCode.HANDSHAKE_FAIL.getCode(),ErrorCode.HANDSHAKE_FAIL.getMessage());
                    Disconnect("HandShake_START==");
                }
            }
        }.execute();
    }

    private void HandShake(byte[] data) {

        try {
            // The request is 13 bytes: 0x1a, two 2-byte fields at 1-2 and 3-4, then an 8-byte
            // nonce at 5-12. The reply body is 0x1b, the two fields in swapped order and the
            // phone's new 8-byte nonce, 13 bytes in all.
            byte[] head = {0x1b, data[3], data[4], data[1], data[2]};
            ANONCE = ByteSubArray(data, 5, data.length);
            SNONCE = generateHexArray();
            byte[] Body = concatenateHexArrays(head, SNONCE);
            // Each session key is AES, under NetWorkkey, of the two bytes at offsets 3-4 followed
            // by one side's nonce, zero-padded to 16 bytes. The send key uses the node's nonce and
            // the receive key the phone's nonce.
            sendSessionKey = AesEncrypt(NetWorkkey, padHexArray(concatenateHexArrays(new byte[]{data[3], data[4]}, ANONCE)));
            // With a 16-byte input, the first 16 output bytes of AesEncrypt are one AES block; the
            // second block is only padding.
            sendSessionKey = ByteSubArray(sendSessionKey, 0, 16);
            receiveSessionKey = AesEncrypt(NetWorkkey, padHexArray(concatenateHexArrays(new byte[]{data[3], data[4]}, SNONCE)));
            receiveSessionKey = ByteSubArray(receiveSessionKey, 0, 16);
            // The reply is encrypted with the keystream from the unchanged ANONCE a, and ANONCE
            // then moves to a+1 for the MAC. That leaves the send counter at a+1 for
            // Sendsubpackage to continue from.
            byte[] keyStream = AesEncrypt(sendSessionKey, padHexArray(ANONCE));
            keyStream = ByteSubArray(keyStream, 0, 16);
            byte[] encrypted = xorByteArrays(keyStream, padHexArray(Body));
            encrypted = ByteSubArray(encrypted, 0, 13);
            byte[] nonceHead = ByteSubArray(ANONCE, 0, 4);
            ANONCE = concatenateHexArrays(nonceHead, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(ANONCE, 4, ANONCE.length)) + 1));
            byte[] macPadBlock = AesEncrypt(sendSessionKey, padHexArray(ANONCE));
            byte[] macPad = ByteSubArray(macPadBlock, 0, 16);
            byte[] macInput = xorByteArrays(padHexArray(encrypted), macPad);
            macInput = ByteSubArray(macInput, 0, 16);
            byte[] macBlock = AesEncrypt(sendSessionKey, macInput);
            byte[] mac = ByteSubArray(macBlock, 0, 4);
            RXcharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            // The value sent is 17 bytes: 13 encrypted bytes plus a 4-byte MAC.
            RXcharacteristic.setValue(concatenateHexArrays(encrypted, mac));
            if (!bluetoothGatt.writeCharacteristic(RXcharacteristic)) {
                connectdiscoveredcallback.onFail(ErrorCode.MESSAGE_SEND_FAIL.getCode(),ErrorCode.MESSAGE_SEND_FAIL.getMessage());
            }
        } catch (Exception e) {
            Logger.e("=====HandShake========="+e.toString());
            connectdiscoveredcallback.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
            connectdiscoveredcallback = null;
            Disconnect("HandShake==");
        }
    }

    private void HandShakeDone(byte[] data) {

        try {

            // The confirmation is 6 encrypted bytes plus a 4-byte MAC. The counter moves ahead by
            // one, not two, so the MAC uses s+1, the keystream s, and the counter ends at s+1 for
            // DecryptData.
            byte[] head = ByteSubArray(SNONCE, 0, 4);
            SNONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(SNONCE, 4, SNONCE.length)) + 1));

            byte[] receivedMac = ByteSubArray(data, data.length - 4, data.length);
            byte[] encrypted = ByteSubArray(data, 0, data.length - 4);
            byte[] macPadBlock = AesEncrypt(receiveSessionKey, padHexArray(SNONCE));
            byte[] macPad = ByteSubArray(macPadBlock, 0, 16);
            byte[] macInput = xorByteArrays(padHexArray(encrypted), macPad);
            byte[] macInputBlock = ByteSubArray(macInput, 0, 16);
            byte[] macBlock = AesEncrypt(receiveSessionKey, macInputBlock);
            byte[] mac = ByteSubArray(macBlock, 0, 4);
            if (Arrays.equals(receivedMac, mac)) {
                head = ByteSubArray(SNONCE, 0, 4);
                SNONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(SNONCE, 4, SNONCE.length)) - 1));
                byte[] keyStream = AesEncrypt(receiveSessionKey, padHexArray(SNONCE));
                head = ByteSubArray(SNONCE, 0, 4);
                SNONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(SNONCE, 4, SNONCE.length)) + 1));

                byte[] plain = xorByteArrays(ByteSubArray(keyStream, 0, 16), padHexArray(encrypted));
                plain = ByteSubArray(plain, 0, encrypted.length);

                // A valid confirmation decrypts to 0x1c, the node's address, the phone's address
                // and a status byte that must be 0x00.
                if (plain[0] == (byte) 0x1c && plain.length == 6) {
                    if (plain[5] == (byte) 0x00) {
                        Logger.e(""+bytesToHex(plain));
                        connectnodeid = ByteSubArray(plain, 1, 3);
                        phonenodeid = ByteSubArray(plain, 3, 5);

                        isHandShakeDone = true;
                        if(meshNetworkListening!=null){
                            meshNetworkListening.onHandShakeDone();
                        }

                        // The connect callback fires 500 ms after onHandShakeDone.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if(connectdiscoveredcallback!=null){//这期间断开时回调已清空
                                    connectdiscoveredcallback.onSuccess();
                                }
                            }
                        },500);

                    }
                }
            }
            if (!isHandShakeDone) {//节点拒绝握手（MAC不符或状态非0）
                connectdiscoveredcallback.onFail(ErrorCode.HANDSHAKE_FAIL.getCode(),ErrorCode.HANDSHAKE_FAIL.getMessage());
                connectdiscoveredcallback = null;
                Disconnect("HandShakeDone==");
            }

        } catch (Exception e) {
            Logger.e("=======HandShakeDone========="+e.toString());
            connectdiscoveredcallback.onFail(ErrorCode.TRY_CATCH_ERROR.getCode(),e.toString());
            connectdiscoveredcallback = null;
            Disconnect("HandShakeDone==");
        }
    }

    /**
     * Encrypts one packet of at most 16 bytes and writes it without response. The keystream uses
     * send counter +1 and the MAC +2, leaving the counter two ahead: after a handshake at a, the
     * first packet uses a+2 and a+3. AsyncTask.execute runs background steps one at a time, so
     * back-to-back sends take successive counter pairs.
     */
    private void Sendsubpackage(byte[] data, ResultCallBack resultCallBack) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    byte[] head = ByteSubArray(ANONCE, 0, 4);
                    ANONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(ANONCE, 4, ANONCE.length)) + 1));
                    byte[] keyStream = AesEncrypt(sendSessionKey, padHexArray(ANONCE));
                    head = ByteSubArray(ANONCE, 0, 4);
                    ANONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(ANONCE, 4, ANONCE.length)) - 1));
                    keyStream = ByteSubArray(keyStream, 0, 16);
                    // xorByteArrays sizes its result by data, so data longer than the 16-byte
                    // keystream throws and the send fails. That is why callers split at 14 bytes
                    // plus a 2-byte prefix.
                    byte[] encrypted = xorByteArrays(keyStream, data);
                    //声明计数器 AES加密
                    head = ByteSubArray(ANONCE, 0, 4);
                    ANONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(ANONCE, 4, ANONCE.length)) + 2));
                    byte[] macPad = AesEncrypt(sendSessionKey, padHexArray(ANONCE));
                    macPad = ByteSubArray(macPad, 0, 16);
                    byte[] macInput = xorByteArrays(padHexArray(encrypted), macPad);
                    macInput = ByteSubArray(macInput, 0, 16);
                    byte[] macBlock = AesEncrypt(sendSessionKey, macInput);
                    byte[] mac = ByteSubArray(macBlock, 0, 4);
                    // For a write without response, true from writeCharacteristic only means the
                    // write was queued locally, and that is all onSuccess tells callers.
                    RXcharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    RXcharacteristic.setValue(concatenateHexArrays(encrypted, mac));
                    Logger.e("========Sendsubpackage======"+data.length);
                    return bluetoothGatt.writeCharacteristic(RXcharacteristic);
                } catch (Exception e) {
                    //计数器在onPostExecute中回退
                    Logger.e("=========Sendsubpackage======1==="+e.toString());
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                 if(aBoolean){
                     resultCallBack.onSuccess();
                 }else {

                     // Rewinds the two counter steps this send took, so the next packet reuses the
                     // same pair.
                     byte[] head = ByteSubArray(ANONCE, 0, 4);
                     ANONCE = concatenateHexArrays(head, intToHexBytesLittleEndian(toIntLittleEndian(ByteSubArray(ANONCE, 4, ANONCE.length)) - 2));
                     resultCallBack.onFail(0,"====");
                 }

            }
        }.execute();
    }

    //==========随机生成8个字节=================//
    private byte[] generateHexArray() {

        // A new 8-byte nonce from SecureRandom for each handshake.
        SecureRandom random = new SecureRandom();
        byte[] randomBytes = new byte[8];
        random.nextBytes(randomBytes);
        return randomBytes;
    }

    //==========不足16字节时末尾补0=================//
    private byte[] padHexArray(byte[] hexArray) {

        // Inputs of 16 bytes or more come back as the same array, neither padded nor trimmed.
        // Shorter ones are copied into a zeroed 16-byte array, so 13 bytes gain 3 trailing zeros.
        if (hexArray.length >= 16) {

            return hexArray;
        } else {

            byte[] paddedArray = new byte[16];
            System.arraycopy(hexArray, 0, paddedArray, 0, hexArray.length);
            return paddedArray;
        }
    }

    private byte[] concatenateHexArrays(byte[] hexArray1, byte[] hexArray2) {
        // A null first array returns the second array itself, which lets dataBuff start as null; a
        // null second array throws.
        if (hexArray1 == null) {
            return hexArray2;
        }
        int len1 = hexArray1.length;
        int len2 = hexArray2.length;
        byte[] concatenatedArray = new byte[len1 + len2];
        System.arraycopy(hexArray1, 0, concatenatedArray, 0, len1);
        System.arraycopy(hexArray2, 0, concatenatedArray, len1, len2);
        return concatenatedArray;
    }

    private int toIntLittleEndian(byte[] byteArray) {

        // Used on the 4-byte tail of a nonce; {0x01,0x00,0x00,0x00} gives 1. Counter arithmetic on
        // the result wraps on int overflow and is written back through intToHexBytesLittleEndian.
        if (byteArray.length != 4) {

            throw new IllegalArgumentException("Input array must have a length of 4 bytes");
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer.getInt();
    }

    /**
     * int转单字节
     *
     * @return byte
     */
    private byte intToHexByte(int num) {
        // Converts through hex text. For 0..255 the result is the value itself as a byte: 10
        // becomes "a", then "0a", then 0x0A. The loop steps i twice per pass to read one two-digit
        // pair.
        String hexStr = Integer.toHexString(num);
        if (hexStr.length() % 2 != 0) {
            hexStr = "0" + hexStr;
        }
        byte high = 0;
        for (int i = 0; i < hexStr.length(); i++) {
            high <<= 4;
            high = (byte) (high | Integer.parseInt(hexStr.substring(i, i + 2), 16));
            i++;
        }
        return high;
    }

    public byte[] generateRandomLittleEndianHexBytes() {
        Random random = new Random();
        // The value lies in 1..0xFFFE, and the hex pairs are stored in reverse to give
        // little-endian bytes. 0x1A2B becomes {0x2B,0x1A}, and 0xAB, a single pair, becomes
        // {0xAB,0x00}.
        int randomNumber = random.nextInt(0xFFFE) + 1;
        String hexString = Integer.toHexString(randomNumber);
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }
        byte[] hexBytes = new byte[2];
        for (int i = 0; i < hexString.length(); i += 2) {
            hexBytes[(hexString.length() - i) / 2 - 1] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
        }
        return hexBytes;
    }

    public byte[] RandomLittleEndianByteArray() {
        // Hands out sequential addresses from a stored counter that starts at 1, as two
        // little-endian bytes. The counter wraps to 1 once it passes 0x7CF: a stored 2000 returns
        // {0xD0,0x07} and stores 1, so addresses cycle through 1..2000.
        int generate_nodeid = sharedPreferencesUtils.getInt("generate_nodeid",1);
        byte[] byteArray = new byte[2];
        byteArray[0] = (byte) (generate_nodeid & 0xFF);
        byteArray[1] = (byte) ((generate_nodeid >> 8) & 0xFF);
        if(generate_nodeid>0x7CF){
            sharedPreferencesUtils.putInt("generate_nodeid",1);
        }else {
            sharedPreferencesUtils.putInt("generate_nodeid",generate_nodeid+1);
        }
        return byteArray;
    }

    // 生成指定长度的十六进制字节数组
    public byte[] generateHexByteArray(int length) {
        // A non-positive length throws instead of returning an empty array.
        if (length <= 0) {
            throw new IllegalArgumentException("Length must be greater than zero");
        }

        SecureRandom random = new SecureRandom();
        byte[] randomBytes = new byte[length];
        random.nextBytes(randomBytes);

        return randomBytes;
    }

    private byte[] xorByteArrays(byte[] data1, byte[] data2) {

        // The result length follows data2, and data1 must be at least as long or the loop throws.
        byte[] result = new byte[data2.length];
        for (int i = 0; i < data2.length; i++) {
            result[i] = (byte) (data1[i] ^ data2[i]);
        }
        return result;
    }

    private byte[] intToHexBytesLittleEndian(int num) {

        // Four little-endian bytes; 258 gives {0x02,0x01,0x00,0x00}.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(num);
        return buffer.array();
    }

    private int convertToLittleEndianInt(byte[] bytes) {

        if (bytes.length != 3) {

            throw new IllegalArgumentException("Byte array length must be 3");
        }

        return (bytes[2] & 0xFF) << 16 | (bytes[1] & 0xFF) << 8 | (bytes[0] & 0xFF);
    }

    private String convertBytesToMacAddress(byte[] bytes) {
        if (bytes == null || bytes.length != 6) {
            throw new IllegalArgumentException("Input byte array must be non-null and have a length of 6.");
        }

        StringBuilder macAddress = new StringBuilder();

        // Bytes are printed from last to first in uppercase, so {0x01,...,0x06} becomes
        // 06:05:04:03:02:01.
        for (int i = bytes.length - 1; i >= 0; i--) {
            macAddress.append(String.format("%02X", bytes[i]));
            if (i != 0) {
                macAddress.append(":");
            }
        }

        return macAddress.toString();
    }
    private byte[][] splitByteArray(byte[] input, int size) {
        // 计算拆分后的子字节数组数量
        int numChunks = (int) Math.ceil((double) input.length / size);
        byte[][] chunks = new byte[numChunks][];

        int offset = 0;
        for (int i = 0; i < numChunks; i++) {
            int chunkSize = Math.min(size, input.length - offset);
            byte[] chunk = new byte[chunkSize];
            System.arraycopy(input, offset, chunk, 0, chunkSize);
            chunks[i] = chunk;
            offset += size;
        }

        return chunks;
    }
    /**
     * AES-CBC with a zero IV and PKCS5 padding, so a 16-byte input yields 32 bytes. The first
     * block equals a single AES block encryption of the input, which is why callers keep only the
     * first 16 bytes. Any cipher failure is rethrown as IllegalStateException.
     */
    private byte[] AesEncrypt(byte[] keyBytes, byte[] message) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);

            return cipher.doFinal(message);
        } catch (Exception e) {

            throw new IllegalStateException(e);
        }
    }
    private byte[] AesDecrypt(byte[] key, byte[] encryptedData) throws Exception {
        SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[16]); // zero IV
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
        return cipher.doFinal(encryptedData);
    }
    // 将byte数组转换为int类型
    public int byteArrayToInt(byte[] byteArray) throws NumberFormatException {
        // Each byte becomes one char, and the resulting text must be a decimal integer or
        // NumberFormatException is thrown.
        StringBuilder sb = new StringBuilder();
        for (byte b : byteArray) {
            sb.append((char) b);
        }
        return Integer.parseInt(sb.toString());
    }
    public int bytesToInt(byte[] bytes) {
        // Big-endian over the first two bytes: {0x01,0x02} gives 258.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }
    public int LittleEndianTwoBytesToInt(byte[] bytes) {
        if (bytes.length < 2) {
            throw new IllegalArgumentException("字节数组长度小于2");
        }
        // Little-endian over the first two bytes, ignoring any further bytes: {0x08,0x52} gives
        // 21000.
        return ((bytes[1] & 0xFF) << 8) | (bytes[0] & 0xFF);
    }

    // 将字节数组转换为十六进制字符串
    private String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Lowercase, two digits per byte, each followed by a space: {0x0A,0xFF} gives "0a ff
            // ".
            String hexDigit = Integer.toHexString(0xFF & b);
            if (hexDigit.length() == 1) {
                hex.append('0');
            }
            hex.append(hexDigit+" ");
        }
        return hex.toString();
    }

    private byte[] ByteSubArray(byte[] array, int start, int end) {
        // The range is half-open, [start, end): on the 13-byte handshake request, the range 5 to
        // 13 gives the 8-byte nonce. A bad range throws IllegalArgumentException.
        if (start < 0 || end > array.length || start > end) {
            throw new IllegalArgumentException("Invalid range: [" + start + ", " + end + "]");
        }
        byte[] subarray = new byte[end - start];
        System.arraycopy(array, start, subarray, 0, end - start);
        return subarray;
    }
    private byte[] intToByteArrayLE ( int v){
        byte[] b = new byte[2];
        b[0] = (byte) (v & 0xFF);
        b[1] = (byte) ((v >> 8) & 0xFF);
        return b;
    }
}
