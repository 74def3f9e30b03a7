/*
 * Activity that only sets the user-management layout, with no views or listeners wired.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvobex.gvmlink.R;

public class UserManageActivity  extends Activity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_manage_activity);
	}
}
