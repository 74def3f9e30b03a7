/*
 * Draws a track with two round thumbs over 0..360 and lets each touch gesture drag one of them.
 * valueToX and xToValue convert between values and x positions across the width left after padding
 * and one thumb radius at each end, so the thumbs stay inside the view. The thumb is chosen on the
 * down event and moved on down, move and up. The lower value is capped by the upper one and the
 * upper value is floored by the lower one.
 */
package com.alvobex.gvmlink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range bar over 0..360. A touch takes the nearer thumb and drags it (the lower thumb
 * stays at or below the upper one), reporting both values to the listener on every move and on
 * release. setSelectedMaxValue moves the upper thumb without reporting.
 */
public class RangeSeekBarOld extends View {

    private static final int ABSOLUTE_MAX = 360;

    private int selectedMin = 0;
    private int selectedMax = ABSOLUTE_MAX;
    private boolean draggingMax;
    private OnRangeSeekBarChangeListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 10 dp in pixels; the track stroke is half of it and the measured height is three times it
     * plus padding.
     */
    private final float thumbRadius;

    public RangeSeekBarOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(thumbRadius / 2);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(4, 0, 0, Color.GRAY);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedMaxValue(Number value) {
        // e.g. with min 50, a value of 20 gives 50 and a value of 400 gives 360.
        selectedMax = Math.max(selectedMin, Math.min(value.intValue(), ABSOLUTE_MAX));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float valueToX(int value) {
        // e.g. width 400, no padding and radius 10 give a track of 380, so value 180 maps to 10 +
        // 380 * 180 / 360 = 200.
        return getPaddingLeft() + thumbRadius + (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius) * value / ABSOLUTE_MAX;
    }

    private int xToValue(float x) {
        float length = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
        // With no usable track width every touch maps to 0; positions past either end clamp to 0
        // or 360.
        int value = length <= 0 ? 0 : Math.round((x - getPaddingLeft() - thumbRadius) * ABSOLUTE_MAX / length);
        return Math.max(0, Math.min(value, ABSOLUTE_MAX));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        linePaint.setColor(Color.LTGRAY);
        canvas.drawLine(valueToX(0), y, valueToX(ABSOLUTE_MAX), y, linePaint);
        linePaint.setColor(0xFF1E88E5);
        canvas.drawLine(valueToX(selectedMin), y, valueToX(selectedMax), y, linePaint);
        canvas.drawCircle(valueToX(selectedMin), y, thumbRadius, thumbPaint);
        canvas.drawCircle(valueToX(selectedMax), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // 取离触点近的滑块；两个重合时向右拖的是上限
                draggingMax = Math.abs(value - selectedMax) < Math.abs(value - selectedMin)
                        || (selectedMin == selectedMax && value >= selectedMax);
            // ACTION_DOWN has no break, so the touched value is applied at once. e.g. with min 100
            // and max 200, a touch at 160 is 40 from the upper thumb and 60 from the lower, so the
            // upper thumb moves. When both thumbs sit on one value, a touch at or to the right of
            // it takes the upper thumb.
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (draggingMax) {
                    selectedMax = Math.max(value, selectedMin);
                } else {
                    selectedMin = Math.min(value, selectedMax);
                }
                invalidate();
                if (listener != null) {
                    // The listener gets the values boxed as Integer on every down, move and up.
                    listener.onRangeSeekBarValuesChanged(this, selectedMin, selectedMax);
                }
                break;
        }
        return true;
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBarOld bar, Number minValue, Number maxValue);
    }
}
