/*
 * Turns the stock horizontal SeekBar upright by handing the superclass swapped measure specs and
 * sizes and drawing on a rotated canvas, so SeekBar's own layout and drawing run unchanged. Touch
 * handling is replaced outright: down, move and up each map the vertical touch position to a
 * progress value through setProgress, which also re-runs the swapped size change so the thumb is
 * placed for the new progress.
 */
package com.alvobex.gvmlink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar standing upright: layout width and height are swapped for the horizontal SeekBar
 * inside, the canvas is turned -90 degrees, and a touch maps bottom (0) to top (max). Touches call
 * the listener's start/stop tracking; setProgress calls onProgressChanged as a SeekBar does.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Kept here because onTouchEvent never calls SeekBar's own touch handling, so it must fire the
     * start and stop tracking callbacks itself.
     */
    private OnSeekBarChangeListener onSeekBarChangeListener;

    public VerticalSeekBar(Context context, AttributeSet attrs,
                           int defStyle) {

        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        onSeekBarChangeListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a parent offering 60 wide by 400 tall makes the superclass measure a 400 by 60
        // horizontal bar; the swap below then reports 60 by 400.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass sees the view's height as its width, so the track length follows the
        // upright height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // 旋转控件：横向的进度条转成竖向，起点在底部
        canvas.rotate(-90);
        // After the -90 turn a horizontal x lands at screen y = -x, above the view; shifting x by
        // -height gives y = height - x, so progress 0 draws at the bottom and max at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // 按竖向尺寸重新放置滑块
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // The left and right paddings are the ones the horizontal superclass applies at the track
        // ends, which now lie along the height.
        int length = getHeight() - getPaddingLeft() - getPaddingRight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStartTrackingTouch(this);
                }
                // 按下的位置也设进度，同 MOVE
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Skips a bar with no usable length, which would divide by zero.
                if (length > 0) {
                    // Example: height 400, paddings 20, length 360, touch at y 200 gives pos 180,
                    // so with max 100 progress is round(100 * 180 / 360) = 50.
                    float pos = getHeight() - event.getY() - getPaddingLeft();
                    setProgress(Math.round(getMax() * pos / length));
                }
                if (event.getAction() == MotionEvent.ACTION_UP && onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onStopTrackingTouch(this);
                }
                break;
        }
        // Every event is consumed while enabled, including actions not handled above.
        return true;
    }
}
