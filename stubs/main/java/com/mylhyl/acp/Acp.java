/*
 * Stand-in for the Acp permission library (com.mylhyl.acp), which no registry here serves: only
 * the members this app calls. It asks Android for the permissions the app does not hold (after a
 * rationale dialog where Android says one is due), and on a refusal shows the denied dialog with
 * its close and settings buttons.
 */
package com.mylhyl.acp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private static int requests;
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        if (denied(options).isEmpty()) {
            listener.onGranted();
            return;
        }
        // Any context other than a ComponentActivity throws ClassCastException here, while the
        // library asks through an activity of its own and so accepts any context.
        ComponentActivity activity = (ComponentActivity) context;
        boolean rationale = false;
        for (String p : denied(options)) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (rationale) {
            new AlertDialog.Builder(activity).setMessage(options.rationalMessage).setCancelable(false)
                    .setPositiveButton(options.rationalBtn, (d, w) -> ask(activity, options, listener)).show();
        } else {
            ask(activity, options, listener);
        }
    }

    private void ask(ComponentActivity activity, AcpOptions options, AcpListener listener) {
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("Acp" + (requests++),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    List<String> denied = denied(options);
                    if (denied.isEmpty()) {
                        listener.onGranted();
                        return;
                    }
                    new AlertDialog.Builder(activity).setMessage(options.deniedMessage).setCancelable(false)
                            .setNegativeButton(options.deniedCloseBtn, (d, w) -> listener.onDenied(denied))
                            .setPositiveButton(options.deniedSettingBtn, (d, w) -> {
                                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null)));
                                listener.onDenied(denied);
                            }).show();
                });
        launcher[0].launch(denied(options).toArray(new String[0]));
    }

    private List<String> denied(AcpOptions options) {
        List<String> denied = new ArrayList<>();
        for (String p : options.permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }
}
