/*
 * Wraps one BLE scan result as a device candidate for a mesh network. The constructor copies the
 * device handle, name, address and signal strength, and cuts the network id, enrolment flag,
 * serial index and a custom type out of the raw advertisement bytes at fixed offsets. Apart from
 * the selection flag, every field is set once and read through getters.
 */
package com.brinovia.meshsdk.bean;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import com.brinovia.meshsdk.utils.ConversionUtil;

import java.io.Serializable;

/**
 * 描述： 发现设备实体类
 */

public class DiscoveredDevice implements Serializable {
    private BluetoothDevice bluetoothDevice;
    private String name;
    private byte[] networkId;
    private String mac;
    private int rssi;
    private int customType;
    private int isEnrolled;
    private byte[] serialNumberIndex;
    /**
     * The only field with a setter; it stays false until setSelect is called.
     */
    private boolean isSelect=false;

    /**
     * Assumes a scan record long enough for the fixed offsets; ScanResult.getScanRecord can return
     * null, and then the first getBytes call throws.
     */
    public DiscoveredDevice(ScanResult scanResult) {
        this.bluetoothDevice=scanResult.getDevice();
        this.name = scanResult.getDevice().getName();
        this.mac = scanResult.getDevice().getAddress();
        this.rssi = scanResult.getRssi();
        this.networkId= ConversionUtil.getInstance().ByteSubArray(scanResult.getScanRecord().getBytes(),13,15);
        this.customType=ConversionUtil.getInstance().LittleEndianTwoBytesToInt(ConversionUtil.getInstance().ByteSubArray(scanResult.getScanRecord().getBytes(), 24, 26));
        // Reads a single signed byte, so a raw value of 0xFF becomes -1 rather than 255.
        this.isEnrolled=scanResult.getScanRecord().getBytes()[15];
        this.serialNumberIndex=ConversionUtil.getInstance().ByteSubArray(scanResult.getScanRecord().getBytes(),16,20);
    }

    public int getCustomType() {
        return customType;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getNetworkId() {
        return networkId;
    }

    public byte[] getSerialNumberIndex() {
        return serialNumberIndex;
    }

    public int getIsEnrolled() {
        return isEnrolled;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public BluetoothDevice getBluetoothDevice(){
        return bluetoothDevice;
    }
}
