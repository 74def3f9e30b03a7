/*
 * Scans for Bluetooth mesh devices, lists the ones whose enrolment value is 8, and invites the
 * rows the user ticks into the mesh network whose id and key come from MeshUtil. onCreate builds
 * the views and the result dialog, then InitPermission asks for permissions. Once the adapter is
 * on, it calls queryData, which runs a 15-second scan. Ticked rows are kept as positions in the
 * static map, and setCheck reads it to enable the connect button. connect() turns those positions
 * into devices, connects to the first one, and invites them all. It then shows the returned nodes
 * in the dialog, whose OK button ends the screen with RESULT_OK.
 */
package com.alvobex.gvmlink.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.InviteDevsCallBack;
import com.brinovia.meshsdk.callback.MeshScanCallBack;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.ScanDeviceAdapter;
import com.alvobex.gvmlink.adapter.SubDeviceAdapter;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    private GridView searchDeviceListView;

    private ImageView back;

    private TextView title;

    TextView numText;

    private ScanDeviceAdapter scanAdapter;

    SubDeviceAdapter mSubDeviceAdapter;


    private TextView refreshBtn;

    /**
     * Scan results in arrival order, one per MAC; their positions are the keys stored in map, so
     * this list and map must be reset together.
     */
    private ArrayList<DiscoveredDevice> discoveredDeviceList = new ArrayList<>();



    public TextView connectBtn;

    private TextView refreshText;

    private TextView selectBtn;

    /**
     * 展示子设备
     */
    private Dialog addDeviceDialog;
    ListView deviceListView;

    TextView dtitle;
    TextView cancel;
    TextView ok;

    /**
     * Devices picked for the current join, rebuilt by each connect call; its size is the
     * "selected" count in the dialog title.
     */
    ArrayList<DiscoveredDevice> discoveredDevices = new ArrayList<>();

    /**
     * Static, so it is shared by every instance and survives the activity; only the keys are read
     * here, as row positions into discoveredDeviceList.
     */
    public static Map<Integer, Boolean> map = new HashMap<>();

    /**
     * MAC addresses already added during this scan, used to drop repeated results for the same
     * device.
     */
    private List<String> macs = new ArrayList<>();

    LinearLayout connectLv;

    private LinearLayout deviceLv;

    private LinearLayout noDeviceLv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        initView();




        initAddDeviceDialog();


        // Also starts the first scan once permissions and Bluetooth are ready.
        InitPermission();

    }




    private void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        title = findViewById(R.id.title);
        title.setText(getString(R.string.smn));

        mSubDeviceAdapter = new SubDeviceAdapter(this);


        noDeviceLv = findViewById(R.id.no_device_lv);
        deviceLv = findViewById(R.id.device_lv);



        searchDeviceListView = findViewById(R.id.search_device_list_view);

        scanAdapter = new ScanDeviceAdapter(this);
        scanAdapter.setmCheckListening(new ScanDeviceAdapter.CheckListening() {
            @Override
            public void Checked() {

                setCheck();

            }
        });
        searchDeviceListView.setAdapter(scanAdapter);


        connectBtn = findViewById(R.id.connect_btn);
        connectBtn.setVisibility(View.VISIBLE);
        // Stays unclickable until setCheck sees at least one ticked row.
        connectBtn.setClickable(false);
        connectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From 1 to 10 ticked rows go on to connect; 0 or more than 10 (for example 11)
                // only show a toast.
                if (map.size() == 0){
                    ShowToast(getString(R.string.noselect));
                } else if (map.size() > 10) {
                    ShowToast("一次最多能添加10台设备");
                }else {
                    connect();
                }
            }
        });


        refreshBtn = findViewById(R.id.refresh_btn);
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitPermission();
            }
        });

        refreshText = findViewById(R.id.refresh_text);
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InitPermission();
            }
        });

        selectBtn = findViewById(R.id.selectBtn);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Acts as a toggle: any selection clears everything; an empty selection ticks
                // every row index from 0 to size - 1.
                if (map != null && map.size() > 0){
                    map.clear();
                    selectBtn.setText(getString(R.string.selectall));
                } else {
                    for (int i = 0; i < discoveredDeviceList.size(); i++ ){
                        if (map != null) {
                            if (!map.containsKey(i)) {
                                map.put(i, true);
                            }
                        }
                    }
                    selectBtn.setText(getString(R.string.selectinvert));
                }
                // Refreshes the connect button state and redraws the grid so the checkboxes match
                // map.
                setCheck();
                scanAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Enables the connect button with the blue background only while map holds at least one row;
     * otherwise it is grey and unclickable.
     */
    public void setCheck(){
        if (map.size() == 0){
            connectBtn.setClickable(false);
            connectBtn.setBackground(getDrawable(R.drawable.buttion_gray_bkg));
        }else {
            connectBtn.setClickable(true);
            connectBtn.setBackground(getDrawable(R.drawable.buttion_blue_bkg));
        }
    }

    /**
     * All three permissions must be granted. If Bluetooth is off, the system enable request (code
     * 103) is answered in onActivityResult; if it is on, scanning starts. With no adapter or only
     * a partial grant, nothing is scanned.
     */
    private void InitPermission() {
        XXPermissions.with(this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.BLUETOOTH_SCAN)
                .permission(Permission.BLUETOOTH_CONNECT)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                            if (blueadapter != null) {
                                if (!blueadapter.isEnabled()) {
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BA);
                                } else {
                                    queryData();
                                }
                            }
                        } else {
                            Log.e("vvv", "权限不够...");
                        }
                    }
                });
    }

    final int REQUEST_ENABLE_BA = 103;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BA) {
            // Only this path calls the SDK's Init before scanning; the already-enabled path in
            // InitPermission scans without it. Any other result shows a toast and does not scan.
            if (resultCode == RESULT_OK) {
                MeshSdk.getInstance().Init(this);
                queryData();
            } else {
                Toast.makeText(this, "蓝牙未打开", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void queryData() {
        // All three collections are cleared before a new scan, so old selected positions cannot
        // point into the new list.
        discoveredDeviceList.clear();
        macs.clear();
        map.clear();
        MeshSdk.getInstance().StartScan(15000L, new MeshScanCallBack() {

            @Override
            public void onStart() {

                Log.v("StartScan", "onStart");


            }

            @Override
            public void onStop() {

                Log.v("StartScan", "onStop");
            }

            @Override
            public void onFail(int i, String s) {

                Log.v("StartScan", "onFail:" + s);
            }


            public void onScanResult(DiscoveredDevice discoveredDevice) {


                // A device is kept only if its MAC is new and its enrolment value is 8. The
                // adapter then receives the whole list again.
                if (!macs.contains(discoveredDevice.getMac())) {
                    if (discoveredDevice.getIsEnrolled() != 8) {


                    } else {
                            discoveredDeviceList.add(discoveredDevice);
                            scanAdapter.setScanDeviceBeanList(discoveredDeviceList);
                            macs.add(discoveredDevice.getMac());

                    }
                }

                // Runs for every result, including skipped ones, so the empty-state layout stays
                // visible until the first device is kept.
                if (discoveredDeviceList.size() == 0) {
                    noDeviceLv.setVisibility(View.VISIBLE);
                    deviceLv.setVisibility(View.GONE);
                    connectBtn.setVisibility(View.GONE);
                    refreshBtn.setVisibility(View.VISIBLE);
                } else {
                    noDeviceLv.setVisibility(View.GONE);
                    deviceLv.setVisibility(View.VISIBLE);
                    connectBtn.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.GONE);
                }



            }
        });
    }


    /**
     * Used only by connectOneByOne: the one-element list sent with each invite, and the nodes
     * collected from all invites.
     */
    ArrayList<DiscoveredDevice> oneDeviceList = new ArrayList<>();

    List<NodeBean> successNodeBeanList = new ArrayList<>();
    /**
     * Same selection and first-device connection as connect. After that succeeds, a background
     * task invites each device on its own, with its own node id and a 1-second pause between
     * devices. Returned nodes accumulate in successNodeBeanList, and the progress indicator is
     * dismissed on each invite success.
     */
    private void connectOneByOne() {
        ShowProgress();
        //连接入网
        //入网
        discoveredDevices = new ArrayList<>();
        // Order follows HashMap iteration over the position keys, not the order in which rows were
        // ticked.
        for (Map.Entry<Integer, Boolean> item : map.entrySet()) {
            int key = item.getKey();
            discoveredDevices.add(discoveredDeviceList.get(key));
        }

        if (discoveredDevices.size() > 0) {
            // Disconnects "1" first; then only the first chosen device is connected, and invites
            // are sent after that connection succeeds.
            MeshSdk.getInstance().Disconnect("1");
            MeshSdk.getInstance().ConnectDiscoveredDevice(this, discoveredDevices.get(0), null, new ResultCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    Log.v("vvv", "code:" + code + msg);
                    if ("gatt status = 133".equals(msg)) {
                        ShowToast("联网，请重试");
                        DismissProgress();
                    }


                }


                @Override
                public void onSuccess() {
                    Log.v("vvv", "连接成功");


                    // 异步任务逐台入网
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {

                            // 每台设备单独入网，之后停顿1秒

                            for (int i = 0; i < discoveredDevices.size(); i++) {
                                try {


                                        oneDeviceList.clear();
                                        oneDeviceList = new ArrayList<>();

                                        oneDeviceList.add(discoveredDevices.get(i));
                                        // One id row for the single device in oneDeviceList.
                                        byte[][] nodeIds = new byte[1][2];
                                        nodeIds[0] = MeshSdk.getInstance().RandomLittleEndianByteArray();

                                        MeshSdk.getInstance().InviteDevsToNetWork(oneDeviceList, nodeIds, MeshUtil.NetWorkId, MeshUtil.NetWorkKey, new InviteDevsCallBack() {
                                            @Override
                                            public void onFail(int code, String msg) {
                                                Log.v("vvv", code + "," + msg);
                                            }

                                            @Override
                                            public void onSuccess(List<NodeBean> nodeBeanList) {
                                                DismissProgress();
                                                if (nodeBeanList != null) {

                                                    successNodeBeanList.addAll(nodeBeanList);
                                                    Log.v("vvv", "数量," + successNodeBeanList.size());

                                                }

                                            }

                                        });


                                    // Waits 1 second after each invite call is made, whatever its
                                    // outcome, before the next device.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                        }
                    }.execute();

                }
            });
        }
    }

    /**
     * Called by the connect button: connects to the first chosen device, then invites every chosen
     * device in one call.
     */
    private void connect() {
        ShowProgress();
        //连接入网
        //入网
        discoveredDevices = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> item : map.entrySet()) {
            int key = item.getKey();
            // Positions come from the current scan, because queryData clears map together with
            // discoveredDeviceList.
            discoveredDevices.add(discoveredDeviceList.get(key));
        }

        if (discoveredDevices.size() > 0) {
            MeshSdk.getInstance().Disconnect("1");
            MeshSdk.getInstance().ConnectDiscoveredDevice(this, discoveredDevices.get(0), null, new ResultCallBack() {
                @Override
                public void onFail(int code, String msg) {

                    Log.v("vvv", "code:" + code + msg);
                    // Only this exact message asks for a retry; every failure closes the
                    // progress indicator.
                    if ("gatt status = 133".equals(msg)) {
                        ShowToast("联网，请重试");
                    }
                    DismissProgress();
                }

                @Override
                public void onSuccess() {


                    Log.v("vvv", "连接成功");

                    // One new node id per device, in the same order as discoveredDevices. Each row
                    // is replaced by the returned array, so the inner length 2 does not limit it.
                    byte[][] nodeIds = new byte[discoveredDevices.size()][2];
                    for (int i=0;i<discoveredDevices.size();i++){
                        nodeIds[i] = MeshSdk.getInstance().RandomLittleEndianByteArray();
                    }
                    //开始入网
                    MeshSdk.getInstance().InviteDevsToNetWork(discoveredDevices, nodeIds, MeshUtil.NetWorkId,MeshUtil.NetWorkKey, new InviteDevsCallBack() {
                        @Override
                        public void onFail(int code, String msg) {
                            // Invite failure closes the progress indicator and shows the code and
                            // message in a toast.
                            Log.v("vvv", code + "," + msg);
                            DismissProgress();
                            ShowToast("入网失败"+code + "," + msg);
                        }

                        @Override
                        public void onSuccess( List<NodeBean> nodeBeanList) {
                            // The result dialog opens only when the SDK returns a non-null node
                            // list.
                            DismissProgress();

                            if (nodeBeanList != null) {

                                Log.v("vvv", "数量," + nodeBeanList);

                                showAddDeviceDialog(nodeBeanList);

                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * 初始化添加设备dialog
     */
    private void initAddDeviceDialog() {
        // Built once in onCreate and reused; showAddDeviceDialog only refreshes its adapter, title
        // and size.
        addDeviceDialog = new Dialog(this, R.style.my_dialog);
        addDeviceDialog.setContentView(R.layout.sub_device_dialog);
        deviceListView = addDeviceDialog.findViewById(R.id.device_list_view);
        deviceListView.setAdapter(mSubDeviceAdapter);
        dtitle = addDeviceDialog.findViewById(R.id.title);
        cancel = addDeviceDialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDeviceDialog.dismiss();

            }
        });
        ok = addDeviceDialog.findViewById(R.id.ok);
        // OK returns RESULT_OK with an empty intent to the caller and closes the search; cancel
        // only hides the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addDeviceDialog.dismiss();

                Intent intent = new Intent();
                setResult(RESULT_OK, intent);

                finish();

            }
        });

        addDeviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("onDismiss", "speedDialog dismiss");
            }
        });
    }


    /**
     * 展示入网设备列表
     *
     */

    private void showAddDeviceDialog(List<NodeBean> searchDeviceBeanList) {
        // Posted to the UI thread so the views are updated there, whatever thread the SDK callback
        // runs on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSubDeviceAdapter.setScanDeviceBeanList(searchDeviceBeanList);

                // Compares chosen with returned nodes: 5 chosen and 3 returned gives "5 devices
                // selected, 3 devices connected".
                if (DataUtil.isZh(SearchActivity.this)) {
                    dtitle.setText("已选择" + discoveredDevices.size() + "台设备，连接成功" + searchDeviceBeanList.size() + "台");
                } else {
                    dtitle.setText(discoveredDevices.size() + " devices selected, " + searchDeviceBeanList.size() + " devices connected");
                }
                addDeviceDialog.show();

                Window window = addDeviceDialog.getWindow();
                // Sized after show to 3/5 of the display width and half its height, for example
                // 648 x 960 on a 1080 x 1920 display.
                window.setLayout(getWindowManager().getDefaultDisplay().getWidth() * 3 / 5, getWindowManager().getDefaultDisplay().getHeight() / 2);
            }
        });
    }


}
