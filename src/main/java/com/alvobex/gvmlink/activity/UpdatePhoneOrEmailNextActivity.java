/*
 * Shows the second phone-or-email change layout only, with no listeners, input handling or other
 * logic here.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvobex.gvmlink.R;

public class UpdatePhoneOrEmailNextActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_phone_or_email_next_activity);
    }
}
