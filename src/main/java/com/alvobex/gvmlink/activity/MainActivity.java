/*
 * Hosts a screen with a side drawer whose two menu entries swap fragments in the central frame,
 * starting on the Bluetooth control fragment. onCreate saves the device's ANDROID_ID through
 * DataUtil and keeps the application context in a static field. It then wires the menu list, the
 * add button and the location icon. A row tap highlights the row, updates the title, toggles the
 * add button and replaces the fragment. onCreate also registers a network listener with the shared
 * MeshSdk instance, and onNewIntent restarts the activity when the language changes.
 */
package com.alvobex.gvmlink.activity;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NetWorkBean;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.MeshNetworkListening;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.MenuListAdapter;
import com.alvobex.gvmlink.fragment.BlueFragment;
import com.alvobex.gvmlink.fragment.SettingFragment;
import com.alvobex.gvmlink.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private DrawerLayout drawerLayout;
    private LinearLayout leftView;
    private ListView menuListView;
    private MenuListAdapter menuListAdapter;
    /**
     * Menu positions follow insertion order: 0 is Bluetooth control and 1 is settings, which the
     * switch in onItemClick depends on.
     */
    private List<String> menudata = new ArrayList<String>();
    FrameLayout fragment;
    private String uuid;
    TextView title;
    private ImageView location;
    ImageView add;
	/**
	 * Holds the application context rather than this activity and stays null until the first
	 * onCreate runs; being public static, it can be read without an activity reference.
	 */
	public static Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // ANDROID_ID can come back null, so only a non-null value is stored.
        uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (uuid != null) {
            DataUtil.setUuId(this, uuid);
        }
		mContext = getApplication();

        menudata.add(getString(R.string.bluetoothcontrol));
        menudata.add(getString(R.string.setting));
        add = findViewById(R.id.add);
        title = findViewById(R.id.title);
        // The title starts on entry 0 to match the Bluetooth fragment placed below.
        title.setText(menudata.get(0));
        location = findViewById(R.id.location);

        drawerLayout = findViewById(R.id.drawer_layout);
        leftView = findViewById(R.id.left_view);
        menuListView = findViewById(R.id.menu_list_view);

        // Each fragment is created once per onCreate and reused on every menu switch, so replace
        // puts the same instance back rather than a fresh one.
        BlueFragment blueFragment = new BlueFragment();
		SettingFragment settingFragment = new SettingFragment();
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping row 1, for example, selects it, sets the settings title, hides add and
                // shows SettingFragment.
                menuListAdapter.setSelect(position);
                title.setText(menudata.get(position));

                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                switch (position) {
                    case 0:
                        add.setVisibility(View.VISIBLE);
                        transaction.replace(R.id.fragment, blueFragment);
                        transaction.commit();
                        break;
                    case 1:
                        add.setVisibility(View.GONE);
                        transaction.replace(R.id.fragment, settingFragment);
                        transaction.commit();
                        break;
                }
                // The drawer closes whatever row was chosen.
                drawerLayout.closeDrawers();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add button is visible only while the Bluetooth fragment is shown, at start
                // or after choosing row 0, so this always targets that live instance.
                blueFragment.showDeviceRenameDialog(-1);
            }
        });
        // The adapter is assigned before any row tap can arrive, so the click listener above can
        // read the field safely.
        menuListAdapter = new MenuListAdapter(this);
        menuListView.setAdapter(menuListAdapter);
        menuListAdapter.setMenuList(menudata);
        location.setOnClickListener(this);
        // Shows the Bluetooth fragment initially, without waiting for a menu choice.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment, blueFragment);
        transaction.commit();

        // Registers with the shared MeshSdk singleton each time onCreate runs.
        MeshSdk.getInstance().RegisterNetworkListening(new MeshNetworkListening() {
            @Override
            public void onHandShakeDone() {

            }

            @Override
            public void onNetworkAdd(NetWorkBean netWorkBean) {

            }

            @Override
            public void onNetworkEdit(NetWorkBean netWorkBean) {

            }

            @Override
            public void onNetworkDel(byte[] bytes) {

            }

            @Override
            public void onNodeDel(NodeBean nodeBean) {

            }

            @Override
            public void onNodeOnlineStatechange(NodeBean nodeBean) {

            }

            @Override
            public void onConnectionStateChange(int i) {

            }

            @Override
            public void ConnectNetworkChange(NetWorkBean netWorkBean) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The location icon is the only view that routes clicks to this activity.
        if (v.getId() == R.id.location) {
            drawerLayout.openDrawer(leftView);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Putting the constant first keeps equals false, not throwing, when the intent has no
        // action; on a match, finishing and restarting reloads layouts and strings in the new
        // language.
        if ("language changed".equals(intent.getAction())) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            super.onNewIntent(intent);
        }
    }
}
