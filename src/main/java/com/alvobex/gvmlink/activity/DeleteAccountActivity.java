/*
 * Shows the delete-account layout and does nothing beyond setting its content view.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvobex.gvmlink.R;

public class DeleteAccountActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_account_activity);

    }
}
