/*
 * Drives a Bluetooth firmware update through the Nordic DFU library from one shared instance.
 * Callers register a progress listener, call startUpdate with the device address, name and zip
 * path, and may later pause or abort the update. startUpdate keeps the initiator and the
 * controller that start returns. pauseDevice, abortDevice and dispose act on that controller only
 * when DfuService is among the running services and the controller is non-null. dispose must get
 * the same listener object that was registered, because it unregisters that listener before
 * tearing down.
 */
package com.alvobex.gvmlink.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuUtils {

    private static DfuUtils dfuUtils = null;
    private DfuServiceInitiator starter;
    /**
     * Null until startUpdate has run on this instance, and again after dispose; while it is null,
     * pauseDevice and abortDevice do nothing.
     */
    private DfuServiceController serviceController;

    //单例，使用双重校验加锁方式实现单例
    public static DfuUtils getInstance() {
        if (dfuUtils == null) {//第一次校验用于保证不必要的同步
            synchronized (DfuUtils.class) {
                if (dfuUtils == null) { //第二次校验用于保证只有一次实例化操作
                    dfuUtils = new DfuUtils();
                }
            }
        }
        return dfuUtils;
    }

    public void setmDfuProgressListener(Context context, DfuProgressListener mDfuProgressListener) {
        DfuServiceListenerHelper.registerProgressListener(context, mDfuProgressListener);
    }

    public void startUpdate(Context context, String address, String name, String filePath) {
        // A null zip path returns here without starting the service or replacing the stored
        // controller.
        if (filePath == null) {
            Log.e("升级", "开始升级");
            return;
        }
        // Notification channels exist only from Android 8.0 (API 26), so the library's channel is
        // created there before the service starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        // The bond with the device is kept, force-DFU stays off and the library's progress
        // notification is hidden.
        starter = new DfuServiceInitiator(address).setDeviceName(name).setKeepBond(true)
                .setForceDfu(false)
                .setDisableNotification(true);//不显示手机升级时候的通知
        starter.setPacketsReceiptNotificationsEnabled(false).setPacketsReceiptNotificationsValue(12);
        starter.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        starter.setZip(filePath);
        // start launches DfuService with these settings and returns the controller that
        // pauseDevice, abortDevice and dispose use later.
        serviceController = starter.start(context, DfuService.class);
    }

    //关闭时暂定
    public void pauseDevice(Context context) {
        // 当升级服务正在运行时，点击时暂停
        if (isDfuServiceRunning(context)) {
            if (serviceController != null) {
                serviceController.pause();
            }
        }
    }

    //关闭时终止
    public void abortDevice(Context context) {
        // 当升级服务正在运行时，点击时终止
        if (isDfuServiceRunning(context)) {
            if (serviceController != null) {
                serviceController.abort();
            }
        }
    }

    /**
     * Matches class names from ActivityManager's running-service list; on Android 8.0 and later
     * that list holds only the app's own services, and DfuService is one of them.
     */
    private boolean isDfuServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DfuService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order matters: the listener is unregistered first so it hears no further progress. A running
     * update is then aborted and its service stopped, and both fields are cleared so the next
     * startUpdate builds a new initiator.
     */
    public void dispose(Context context, DfuProgressListener mDfuProgressListener) {
        DfuServiceListenerHelper.unregisterProgressListener(context, mDfuProgressListener);
        if (isDfuServiceRunning(context)) {
            if (serviceController != null) {
                serviceController.abort();
                context.stopService(new Intent(context, DfuService.class));
            }
        }
        if (!(starter == null)) {
            starter = null;
        }
        if (!(serviceController == null)) {
            serviceController = null;
        }
    }
}
