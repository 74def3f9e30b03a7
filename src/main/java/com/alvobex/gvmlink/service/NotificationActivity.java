package com.alvobex.gvmlink.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvobex.gvmlink.activity.MainActivity;

/**
 * Target of a tap on the DFU notification (DfuService.getNotificationTarget): opens the app if it
 * is not running, otherwise just returns to it.
 */
public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 任务里只有本页面时说明应用未运行，先启动主页面
        if (isTaskRoot()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }
}
