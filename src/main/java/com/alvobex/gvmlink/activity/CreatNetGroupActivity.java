/*
 * Lets the user pick mesh nodes of the current network and make a new group from them. onResume
 * loads the nodes into the grid. The static map holds the picked positions, and setCheck enables
 * the create button only while the map is non-empty. The create button opens a name dialog
 * prefilled with a random id. Confirming creates the group through MeshSdk, and only after that
 * succeeds are the picked nodes added to it, saved through NetGroupBeanUtil and reported back with
 * result code 2. A progress indicator is shown on confirm and dismissed on each success and
 * failure path.
 */
package com.alvobex.gvmlink.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.DatasCallback;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.ScanGroupDeviceAdapter;
import com.alvobex.gvmlink.entity.NetGroupBean;
import com.alvobex.gvmlink.sharedpreferences.util.NetGroupBeanUtil;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CreatNetGroupActivity extends BaseActivity {
    ImageView back;
    TextView title;

    private GridView searchDeviceListView;
    private ScanGroupDeviceAdapter mScanGroupDeviceAdapter;
    private LinearLayout noDeviceLv;
    private LinearLayout deviceLv;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor spEditor;

    TextView selectBtn;
    TextView noselectBtn;

    List<NodeBean> nodeBeans = new ArrayList<>();
    /**
     * Keys are positions in nodeBeans, and a key's presence marks that node as picked; the Boolean
     * values are not read here. The field is static and public so code outside this class can
     * reach it, and onCreate replaces it so a new screen starts with nothing picked.
     */
    public static Map<Integer, Boolean> map = new HashMap<>();

    private AppCompatButton btn_del;
    private AppCompatButton btn_edit_name;
    Dialog groupNameDialog;
    EditText groupNameEdit;

    Random rand = new Random();
    /**
     * Drawn once when the activity is constructed. nextInt(9001) yields 0 to 9000, so the id lies
     * in 21000..30000; for example, 4321 gives 25321. Each opening of the dialog in this instance
     * offers the same id.
     */
    final int[] randomNum = new int[]{rand.nextInt(9001) + 21000};
    /**
     * Set from randomNum each time the dialog opens, and read by the OK handler for both the local
     * id and the SDK group id.
     */
    int groupId = 0;

    private AppCompatButton txt_creat;
    private RecyclerView recyclerview1;
    private TextView createGroupBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_net_group);

        noDeviceLv = findViewById(R.id.no_device_lv);
        deviceLv = findViewById(R.id.device_lv);
        searchDeviceListView = findViewById(R.id.search_device_list_view);
        mScanGroupDeviceAdapter = new ScanGroupDeviceAdapter(CreatNetGroupActivity.this);
        // The adapter calls back on each tick, so the create button's state follows the selection.
        mScanGroupDeviceAdapter.setmCheckListening(new ScanGroupDeviceAdapter.CheckListening() {
            @Override
            public void Checked() {
                setCheck();
            }
        });
        searchDeviceListView.setAdapter(mScanGroupDeviceAdapter);

        createGroupBtn = findViewById(R.id.create_group_btn);
        createGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupNameDialog();
            }
        });

        title = findViewById(R.id.title);
        title.setText(getString(R.string.CreateGroup));
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initGroupNameDialog();

        map = new HashMap<>();
        // Must come after setOnClickListener, which makes a view clickable; the button stays inert
        // until setCheck sees a selection.
        createGroupBtn.setClickable(false);
        selectBtn = findViewById(R.id.selectBtn);
        noselectBtn = findViewById(R.id.noselectBtn);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every current position as picked; positions already present are left as
                // they are.
                for (int i = 0; i < nodeBeans.size(); i++) {
                    if (map != null && !map.containsKey(i)) {
                        map.put(i, true);
                    }
                }
                noselectBtn.setVisibility(View.VISIBLE);
                selectBtn.setVisibility(View.GONE);
                mScanGroupDeviceAdapter.notifyDataSetChanged();
                setCheck();
            }
        });
        noselectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map != null && map.size() > 0) {
                    // Clearing empties the shared map in place, so any reader of
                    // CreatNetGroupActivity.map sees the deselection.
                    map.clear();
                }
                noselectBtn.setVisibility(View.GONE);
                selectBtn.setVisibility(View.VISIBLE);
                mScanGroupDeviceAdapter.notifyDataSetChanged();
                setCheck();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the node list each time the screen comes back to the front.
        getNodeBean();
    }

    /**
     * Depends only on the map size: an empty map gives a gray, unclickable button, and anything
     * else gives a blue, clickable one.
     */
    public void setCheck() {
        if (map.size() == 0) {
            createGroupBtn.setClickable(false);
            createGroupBtn.setBackground(getDrawable(R.drawable.buttion_gray_bkg));
        } else {
            createGroupBtn.setClickable(true);
            createGroupBtn.setBackground(getDrawable(R.drawable.buttion_blue_bkg));
        }
    }

    public void getNodeBean() {
        MeshSdk.getInstance().QueryNodebeans(MeshUtil.NetWorkId, new DatasCallback() {
            @Override
            public void onQueryCompleted(List result) {
                // A null result leaves the grid as it was. The view changes are posted to the main
                // thread with runOnUiThread because they touch views.
                if (result != null) {
                    try {
                        runOnUiThread(new Runnable() {
                            @SuppressLint("UseCompatLoadingForDrawables")
                            @Override
                            public void run() {
                                nodeBeans = result;
                                if (nodeBeans != null && nodeBeans.size() > 0) {
                                    try {
                                        mScanGroupDeviceAdapter.setScanDeviceBeanList(nodeBeans);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    noDeviceLv.setVisibility(View.GONE);
                                    deviceLv.setVisibility(View.VISIBLE);
                                } else {
                                    noDeviceLv.setVisibility(View.VISIBLE);
                                    deviceLv.setVisibility(View.GONE);
                                    // DismissProgress runs here only in the empty case; the
                                    // non-empty path leaves any progress indicator alone.
                                    DismissProgress();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Collects the picked nodes and their MACs in list order, then asks the SDK to join them to
     * groupid. On success, the group with its nodes and MACs is stored under the id from
     * DataUtil.getUuId, result code 2 is set for the caller, and the screen closes. On failure, a
     * toast is shown and the screen stays open.
     */
    private void addSelectedToGroup(byte[] groupid) {
        List<NodeBean> nodeBeanList = new ArrayList<>();
        List<String> macList = new ArrayList<>();
        for (int i = 0; i < nodeBeans.size(); i++) {
            if (map.containsKey(i)) {
                nodeBeanList.add(nodeBeans.get(i));
                macList.add(nodeBeans.get(i).getMac());
            }
        }
        MeshSdk.getInstance().AddDevicesJoinGroup(nodeBeanList, groupid, new ResultCallBack() {
            @Override
            public void onSuccess() {
                NetGroupBeanUtil.setNetGroupNodeBean(DataUtil.getUuId(CreatNetGroupActivity.this), groupid, nodeBeanList, macList);
                Intent intent = new Intent();
                setResult(2, intent);
                DismissProgress();
                finish();
            }

            @Override
            public void onFail(int stateCode, String err) {
                DismissProgress();
                ShowToast(getString(R.string.failed));
            }
        });
    }

    private void initGroupNameDialog() {
        groupNameDialog = new Dialog(this, R.style.my_dialog3);
        groupNameDialog.setContentView(R.layout.rename_device_dialog);
        groupNameEdit = groupNameDialog.findViewById(R.id.device_name);
        TextView dialogTitle = groupNameDialog.findViewById(R.id.title);
        dialogTitle.setText(getString(R.string.gn));
        TextView cancelbtn = groupNameDialog.findViewById(R.id.cancel);
        TextView okbtn = groupNameDialog.findViewById(R.id.ok);
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupNameDialog.dismiss();
            }
        });
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before validation, so an empty name means reopening the dialog
                // to retry.
                groupNameDialog.dismiss();
                String name = groupNameEdit.getText().toString().trim();
                // trim() turns an all-blank entry into the empty string, which is rejected with a
                // toast.
                if (name == null || "".equals(name)) {
                    Toast.makeText(CreatNetGroupActivity.this, R.string.dnull, Toast.LENGTH_SHORT).show();
                } else {
                    ShowProgress();
                    NetGroupBean groupBean = new NetGroupBean();
                    // The local id and the group id passed to the SDK both come from groupId, set
                    // in showGroupNameDialog.
                    groupBean.setId(groupId);
                    groupBean.setNetWorkId(MeshUtil.NetWorkId);
                    groupBean.setName(name);
                    groupBean.setGroupid(intToLittleEndianHexArray(groupId));
                    MeshSdk.getInstance().CreateGroup(groupBean, new ResultCallBack() {
                        @Override
                        public void onSuccess() {
                            // Members are added only once the group exists, using the same id
                            // bytes that were set on the bean.
                            addSelectedToGroup(groupBean.getGroupid());
                        }

                        @Override
                        public void onFail(int stateCode, String err) {
                            DismissProgress();
                            ShowToast(getString(R.string.failed));
                        }
                    });
                }
            }
        });
        groupNameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("onDismiss", "speedDialog dismiss");
            }
        });
    }

    /**
     * Copies the id into groupId before the prefill, so a default name such as Group25321 matches
     * the id the OK handler will use.
     */
    private void showGroupNameDialog() {
        groupId = randomNum[0];
        groupNameEdit.setText("Group" + groupId);
        groupNameDialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        // Sizing is applied after show(). On a 1920×1080 display this gives 768×490, because
        // 1080*5/11 truncates 490.9 to 490.
        groupNameDialog.getWindow().setLayout(display.getWidth() * 2 / 5, display.getHeight() * 5 / 11);
    }
}
