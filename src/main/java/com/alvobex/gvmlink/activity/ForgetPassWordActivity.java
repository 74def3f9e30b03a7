/*
 * Shows the forgotten-password layout and does nothing beyond setting its content view.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvobex.gvmlink.R;

public class ForgetPassWordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password_activity);

    }
}
