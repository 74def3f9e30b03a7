/*
 * Base screen for the app's activities. On creation it applies the language stored through
 * DataUtil. It also offers one reusable progress dialog, toasts that may be requested from any
 * thread, and a two-byte little-endian encoder.
 */
package com.alvobex.gvmlink.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.view.CustomDialog;
import com.alvobex.gvmlink.view.MyToast;

import java.util.Locale;

public class BaseActivity extends FragmentActivity {

    /**
     * Created on the first ShowProgress and reused afterwards, and shown only when not already
     * showing, so repeated calls never stack dialogs.
     */
    private CustomDialog progressDialog;

    public void ShowProgress() {
        // Any exception from creating or showing the dialog is swallowed, so a failed show leaves
        // the screen without a dialog and the caller is not told.
        try {
            if (progressDialog == null) {
                progressDialog = new CustomDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }

    }

    public void DismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 follows the system's locale, 1 is Simplified Chinese, 2 is Traditional Chinese and 3
        // is English. Other values change nothing. This runs before a subclass calls
        // setContentView, so its layout uses the chosen locale.
        switch (DataUtil.getLanguage(this, "language")) {
            case 0:
                switchlanguage(Resources.getSystem().getConfiguration().locale);
                break;
            case 1:
                switchlanguage(Locale.SIMPLIFIED_CHINESE);
                break;
            case 2:
                switchlanguage(Locale.TRADITIONAL_CHINESE);
                break;
            case 3:
                switchlanguage(Locale.ENGLISH);
                break;
            default:
                break;
        }

    }

    public void ShowToast(String str) {
        // runOnUiThread runs the toast at once when already on the UI thread and otherwise posts
        // it there, so callbacks on worker threads may call this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyToast.show(BaseActivity.this, str);
            }
        });
    }

    public void switchlanguage(Locale language) {
        Resources resources = getBaseContext().getResources();
        // Also sets the process-wide default Locale, so Locale-based formatting follows the chosen
        // language, while the configuration update changes this activity's resources.
        Locale.setDefault(language);
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.setLocale(language);
        resources.updateConfiguration(config, dm);
    }
    public byte[] intToLittleEndianHexArray(int value) {
        byte[] hexArray = new byte[2];

        // Low byte first: 0x1234 gives {0x34, 0x12}, which
        // ConversionUtil.LittleEndianTwoBytesToInt turns back into 4660. Bits above 16 are
        // dropped, so 70000 (0x11170) gives {0x70, 0x11}.
        hexArray[0] = (byte) (value & 0xFF);

        hexArray[1] = (byte) ((value >> 8) & 0xFF);

        return hexArray;
    }
}
