/*
 * Shows a details screen whose text fields do three jobs. A long press on either of two fields
 * copies its text to the clipboard, a tap on the web field opens a fixed address in another app,
 * and a tap on the phone field asks for the call permission before dialing a fixed number. The
 * back arrow vibrates and then closes the screen, and confirmations go through
 * BaseActivity.ShowToast.
 */
package com.alvobex.gvmlink.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.ClickUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class AboutUsActivity extends BaseActivity {

    private TextView title;
    private TextView textbh;
    private TextView textsupport;
    private ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_activity);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.aboutus));
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ClickUtils gives the tap its vibration first, and finish then closes this screen
                // and returns to the one below it.
                ClickUtils.vibrate(AboutUsActivity.this);
                finish();
            }
        });
        textbh = findViewById(R.id.text_bh);
        textsupport = findViewById(R.id.text_support);
        textbh.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies whatever the view currently shows, so the copied text follows the layout
                // and translation in use rather than a fixed value.
                String text = ((TextView) view).getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", text);
                clipboard.setPrimaryClip(clip);
                ShowToast(getString(R.string.copys));
                // Returning true marks the long press as handled, so no ordinary click follows it.
                return true;
            }
        });

        // Same copy logic as the field above, repeated for the support field.
        textsupport.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String text = ((TextView) view).getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("label", text);
                clipboard.setPrimaryClip(clip);
                ShowToast(getString(R.string.copys));
                return true;
            }
        });
        TextView textweb = findViewById(R.id.text_web);
        // OR-ing in the flag keeps the existing paint flags and adds an underline.
        textweb.setPaintFlags(textweb.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW on an https URI hands the address to whichever app the system picks
                // to open it.
                Uri uri = Uri.parse("https://www.lighting-vendor.example");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
        });
        // text_bh looks up the same id as textbh, so both names refer to one view.
        TextView text_bh = findViewById(R.id.text_bh);
        text_bh.setPaintFlags(textweb.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TextView text_support = findViewById(R.id.text_support);
        text_support.setPaintFlags(textweb.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        TextView text_phone = findViewById(R.id.text_phone);
        text_phone.setPaintFlags(textweb.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        text_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling is deferred to requestPermission, which dials only after CALL_PHONE is
                // granted.
                requestPermission();
            }
        });

    }
    
    
    
    private void requestPermission() {
        // Acp runs the runtime request, and these options carry the texts for its rationale and
        // denied prompts. The result comes back through one of the two listener methods below.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).setDeniedMessage(getResources().getString(R.string.DEF_DENIED_MESSAGE)).setDeniedCloseBtn(getResources().getString(R.string.DEF_DENIED_CLOSE_BTN_TEXT)).setDeniedSettingBtn(getResources().getString(R.string.DEF_DENIED_SETTINGS_BTN_TEXT)).setRationalMessage(getResources().getString(R.string.DEF_RATIONAL_MESSAGE)).setRationalBtn(getResources().getString(R.string.DEF_RATIONAL_BTN_TEXT)).build(), new AcpListener() {
            @Override
            public void onGranted() {
                // Checked again because ACTION_CALL needs CALL_PHONE. Without the grant the method
                // returns without dialing.
                if (ActivityCompat.checkSelfPermission(AboutUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED ) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                // ACTION_CALL with a tel: URI places the call directly, unlike ACTION_DIAL, which
                // only fills in the dialer.
                Uri uri = Uri.parse("tel:5550100123");
                intent.setData(uri);
                startActivity(intent);
            }

            // A denial does nothing more here: no call is placed and no message is shown.
            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }
    
    
    
}
