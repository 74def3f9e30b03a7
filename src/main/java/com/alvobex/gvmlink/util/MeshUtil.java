/*
 * Holds the app-wide mesh state in static fields and sends commands through the MeshSdk singleton.
 * That state covers the context, device lists, the current node, group and network, colour
 * libraries, cached light parameters and the command byte templates. publishDpsDevice picks a
 * destination, hands the bytes to SendDataToNodeId and records the asynchronous outcome in
 * lastSendOk. When the SDK handshake is not done, it instead broadcasts an explicit intent to
 * ProjectActivity's MyBroadcastReceiver. setContext must run before any send attempt made while
 * disconnected, because that broadcast uses mContext. curve() writes Curve into its template
 * before publishing.
 */
package com.alvobex.gvmlink.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.alvobex.gvmlink.entity.Device;
import com.alvobex.gvmlink.entity.NetGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeshUtil {
    //上下文，发送广播使用
    public static Context mContext;
    //所有设备
    public static List<Device> devices = new ArrayList<>();
    //所有设备对应名称
    public static Map<String, String> deviceNames = new ArrayMap<>();
    //当前操作节点
    public static NodeBean nodeBean;
    //分组成员列表
    public static GroupBean mNetGroupBean = new NetGroupBean();
    //网络
    public static NetWorkBean NetWorkBean;


    //设备类型，用于判定图标
    public static String deviceMode;
    //网络名称
    public static String netWorkName;
    //网络创建人
    public static String netCreator;
    //网络管理员地址
    public static String gm;
    //网络ID
    public static int NetWorkIdInt;
    //ROSCO色库
    public static List<String> ROSCOList = new ArrayList<>();
    //LEE色库
    public static List<String> LeeList = new ArrayList<>();
    //头部色库
    public static JSONObject GelJsonObject = new JSONObject();
    //网络id
    public static byte[] NetWorkId;
    //秘钥
    public static byte[] NetWorkKey;

    /**
     * Stores the context globally. publishDpsDevice calls sendBroadcast on it whenever the
     * handshake is not done, so a null here turns that path into a NullPointerException.
     */
    public static void setContext(Context context) {

        mContext = context;

    }

    //升级指令
public static byte[] bleUpdateON = {0x0D, 0x02};
    /**
     * Like every template here, these arrays are public, static and mutable, so bytes written into
     * one stay there for every later use.
     */
    public static byte[] mcuUpdateON = {0x0C, 0x01};
    public static byte[] mcuUpdateSize = {0x0C, 0x02, 0x00, 0x00, 0x00, 0x00};
    public static byte[] mcuUpdateData = {0x0C, 0x03, 0x01, 0x00, 0x1D, 0x05};

    public static byte[] mcuUpdateOFF = {0x0C, 0x04};




    //指令 操作码
    public static byte[] getSystem = {0x01};
    /**
     * Opcode first, then zeroed parameter slots that callers fill in place before sending. curve()
     * below follows this pattern by overwriting the last byte of curve.
     */
    public static byte[] getStatus = {0x02};
    public static byte[] getFan = {0x03};
    public static byte[] powerON = {0x04, 0x01};
    public static byte[] powerOFF = {0x04, 0x00};
    public static byte[] cct = {0x10, 0x00, 0x00, 0x00, 0X00, 0X00, 0X00, 0x00};
    public static byte[] cctInt = {0x11, 0x00, 0x00};
    public static byte[] cctTemperature = {0x12, (byte) 0x8, 0x07, 0x01};
    public static byte[] cctGM = {0x13, 0x00};
    public static byte[] curve = {0x05, 0x00};
    public static byte[] hsi = {0x20, 0x00, 0x00, 0x00, 0X00, 0X00, 0X00, 0x00, 0x00};
    public static byte[] hsiInt = {0x21, 0x00, 0x00};
    public static byte[] hsiHS = {0x22, 0x00, 0x00, 0x00};
    public static byte[] rgbInt = {0x31, 0x00, 0x00};
    public static byte[] rgb = {0x30, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0X00, 0x00, 0x00, 0x00};
    public static byte[] SourceGM = {(byte) 0x53, 0x00};
    public static byte[] SourceType = {(byte) 0x50, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0X00};
    public static byte[] SourceCCT = {(byte) 0x52, 0x00, 0x00};
    public static byte[] SourceInt = {(byte) 0x51, 0x00, 0x00};
    public static byte[] GEL = {(byte) 0x40, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0X00};
    public static byte[] GELInt = {(byte) 0x41, 0x00, 0x00};
    public static byte[] GELMode = {(byte) 0x42, 0x00, 0x00, 0x00};
    public static byte[] GELSRC = {(byte) 0x43, 0x00};
    public static byte[] FIND = {(byte) 0x0E};
    public static byte[] INTSET = {(byte) 0x0F, 0x00, 0x00};
    public static byte[] FANSET = {(byte) 0x06, 0x00};


    public static int TYPE = 2;
    public static int minCCT = 1800;

    public static int maxCCT = 20000;
    public static int cctUnit = 50;
    /**
     * Cached light parameters shared across screens. Nothing here bounds them, and within this
     * file only Curve is read, by curve().
     */
    public static int Intensity = 0;
    public static int CctTemperature = 0;
    public static int Intensity_Group = 100;
    public static int CctTemperature_Group = 2700;
    public static int CctMode = 0;
    public static int Gm = 0;
    public static int Curve = 0;
    public static int Hue = 10;
    public static int Saturability = 100;
    public static int Power = 0;
    public static int RGBTYPE = 0;
    public static int R = 0;
    public static int G = 0;
    public static int B = 0;
    public static int SRCTYPE = 0;
    public static int CCTOFFSET = 500;
    public static int GelMode = 0;
    public static int GelCategory = 0;
    public static int GelNum = 0;
    public static int CctSrc = 0;
    public static int SPEED = 1;
    public static int Frequency = 1;
    public static int FXTYPE = 0;
    public static int COLORMODE = 0;
    public static int CCTRMODE = 0;
    public static int COLORNUM = 0;
    public static int TRIGGER = 0;
    public static int MinIntensity = 0;//强度低限
    public static int MinCctTemperature = 0;//色温低限
    public static int MaxCctTemperature = 0;//色温高限
    public static int MinHue = 0;//色相低限
    public static int MaxHue = 0;//色相高限

    //色源类型
    public static int ColorType = 0;
    //风扇模式
    public static int FAN_MODE = 0xff;

    public static int DMX_MODE = 0;
    public static int DMX_ADDR = 0x1;
    public static int TEMP = 1;
    public static int FANSPD = 1;

    //面板版本
    public static int panelVersion = 0;


    /**
     * Written from SDK callbacks that may run after publishDpsDevice has returned, so it holds the
     * result of the latest completed send, which need not be the latest call. The disconnected
     * branches set it to false at once.
     */
    static boolean lastSendOk = false;

    public static boolean publishDpsDevice(final byte[] data) {


        // Destination order: the current node when nodeBean is set and data is non-empty, else the
        // group, else the fixed address {0x00, 0x00}. mNetGroupBean starts as a new NetGroupBean,
        // so the last branch runs only after it is set to null. Null or empty data skips just the
        // node branch.
        if (nodeBean != null && data != null && data.length > 0) {
            //判断是否握手成功
            if (MeshSdk.getInstance().isHandShakeDone()) {

                // data is final so the callbacks can log it.
                MeshSdk.getInstance().SendDataToNodeId(nodeBean.getNodeId(), data, new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        //发送成功
                        lastSendOk = true;



                        Log.v("discoveredDevice", "：发送命令" + CommonUtil.bytesToHex(data )+","+nodeBean.getMac());

                    }

                    @Override
                    public void onFail(int errCode, String errStr) {
                        //发送失败
                        lastSendOk = false;
                    }
                });
            } else {
                lastSendOk = false;

                Log.v("discoveredDevice", "：请先连接设备" + data);
                // The explicit component limits delivery to ProjectActivity's MyBroadcastReceiver.
                // The intent carries no extras, so the receiver learns only that no handshake was
                // found.
                Intent intent = new Intent(
                        "com.alvobex.broadcast");
                intent.setComponent(new ComponentName(
                        "com.alvobex.gvmlink",
                        "com.alvobex.gvmlink.activity.ProjectActivity$MyBroadcastReceiver"));
                mContext.sendBroadcast(intent);
            }
        } else if (mNetGroupBean != null) {
            //判断是否握手成功
            if (MeshSdk.getInstance().isHandShakeDone()) {

                // Group path: the group id is used as the destination address.
                MeshSdk.getInstance().SendDataToNodeId(mNetGroupBean.getGroupid(), data, new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        //发送成功
                        lastSendOk = true;
                        Log.v("discoveredDevice", "：发送命令" + CommonUtil.bytesToHex(data));

                    }

                    @Override
                    public void onFail(int errCode, String errStr) {
                        //发送失败
                        lastSendOk = false;
                    }
                });
            } else {
                lastSendOk = false;
                Log.v("discoveredDevice", "：请先连接设备" + data);
                Intent intent = new Intent(
                        "com.alvobex.broadcast");
                intent.setComponent(new ComponentName(
                        "com.alvobex.gvmlink",
                        "com.alvobex.gvmlink.activity.ProjectActivity$MyBroadcastReceiver"));
                mContext.sendBroadcast(intent);
            }
        } else {
            //判断是否握手成功
            if (MeshSdk.getInstance().isHandShakeDone()) {
                // Fixed two-byte destination, used when neither a node nor a group is set.
                byte[] bytes = {0x00, 0x00};
                MeshSdk.getInstance().SendDataToNodeId(bytes, data, new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        //发送成功
                        lastSendOk = true;
                        Log.v("discoveredDevice", "：发送命令" + CommonUtil.bytesToHex(data));

                    }

                    @Override
                    public void onFail(int errCode, String errStr) {
                        //发送失败
                        lastSendOk = false;
                    }
                });
            } else {
                lastSendOk = false;
                Log.v("discoveredDevice", "：请先连接设备" + data);
                Intent intent = new Intent(
                        "com.alvobex.broadcast");
                intent.setComponent(new ComponentName(
                        "com.alvobex.gvmlink",
                        "com.alvobex.gvmlink.activity.ProjectActivity$MyBroadcastReceiver"));
                mContext.sendBroadcast(intent);
            }
        }
        // 返回命令是否已发出（握手完成）；发送结果稍后才由回调给出
        return MeshSdk.getInstance().isHandShakeDone();
    }
    /**
     * Overload for a caller-chosen address. It ignores nodeBean and mNetGroupBean and has no null
     * or length check on data; otherwise the callbacks, broadcast and return value follow the
     * single-argument version.
     */
    public static boolean publishDpsDevice(byte[]  address,final byte[] data) {

            //判断是否握手成功
            if (MeshSdk.getInstance().isHandShakeDone()) {

                MeshSdk.getInstance().SendDataToNodeId(address, data, new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        //发送成功
                        lastSendOk = true;
                        Log.v("discoveredDevice", "：发送命令" + CommonUtil.bytesToHex(data));

                    }

                    @Override
                    public void onFail(int errCode, String errStr) {
                        //发送失败
                        lastSendOk = false;
                    }
                });
            } else {
                lastSendOk = false;
                Log.v("discoveredDevice", "：请先连接设备" + data);
                Intent intent = new Intent(
                        "com.alvobex.broadcast");
                intent.setComponent(new ComponentName(
                        "com.alvobex.gvmlink",
                        "com.alvobex.gvmlink.activity.ProjectActivity$MyBroadcastReceiver"));
                mContext.sendBroadcast(intent);
            }

        // True means only that the command was handed to the SDK; the delivery result arrives
        // later through lastSendOk.
        return MeshSdk.getInstance().isHandShakeDone();
    }

    /**
     * Starts at 0, so the first call always counts as a normal click.
     */
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click less than 100 ms after the last accepted one returns true without updating
        // lastClickTime, so the window is measured from accepted clicks. For example, with a click
        // accepted at 1000 ms, 1050 is rejected and 1120 is accepted and recorded. A negative gap,
        // from the clock moving back, is accepted and resets the time.
        if (0 <= timeD && timeD < 100) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 设置曲线
     */
    public static void curve() {
        // Nothing is written or sent when the handshake is not done, and unlike publishDpsDevice,
        // no broadcast is made.
        if (MeshSdk.getInstance().isHandShakeDone()) {
            // Curve's low byte goes into the last slot through a hex round trip. Curve 3 gives
            // "0003", then "03", then 3; 0x1234 gives "34", so 52; -1 gives "FFFF", then "FF",
            // then 255, stored as byte -1.
            curve[curve.length - 1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(Curve).substring(2, 4)) + "");
            // Routing follows publishDpsDevice: node first, then group, then the fixed address.
            publishDpsDevice(curve);

        }
    }


    public static Map<Integer, Boolean> map = new HashMap<>();


}
