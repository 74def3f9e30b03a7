/*
 * Shows the four language choices in a list, and a tap stores that row's index under the key
 * "language" and brings MainActivity forward with the action "language changed". Because the saved
 * value is just the row position, the order in which the rows are added is the meaning of each
 * stored index. Back vibrates and closes without saving anything.
 */
package com.alvobex.gvmlink.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.LanguageAdapter;
import com.alvobex.gvmlink.util.ClickUtils;
import com.alvobex.gvmlink.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Language picker, reached from Settings. The rows are in the order BaseActivity reads the saved
 * index: 0 follow the system, 1 Simplified Chinese, 2 Traditional Chinese, 3 English. A tap saves
 * the index and brings MainActivity back with "language changed", which restarts it in the new
 * locale (CLEAR_TOP also closes this screen).
 */
public class LanguageActivity extends BaseActivity {

    private TextView title;
    private ImageView back;
    private ListView languageListView;
    private LanguageAdapter languageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_activity);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.language));
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickUtils.vibrate(LanguageActivity.this);
                finish();
            }
        });
        // Each string's position here is what gets saved, so inserting or reordering a row changes
        // the meaning of every index saved after it.
        List<String> languageList = new ArrayList<>();
        languageList.add(getString(R.string.language_system));
        languageList.add(getString(R.string.language_zh_cn));
        languageList.add(getString(R.string.language_zh_tw));
        languageList.add(getString(R.string.language_en));
        languageListView = findViewById(R.id.language_list_view);
        languageAdapter = new LanguageAdapter(this);
        languageListView.setAdapter(languageAdapter);
        languageAdapter.setLanguageList(languageList);
        languageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is stored unchanged; for example, tapping the third row saves
                // 2.
                DataUtil.setLanguage(LanguageActivity.this, "language", position);
                Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                intent.setAction("language changed");
                // With SINGLE_TOP added to CLEAR_TOP, a MainActivity already in the task receives
                // this intent instead of being created again, so it reads the action string from
                // the intent it is handed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }
}
