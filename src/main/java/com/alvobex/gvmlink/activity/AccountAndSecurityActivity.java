/*
 * Only shows its layout. As a plain Activity it skips BaseActivity's language switch and helpers.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvobex.gvmlink.R;

public class AccountAndSecurityActivity  extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_add_security_activity);
    }
}
