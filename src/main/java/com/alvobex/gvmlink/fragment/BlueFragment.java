/*
 * Lists the stored mesh networks ("projects") as a grid and lets the user open, create, rename or
 * delete one through the mesh SDK singleton. getProject queries the stored networks, appends an
 * empty entry as the last tile, and hands that list with per-network node counts to the adapter on
 * the UI thread. The create, rename and delete paths each call getProject again once the SDK
 * reports success. Tapping a tile copies the chosen network into static MeshUtil fields and the
 * SDK before starting ProjectActivity. The manage, rename and delete dialogs share
 * currentPosition, which must be set when a dialog opens because their handlers read it later.
 */
package com.alvobex.gvmlink.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.callback.DatasCallback;
import com.brinovia.meshsdk.callback.ExitCallBack;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.alvobex.gvmlink.BaseFragment;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.activity.ProjectActivity;
import com.alvobex.gvmlink.adapter.ProjectListAdapter;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.HintDialog;
import com.alvobex.gvmlink.view.MyToast;

import java.util.ArrayList;
import java.util.List;

public class BlueFragment extends BaseFragment {

    private GridView projectListView;
    private ProjectListAdapter projectListAdapter;
    /**
     * Node counts handed to the adapter with netWorkBeans. getProject rebuilds this list each
     * time, starting it with one 0 and then adding one entry per node-query callback.
     */
    private List<Integer> nodeBeanNum = new ArrayList<Integer>();
    /**
     * Stored networks followed by one empty NetWorkBean used as the add tile. getProject replaces
     * this list, so a grid position indexes the list as of the last refresh.
     */
    private List<NetWorkBean> netWorkBeans = new ArrayList<NetWorkBean>();
    private Dialog projectAddDialog;
    private Dialog projectManageDialog;
    /**
     * Index into netWorkBeans of the project the open dialog acts on; -1 puts the name dialog in
     * add mode.
     */
    private int currentPosition = -1;
    EditText projectNameEdit;
    String projectName;
    /**
     * Set by showDeviceRenameDialog; decides whether OK in the name dialog renames or adds.
     */
    private boolean editFlag = false;
    TextView rename, del, cancel;
    private HintDialog hintDialog;
    View projectManageView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.blue_fragment, container, false);

        projectListView = view.findViewById(R.id.project_list_view);
        projectListAdapter = new ProjectListAdapter(getActivity());
        projectListView.setAdapter(projectListAdapter);

        projectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last position is the empty entry appended by getProject, so tapping it opens
                // the name dialog in add mode instead of opening a network.
                if (position == netWorkBeans.size() - 1) {
                    showDeviceRenameDialog(-1);
                } else {
                    MeshUtil.NetWorkBean = netWorkBeans.get(position);
                    MeshUtil.netWorkName = netWorkBeans.get(position).getNetWorkName();
                    // NetWorkIdInt below takes byte 0 as the low byte: bytes {0x34, 0x12} give
                    // 0x1234. The 0x00FF masks stop a byte such as 0x9A from sign-extending into a
                    // negative int.
                    MeshUtil.NetWorkId = netWorkBeans.get(position).getNetWorkId();
                    MeshUtil.NetWorkKey = netWorkBeans.get(position).getNetWorkKey();
                    // network id bytes are little-endian
                    MeshUtil.NetWorkIdInt = (((0x00FF & MeshUtil.NetWorkId[1]) << 8) | (0x00FF & MeshUtil.NetWorkId[0]));
                    Intent intent = new Intent(getActivity(), ProjectActivity.class);

                    // The SDK's connect target is set to the same bean before the activity starts.
                    MeshSdk.getInstance().setConnectNetworkBean(netWorkBeans.get(position));

                    startActivity(intent);
                    DismissProgress();
                }
            }
        });
        // The item's share button opens the manage dialog for that index rather than opening the
        // project.
        projectListAdapter.setOnItemShareClickListener(new ProjectListAdapter.onItemShareListener() {
            @Override
            public void onShareClick(int position) {
                showProjectManageDialog(position);

            }
        });
        hintDialog = new HintDialog(getActivity(), getString(R.string.tipsremove));
        hintDialog.setOnSureListenering(new HintDialog.OnSureListenering() {
            @Override
            public void sure() {
                hintDialog.dismiss();
                ShowProgress();
                // Delete first connects to the chosen network, because delProject removes its
                // devices through the connected network. On success the connect bean is set before
                // delProject, which reads it.
                MeshSdk.getInstance().Disconnect("1");
                // currentPosition is read inside these async callbacks, so it must still hold the
                // same index when they run.
                MeshSdk.getInstance().ConnectMeshNetwork(getContext(), netWorkBeans.get(currentPosition), new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        MeshSdk.getInstance().setConnectNetworkBean(netWorkBeans.get(currentPosition));
                        delProject(netWorkBeans.get(currentPosition).getNetWorkId());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Log.v("vvvv",errorMsg);

                        // Without a connection the devices cannot be asked to leave, so only the
                        // stored network record is deleted and the list refreshed.
                        MeshSdk.getInstance().deleteNetworkBeanByNetworkId(netWorkBeans.get(currentPosition).getNetWorkId(), new ResultCallBack() {
                            @Override
                            public void onSuccess() {
                                DismissProgress();
                                getProject();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                Log.v("discoveredDevice","erro:"+errorMsg);
                                DismissProgress();
                            }
                        });
                    }
                });

            }
        });
        // The dialogs are built once and reused; projectNameEdit must exist before
        // showDeviceRenameDialog can run from a tile tap.
        initProjectAddDialog();
        initProjectManageDialog();
        getProject();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws with the adapter's current data only; no new query is made here.
        projectListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int setContentLayout() {
        // The view is inflated directly in onCreateView, so these hooks supply no layout and do
        // nothing.
        return 0;
    }

    @Override
    protected void setControls(View view) {

    }

    @Override
    protected void setData(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Creates a network with a new id from CommonUtil, a 16-byte key and MeshUtil.netCreator as
     * creator. On success it shows a toast and refreshes the grid; on failure it shows the SDK's
     * message.
     */
    public void addProject(String projectName) {
        byte[] netId = CommonUtil.generateRandomLittleEndianHexBytes();
        byte[] netKey = CommonUtil.generateHexByteArray(16);
        MeshSdk.getInstance().CreateMeshNetwork(projectName, netId, netKey, MeshUtil.netCreator, new ResultCallBack() {
            @Override
            public void onSuccess() {
                // The user may have left this screen before the project was stored; then there is
                // no activity to show a toast on.
                if (getActivity() != null) {
                    MyToast.show(getActivity(), getContext().getString(R.string.success));
                }
                getProject();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getActivity() != null) {
                    MyToast.show(getActivity(), errorMsg);
                }
            }
        });
    }

    /**
     * Renames the network with id netId. Success shows a fixed confirmation and refreshes; failure
     * shows the SDK's message.
     */
    public void EditProject(byte[] netId, String projectName) {
        MeshSdk.getInstance().EditMeshNetworkName(netId, projectName, new ResultCallBack() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    MyToast.show(getActivity(), "修改成功");
                }
                getProject();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (getActivity() != null) {
                    MyToast.show(getActivity(), errorMsg);
                }
            }
        });
    }

    /**
     * Expects the SDK's connect bean to be set, as the delete confirmation does. It clears saved
     * device names, asks all devices to leave, then deletes the record for netId. Every path ends
     * in DismissProgress.
     */
    public void delProject(byte[] netId) {
        DataUtil.ClearDeviceName(getContext());
        Log.v("discoveredDevice", ""+MeshSdk.getInstance().getConnectNetworkBean().getNetWorkId());
        MeshSdk.getInstance().ExitAllDevFromNetWork(new ExitCallBack() {
            @Override
            public void onSuccess() {
                MeshSdk.getInstance().deleteNetworkBeanByNetworkId(netId, new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        getProject();
                        DismissProgress();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Log.v("discoveredDevice","erro:"+errorMsg);
                        DismissProgress();
                    }
                });
            }

            // If the devices cannot be made to leave, the record is still deleted, so the project
            // disappears from the grid either way.
            @Override
            public void onFail(int errorCode, String errorMsg) {
                Log.v("discoveredDevice","delProject:"+errorMsg);
                MeshSdk.getInstance().deleteNetworkBeanByNetworkId(netId, new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        getProject();
                        DismissProgress();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        Log.v("discoveredDevice","erro:"+errorMsg);
                        DismissProgress();
                    }
                });
            }
        });

    }


    /**
     * Refreshes the grid. It queries stored networks, appends the add tile, collects node counts,
     * and posts the lists to the adapter on the UI thread.
     */
    public void getProject() {

        MeshSdk.getInstance().QueryNetworkBeans(new DatasCallback() {
            @Override
            public void onQueryCompleted(List datas) {
                // The raw List from the SDK replaces netWorkBeans and is used as a list of
                // NetWorkBean.
                netWorkBeans = datas;
                nodeBeanNum = new ArrayList<Integer>();
                nodeBeanNum.add(0);
                // A null result means no stored networks. The grid then holds only the add tile,
                // with counts [0, 0].
                if (netWorkBeans == null) {
                    netWorkBeans = new ArrayList<NetWorkBean>();
                    // trailing empty entry serves as the "add project" tile
                    netWorkBeans.add(new NetWorkBean());
                    nodeBeanNum.add(0);
                    // The fragment may be detached when the callback arrives; then the adapter is
                    // not updated.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                projectListAdapter.setProjectList(netWorkBeans, nodeBeanNum);
                            }
                        });
                    }
                } else {
                    // The add tile is appended before the loop, so the loop also queries nodes for
                    // this empty bean's id.
                    netWorkBeans.add(new NetWorkBean());
                    for (int i = 0; i < netWorkBeans.size(); i++) {
                        MeshSdk.getInstance().QueryNodebeans(netWorkBeans.get(i).getNetWorkId(), new DatasCallback() {
                            @Override
                            public void onQueryCompleted(List nodeBeans) {
                                if (nodeBeans != null) {
                                    try {
                                        Log.v("discoveredDevice", ""+ nodeBeans.size());
                                        // Sizes are appended in callback order. If reading the
                                        // size throws, no entry is added for that network.
                                        nodeBeanNum.add(nodeBeans.size());
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                } else {
                                    nodeBeanNum.add(0);
                                }

                            }
                        });
                        // The adapter update is posted once, when i reaches the last index. It is
                        // posted from the loop, not from the node-query callbacks.
                        if (i == netWorkBeans.size() - 1) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        projectListAdapter.setProjectList(netWorkBeans, nodeBeanNum);
                                    }
                                });
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the rename/delete/cancel dialog. Its view is kept in projectManageView and attached
     * in showProjectManageDialog after the dialog is shown.
     */
    private void initProjectManageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.my_dialog3);
        projectManageView = LayoutInflater.from(getActivity()).inflate(R.layout.project_manage_dialog, null);
        rename = projectManageView.findViewById(R.id.rename);
        del = projectManageView.findViewById(R.id.del);
        cancel = projectManageView.findViewById(R.id.cancel);
        rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectManageDialog.dismiss();
                // currentPosition still holds the index set when the manage dialog opened, so the
                // name dialog opens in edit mode for that project.
                showDeviceRenameDialog(currentPosition);
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectManageDialog.dismiss();
                hintDialog.show();
                // The window is sized after show(): 3/5 of the screen width and 1/3 of its height.
                // A 1920x1080 display gives 1152x360.
                hintDialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 5,
                        getActivity().getWindowManager().getDefaultDisplay().getHeight() / 3);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                projectManageDialog.dismiss();
            }
        });

        projectManageDialog = builder.create();

    }

    private void showProjectManageDialog(int position) {
        currentPosition = position;
        projectManageDialog.show();
        Window window = projectManageDialog.getWindow();
        // The AlertDialog was created with no view, so the content is set on the window after
        // show() and sized to wrap it.
        window.setContentView(projectManageView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * One dialog serves both adding and renaming, with names capped at 50 characters. editFlag and
     * currentPosition, set by showDeviceRenameDialog, pick the action when OK is pressed.
     */
    private void initProjectAddDialog() {
        projectAddDialog = new Dialog(getActivity(), R.style.my_dialog3);
        projectAddDialog.setContentView(R.layout.rename_device_dialog);
        projectNameEdit = projectAddDialog.findViewById(R.id.device_name);
        projectNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        TextView titleText = projectAddDialog.findViewById(R.id.title);
        titleText.setText(getString(R.string.projectName));
        final TextView cancelButton = projectAddDialog.findViewById(R.id.cancel);
        final TextView okButton = projectAddDialog.findViewById(R.id.ok);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectAddDialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectAddDialog.dismiss();
                // The dialog is already dismissed here, so a blank or whitespace-only name closes
                // it and shows the dnull toast instead of acting.
                projectName = projectNameEdit.getText().toString().trim();
                if (projectName != null && !"".equals(projectName)) {
                    if (editFlag) {
                        EditProject(netWorkBeans.get(currentPosition).getNetWorkId(), projectName);
                    } else {
                        addProject(projectName);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.dnull, Toast.LENGTH_SHORT).show();
                }
            }
        });
        projectAddDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.v("onDismiss", "speedDialog dismiss");
            }
        });
    }


    /**
     * Fills the name field before showing the dialog. Position -1 selects add mode with a default
     * name built from netWorkBeans.size(), which counts the add tile: two stored networks plus the
     * tile give "Project_3".
     */
    public void showDeviceRenameDialog(int position) {
        currentPosition = position;
        if (position != -1) {
            editFlag = true;
            projectNameEdit.setText(netWorkBeans.get(position).getNetWorkName());
        } else {
            editFlag = false;
            projectNameEdit.setText("Project_" + netWorkBeans.size());
        }
        projectAddDialog.show();
        // Sized after show() to 2/5 of the screen width and 5/11 of its height; on a 1920x1080
        // display that is 768x490.
        projectAddDialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth() * 2 / 5,
                getActivity().getWindowManager().getDefaultDisplay().getHeight() * 5 / 11);
    }
}
