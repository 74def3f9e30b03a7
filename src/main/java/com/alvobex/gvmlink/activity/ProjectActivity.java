/*
 * Drives the control screen for one mesh network's lights. It lists the network's nodes and
 * groups, lets the user pick one node, one group or all devices as the target, and mirrors the
 * target's state in shared MeshUtil fields that the tab fragments read. Node lists come from
 * MeshSdk queries: getNodeBean after permissions are granted and after the search screen returns,
 * a five-second Timer through updateNodes, and the reconnect scan in InitPermission. Each result
 * replaces the static nodeBeans list and is pushed to the adapter through the main-thread handler.
 * Selecting a node sends status and system queries, and queryData's uplink listener decodes the
 * replies into MeshUtil before switching to the matching tab. Several views, the list and the
 * handler are static so that MyBroadcastReceiver can reset the screen without an activity
 * reference.
 */
package com.alvobex.gvmlink.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.DatasCallback;
import com.brinovia.meshsdk.callback.ExitCallBack;
import com.brinovia.meshsdk.callback.MeshNetworkListening;
import com.brinovia.meshsdk.callback.MeshScanCallBack;
import com.brinovia.meshsdk.callback.NodeInfoCallBack;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.brinovia.meshsdk.callback.UplinkDataCallBack;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.GroupBeanAdapter;
import com.alvobex.gvmlink.adapter.NodeBeanAdapter;
import com.alvobex.gvmlink.adapter.ProjectListAdapter;
import com.alvobex.gvmlink.fragment.CctFragment;
import com.alvobex.gvmlink.fragment.EffectFragment;
import com.alvobex.gvmlink.fragment.GelFragment;
import com.alvobex.gvmlink.fragment.HSIFragment;
import com.alvobex.gvmlink.fragment.RGBFragment;
import com.alvobex.gvmlink.fragment.SourceFragment;
import com.alvobex.gvmlink.fragment.TenFragment;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.ConstraintHeightListView;
import com.alvobex.gvmlink.view.HintDialog;
import com.alvobex.gvmlink.view.MyVerticalSeekBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ProjectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tab title views keyed by tab tag, filled by getTabSpecView. The tab-change listener looks up
     * the entry whose key equals the new tab's tag and colours it blue, and colours every other
     * entry white, so each tag must match the tag given to newTabSpec.
     */
    private Map<String, TextView> TextViewMap = new HashMap<>();
    private HintDialog delDeviceHintDialog, delGroupHintDialog;
    ImageView back;
    private LinearLayout projectLv;
    private RelativeLayout addLv;
    private LinearLayout leftView;
    private ImageView addDevice;
    private ImageView addGroup;
    private GridView mProjectListView;
    private ListView menuListView;
    private DrawerLayout drawerLayout;

    /**
     * Static because MyBroadcastReceiver is a static nested class and reaches the list only
     * through this field. initView overwrites it each time an instance is created, so it always
     * points at the newest activity's view.
     */
    private static ConstraintHeightListView mDeviceListView;
    private ConstraintHeightListView mGroupBeanListView;

    /**
     * Static for the same reason as mDeviceListView. It is created in initView, so anything that
     * posts to it before initView has run would find it unset.
     */
    private static NodeBeanAdapter mNodeBeanAdapter;
    private GroupBeanAdapter mGroupBeanAdapter;
    /**
     * Request code shared by the search screen and the group-creation screen. onActivityResult
     * tells their results apart by result code: RESULT_OK reloads the nodes and result code 2
     * reloads the groups.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Runs updateNodes on the Timer's own background thread, first after interval ms and then
     * every interval ms. onDestroy cancels it and sets it to null.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Index of the row whose manage dialog was opened last. It is an index into nodeBeans or
     * groupBeans depending on which dialog set it, and the dialog actions read it instead of
     * taking an argument. getNodeBean and getGroupBean reset it to 0 whenever they load a
     * non-empty list, so a reload moves it even while a dialog is showing.
     */
    private int currentPosition = -1;
    private boolean editFlag = false;
    private ImageView location;
    TextView title;
    private Dialog deviceManageDialog, deviceRenameDialog, groupManageDialog, groupRenameDialog, dmxDialog, fanDialog;
    View deviceView, groupView, dmxView, fanView;
    TextView rename, ota, del, restore, cancel, dmx, fan, noFan, tempText, spdText;
    TextView renameGroup, delGroup, cancelGroup, controlGroup, deviceGroup;
    EditText deviceNameEdit, groupNameEdit;
    /**
     * Replaced as a whole by getGroupBean. Group row clicks, the group dialogs and delGroupBean
     * index into whichever list is current when they run.
     */
    List<GroupBean> groupBeans = new ArrayList<>();
    LinearLayout fanLv;
    RadioGroup ctRadioGroup;
    RadioButton ctRadioBtn1, ctRadioBtn2, ctRadioBtn3;
    TabHost.TabSpec cctTab, rgbTab, hsiTab, sourceTab, effectTab, gelTab, parkingTab;
    /**
     * Static so the broadcast receiver can park and hide the tabs. setTab fills it with tabs once
     * the device type is known.
     */
    static FragmentTabHost fragmentTabHost;
    static LinearLayout reconnectLv;
    LinearLayout allDevsLv;
    TextView reconnect;
    Handler handler = new Handler();
    /**
     * The current network's nodes. getNodeBean, updateNodes, the reconnect path and the last-node
     * delete replace the reference rather than editing the list in place, so an index such as
     * currentPosition always refers to whichever list is current when it is read.
     */
    static List<NodeBean> nodeBeans = new ArrayList<>();

    /**
     * Assigned in onCreate on the main thread, so work posted to it from SDK callbacks or the
     * timer thread runs on the UI thread. Static because MyBroadcastReceiver posts list updates
     * through it.
     */
    static Handler mHandler = null;

    /**
     * Index of the last tab, set by setTab. It stays 0 until setTab has run, so before that,
     * parking selects tab 0.
     */
    static int parkingTabIndex = 0;
    static TabWidget tabWidget = null;
    /**
     * Poll period and initial delay for updateNodes, in milliseconds.
     */
    private final long interval = 5000;
    /**
     * Cleared by the delete confirmation so that updateNodes does not replace nodeBeans while a
     * removal is in progress. The removal callbacks, or the offline branch, set it back to true.
     */
    boolean pollNodes = true;
    /**
     * Code of the Bluetooth-enable request made by InitPermission. On RESULT_OK, onActivityResult
     * initialises the SDK and calls InitPermission again to start the scan.
     */
    final int REQUEST_ENABLE_BT = 102;
    /**
     * Code of the Bluetooth-enable request made by initView's permission check. On RESULT_OK,
     * onActivityResult initialises the SDK and calls queryData instead of scanning.
     */
    final int REQUEST_ENABLE_BA = 103;

    View meshLv;
    TextView lightsnum, IntensityText, removealllight;
    MyVerticalSeekBar intSeekbar;
    LinearLayout powerLv;
    ImageView powerOn, powerOff;

    /**
     * Builds all dialogs first so their views exist before any listener can show them. It then
     * wires the mesh-wide panel (remove all, power, intensity, all devices), the two delete
     * confirmations and the SDK network listener, calls initView and finally starts polling.
     * initData runs before initView because it only touches the power and intensity views found
     * just above it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment);
        initDeviceManageDialog();
        initDeviceRenameDialog();

        initGroupManageDialog();
        initGroupEditDialog();
        initDmxDialog();
        initFanDialog();

        MeshUtil.setContext(this);

        // Replaces any handler left by an earlier instance. Creating it here binds it to the main
        // looper, which every posted UI update in this class relies on.
        mHandler = new Handler();

        meshLv = findViewById(R.id.mesh_lv);
        lightsnum = findViewById(R.id.lightsnum);
        removealllight = meshLv.findViewById(R.id.removealllight);
        removealllight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until the SDK reports a finished handshake. On failure the
                // SDK's message is shown and the progress is hidden.
                if (MeshSdk.getInstance().isHandShakeDone()) {
                    ShowProgress();
                    MeshSdk.getInstance().ExitAllDevFromNetWork(new ExitCallBack() {
                        @Override
                        public void onFail(int errorcode, String erro) {
                            ShowToast(erro);

                            DismissProgress();
                        }

                        @Override
                        public void onSuccess() {
                            ShowToast(getString(R.string.success));


                            // After a successful remove-all, the selection is cleared, this
                            // network's stored device count is set to 0 and the screen closes 2 s
                            // later. The count key is the network id followed by "project" (id 7
                            // gives "7project"), the same key the node queries write.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MeshUtil.nodeBean = null;
                                    MeshUtil.mNetGroupBean = null;
                                    DataUtil.setProjectDevNums(ProjectActivity.this, MeshUtil.NetWorkBean.getId() + "project", 0);
                                    DismissProgress();
                                    finish();
                                }
                            }, 2000);

                        }

                    });
                }
            }
        });
        powerLv = meshLv.findViewById(R.id.power_lv);
        powerOn = meshLv.findViewById(R.id.powerOn);
        powerOff = meshLv.findViewById(R.id.powerOff);
        powerLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MeshUtil.Power holds the last state this app sent or a status reply reported: 0
                // is off and 1 is on. The flag and the icons change only when publishDpsDevice
                // returns true, so a failed send leaves the button showing the old state.
                if (MeshUtil.Power == 0) {


                    if (MeshSdk.getInstance().isHandShakeDone()) {
                        // The power command goes out without a target argument. What it reaches
                        // depends on MeshUtil.publishDpsDevice and the current target fields.
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice", sendFlag + "：发送命令");

                        if (sendFlag) {

                            try {
                                MeshUtil.Power = 1;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        powerOn.setVisibility(View.VISIBLE);
                                        powerOff.setVisibility(View.GONE);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } else {
                        Toast.makeText(ProjectActivity.this, "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (MeshSdk.getInstance().isHandShakeDone()) {
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerOFF);
                        Log.v("discoveredDevice", sendFlag + "：发送命令");
                        if (sendFlag) {

                            try {
                                MeshUtil.Power = 0;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        powerOn.setVisibility(View.GONE);
                                        powerOff.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                    } else {
                        Toast.makeText(ProjectActivity.this, "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        IntensityText = meshLv.findViewById(R.id.Intensity_text);
        intSeekbar = meshLv.findViewById(R.id.int_seekbar);
        Log.v("discoveredDevice", intSeekbar.getMax() + "");
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.v("discoveredDevice", i + "%");

                // The raw progress is stored as is and the label divides it by 10, so progress 537
                // shows "53.7%" and progress 1000 shows "100.0%". initData and the uplink handler
                // use the same field and scale.
                MeshUtil.Intensity = i;

                IntensityText.setText(((float) MeshUtil.Intensity / 10) + "%");

                // Sent through the throttled path, so rapid changes while dragging may be dropped.
                // The release handler below resends the last value.
                setIntensity();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MeshUtil.Intensity = seekBar.getProgress();
                IntensityText.setText(((float) MeshUtil.Intensity / 10) + "%");
                setIntensityUnthrottled();
            }
        });
        // Shows the cached power and intensity before any status reply arrives. These are whatever
        // MeshUtil held from earlier use.
        initData();
        allDevsLv = findViewById(R.id.all_devs_lv);

        allDevsLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only works while a device is connected. It shows the mesh-wide panel in place of
                // the tabs and clears both MeshUtil.nodeBean and MeshUtil.mNetGroupBean. The
                // adapters are then notified so that their rows are drawn again.
                if (MeshSdk.getInstance().getConnectdiscoveredDevice() != null) {

                    meshLv.setVisibility(View.VISIBLE);
                    reconnectLv.setVisibility(View.GONE);
                    fragmentTabHost.setVisibility(View.GONE);

                    allDevsLv.setBackground(getResources().getDrawable(R.drawable.buttion_blue_bkg));

                    MeshUtil.mNetGroupBean = null;
                    MeshUtil.nodeBean = null;
                    mNodeBeanAdapter.notifyDataSetChanged();
                    mGroupBeanAdapter.notifyDataSetChanged();
                }
            }
        });


        // On confirm, the node at currentPosition is removed. An online node is asked through the
        // SDK to leave the mesh, while an offline one is only deleted from the SDK's database.
        // Polling is paused first and resumed in each outcome, and the stored custom name for its
        // MAC is cleared.
        delDeviceHintDialog = new HintDialog(ProjectActivity.this, getString(R.string.tipsremove));
        delDeviceHintDialog.setOnSureListenering(new HintDialog.OnSureListenering() {
            @Override
            public void sure() {
                delDeviceHintDialog.dismiss();
                ShowProgress();
                // Must be cleared before the lookups below, or a poll on the timer thread could
                // swap nodeBeans between them.
                pollNodes = false;
                if (currentPosition < nodeBeans.size()) {
                    DataUtil.setDeviceName(ProjectActivity.this, nodeBeans.get(currentPosition).getMac(), null);
                }
                if (nodeBeans.get(currentPosition).isOnline()) {
                    // The list may be emptied below before the lamp answers, so its MAC is kept here.
                    final String mac = nodeBeans.get(currentPosition).getMac();
                    // The code after this call does not wait for the callbacks: the progress is
                    // hidden and the last-node check runs straight away, and pollNodes stays false
                    // until one of the callbacks runs.
                    MeshSdk.getInstance().ExitDevFromNetWork(nodeBeans.get(currentPosition), new ExitCallBack() {
                        @Override
                        public void onFail(int errorcode, String erro) {
                            Log.v("discoveredDevice", "设备退网失败：" + errorcode);
                            pollNodes = true;
                        }

                        @Override
                        public void onSuccess() {
                            Log.v("discoveredDevice1", "设备退网成功3");
                            ShowToast("设备退网成功");
                            // After a successful removal the stored name for that MAC becomes an
                            // empty string, which the rename dialog treats the same as no name.
                            DataUtil.setDeviceName(ProjectActivity.this, mac, "");
                            pollNodes = true;
                        }

                    });
                } else {
                    // The offline path is synchronous: the SDK call's boolean result decides which
                    // toast is shown.
                    if (MeshSdk.getInstance().DelNodeDatabase(nodeBeans.get(currentPosition))) {
                        Log.v("discoveredDevice2", "设备退网成功");
                        ShowToast("设备退网成功");
                    } else {
                        Log.v("discoveredDevice2", "设备退网失败：");
                        ShowToast("设备退网失败");
                    }
                    pollNodes = true;
                }
                DismissProgress();
                Log.v("discoveredDevice2", "节点数量：" + nodeBeans.size());
                // Removing the sole node empties the list at once, pushes the empty list to the
                // adapter, shows the add-device panel after 2 s and stores a count of 0. With more
                // nodes, the list is left for the next poll to refresh.
                if (nodeBeans.size() == 1) {

                    nodeBeans = new ArrayList<>();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDeviceListView.requestFocusFromTouch();
                            mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                            mDeviceListView.invalidate();
                        }
                    });

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addLv.setVisibility(View.VISIBLE);
                            projectLv.setVisibility(View.GONE);
                        }
                    }, 2000);

                    // Uses the same key format as remove-all and the node queries.
                    DataUtil.setProjectDevNums(ProjectActivity.this, MeshUtil.NetWorkBean.getId() + "project", 0);
                }
            }
        });
        // Confirming goes straight to delGroupBean, which deletes the group at the currentPosition
        // set when the group dialog was opened.
        delGroupHintDialog = new HintDialog(ProjectActivity.this, getString(R.string.tipsremove));
        delGroupHintDialog.setOnSureListenering(new HintDialog.OnSureListenering() {
            @Override
            public void sure() {
                delGroupHintDialog.dismiss();
                delGroupBean();
            }
        });

        // Only onNodeOnlineStatechange is handled; the other events are received and ignored.
        MeshSdk.getInstance().RegisterNetworkListening(new MeshNetworkListening() {
            @Override
            public void ConnectNetworkChange(NetWorkBean netWorkBean) {
            }

            @Override
            public void onNetworkAdd(NetWorkBean netWorkBean) {
            }

            @Override
            public void onNetworkDel(byte[] networkId) {
            }

            @Override
            public void onNetworkEdit(NetWorkBean netWorkBean) {
            }

            @Override
            public void onNodeDel(NodeBean nodeBean) {
            }

            @Override
            public void onNodeOnlineStatechange(NodeBean nodeBean) {
                // Finds the row with the same MAC and copies the online flag onto it, then posts
                // the list to the adapter on the main thread. A node not in nodeBeans is ignored,
                // and the loop stops at the first match.
                if (nodeBean != null) {
                    Log.v("discoveredDevice", nodeBean.isOnline() + "在线," + nodeBean.getMac());
                    for (int i = 0; i < nodeBeans.size(); i++) {
                        if (nodeBeans.get(i).getMac().equals(nodeBean.getMac())) {
                            nodeBeans.get(i).setOnline(nodeBean.isOnline());
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDeviceListView.requestFocusFromTouch();
                                    mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                                }
                            });
                            break;
                        }
                    }
                }
            }

            @Override
            public void onConnectionStateChange(int state) {
            }

            @Override
            public void onHandShakeDone() {
            }

        });

        // Called after the listener is registered and after initData, so the list, the tabs and
        // the permission request are set up last.
        initView();
        // The first poll runs 5 s after creation and then every 5 s, off the UI thread.
        // updateNodes posts its view changes to mHandler.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                updateNodes();
            }
        };
        timer.schedule(timerTask, interval, interval);
    }

    /**
     * Pushes the cached MeshUtil.Power and MeshUtil.Intensity into the mesh panel's icons, label
     * and slider. It is called from onCreate and from the uplink handler after CCT and some effect
     * status replies. A Power value other than 0 or 1 leaves the icons as they are.
     */
    public void initData() {


        switch (MeshUtil.Power) {
            case 0:
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            powerOn.setVisibility(View.GONE);
                            powerOff.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            powerOn.setVisibility(View.VISIBLE);
                            powerOff.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // The label uses the same division by 10 as the slider listener, so Intensity 250 shows
        // "25.0%" and puts the slider at 250.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IntensityText.setText(((float) MeshUtil.Intensity / 10) + "%");
                    intSeekbar.setProgress(MeshUtil.Intensity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs MeshUtil.Intensity into bytes 1 and 2 of the shared INTSET command and publishes it 50
     * ms later. Nothing is posted when MeshUtil.isFastDoubleClick returns true. The value is read
     * when the delayed task runs, not when it is posted, so a later slider move can change what is
     * sent.
     */
    private void setIntensity() {

        try {
            if (!MeshUtil.isFastDoubleClick()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The four-character text from hex10To16Four is split: its first two
                        // characters go into INTSET[2] and its last two into INTSET[1]. The later
                        // part of the text therefore comes first in the packet, the same order the
                        // uplink handler reads back from bytes 3:2.
                        MeshUtil.INTSET[2] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2))));
                        MeshUtil.INTSET[1] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4))));

                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.INTSET);

                    }
                }, 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same send as setIntensity without the throttle. It is used on slider release so the final
     * value is always sent.
     */
    public void setIntensityUnthrottled() {

        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MeshUtil.INTSET[2] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2))));
                    MeshUtil.INTSET[1] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4))));

                    boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.INTSET);
                }
            }, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Background poll that refreshes nodeBeans from the SDK and keeps the selection pinned to
     * MeshUtil.nodeBean by MAC. Its result also updates the stored device count for the network.
     */
    private void updateNodes() {


        // Polling is skipped until the mesh handshake is done, and while pollNodes is false during
        // a device removal. This keeps the list from being replaced mid-delete.
        if (MeshSdk.getInstance().isHandShakeDone() && pollNodes) {


            MeshSdk.getInstance().QueryNodebeans(MeshUtil.NetWorkId, new DatasCallback() {
                @Override
                public void onQueryCompleted(List result) {
                    if (result != null) {
                        try {
                            if (MeshUtil.NetWorkBean != null) {
                                // The count is stored only when a network bean is set, since the
                                // key is built from its id.
                                DataUtil.setProjectDevNums(ProjectActivity.this, MeshUtil.NetWorkBean.getId() + "project", result.size());
                            }

                            // nodeBeans is replaced before the adapter update is posted. The
                            // selection loop below then edits the same objects, and whether it
                            // runs before or after the posted update depends on the main thread.
                            nodeBeans = result;

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDeviceListView.requestFocusFromTouch();
                                    mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                                }
                            });

                            if (nodeBeans != null && nodeBeans.size() > 0) {
                                for (int i = 0; i < nodeBeans.size(); i++) {
                                    byte[] id = nodeBeans.get(i).getNodeId();

                                    if (MeshUtil.nodeBean != null) {
                                        // Rows are matched to the current target by MAC, not by
                                        // index, because each poll returns a new list. The
                                        // matching object becomes MeshUtil.nodeBean so that later
                                        // reads see the fresh bean, and any group target is
                                        // dropped.
                                        if (nodeBeans.get(i).getMac().equals(MeshUtil.nodeBean.getMac())) {

                                            nodeBeans.get(i).setSelect(true);

                                            MeshUtil.nodeBean = nodeBeans.get(i);
                                            MeshUtil.mNetGroupBean = null;
                                        } else {
                                            nodeBeans.get(i).setSelect(false);
                                        }
                                    } else {
                                        nodeBeans.get(i).setSelect(false);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Only a null result, not an empty list, switches to the add-device panel,
                        // after 200 ms. An empty list goes through the branch above and stores a
                        // count of 0.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                addLv.setVisibility(View.VISIBLE);
                                projectLv.setVisibility(View.GONE);
                            }
                        }, 200);
                    }
                }
            });
        }
    }

    /**
     * Stops polling and disconnects the SDK. The static fields keep pointing at this instance's
     * views until another instance's onCreate replaces them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        MeshSdk.getInstance().Disconnect("onDestroy");
    }


    /**
     * Resets the screen to the disconnected state using only static members: it shows the
     * reconnect bar, parks and hides the tabs, marks the selected node offline and clears both
     * targets. Each null check covers the case where no activity has set that field yet.
     */
    public static class MyBroadcastReceiver extends BroadcastReceiver {
        private static final String TAG = "MyBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (reconnectLv != null)
                reconnectLv.setVisibility(View.VISIBLE);
            if (fragmentTabHost != null) {
                // Parking selects the last tab, so the next switch to tab 0 is seen as a change.
                fragmentTabHost.setCurrentTab(parkingTabIndex);

                fragmentTabHost.setVisibility(View.GONE);
            }
            if (nodeBeans != null && nodeBeans.size() > 0) {
                for (int i = 0; i < nodeBeans.size(); i++) {
                    if (MeshUtil.nodeBean != null) {
                        // Only the row matching the current target is marked offline. Other rows
                        // keep their flags until a poll or an online-state event changes them.
                        if (nodeBeans.get(i).getMac().equals(MeshUtil.nodeBean.getMac())) {
                            nodeBeans.get(i).setOnline(false);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mDeviceListView.requestFocusFromTouch();
                                    mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                                }
                            });
                        }
                    }
                }
            }
            // Cleared after the loop because the loop compares each row against MeshUtil.nodeBean.
            MeshUtil.nodeBean = null;
            MeshUtil.mNetGroupBean = null;
        }
    }

    /**
     * Deletes the group at currentPosition through the SDK and, on success, reloads the groups
     * with getGroupBean. It does nothing when the list is empty. A failure is only logged, and an
     * exception thrown while starting the call is caught and printed.
     */
    private void delGroupBean() {
        try {
            if (groupBeans != null && groupBeans.size() > 0) {
                Log.v("discoveredDevice", "删除群组");
                MeshSdk.getInstance().deleteGroupBygroupId(groupBeans.get(currentPosition).getGroupid(), new ResultCallBack() {

                    @Override
                    public void onFail(int i, String s) {
                        Log.v("discoveredDevice", "erro:" + s);
                    }

                    @Override
                    public void onSuccess() {
                        getGroupBean();
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the network's groups, treating a null result as an empty list, and pushes them to the
     * group adapter on the UI thread. A non-empty result sets currentPosition to 0, which also
     * changes the index the device dialogs use.
     */
    private void getGroupBean() {
        Log.v("discoveredDevice", "查询群组");
        MeshSdk.getInstance().QueryGroupsBynetworkId(MeshUtil.NetWorkId, new DatasCallback() {

            @Override
            public void onQueryCompleted(List result) {
                Log.v("discoveredDevice", "群组：" + (result != null ? result.size() : 0));
                if (result != null) {
                    groupBeans = result;
                } else {
                    groupBeans = new ArrayList<>();
                }

                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mGroupBeanAdapter.setGroupBeanList(groupBeans);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (groupBeans != null && groupBeans.size() > 0) {

                                currentPosition = 0;

                            }

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reconnect path, started by the reconnect bar, by the parking tab and by getNodeBean when no
     * device is connected. With all three permissions granted and Bluetooth on, it scans for a
     * device of this network, connects to it and repeats the selection and status sync. If
     * Bluetooth is off, it asks the user to enable it and onActivityResult calls back here. A
     * partial grant only hides the progress.
     */
    public void InitPermission() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.BLUETOOTH_SCAN")
                .permission("android.permission.BLUETOOTH_CONNECT")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {

                            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (mBluetoothAdapter != null) {

                                if (!mBluetoothAdapter.isEnabled()) {
                                    Log.v("ble", "蓝牙没开");
                                    // 提示用户
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                                } else {

                                    Log.v("ble", "蓝牙已开");

                                    ShowProgress();
                                    // StartScan is passed 10000, the same figure as the delayed
                                    // DismissProgress below, so the progress never outlasts the
                                    // scan's limit.
                                    MeshSdk.getInstance().StartScan(10000, new MeshScanCallBack() {

                                        @Override
                                        public void onStart() {
                                            Log.v("StartScan", "onStart");
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                            Log.v("StartScan", "onFail:" + msg);
                                        }

                                        @Override
                                        public void onStop() {
                                        }

                                        @Override
                                        public void onScanResult(DiscoveredDevice discoveredDevice) {
                                            int netWorkId = 0;
                                            // The two network-id bytes are little-endian: {0x34,
                                            // 0x12} gives 0x1234 = 4660, which must equal
                                            // MeshUtil.NetWorkIdInt for the device to be taken.
                                            netWorkId = ((discoveredDevice.getNetworkId()[1] & 0xff) << 8) | (discoveredDevice.getNetworkId()[0] & 0xff);

                                            // Only a device of this network that reports 9 from
                                            // getIsEnrolled is used. The scan is stopped first,
                                            // then the device is connected with the network key.
                                            if (MeshUtil.NetWorkIdInt == netWorkId && discoveredDevice.getIsEnrolled() == 9) {
                                                MeshSdk.getInstance().StopScan();


                                                MeshSdk.getInstance().ConnectDiscoveredDevice(ProjectActivity.this, discoveredDevice, MeshUtil.NetWorkKey, new ResultCallBack() {
                                                    @Override
                                                    public void onFail(int errorcode, String erro) {
                                                        // A failed connect shows the reconnect bar again and
                                                        // hides the progress on the UI thread.
                                                        try {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Log.v("discoveredDevice1", "code:" + errorcode + erro);
                                                                    reconnectLv.setVisibility(View.VISIBLE);

                                                                    DismissProgress();

                                                                }
                                                            });
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess() {//连接成功回调
                                                        Log.v("discoveredDevice", "连接成功");
                                                        // Its callback ignores the reply.
                                                        if (MeshUtil.nodeBean != null) {
                                                            MeshSdk.getInstance().GetNodeInfo(new byte[]{(byte) 0, (byte) 0}, new NodeInfoCallBack() {
                                                                @Override
                                                                public void infocallback(NodeBean nodeBean) {
                                                                }
                                                            });
                                                        }

                                                        // After connecting, the node list is reloaded. The
                                                        // row with the connected device's MAC is selected,
                                                        // made the target and scrolled to after 200 ms.
                                                        MeshSdk.getInstance().QueryNodebeans(MeshUtil.NetWorkId, new DatasCallback() {
                                                            @Override
                                                            public void onQueryCompleted(List result) {
                                                                if (result != null) {
                                                                    nodeBeans = result;
                                                                    if (nodeBeans != null && nodeBeans.size() > 0) {
                                                                        for (int i = 0; i < nodeBeans.size(); i++) {
                                                                            if (nodeBeans.get(i).getMac().equals(discoveredDevice.getMac())) {
                                                                                nodeBeans.get(i).setSelect(true);

                                                                                try {

                                                                                    runOnUiThread(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {

                                                                                            mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                                                                                        }
                                                                                    });


                                                                                    int finalI = i;
                                                                                    // Delayed so that the adapter update posted just
                                                                                    // above has been applied before scrolling.
                                                                                    mHandler.postDelayed(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {

                                                                                            mDeviceListView.requestFocusFromTouch();


                                                                                            mDeviceListView.setSelection(finalI);

                                                                                        }
                                                                                    }, 200);
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                                MeshUtil.nodeBean = nodeBeans.get(i);
                                                                                MeshUtil.mNetGroupBean = null;
                                                                            }

                                                                        }
                                                                    }
                                                                    // The device catalogue MeshUtil.devices is searched
                                                                    // for a blue type equal to the target's custom type.
                                                                    // A match sets the device type, the CCT range, the
                                                                    // device mode and the GM setting, then rebuilds the
                                                                    // tabs. MeshUtil.nodeBean here is the row matched
                                                                    // above, or the earlier target if none matched.
                                                                    for (int i = 0; i < MeshUtil.devices.size(); i++) {
                                                                        if (MeshUtil.devices.get(i).getBlueType() != null) {
                                                                            if (Integer.parseInt(MeshUtil.devices.get(i).getBlueType()) == MeshUtil.nodeBean.getCustomType()) {
                                                                                MeshUtil.TYPE = Integer.parseInt(MeshUtil.devices.get(i).getType());
                                                                                MeshUtil.minCCT = Integer.parseInt(MeshUtil.devices.get(i).getMinCct());
                                                                                MeshUtil.maxCCT = Integer.parseInt(MeshUtil.devices.get(i).getMaxCct());
                                                                                MeshUtil.deviceMode = MeshUtil.devices.get(i).getDeviceMode();
                                                                                MeshUtil.gm = MeshUtil.devices.get(i).getGm();
                                                                                setTab();
                                                                            }

                                                                        }

                                                                    }
                                                                    // Hides the reconnect bar on the UI thread, because
                                                                    // this callback may run on an SDK thread.
                                                                    try {
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                reconnectLv.setVisibility(View.GONE);
                                                                            }
                                                                        });
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    // Asks the target for its light status and, only if
                                                                    // that send succeeds, for its system settings. The
                                                                    // replies arrive through the uplink listener
                                                                    // registered in queryData. The tabs are then shown
                                                                    // on tab 0 after 500 ms.
                                                                    boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.getStatus);
                                                                    Log.v("discoveredDevice", sendFlag + "：发送同步灯光模式命令:" + MeshUtil.nodeBean.getVer());
                                                                    if (!sendFlag) {
                                                                        DismissProgress();
                                                                    }
                                                                    if (sendFlag) {


                                                                        MeshUtil.publishDpsDevice(MeshUtil.getSystem);
                                                                        try {

                                                                            runOnUiThread(new Runnable() {
                                                                                @Override
                                                                                public void run() {
                                                                                    mHandler.postDelayed(new Runnable() {
                                                                                        @Override
                                                                                        public void run() {
                                                                                            fragmentTabHost.setCurrentTab(0);
                                                                                            fragmentTabHost.setVisibility(View.VISIBLE);
                                                                                            reconnectLv.setVisibility(View.GONE);
                                                                                        }
                                                                                    }, 500);
                                                                                }
                                                                            });
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                    DismissProgress();
                                                                    ShowToast(getString(R.string.success));
                                                                }
                                                            }
                                                        });
                                                    }

                                                });
                                            }
                                            // Set on every scan result, whether or not that result
                                            // matched this network.
                                            CctFragment.sendFlag = true;
                                        }
                                    });

                                    // Hides the progress after 10 s even if nothing matched or the
                                    // connect never answered.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            DismissProgress();
                                        }
                                    }, 10000);
                                }
                            }

                        } else {
                            // Reached when only some permissions were granted; the scan is not
                            // started.
                            DismissProgress();
                            Log.e("vvv", "权限不够...");
                        }
                    }
                });
    }

    /**
     * Finds the views, wires navigation and the list and tab listeners, builds the tab specs and
     * adapters, then requests permissions. With all permissions granted and Bluetooth on, it calls
     * queryData; otherwise it asks to enable Bluetooth with REQUEST_ENABLE_BA. Tabs are not added
     * here; setTab adds them once the device type is known.
     */
    public void initView() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title);
        title.setText(MeshUtil.netWorkName);

        projectLv = findViewById(R.id.project_lv);
        addLv = findViewById(R.id.add_lv);

        // The empty-project panel and the add-device button both open the search screen with
        // REQUEST_CODE. A RESULT_OK reply with data triggers getNodeBean.
        addLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectActivity.this, SearchActivity.class);
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
        reconnect = findViewById(R.id.reconnect);
        reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InitPermission();
            }
        });
        reconnectLv = findViewById(R.id.reconnect_lv);


        // Shows the project panel after 200 ms by default. Later queries switch back to the add
        // panel when they return no nodes.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addLv.setVisibility(View.GONE);
                projectLv.setVisibility(View.VISIBLE);
            }
        }, 200);
        addDevice = findViewById(R.id.add_device);
        addDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProjectActivity.this, SearchActivity.class);
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
        addGroup = findViewById(R.id.add_group);
        addGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProjectActivity.this, CreatNetGroupActivity.class);
                startActivityForResult(intent, REQUEST_CODE);

            }
        });

        FragmentManager.enableDebugLogging(true);
        fragmentTabHost = findViewById(android.R.id.tabhost);
        // setup must run before any tab is added; setTab adds tabs into android.R.id.tabcontent
        // later.
        fragmentTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        // Each title view is registered in TextViewMap under the same tag as its spec. The tag
        // three_tab is also the tag the uplink handler uses to find HSIFragment, so the two must
        // stay in step.
        cctTab = fragmentTabHost.newTabSpec("first_tab").setIndicator(getTabSpecView("first_tab", "CCT"));
        hsiTab = fragmentTabHost.newTabSpec("three_tab").setIndicator(getTabSpecView("three_tab", "HSI"));
        rgbTab = fragmentTabHost.newTabSpec("second_tab").setIndicator(getTabSpecView("second_tab", "RGB"));
        sourceTab = fragmentTabHost.newTabSpec("four_tab").setIndicator(getTabSpecView("four_tab", "Source"));
        gelTab = fragmentTabHost.newTabSpec("six_tab").setIndicator(getTabSpecView("six_tab", "Gel"));
        effectTab = fragmentTabHost.newTabSpec("five_tab").setIndicator(getTabSpecView("five_tab", getString(R.string.effect)));
        // The parking tab has an empty title. setTab makes it unclickable.
        parkingTab = fragmentTabHost.newTabSpec("ten_tab").setIndicator(getTabSpecView("ten_tab", ""));


        // Runs on every tab change, including the parking switches, and recolours all registered
        // titles.
        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                Log.v("discoveredDevice", s);

                for (String tvKey : TextViewMap.keySet()) {
                    if (tvKey.equals(s)) {
                        TextViewMap.get(tvKey).setTextColor(getResources().getColor(R.color.blue));
                    } else {
                        TextViewMap.get(tvKey).setTextColor(getResources().getColor(R.color.white));
                    }
                }
            }
        });
        mProjectListView = findViewById(R.id.project_list_view);

        mDeviceListView = findViewById(R.id.device_list_view);
        // Offline rows only show a toast. An online row becomes the only selected row and the
        // target, the group target is dropped, the tabs are rebuilt for its catalogue type, status
        // and system queries are sent, and tab 0 is shown 500 ms later.
        mDeviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (nodeBeans != null && nodeBeans.size() > 0) {

                    // onItemClick already runs on the UI thread, so runOnUiThread executes these
                    // blocks at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!nodeBeans.get(i).isOnline()) {
                                ShowToast(getString(R.string.Deviceisnotonline));
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int j = 0; j < nodeBeans.size(); j++) {
                                            byte[] id = nodeBeans.get(j).getNodeId();

                                            if (j == i) {

                                                nodeBeans.get(j).setSelect(true);

                                                MeshUtil.nodeBean = nodeBeans.get(j);
                                                MeshUtil.mNetGroupBean = null;
                                                allDevsLv.setBackground(getResources().getDrawable(R.drawable.buttion_gray_bkg));
                                            } else {
                                                nodeBeans.get(j).setSelect(false);
                                            }

                                        }
                                        mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                                        mGroupBeanAdapter.setGroupBeanList(groupBeans);
                                        // Every catalogue entry whose blue type matches the
                                        // target's custom type sets TYPE and the CCT range and
                                        // calls setTab. With several matches, the last one's
                                        // values remain.
                                        for (int j = 0; j < MeshUtil.devices.size(); j++) {
                                            Log.v("customtype", "" + MeshUtil.nodeBean.getCustomType());
                                            if (MeshUtil.devices.get(j).getBlueType() != null) {

                                                if (Integer.parseInt(MeshUtil.devices.get(j).getBlueType()) == MeshUtil.nodeBean.getCustomType()) {
                                                    MeshUtil.TYPE = Integer.parseInt(MeshUtil.devices.get(j).getType());
                                                    MeshUtil.minCCT = Integer.parseInt(MeshUtil.devices.get(j).getMinCct());
                                                    MeshUtil.maxCCT = Integer.parseInt(MeshUtil.devices.get(j).getMaxCct());
                                                    setTab();
                                                }
                                            }
                                        }
                                        // The tab host is parked before the queries go out and
                                        // moved to tab 0 500 ms after they are sent, so tab 0 is
                                        // selected again as a fresh change.
                                        fragmentTabHost.setCurrentTab(parkingTabIndex);
                                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.getStatus);
                                        Log.v("discoveredDevice", sendFlag + "：发送同步灯光模式命令");
                                        MeshUtil.publishDpsDevice(MeshUtil.getSystem);

                                        try {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            fragmentTabHost.setCurrentTab(0);
                                                            fragmentTabHost.setVisibility(View.VISIBLE);
                                                            reconnectLv.setVisibility(View.GONE);
                                                        }
                                                    }, 500);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });
        mGroupBeanListView = findViewById(R.id.group_list_view);

        mNodeBeanAdapter = new NodeBeanAdapter(this);
        // Each row's action button opens the device manage dialog for that row's position.
        mNodeBeanAdapter.setOnItemShareClickListener(new ProjectListAdapter.onItemShareListener() {
            @Override
            public void onShareClick(int position) {
                showDeviceManageDialog(position);
            }
        });

        mDeviceListView.setAdapter(mNodeBeanAdapter);
        // Makes the tapped group the target and clears the node target, parks the tabs and returns
        // to tab 0 after 500 ms. Unlike a node tap, it sends no status query.
        mGroupBeanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.v("discoveredDevice", "群组单击" + groupBeans.size());

                if (groupBeans != null && groupBeans.size() > 0) {
                    for (int j = 0; j < groupBeans.size(); j++) {
                        groupBeans.get(j).getGroupid();

                        if (j == i) {
                            groupBeans.get(j).setSelect(true);

                            MeshUtil.mNetGroupBean = groupBeans.get(j);
                            MeshUtil.nodeBean = null;
                            fragmentTabHost.setCurrentTab(parkingTabIndex);
                            try {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                fragmentTabHost.setCurrentTab(0);
                                                fragmentTabHost.setVisibility(View.VISIBLE);
                                                reconnectLv.setVisibility(View.GONE);
                                            }
                                        }, 500);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The all-devices button turns grey whenever a node or a group becomes
                            // the target.
                            allDevsLv.setBackground(getResources().getDrawable(R.drawable.buttion_gray_bkg));
                        } else {
                            groupBeans.get(j).setSelect(false);
                        }

                    }
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mGroupBeanAdapter.setGroupBeanList(groupBeans);
                                mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Created after the group list's click listener is set, but before that listener can first
        // run, since it needs a tap.
        mGroupBeanAdapter = new GroupBeanAdapter(this);
        mGroupBeanAdapter.setOnItemShareClickListener(new GroupBeanAdapter.onItemShareListener() {
            @Override
            public void onShareClick(int position) {

                showGroupManageDialog(position);
            }
        });

        mGroupBeanListView.setAdapter(mGroupBeanAdapter);

        // Requests the same three permissions as InitPermission. With Bluetooth off, the enable
        // request uses REQUEST_ENABLE_BA so that onActivityResult loads data through queryData
        // instead of scanning. Nothing happens on a partial grant or on a device without a
        // Bluetooth adapter.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.BLUETOOTH_SCAN")
                .permission("android.permission.BLUETOOTH_CONNECT")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {

                            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (mBluetoothAdapter != null) {

                                if (!mBluetoothAdapter.isEnabled()) {
                                    // 提示用户
                                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(enableBtIntent, REQUEST_ENABLE_BA);
                                } else {

                                    queryData();
                                }
                            }

                        }
                    }


                });
    }

    /**
     * Loads the nodes and groups, then registers the uplink listener that decodes every packet
     * from a node into MeshUtil fields. Byte 0 of the packet selects its kind: 1 is system
     * settings, 2 is light status and 3 is fan readings; any other kind only hides the progress.
     * Multi-byte values are read higher-numbered byte first, for example bytes 3 and 2 with byte 2
     * as the low part.
     */
    private void queryData() {

        // getNodeBean shows the progress; the listener below hides it when the first packet
        // arrives.
        getNodeBean();
        getGroupBean();
        MeshSdk.getInstance().UplinkDataListen(new UplinkDataCallBack() {
            @Override
            public void datacallback(int i, byte[] data) {
                Log.v("discoveredDevice", "=====收到来自设备节点======" + i + " 的数据 " + CommonUtil.bytesToHex(data));

                // Masking with 0xff makes the byte unsigned, and Integer.toHexString gives
                // lower-case hex without a leading zero, so 0x01 becomes "1" and 0xFF becomes
                // "ff". The case labels use that same form.
                switch (Integer.toHexString(data[0] & 0xff)) {
                    case "1":

                        // 0xFF in byte 1 marks DMX as absent (255). Any other value sets DMX_MODE
                        // to 1 and reads the address from bytes 3:2.
                        if (Integer.toHexString(data[1] & 0xff).equals("ff")) {
                            MeshUtil.DMX_MODE = 255;
                        } else {

                            MeshUtil.DMX_MODE = 1;
                            MeshUtil.DMX_ADDR = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[3] & 0xff) + CommonUtil.hex10To16(data[2] & 0xff)));
                        }

                        // 0xFF in byte 4 marks no fan (255), the value setFanData treats as
                        // absent.
                        if (Integer.toHexString(data[4] & 0xff).equals("ff")) {
                            MeshUtil.FAN_MODE = 255;

                        } else {
                            MeshUtil.FAN_MODE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[4] & 0xff)));

                        }
                        // The panel version comes from bytes 6:5.
                        MeshUtil.panelVersion = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[6] & 0xff) + CommonUtil.hex10To16(data[5] & 0xff)));


                        Log.v("discoveredDevice", "system" + Integer.toHexString(data[1] & 0xff) + "," + MeshUtil.DMX_MODE + "," + MeshUtil.DMX_ADDR + "," + MeshUtil.FAN_MODE);
                        break;
                    case "3":

                        // Fan readings: temperature from bytes 5:4, speed from bytes 7:6 and mode
                        // from byte 8. The fan dialog views are refreshed afterwards.
                        MeshUtil.TEMP = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[5] & 0xff) + CommonUtil.hex10To16(data[4] & 0xff)));
                        MeshUtil.FANSPD = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff) + CommonUtil.hex10To16(data[6] & 0xff)));

                        if (Integer.toHexString(data[8] & 0xff).equals("ff")) {
                            MeshUtil.FAN_MODE = 255;

                        } else {
                            MeshUtil.FAN_MODE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[8] & 0xff)));

                        }

                        setFanData();
                        break;
                    case "2":

                        // Intensity comes from bytes 3:2 in the same units as the slider progress.
                        MeshUtil.Intensity = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[3] & 0xff) + CommonUtil.hex10To16(data[2] & 0xff)));

                        // Byte 1 holds both the power state and the mode: 0x81 to 0x88 mean on,
                        // 0x01 to 0x08 mean off, and the low part picks the branch below. For
                        // example, 0x82 is the hue branch with power on and 0x02 the same branch
                        // with power off. Any other value leaves Power unchanged.
                        switch (Integer.toHexString(data[1] & 0xff)) {
                            case "81":
                            case "82":
                            case "83":
                            case "84":
                            case "85":
                            case "86":
                            case "87":
                            case "88":
                                MeshUtil.Power = 1;
                                break;
                            case "1":
                            case "2":
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                            case "7":
                            case "8":
                                MeshUtil.Power = 0;
                                break;

                        }

                        switch (Integer.toHexString(data[1] & 0xff)) {
                            case "1":
                            case "81":

                                // CCT status: temperature from bytes 5:4, mode from byte 6 and GM
                                // from byte 7.
                                MeshUtil.CctTemperature = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[5] & 0xff) + CommonUtil.hex10To16(data[4] & 0xff)));
                                MeshUtil.CctMode = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[6] & 0xff)));
                                // CCT 的 GM 按有符号字节发出（-100..100），读回也按有符号
                                MeshUtil.Gm = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));

                                // The curve byte is read only when the packet is longer than 8
                                // bytes; otherwise the previous Curve stays.
                                if (data.length > 8) {

                                    MeshUtil.Curve = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[8] & 0xff)));

                                }

                                // Shows tab 0 after 500 ms and refreshes the power and intensity
                                // panel straight away.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                fragmentTabHost.setCurrentTab(0);
                                                fragmentTabHost.setVisibility(View.VISIBLE);
                                                reconnectLv.setVisibility(View.GONE);
                                            }
                                        }, 500);
                                        initData();
                                    }
                                });


                                break;
                            case "2":
                            case "82":
                                // Hue from bytes 5:4, saturation from byte 6 and curve from byte
                                // 7.
                                MeshUtil.Hue = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[5] & 0xff) + CommonUtil.hex10To16(data[4] & 0xff)));
                                MeshUtil.Saturability = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[6] & 0xff)));
                                MeshUtil.Curve = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));

                                try {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            // Tab indexes here are positions in the order setTab
                                            // added the tabs for the current MeshUtil.TYPE, not
                                            // the numbers in the tab tags.
                                            // 与 CCT 一样 500ms 后切页，不被选灯后 500ms 的切回第 0 页盖掉
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Pending transactions are run so that the HSI
                                                    // fragment exists before findFragmentByTag looks it
                                                    // up by its tag.
                                                    fragmentTabHost.setCurrentTab(3);
                                                    getSupportFragmentManager().executePendingTransactions();
                                                    ((HSIFragment) getSupportFragmentManager().findFragmentByTag("three_tab")).initData();
                                                }
                                            }, 500);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            // RGB status: the RGB type from byte 4, then R, G and B from bytes 5,
                            // 6 and 7. In the TYPE 3 order, tab 4 is the RGB tab.
                            case "3":
                            case "83":

                                MeshUtil.RGBTYPE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[4] & 0xff)));
                                MeshUtil.R = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[5] & 0xff)));
                                MeshUtil.G = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[6] & 0xff)));
                                MeshUtil.B = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));

                                try {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fragmentTabHost.setCurrentTab(4);
                                                }
                                            }, 500);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Gel status: mode, category and number from bytes 4 to 6, CCT source
                            // from byte 7 and curve from byte 8. In the TYPE 3 order, tab 5 is the
                            // gel tab.
                            case "4":
                            case "84":

                                MeshUtil.GelMode = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[4] & 0xff)));
                                MeshUtil.GelCategory = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[5] & 0xff)));
                                MeshUtil.GelNum = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[6] & 0xff)));

                                MeshUtil.CctSrc = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                MeshUtil.Curve = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[8] & 0xff)));

                                try {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fragmentTabHost.setCurrentTab(5);
                                                }
                                            }, 500);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            // Source status: type from byte 4, curve from byte 5 and GM from byte
                            // 6. In the TYPE 3 order, tab 2 is the source tab.
                            case "5":
                            case "85":
                                MeshUtil.SRCTYPE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[4] & 0xff)));
                                MeshUtil.Gm = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[6] & 0xff)));
                                MeshUtil.Curve = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[5] & 0xff)));
                                try {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fragmentTabHost.setCurrentTab(2);
                                                }
                                            }, 500);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                                break;
                            // Effect status: trigger from byte 4, speed from byte 5 and effect
                            // type from byte 6. The layout from byte 7 onward depends on the
                            // effect type.
                            case "6":
                            case "86":

                                MeshUtil.TRIGGER = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[4] & 0xff)));
                                MeshUtil.SPEED = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[5] & 0xff)));
                                MeshUtil.FXTYPE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[6] & 0xff)));

                                switch (MeshUtil.FXTYPE) {
                                    // Type 16 carries a hue range, minimum in bytes 8:7 and
                                    // maximum in bytes 10:9, then saturation in byte 11.
                                    case 16:

                                        MeshUtil.MinHue = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[8] & 0xff) + CommonUtil.hex10To16(data[7] & 0xff)));
                                        MeshUtil.MaxHue = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[10] & 0xff) + CommonUtil.hex10To16(data[9] & 0xff)));
                                        MeshUtil.Saturability = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[11] & 0xff)));

                                        break;
                                    // These types carry a colour mode in byte 7. Mode 0 is
                                    // followed by a colour temperature in bytes 9:8 and GM in byte
                                    // 10; mode 1 by hue in bytes 9:8 and saturation in byte 10.
                                    // Any other mode reads nothing more here.
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 7:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 8:
                                        MeshUtil.COLORMODE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                        switch (MeshUtil.COLORMODE) {
                                            case 0:


                                                MeshUtil.CctTemperature = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[9] & 0xff) + CommonUtil.hex10To16(data[8] & 0xff)));
                                                MeshUtil.Gm = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[10] & 0xff)));

                                                break;
                                            case 1:
                                                MeshUtil.Hue = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[9] & 0xff) + CommonUtil.hex10To16(data[8] & 0xff)));
                                                MeshUtil.Saturability = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[10] & 0xff)));

                                                break;
                                        }

                                        // Types 0 and 7 also carry a minimum intensity in bytes
                                        // 12:11. Type 0 also carries a frequency in byte 13, and
                                        // type 5 in byte 11.
                                        switch (MeshUtil.FXTYPE) {
                                            case 0:
                                            case 7:
                                                MeshUtil.MinIntensity = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[12] & 0xff) + CommonUtil.hex10To16(data[11] & 0xff)));
                                                break;
                                        }
                                        switch (MeshUtil.FXTYPE) {
                                            case 0:
                                                MeshUtil.Frequency = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[13] & 0xff)));

                                                break;
                                        }
                                        switch (MeshUtil.FXTYPE) {
                                            case 5:
                                                MeshUtil.Frequency = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[11] & 0xff)));

                                                break;
                                        }

                                        // Only this group of effect types switches the view: to
                                        // tab 1, the effect tab, after 500 ms, followed by a
                                        // refresh of the power panel. The other effect types
                                        // update MeshUtil without changing tabs.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mHandler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        fragmentTabHost.setCurrentTab(1);
                                                        fragmentTabHost.setVisibility(View.VISIBLE);
                                                        reconnectLv.setVisibility(View.GONE);
                                                    }
                                                }, 500);
                                            }
                                        });
                                        initData();

                                        break;
                                    // Type 3 carries a colour temperature in bytes 8:7 and GM in
                                    // byte 9, with no colour-mode byte.
                                    case 3:
                                        MeshUtil.CctTemperature = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[8] & 0xff) + CommonUtil.hex10To16(data[7] & 0xff)));
                                        MeshUtil.Gm = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[9] & 0xff)));

                                        break;
                                    // Types 9 and 10 carry a temperature range, minimum in bytes
                                    // 8:7 and maximum in bytes 10:9, then GM in byte 11.
                                    case 9:
                                    case 10:
                                        MeshUtil.MinCctTemperature = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[8] & 0xff) + CommonUtil.hex10To16(data[7] & 0xff)));
                                        MeshUtil.MaxCctTemperature = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[10] & 0xff) + CommonUtil.hex10To16(data[9] & 0xff)));
                                        MeshUtil.Gm = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[11] & 0xff)));

                                        break;
                                    // Types 11, 13, 14, 15 and 17 each carry a single setting in
                                    // byte 7.
                                    case 11:
                                        MeshUtil.CCTRMODE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                        break;
                                    // Type 12 has a colour mode in byte 7 followed by ranges:
                                    // temperatures in bytes 9:8 and 11:10 with GM in byte 12, or
                                    // hues in the same positions with saturation in byte 12.
                                    case 12:
                                        MeshUtil.COLORMODE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                        switch (MeshUtil.COLORMODE) {
                                            case 0:
                                                MeshUtil.MinCctTemperature = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[9] & 0xff) + CommonUtil.hex10To16(data[8] & 0xff)));
                                                MeshUtil.MaxCctTemperature = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[11] & 0xff) + CommonUtil.hex10To16(data[10] & 0xff)));
                                                MeshUtil.Gm = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[12] & 0xff)));

                                                break;
                                            case 1:
                                                MeshUtil.MinHue = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[9] & 0xff) + CommonUtil.hex10To16(data[8] & 0xff)));
                                                MeshUtil.MaxHue = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[11] & 0xff) + CommonUtil.hex10To16(data[10] & 0xff)));
                                                MeshUtil.Saturability = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[12] & 0xff)));
                                                break;
                                        }
                                        break;
                                    case 13:
                                        MeshUtil.COLORMODE = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                        break;
                                    case 14:
                                        MeshUtil.COLORNUM = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                        break;
                                    case 15:
                                        MeshUtil.Saturability = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                        break;
                                    case 17:

                                        MeshUtil.ColorType = Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(Integer.toHexString(data[7] & 0xff)));
                                        break;
                                }
                                break;
                        }
                        break;
                }
                // Every packet ends by hiding the progress shown by getNodeBean or InitPermission,
                // whatever its kind.
                DismissProgress();
            }

        });
    }

    /**
     * Rebuilds the tabs for MeshUtil.TYPE. Type 2 gets CCT, effect and parking; type 3 gets CCT,
     * effect, source, HSI, RGB, gel and parking, in that order, which fixes the indexes the uplink
     * handler switches to. Any other type gets no tabs. It runs on the UI thread and may run
     * several times for one selection when several catalogue entries match.
     */
    public void setTab() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // All tabs are cleared first, so repeated calls never stack duplicate tabs.
                    fragmentTabHost.clearAllTabs();
                    if (MeshUtil.TYPE == 2) {
                        fragmentTabHost.addTab(cctTab, CctFragment.class, null);

                        fragmentTabHost.addTab(effectTab, EffectFragment.class, null);

                        fragmentTabHost.addTab(parkingTab, TenFragment.class, null);
                    }
                    if (MeshUtil.TYPE == 3) {
                        fragmentTabHost.addTab(cctTab, CctFragment.class, null);

                        fragmentTabHost.addTab(effectTab, EffectFragment.class, null);
                        fragmentTabHost.addTab(sourceTab, SourceFragment.class, null);
                        fragmentTabHost.addTab(hsiTab, HSIFragment.class, null);
                        fragmentTabHost.addTab(rgbTab, RGBFragment.class, null);
                        fragmentTabHost.addTab(gelTab, GelFragment.class, null);
                        fragmentTabHost.addTab(parkingTab, TenFragment.class, null);
                    }
                    // Kept static so the tab count can be read after the tabs are rebuilt.
                    tabWidget = fragmentTabHost.getTabWidget();

                    // The last tab index becomes the parking tab. Callers switch to it and then
                    // back to 0 after 500 ms, so the tab host always sees a change. With no tabs
                    // added (TYPE neither 2 nor 3), the index is -1. TabHost ignores
                    // setCurrentTab(-1), and getChildAt(-1) returns null, which the check below
                    // covers.
                    parkingTabIndex = tabWidget.getChildCount() - 1;
                    fragmentTabHost.setCurrentTab(parkingTabIndex);
                    // The parking tab is made unclickable, given a listener that ignores clicks
                    // and a transparent background, so the user cannot land on it; only
                    // setCurrentTab reaches it.
                    View tab = tabWidget.getChildAt(parkingTabIndex); // 禁止点击的索引
                    if (tab != null) {
                        tab.setClickable(false);
                        tab.setOnClickListener(v -> {
                            // 禁止默认事件
                        });
                        tab.setBackgroundColor(getColor(R.color.transparent)); // 设置透明色
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full reload, used at start and after the search screen returns. It shows the progress,
     * queries the network's nodes and, on the UI thread, stores the count, marks every row offline
     * and picks the first row as the default target. If a device is connected, its row (found by
     * MAC) replaces that default, the tabs are built and status and system queries are sent;
     * otherwise InitPermission may start a reconnect. No nodes means the add-device panel.
     */
    public void getNodeBean() {
        ShowProgress();

        MeshSdk.getInstance().QueryNodebeans(MeshUtil.NetWorkId, new DatasCallback() {
            @Override
            public void onQueryCompleted(List result) {
                if (result != null) {
                    try {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (MeshUtil.NetWorkBean != null) {
                                    DataUtil.setProjectDevNums(ProjectActivity.this, MeshUtil.NetWorkBean.getId() + "project", result.size());
                                }
                                // The mesh panel's light count shows the number of nodes returned,
                                // including offline ones.
                                lightsnum.setText(result.size() + "");

                                nodeBeans = result;

                                if (nodeBeans != null && nodeBeans.size() > 0) {


                                    currentPosition = 0;

                                    // All rows start offline; onNodeOnlineStatechange sets them
                                    // online as the SDK reports them.
                                    for (int i = 0; i < nodeBeans.size(); i++) {
                                        nodeBeans.get(i).setOnline(false);
                                    }

                                    // Defaults the target to the first row so that
                                    // MeshUtil.nodeBean is set even without a connected device.
                                    MeshUtil.nodeBean = nodeBeans.get(currentPosition);
                                    MeshUtil.mNetGroupBean = null;

                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mDeviceListView.requestFocusFromTouch();
                                            mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                                            mDeviceListView.invalidate();
                                            Log.v("discoveredDevice", "刷新");
                                        }
                                    });
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            addLv.setVisibility(View.GONE);
                                            projectLv.setVisibility(View.VISIBLE);
                                        }
                                    }, 200);

                                    // Non-null only while the SDK holds a connection; it decides
                                    // between syncing the selection and starting the reconnect
                                    // path.
                                    DiscoveredDevice discoveredDevice = MeshSdk.getInstance().getConnectdiscoveredDevice();
                                    if (discoveredDevice != null) {

                                        if (nodeBeans != null && nodeBeans.size() > 0) {
                                            for (int i = 0; i < nodeBeans.size(); i++) {
                                                byte[] id = nodeBeans.get(i).getNodeId();

                                                nodeBeans.get(i).setOnline(false);
                                                // The connected device's row is found by MAC. It
                                                // becomes the target and is scrolled to 200 ms
                                                // later.
                                                if (nodeBeans.get(i).getMac().equals(discoveredDevice.getMac())) {
                                                    nodeBeans.get(i).setSelect(true);
                                                    MeshUtil.nodeBean = nodeBeans.get(i);
                                                    MeshUtil.mNetGroupBean = null;
                                                    int finalI = i;
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            mDeviceListView.requestFocusFromTouch();
                                                            mDeviceListView.setSelection(finalI);
                                                        }
                                                    }, 200);

                                                }

                                            }

                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mDeviceListView.requestFocusFromTouch();

                                                    mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                                                    mDeviceListView.invalidate();
                                                }
                                            });
                                        }
                                        // Looks up the catalogue entry for the target's custom
                                        // type, as in the connect path, and rebuilds the tabs for
                                        // it.
                                        for (int i = 0; i < MeshUtil.devices.size(); i++) {
                                            Log.v("customtype", "" + MeshUtil.nodeBean.getCustomType());
                                            if (MeshUtil.devices.get(i).getBlueType() != null) {
                                                if (Integer.parseInt(MeshUtil.devices.get(i).getBlueType()) == MeshUtil.nodeBean.getCustomType()) {
                                                    MeshUtil.TYPE = Integer.parseInt(MeshUtil.devices.get(i).getType());
                                                    MeshUtil.minCCT = Integer.parseInt(MeshUtil.devices.get(i).getMinCct());
                                                    MeshUtil.maxCCT = Integer.parseInt(MeshUtil.devices.get(i).getMaxCct());
                                                    setTab();
                                                }

                                            }
                                        }
                                        if (MeshUtil.nodeBean != null) {
                                            MeshSdk.getInstance().GetNodeInfo(new byte[]{(byte) 0, (byte) 0}, new NodeInfoCallBack() {
                                                @Override
                                                public void infocallback(NodeBean nodeBean) {
                                                }

                                            });
                                        }
                                        ShowToast(getString(R.string.success));
                                        // Queries the target's light status and, if that send
                                        // succeeds, its system settings. The tabs are shown on tab
                                        // 0 after 500 ms, and the replies fill MeshUtil through
                                        // the uplink listener.
                                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.getStatus);
                                        Log.v("discoveredDevice", sendFlag + "：发送同步灯光模式命令");
                                        if (sendFlag) {


                                            MeshUtil.publishDpsDevice(MeshUtil.getSystem);

                                            try {

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mHandler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                fragmentTabHost.setCurrentTab(0);
                                                                fragmentTabHost.setVisibility(View.VISIBLE);
                                                                reconnectLv.setVisibility(View.GONE);
                                                            }
                                                        }, 500);
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // No connected device: the progress stays up. If the
                                        // handshake is not done, InitPermission takes over;
                                        // otherwise nothing in this branch hides the progress.
                                        Log.v("discoveredDevice", "none," + MeshSdk.getInstance().isHandShakeDone());
                                        ShowProgress();
                                        if (!MeshSdk.getInstance().isHandShakeDone()) {

                                            InitPermission();
                                        }
                                    }
                                } else {
                                    // An empty list shows the add-device panel after 200 ms and
                                    // hides the progress.
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            addLv.setVisibility(View.VISIBLE);
                                            projectLv.setVisibility(View.GONE);
                                        }
                                    }, 200);
                                    DismissProgress();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null result clears the list, empties the adapter, shows the add-device
                    // panel after 200 ms and stores a count of 0.
                    nodeBeans = new ArrayList<>();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mDeviceListView.requestFocusFromTouch();
                            mNodeBeanAdapter.setNodeBeanList(nodeBeans);
                            mDeviceListView.invalidate();
                        }
                    });
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addLv.setVisibility(View.VISIBLE);
                            projectLv.setVisibility(View.GONE);
                        }
                    }, 200);
                    DataUtil.setProjectDevNums(ProjectActivity.this, MeshUtil.NetWorkBean.getId() + "project", 0);
                }
            }
        });
    }

    /**
     * Inflates a tab indicator with the given title and records its title view under the tag in
     * TextViewMap. A second call with the same tag replaces the earlier entry.
     */
    public View getTabSpecView(String tag, String title) {

        View view = getLayoutInflater().inflate(R.layout.tab_spec_layout, null);

        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText(title);
        TextViewMap.put(tag, titleTv);
        return view;
    }

    /**
     * For REQUEST_CODE, RESULT_OK with data reloads the nodes and result code 2 with data reloads
     * the groups; results without data are ignored. Both Bluetooth-enable codes initialise the SDK
     * on success but continue differently: REQUEST_ENABLE_BT rescans through InitPermission, and
     * REQUEST_ENABLE_BA loads data through queryData. A refusal shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                Log.v("resultCode", "" + resultCode);
                getNodeBean();

            }
            if (resultCode == 2 && data != null) {
                getGroupBean();

            }
        }
        // These checks are separate ifs, but the three request codes are distinct, so at most one
        // branch runs.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == RESULT_OK) {
                MeshSdk.getInstance().Init(ProjectActivity.this);
                InitPermission();
            } else {
                Toast.makeText(ProjectActivity.this, "蓝牙未打开", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == REQUEST_ENABLE_BA) {
            if (resultCode == RESULT_OK) {
                MeshSdk.getInstance().Init(ProjectActivity.this);
                queryData();
            } else {
                Toast.makeText(ProjectActivity.this, "蓝牙未打开", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds the device manage dialog once. Its content view is attached on each show in
     * showDeviceManageDialog, and every action reads nodeBeans at currentPosition, as set when the
     * dialog was opened.
     */
    private void initDeviceManageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog3);
        deviceView = LayoutInflater.from(this).inflate(R.layout.device_manage_dialog, null);
        rename = deviceView.findViewById(R.id.rename);
        ota = deviceView.findViewById(R.id.ota);
        del = deviceView.findViewById(R.id.del);
        cancel = deviceView.findViewById(R.id.cancel);
        restore = deviceView.findViewById(R.id.restore);
        dmx = deviceView.findViewById(R.id.dmx);
        fan = deviceView.findViewById(R.id.fan);

        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceManageDialog.dismiss();
                showDeviceRenameDialog(currentPosition);
            }
        });


        // Sets the stored name for the node's MAC to null and redraws the list.
        restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DataUtil.setDeviceName(ProjectActivity.this, nodeBeans.get(currentPosition).getMac(), null);
                deviceManageDialog.dismiss();
                mNodeBeanAdapter.notifyDataSetChanged();

                ShowToast(getString(R.string.success));
            }
        });
        // Opens the DMX dialog. Nothing here updates its content.
        dmx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceManageDialog.dismiss();
                showDmxDialog();

            }
        });
        fan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceManageDialog.dismiss();
                showFanDialog();

            }
        });
        ota.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deviceManageDialog.dismiss();
                Intent intent = new Intent(ProjectActivity.this, OTAActivity.class);
                // The node bean at currentPosition is passed to the update screen as the "value"
                // extra.
                intent.putExtra("value", nodeBeans.get(currentPosition));
                startActivity(intent);
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deviceManageDialog.dismiss();
                // The connected device cannot be removed while other nodes remain. As the sole
                // node it can be removed, which then goes through the last-node path of the delete
                // confirmation.
                if (nodeBeans.size() > 1 && MeshSdk.getInstance().getConnectdiscoveredDevice() != null && MeshSdk.getInstance().getConnectdiscoveredDevice().getMac().equals(nodeBeans.get(currentPosition).getMac())) {
                    ShowToast("不能删除主节点");
                } else {
                    delDeviceHintDialog.show();
                }

                // The confirmation is sized after the check to 3/5 of the screen width and 1/3 of
                // its height; a 1080 × 2400 screen gives 648 × 800.
                delDeviceHintDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth() * 3 / 5, getWindowManager().getDefaultDisplay().getHeight() / 3);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deviceManageDialog.dismiss();

            }
        });

        // Only created here; it is first shown by showDeviceManageDialog.
        deviceManageDialog = builder.create();

    }

    /**
     * Records the row for the dialog actions, shows the dialog, then sets its content and size.
     * setContentView comes after show because an AlertDialog installs its own content when it is
     * first shown, which would replace a view set earlier.
     */
    private void showDeviceManageDialog(final int position) {

        currentPosition = position;

        deviceManageDialog.show();
        Window window = deviceManageDialog.getWindow();
        window.setContentView(deviceView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


    }

    /**
     * Group counterpart of initDeviceManageDialog. Its actions act on groupBeans at
     * currentPosition.
     */
    private void initGroupManageDialog() {
        // Built like the device dialog, with its content attached on each show in
        // showGroupManageDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog3);
        groupView = LayoutInflater.from(this).inflate(R.layout.group_manage_dialog, null);
        renameGroup = groupView.findViewById(R.id.rename);
        delGroup = groupView.findViewById(R.id.del);
        cancelGroup = groupView.findViewById(R.id.cancel);
        controlGroup = groupView.findViewById(R.id.control);
        deviceGroup = groupView.findViewById(R.id.device);

        renameGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupManageDialog.dismiss();
                showGroupRenameDialog(currentPosition);
            }
        });

        // Opens the shared delete confirmation, sized like the device one.
        delGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupManageDialog.dismiss();

                delGroupHintDialog.show();

                delGroupHintDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth() * 3 / 5, getWindowManager().getDefaultDisplay().getHeight() / 3);
            }
        });

        cancelGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                groupManageDialog.dismiss();

            }
        });
        // The group bean at currentPosition is passed to the group device screen as the "value"
        // extra.
        deviceGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                groupManageDialog.dismiss();
                Intent intent = new Intent(ProjectActivity.this, GroupDeviceActivity.class);
                intent.putExtra("value", groupBeans.get(currentPosition));
                startActivity(intent);

            }
        });


        groupManageDialog = builder.create();

    }

    /**
     * Records the group row for the dialog actions and shows the dialog, setting its content after
     * show for the same reason as the device dialog.
     */
    private void showGroupManageDialog(final int position) {

        currentPosition = position;

        groupManageDialog.show();
        Window window = groupManageDialog.getWindow();
        window.setContentView(groupView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }


    /**
     * A plain Dialog whose layout is set once here. Names are limited to 50 characters.
     */
    private void initDeviceRenameDialog() {
        deviceRenameDialog = new Dialog(this, R.style.my_dialog3);
        deviceRenameDialog.setContentView(R.layout.rename_device_dialog);
        deviceNameEdit = deviceRenameDialog.findViewById(R.id.device_name);
        deviceNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        TextView cancelText = deviceRenameDialog.findViewById(R.id.cancel);
        TextView okText = deviceRenameDialog.findViewById(R.id.ok);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deviceRenameDialog.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed first, then a non-empty trimmed name is stored under the
                // MAC of the node at currentPosition. An empty name only shows a toast.
                deviceRenameDialog.dismiss();
                String nameString = deviceNameEdit.getText().toString().trim();

                if (nameString == null || "".equals(nameString)) {
                    Toast.makeText(ProjectActivity.this, R.string.dnull, Toast.LENGTH_SHORT).show();
                } else {
                    DataUtil.setDeviceName(ProjectActivity.this, nodeBeans.get(currentPosition).getMac(), nameString);
                    mNodeBeanAdapter.notifyDataSetChanged();

                }

            }
        });
        deviceRenameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("onDismiss", "speedDialog dismiss");

            }
        });

    }

    /**
     * Pre-fills the field with the stored custom name or, when none is stored, with
     * MeshUtil.deviceNames' default for the node's custom type as a string key (type 5 looks up
     * "5"). The dialog is sized to 2/5 of the width and 5/11 of the height, so 1080 × 2400 gives
     * 432 × 1090.
     */
    private void showDeviceRenameDialog(final int position) {

        currentPosition = position;
        String nameString = DataUtil.getDeviceName(this, nodeBeans.get(position).getMac());
        if (nameString == null || "".equals(nameString)) {
            deviceNameEdit.setText(MeshUtil.deviceNames.get("" + nodeBeans.get(position).getCustomType()));
        } else {
            deviceNameEdit.setText(nameString);
        }
        deviceRenameDialog.show();
        deviceRenameDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth() * 2 / 5, getWindowManager().getDefaultDisplay().getHeight() * 5 / 11);
    }

    /**
     * Reuses the device rename layout with the title changed. Names are stored under the group's
     * getId as a string, while deletion uses getGroupid.
     */
    private void initGroupEditDialog() {
        groupRenameDialog = new Dialog(this, R.style.my_dialog3);
        groupRenameDialog.setContentView(R.layout.rename_device_dialog);
        groupNameEdit = groupRenameDialog.findViewById(R.id.device_name);
        groupNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        TextView cancelText = groupRenameDialog.findViewById(R.id.cancel);
        TextView okText = groupRenameDialog.findViewById(R.id.ok);
        TextView title = groupRenameDialog.findViewById(R.id.title);
        title.setText(getString(R.string.gn));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                groupRenameDialog.dismiss();
            }
        });
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                groupRenameDialog.dismiss();
                String nameString = groupNameEdit.getText().toString().trim();

                if (nameString == null || "".equals(nameString)) {
                    Toast.makeText(ProjectActivity.this, R.string.gnull, Toast.LENGTH_SHORT).show();
                } else {
                    // The stored name only affects this app's display; nothing is sent to the
                    // mesh.
                    DataUtil.setGroupName(ProjectActivity.this, groupBeans.get(currentPosition).getId() + "", nameString);
                    mGroupBeanAdapter.notifyDataSetChanged();

                }

            }
        });
        groupRenameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("onDismiss", "speedDialog dismiss");

            }
        });

    }

    /**
     * Pre-fills the field with the stored name, or with the group bean's own name when none or an
     * empty one is stored.
     */
    private void showGroupRenameDialog(final int position) {

        currentPosition = position;
        String nameString = DataUtil.getGroupName(this, groupBeans.get(position).getId() + "");
        if (nameString == null || "".equals(nameString)) {
            groupNameEdit.setText(groupBeans.get(currentPosition).getName());
        } else {
            groupNameEdit.setText(nameString);
        }
        groupRenameDialog.show();
        groupRenameDialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth() * 2 / 5, getWindowManager().getDefaultDisplay().getHeight() * 5 / 11);
    }

    /**
     * Only the close button is wired; the dialog shows its layout as inflated.
     */
    private void initDmxDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog3);
        dmxView = LayoutInflater.from(this).inflate(R.layout.dmx_dialog, null);
        ImageView closeImg = dmxView.findViewById(R.id.close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dmxDialog.dismiss();

            }
        });

        dmxDialog = builder.create();
    }

    private void showDmxDialog() {


        dmxDialog.show();
        Window window = dmxDialog.getWindow();
        window.setContentView(dmxView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


    }

    /**
     * Builds the fan dialog once. Its radio buttons map to fan modes 0, 1 and 2, and each change
     * is sent to the node at currentPosition through fan().
     */
    private void initFanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.my_dialog3);
        fanView = LayoutInflater.from(this).inflate(R.layout.fan_dialog, null);
        ImageView closeImg = fanView.findViewById(R.id.close);
        noFan = fanView.findViewById(R.id.no_fan);
        fanLv = fanView.findViewById(R.id.fan_lv);
        ctRadioGroup = fanView.findViewById(R.id.ct_radio_group);


        ctRadioBtn1 = fanView.findViewById(R.id.ct_radio_btn1);
        ctRadioBtn2 = fanView.findViewById(R.id.ct_radio_btn2);
        ctRadioBtn3 = fanView.findViewById(R.id.ct_radio_btn3);

        ctRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id not listed here leaves FAN_MODE as it was, and fan() still sends it.
                switch (i) {
                    case R.id.ct_radio_btn1:

                        MeshUtil.FAN_MODE = 0;

                        break;
                    case R.id.ct_radio_btn2:
                        MeshUtil.FAN_MODE = 1;

                        break;
                    case R.id.ct_radio_btn3:

                        MeshUtil.FAN_MODE = 2;
                        break;
                }
                fan();
            }
        });


        tempText = fanView.findViewById(R.id.temp_text);
        spdText = fanView.findViewById(R.id.spd_text);


        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fanDialog.dismiss();

            }
        });

        fanDialog = builder.create();
    }

    /**
     * Resets the cached fan values, asks the node at currentPosition for its fan state with
     * getFan, then shows the dialog. The reply, a packet of kind 3, reaches setFanData through the
     * uplink listener; until then the views keep what they last showed.
     */
    private void showFanDialog() {

        // 255 is the value setFanData treats as no fan.
        MeshUtil.FAN_MODE = 255;
        MeshUtil.TEMP = 1;
        MeshUtil.FANSPD = 1;
        MeshUtil.publishDpsDevice(nodeBeans.get(currentPosition).getNodeId(), MeshUtil.getFan);
        fanDialog.show();
        Window window = fanDialog.getWindow();
        window.setContentView(fanView);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);


    }

    /**
     * Sends MeshUtil.FAN_MODE to the node at currentPosition 50 ms later, throttled by the same
     * isFastDoubleClick check as setIntensity. The mode is read when the delayed task runs.
     */
    private void fan() {

        try {
            if (!MeshUtil.isFastDoubleClick()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {


                        // Only characters 2 to 4 of the four-character text from hex10To16Four
                        // form FANSET[1]; the first two are not sent.
                        MeshUtil.FANSET[1] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.FAN_MODE).substring(2, 4))));


                        boolean sendFlag = MeshUtil.publishDpsDevice(nodeBeans.get(currentPosition).getNodeId(), MeshUtil.FANSET);

                    }
                }, 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Mirrors the cached fan state into the dialog on the UI thread. Mode 255 shows only the
     * no-fan notice; any other mode shows temperature and speed, for example TEMP 45 and FANSPD
     * 1200 show "45℃" and "1200r/min".
     */
    private void setFanData() {
        Log.v("discoveredDevice", "风扇模式：" + MeshUtil.FAN_MODE + "," + MeshUtil.FANSPD);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Checking a button here fires the radio group's change listener, so fan() also
                // runs and sends the mode back, subject to its throttle.
                switch (MeshUtil.FAN_MODE) {
                    case 0:
                        ctRadioBtn1.setChecked(true);

                        break;
                    case 1:
                        ctRadioBtn2.setChecked(true);

                        break;
                    case 2:
                        ctRadioBtn3.setChecked(true);
                        break;

                }

                if (MeshUtil.FAN_MODE == 255) {
                    noFan.setVisibility(View.VISIBLE);
                    fanLv.setVisibility(View.GONE);
                } else {
                    noFan.setVisibility(View.GONE);
                    fanLv.setVisibility(View.VISIBLE);
                    tempText.setText(MeshUtil.TEMP + "℃");
                    spdText.setText(MeshUtil.FANSPD + "r/min");
                }

            }
        });

    }

    /**
     * 停放页（TenFragment）的重新连接与重连条相同：扫描并连接本网络的设备
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // The listener is set whenever a TenFragment attaches, so each attached instance gets it.
        if (fragment instanceof TenFragment) {
            ((TenFragment) fragment).setmOnConnectClickListening(new TenFragment.OnConnectClickListening() {
                @Override
                public void reConnect() {
                    InitPermission();
                }
            });
        }
    }

    /**
     * No view in the shown code is given this activity as its click listener; each control uses
     * its own anonymous listener.
     */
    @Override
    public void onClick(View view) {

    }

}
