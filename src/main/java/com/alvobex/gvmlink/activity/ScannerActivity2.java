/*
 * Scans for mesh devices and lists each distinct MAC address once in a RecyclerView. onCreate
 * builds the list, wires the search button and requests permissions at once, and each button press
 * requests them again. Only when every permission is granted does a 15-second MeshSdk scan start,
 * with the progress bar spinning from its start to its stop callback. Results pass through a MAC
 * list shared across scans, so a later search adds only devices not seen before.
 */
package com.alvobex.gvmlink.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.brinovia.meshsdk.callback.MeshScanCallBack;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.DevAdapter;
import com.alvobex.gvmlink.adapter.ItemClick;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

public class ScannerActivity2 extends AppCompatActivity {

    /**
     * This list is never cleared, so a device found in an earlier scan is not added again on a
     * later search.
     */
    private ArrayList<String> macs = new ArrayList<String>();
    private DevAdapter devAdapter;
    private RecyclerView recyclerview1;
    private ProgressBar scanner_progress;
    private AppCompatButton btn_search;
    /**
     * 1000 * 20 gives 20000 ms, that is 20 seconds.
     */
    long delayTime = 1000 * 20;
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Matches by identity against the search button.
            if (v == btn_search) {
                InitPermission();
            }
        }
    };
    ItemClick itemClick = new ItemClick() {
        @Override
        public void onClick(int position, boolean b) {
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner2);
        recyclerview1 = findViewById(R.id.recyclerview1);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        devAdapter = new DevAdapter(this, itemClick);
        recyclerview1.setAdapter(devAdapter);

        scanner_progress = findViewById(R.id.scanner_progress);
        btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(listener);
        // Requesting at startup means a scan can begin before the user presses search.
        InitPermission();
    }

    private void InitPermission() {
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are runtime permissions on Android 12 and later,
        // and location is needed for scanning on earlier versions.
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
                .request(new OnPermissionCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onGranted(List<String> list, boolean all) {
                        // A partial grant starts no scan.
                        if (all) {
                            // The 15000 ms timeout makes each scan last 15 seconds.
                            MeshSdk.getInstance().StartScan(15000L, new MeshScanCallBack() {
                                @Override
                                public void onStart() {
                                    // Indeterminate mode animates the bar for the whole scan.
                                    scanner_progress.setIndeterminate(true);
                                }

                                @Override
                                public void onStop() {
                                    scanner_progress.setIndeterminate(false);
                                }

                                @Override
                                public void onScanResult(DiscoveredDevice discoveredDevice) {
                                    Log.v("discoveredDevice", discoveredDevice.getMac());
                                    // Checking before adding skips repeat reports: a MAC reported
                                    // three times yields one row, and the contains lookup scans
                                    // the whole list each time.
                                    if (!macs.contains(discoveredDevice.getMac())) {
                                        devAdapter.addDev(discoveredDevice);
                                        macs.add(discoveredDevice.getMac());
                                    }
                                }

                                @Override
                                public void onFail(int i, String s) {

                                }
                            });
                        }
                    }
                });
    }
}
