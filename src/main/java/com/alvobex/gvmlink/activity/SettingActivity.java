/*
 * A fragment, despite the Activity name, that inflates the settings layout in onCreateView and
 * fills its version label with "V" plus the app's version code. The base-class hooks are left
 * empty and return layout id 0, so all setup happens in onCreateView.
 */
package com.alvobex.gvmlink.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvobex.gvmlink.BaseFragment;
import com.alvobex.gvmlink.R;

public class SettingActivity extends BaseFragment {
    @Override
    protected void setControls(View contentView) {

    }

    @Override
    protected void setData(Bundle savedInstanceState) {

    }

    @Override
    protected int setContentLayout() {
        // Returns no layout id; the layout is inflated directly in onCreateView below.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.setting_activity, container, false);

        TextView version = inflate.findViewById(R.id.app_version);

        Context context = getContext();
        try {
            String pkName = context.getPackageName();
            String versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;

            Log.v("discoveredDevice",versionCode + versionName);

            // Shows the numeric version code, not the name: code 12 becomes "V12".
            version.setText("V"+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup uses the app's own package name; any failure is rethrown unchecked and
            // aborts view creation.
            throw new RuntimeException(e);
        }
        return inflate;
    }

}
