/*
 * Shows the message_activity layout and looks up its message list view; no adapter or data is
 * attached here.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.alvobex.gvmlink.R;

public class MessageActivity extends Activity{
    private ListView messageListView;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        messageListView = findViewById(R.id.message_list_view);
    }
}
