package com.alvobex.gvmlink.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the layouts and screens use for VerticalSeekBar.
 */
public class MyVerticalSeekBar extends VerticalSeekBar {

    public MyVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
