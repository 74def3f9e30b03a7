/*
 * Shows a settings screen built on the framework android.app.Fragment, wiring four rows to one
 * click handler and showing the installed app's version. Three rows open LanguageActivity,
 * VibrationActivity and AboutUsActivity, and the cache row shows the Clearsuccess message through
 * MyToast.
 */
package com.alvobex.gvmlink.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.activity.AboutUsActivity;
import com.alvobex.gvmlink.activity.LanguageActivity;
import com.alvobex.gvmlink.activity.VibrationActivity;
import com.alvobex.gvmlink.view.MyToast;

public class SettingFragment extends Fragment implements View.OnClickListener {
    private LinearLayout languageLv;
    private LinearLayout vibrationLv;
    private LinearLayout clearcacheLv;
    private LinearLayout aboutusLv;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_activity,container,false);

        languageLv = view.findViewById(R.id.language_lv);
        vibrationLv = view.findViewById(R.id.vibrationLv);
        clearcacheLv = view.findViewById(R.id.clearcacheLv);
        aboutusLv = view.findViewById(R.id.aboutusLv);

        // Every row passes this::onClick, so the switch on the clicked view's id decides the
        // action.
        languageLv.setOnClickListener(this::onClick);
        vibrationLv.setOnClickListener(this::onClick);
        clearcacheLv.setOnClickListener(this::onClick);
        aboutusLv.setOnClickListener(this::onClick);

        TextView version = view.findViewById(R.id.app_version);
        Context context = getContext();
        String pkName = context.getPackageName();
        String versionName;
        try {
            // The version is read from the package manager for this app's own package name; a
            // NameNotFoundException is rethrown unchecked, so onCreateView throws instead of
            // returning a view.
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
            Log.v("discoveredDevice", versionCode + versionName);
            // A versionName of "1.2" shows as "V1.2".
            version.setText("V"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // A view whose id is not one of the four rows does nothing.
        switch (v.getId()) {
            case R.id.language_lv:
                startActivity(new Intent(getContext(), LanguageActivity.class));
                break;
            case R.id.vibrationLv:
                startActivity(new Intent(getContext(), VibrationActivity.class));
                break;
            case R.id.clearcacheLv:
                MyToast.show(getContext(),getString(R.string.Clearsuccess));
                break;
            case R.id.aboutusLv:
                startActivity(new Intent(getContext(),AboutUsActivity.class));
                break;
        }
    }
}
