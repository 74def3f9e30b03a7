/*
 * Builds a title-less dialog in code, with the message centred above a row of two equal-width
 * buttons. Cancel closes the dialog; OK only forwards to the registered OnSureListenering, if
 * there is one, so the dialog stays open until the caller dismisses it. The listener is read at
 * click time, so it can be set before or after show.
 */
package com.alvobex.gvmlink.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog: the message with Cancel and OK. OK only calls sure() (the caller dismisses);
 * Cancel dismisses.
 */
public class HintDialog extends Dialog {

    private OnSureListenering onSureListenering;

    public HintDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels for the current screen density.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        text.setGravity(Gravity.CENTER);
        // A height of 0 with weight 1 lets the message take whatever height the button row leaves.
        root.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, OK does nothing and the dialog stays open.
                if (onSureListenering != null) {
                    onSureListenering.sure();
                }
            }
        });
        // Width 0 with weight 1 on both buttons gives each half of the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnSureListenering(OnSureListenering onSureListenering) {
        this.onSureListenering = onSureListenering;
    }

    public interface OnSureListenering {
        void sure();
    }
}
