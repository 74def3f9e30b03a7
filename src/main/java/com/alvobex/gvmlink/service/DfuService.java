/*
 * Runs the Nordic DFU library's firmware-update service, with its notification opening
 * NotificationActivity and the library's debug logging always switched on.
 */
package com.alvobex.gvmlink.service;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * 启动继承自nordicsemi.android.dfu的服务
 */
public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // 通知栏中点击后打开的Activity
        return NotificationActivity.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isDebug() {
        // 始终记录日志
        return true;
    }
}
