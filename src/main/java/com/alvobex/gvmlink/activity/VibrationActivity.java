/*
 * Settings screen with two switches that store the vibration and sound flags through DataUtil.
 * onCreate sets the title, makes the back arrow finish the screen, and attaches a listener to each
 * switch. onResume then loads the stored flags into the switches. A listener acts only when the
 * new state differs from the stored one: it gives vibration feedback and saves the new value.
 */
package com.alvobex.gvmlink.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.ClickUtils;
import com.alvobex.gvmlink.util.DataUtil;

public class VibrationActivity  extends BaseActivity {
    private ImageView back;
    private TextView title;
    private Switch idVibrarySwitch,idSoundSwitch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vibration_activity);
        title = findViewById(R.id.title);
        title.setText(getString(R.string.vibration));
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives click feedback before the activity closes.
                ClickUtils.vibrate(VibrationActivity.this);
                finish();
            }
        });

        idVibrarySwitch =  findViewById(R.id.id_vibrary_switch);
        idSoundSwitch =  findViewById(R.id.id_sound_switch);

        // b is the switch's new checked state. Comparing it with the stored flag is what lets
        // onResume set the switch without side effects.
        idVibrarySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == DataUtil.getKeyVibrate(VibrationActivity.this)) {
                    return;
                }
                // Feedback runs before the new value is written.
                ClickUtils.vibrate(VibrationActivity.this);
                DataUtil.setKeyVibrate(VibrationActivity.this,b);
            }
        });

        idSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == DataUtil.getKeySound(VibrationActivity.this)) {
                    return;
                }
                // Same order as the vibration switch: feedback first, then the new sound flag is
                // saved.
                ClickUtils.vibrate(VibrationActivity.this);
                DataUtil.setKeySound(VibrationActivity.this,b);
            }
        });
    }

    /**
     * Switches are loaded from storage in onResume, so returning to the screen shows the saved
     * values. setChecked fires the listeners when the state changes; they act only on a value that
     * differs from the stored one, so loading neither vibrates nor writes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        idVibrarySwitch.setChecked( DataUtil.getKeyVibrate(this));
        idSoundSwitch.setChecked( DataUtil.getKeySound(this));
    }
}
