package com.alvobex.gvmlink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context, AttributeSet attrs,
                           int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekBar(Context context) {
        super(context);
        init();
    }

    /**
     * setRotation turns the view by -90 degrees. A zero-length rotate animation to 270 about the
     * centre, held by fillAfter, additionally applies a fixed turn once the view starts animating.
     */
    private void init() {
        // 旋转控件
        setRotation(-90);
        // 动画
        RotateAnimation rotateAnimation = new RotateAnimation(270, 270,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        // 执行动画
        rotateAnimation.setDuration(0);
        rotateAnimation.setFillAfter(true);
        startAnimation(rotateAnimation);
    }



}
