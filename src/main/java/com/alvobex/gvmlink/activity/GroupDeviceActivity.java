/*
 * Manages which mesh nodes belong to one group passed in by the caller. setData loads the group's
 * members into the upper list, then loads every node of the current network and fills the lower
 * list with those whose MAC is not among the members. Add and remove actions, for one node or for
 * all, send an SDK request and then call setData again on a timer rather than from the SDK
 * callback, so the lists show the mesh state after a fixed delay. mHandler holds these timed
 * refreshes, and onDestroy clears them.
 */
package com.alvobex.gvmlink.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.GroupBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.DatasCallback;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.GroupDeviceAdapter;
import com.alvobex.gvmlink.adapter.GroupDeviceOneAdapter;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.MyListVIew;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceActivity extends BaseActivity {
    private MyListVIew groupDeviceListview;
    private MyListVIew deviceListview;
    private GroupDeviceAdapter mGroupDeviceAdapter;
    private GroupDeviceOneAdapter mGroupDeviceAdapterOne;
    private ImageView back;
    private TextView removeAll, addAll;
    private TextView title;
    /**
     * Every node of the current network from the last query; its size sets the delay for the bulk
     * actions.
     */
    List<NodeBean> nodeBeans = new ArrayList<>();
    /**
     * MACs of the group's members, filled in setData and used to exclude those nodes from
     * otherNodeBeans.
     */
    private List<String> macList = new ArrayList<>();
    /**
     * Group members as last shown; the remove listener indexes into this list by position.
     */
    List<NodeBean> nodeBeanList = new ArrayList<>();
    List<NodeBean> otherNodeBeans = new ArrayList<>();//取两个集合的差集 All Device中没有group中的
    Handler mHandler = null;
    GroupBean mGroupBean = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_device);
        mHandler = new Handler();
        // The caller must pass the group under the key "value", because every SDK call on this
        // screen uses it. ProjectActivity puts it as a Serializable.
        mGroupBean = (GroupBean) getIntent().getSerializableExtra("value");
        groupDeviceListview = findViewById(R.id.group_device_listview);
        deviceListview = findViewById(R.id.device_listview);
        removeAll = findViewById(R.id.removeAll);
        addAll = findViewById(R.id.addAll);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.lightsManage));
        mGroupDeviceAdapter = new GroupDeviceAdapter(this);
        mGroupDeviceAdapterOne = new GroupDeviceOneAdapter(this);
        groupDeviceListview.setAdapter(mGroupDeviceAdapter);
        deviceListview.setAdapter(mGroupDeviceAdapterOne);
        setData();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        removeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator stays up until the timed refresh, whatever the SDK
                // reports, because the callbacks only log.
                ShowProgress();
                MeshSdk.getInstance().RemoveAllDevFromGroup(mGroupBean.getGroupid(), new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.v("discoveredDevice", "removesuccess");
                    }

                    @Override
                    public void onFail(int stateCode, String err) {
                        Log.v("discoveredDevice", "removeFailor" + stateCode + err);
                    }
                });
                // The wait grows by 300 ms per network node, so 5 nodes give 1500 ms; with no
                // nodes loaded, the refresh is posted with zero delay.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                        DismissProgress();
                    }
                }, nodeBeans.size() * 300);
            }
        });
        addAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowProgress();
                // Sends only the nodes currently listed as outside the group.
                MeshSdk.getInstance().AddDevicesJoinGroup(otherNodeBeans,mGroupBean.getGroupid(), new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.v("discoveredDevice", "removesuccess");
                    }

                    @Override
                    public void onFail(int stateCode, String err) {
                        Log.v("discoveredDevice", "removeFailor" + stateCode + err);
                    }
                });
                // Uses the same timing as remove-all: 300 ms per node in nodeBeans.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                        DismissProgress();
                    }
                }, nodeBeans.size() * 300);
            }
        });
        mGroupDeviceAdapter.setiRemoveListening(new GroupDeviceAdapter.IRemoveListening() {
            @Override
            public void removed(int data) {
                // data is used as a position in nodeBeanList, so it must match the list last given
                // to the upper adapter.
                MeshSdk.getInstance().RemoveDevFromGroup(nodeBeanList.get(data), mGroupBean.getGroupid(), new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.v("discoveredDevice", "removesuccess");
                        ShowToast(getString(R.string.success));
                    }

                    @Override
                    public void onFail(int stateCode, String err) {
                        Log.v("discoveredDevice", "removeerro:" + err);
                        ShowToast(getString(R.string.failed));
                    }
                });
                // Refreshes after a fixed 500 ms, whether or not the SDK call has finished.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                    }
                }, 500);
            }
        });

        mGroupDeviceAdapterOne.setiAddListening(new GroupDeviceOneAdapter.IAddListening() {
            @Override
            public void add(int data) {
                // data indexes otherNodeBeans, the list last given to the lower adapter.
                MeshSdk.getInstance().AddDeviceJoinGroup(otherNodeBeans.get(data), mGroupBean.getGroupid(), new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.v("discoveredDevice", "addsuccess");
                        ShowToast(getString(R.string.success));
                    }

                    @Override
                    public void onFail(int stateCode, String err) {
                        Log.v("discoveredDevice", "adderro:" + err);
                        ShowToast(getString(R.string.failed));
                    }
                });
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setData();
                    }
                }, 500);
            }
        });
    }

    /**
     * Runs two queries in sequence: the node query is issued only from inside the group query's
     * callback. Each result is applied on the main thread. A null group result shows an empty
     * member list, and a null node result shows an empty lower list.
     */
    public void setData() {
        MeshSdk.getInstance().QueryAllDevFromGroup(mGroupBean, new DatasCallback() {
            @Override
            public void onQueryCompleted(List result) {
                // A new list on each refresh, so members from an earlier call do not linger.
                macList = new ArrayList<>();
                try {
                    // This runnable fills macList and is handed to runOnUiThread before the node
                    // query is issued; the difference computed below reads macList.
                    runOnUiThread(new Runnable() {
                        @SuppressLint("UseCompatLoadingForDrawables")
                        @Override
                        public void run() {
                            if (result != null) {
                                nodeBeanList = result;
                                for (int i = 0; i < nodeBeanList.size(); i++) {
                                    macList.add(nodeBeanList.get(i).getMac());
                                }
                                mGroupDeviceAdapter.setScanDeviceBeanList(nodeBeanList, 0);
                            } else {
                                nodeBeanList = new ArrayList<>();
                                mGroupDeviceAdapter.setScanDeviceBeanList(nodeBeanList, 0);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MeshSdk.getInstance().QueryNodebeans(MeshUtil.NetWorkId, new DatasCallback() {
                    @Override
                    public void onQueryCompleted(List result) {
                        try {
                            runOnUiThread(new Runnable() {
                                @SuppressLint("UseCompatLoadingForDrawables")
                                @Override
                                public void run() {
                                    otherNodeBeans = new ArrayList<>();
                                    if (result != null) {
                                        nodeBeans = result;
                                        if (nodeBeans != null && nodeBeans.size() > 0) {//去除掉group组中的
                                            for (int i = 0; i < nodeBeans.size(); i++) {
                                                // Membership is decided by MAC string; for example,
                                                // nodes A, B and C with members A and C leave only B
                                                // in the lower list.
                                                if (!macList.contains(nodeBeans.get(i).getMac())) {
                                                    otherNodeBeans.add(nodeBeans.get(i));
                                                }
                                            }
                                        }
                                    }
                                    mGroupDeviceAdapterOne.setScanDeviceBeanList(otherNodeBeans, 1);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The delayed list refreshes die with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
