/*
 * Lets the user pick a firmware zip and run a DFU update on one mesh node. onCreate works out the
 * node's display name and scans the app's firmware folder plus each USB path for .zip files. It
 * keeps firmwareFiles and the shown names in step, index for index, and registers a progress
 * listener with the DfuUtils singleton. A tap switches the node into DFU through MeshSdk and
 * starts the update with the chosen file's absolute path. The listener then writes the progress,
 * success or error message into statusText, and onDestroy passes the same listener to dispose.
 */
package com.alvobex.gvmlink.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.downfile.FileUtil;
import com.alvobex.gvmlink.downfile.USBChecker;
import com.alvobex.gvmlink.service.DfuUtils;
import com.alvobex.gvmlink.util.ClickUtils;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NodeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;

/**
 * Firmware update of one lamp (the NodeBean extra "value" from ProjectActivity's lamp menu). Lists
 * the *.zip files in the app's firmware folder and on USB storage; a tap puts the lamp into DFU
 * and starts Nordic's DFU with that file. Progress, completion and errors are shown below.
 */
public class OTAActivity extends BaseActivity {

    private TextView title;
    private ImageView back;
    private TextView statusText;
    private NodeBean nodeBean;
    private String deviceName;
    /**
     * Parallel to the names shown in the ListView: the row at position n is firmwareFiles.get(n),
     * so the two must always be appended together.
     */
    private List<File> firmwareFiles = new ArrayList<>();

    /**
     * A single final instance, so the object registered through setmDfuProgressListener is the
     * same one handed to dispose in onDestroy.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // percent fills the placeholder of the ota_progress string; for example, 42 shows as
            // that text with 42 in it.
            statusText.setText(getString(R.string.ota_progress, percent));
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            statusText.setText(getString(R.string.success));
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            statusText.setText(getString(R.string.failed) + ": " + message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ota_activity);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.ota));
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickUtils.vibrate(OTAActivity.this);
                finish();
            }
        });
        // The extra must be present, since a missing "value" leaves nodeBean null and the getMac
        // calls below would throw.
        nodeBean = (NodeBean) getIntent().getSerializableExtra("value");
        // 自定义名称优先，没有时用设备类型的默认名称（同设备列表）
        deviceName = DataUtil.getDeviceName(this, nodeBean.getMac());
        // A stored name that is null or empty falls back to the table keyed by the custom type as
        // a string; that lookup can itself give null if the type is not in the table.
        if (deviceName == null || "".equals(deviceName)) {
            deviceName = MeshUtil.deviceNames.get(nodeBean.getCustomType() + "");
        }
        ((TextView) findViewById(R.id.ota_device_name)).setText(deviceName);
        ((TextView) findViewById(R.id.ota_device_mac)).setText(nodeBean.getMac());
        statusText = findViewById(R.id.ota_status);

        // 应用的固件目录和各 U 盘目录下的 .zip 文件
        List<String> dirs = new ArrayList<>();
        dirs.add(FileUtil.filePathDir());
        dirs.addAll(USBChecker.getUsbPath());
        List<String> names = new ArrayList<>();
        for (String dir : dirs) {
            // listFiles returns null for a path that is not a readable directory, such as a USB
            // path that is no longer mounted, and that path is skipped.
            File[] files = new File(dir).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // The suffix test ignores case, so FW.ZIP is listed as well; subfolders are not
                // searched.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".zip")) {
                    firmwareFiles.add(file);
                    names.add(file.getName());
                }
            }
        }
        // With no files found the list stays empty and this hint takes the status line instead.
        if (firmwareFiles.isEmpty()) {
            statusText.setText(getString(R.string.ota_no_file));
        }
        ListView fileListView = findViewById(R.id.ota_file_list);
        fileListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        fileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                statusText.setText(getString(R.string.ota_starting));
                // The node is put into DFU mode before the update starts, and both steps use the
                // same nodeBean.
                MeshSdk.getInstance().IntoDfu(nodeBean);
                DfuUtils.getInstance().startUpdate(OTAActivity.this, nodeBean.getMac(), deviceName,
                        firmwareFiles.get(position).getAbsolutePath());
            }
        });
        // Registered once the list is set up; from here on the callbacks write into statusText.
        DfuUtils.getInstance().setmDfuProgressListener(this, dfuProgressListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands back the listener registered in onCreate, so callbacks stop reaching this screen's
        // views.
        DfuUtils.getInstance().dispose(this, dfuProgressListener);
    }
}
