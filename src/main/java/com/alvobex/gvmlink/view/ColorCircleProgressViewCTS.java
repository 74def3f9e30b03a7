/*
 * Draws a gradient arc with a round thumb and turns touches on it into a progress value.
 * onSizeChanged works out the centre, radius and arc box, and rotates the sweep gradient so its
 * colour stops begin at the arc start. onDraw places the thumb from progress, and onTouchEvent
 * turns the finger's angle into progress, redraws and calls the listener. progress is the one
 * piece of state shared by touch, setProgress and drawing.
 */
package com.alvobex.gvmlink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour temperature dial: a 270-degree arc from bottom left (0, warm) clockwise to bottom right
 * (10000, cool) with a thumb. Dragging reports the value under the finger while moving and once
 * more with isEnd=true on release. setProgress only moves the thumb, it does not report.
 */
public class ColorCircleProgressViewCTS extends View {

    /**
     * Angles follow Android's clockwise-from-3-o'clock rule: 135 is bottom left, and 135 + 270 =
     * 405, which is 45, bottom right.
     */
    private static final int MAX = 10000;
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private int progress;
    private OnProgressListener onProgressListener;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float centerX, centerY, radius, strokeWidth;

    public ColorCircleProgressViewCTS(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16 dp in pixels; for example, 48 px at density 3.
        strokeWidth = 16 * context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(4, 0, 0, Color.GRAY);
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setProgress(int progress) {
        // 限制在 0..10000
        this.progress = Math.max(0, Math.min(progress, MAX));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        // The radius is reduced by the stroke width so the stroke and thumb fit inside the view;
        // for example, a 600 x 600 view with a 48 px stroke gives a radius of 252.
        radius = Math.min(w, h) / 2f - strokeWidth;
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // 暖色到冷色，渐变从弧的起点开始
        SweepGradient gradient = new SweepGradient(centerX, centerY,
                new int[]{0xFFFF8A1E, 0xFFFFF4E5, 0xFFB5D3FF, 0xFFB5D3FF},
                new float[]{0f, 0.375f, 0.75f, 1f});
        Matrix matrix = new Matrix();
        // Unrotated, the gradient's 0 stop would sit at 3 o'clock; rotating by 135 moves it to the
        // arc start. The 0.75 stop (270 degrees) falls at the arc end, so the span from 0.75 to 1
        // lies only in the gap.
        matrix.setRotate(START_ANGLE, centerX, centerY);
        gradient.setLocalMatrix(matrix);
        arcPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // SWEEP_ANGLE is a float, so the fraction is not cut by integer division; for example,
        // progress 5000 gives 135 + 135 = 270 degrees, straight up.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * progress / MAX);
        canvas.drawCircle(centerX + radius * (float) Math.cos(angle), centerY + radius * (float) Math.sin(angle),
                strokeWidth * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Other actions, such as CANCEL, are consumed without changing progress or notifying the
        // listener.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // 触点相对弧起点顺时针转过的角度
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - centerY, event.getX() - centerX));
        // The double modulo maps any angle into 0..360; for example, a touch straight up gives
        // atan2 -90, and (-225 % 360 + 360) % 360 = 135.
        float fromStart = ((angle - START_ANGLE) % 360 + 360) % 360;
        // isFitPadding: the touch fell in the gap below the arc and was fitted to the nearer end
        boolean isFitPadding = fromStart > SWEEP_ANGLE;
        if (isFitPadding) {
            // The gap runs from 270 to 360 after the start, with its midpoint at 315; for example,
            // fromStart 300 is nearer the cool end and snaps to MAX, while 330 snaps to 0.
            progress = fromStart < (SWEEP_ANGLE + 360) / 2 ? MAX : 0;
        } else {
            // For example, fromStart 135 gives 135 * 10000 / 270 = 5000.
            progress = Math.round(fromStart * MAX / SWEEP_ANGLE);
        }
        invalidate();
        if (onProgressListener != null) {
            // Called on every DOWN, MOVE and UP, with isEnd true only for the UP.
            onProgressListener.onScrollingListener(progress, isFitPadding, action == MotionEvent.ACTION_UP);
        }
        return true;
    }

    public interface OnProgressListener {
        void onScrollingListener(Integer value, boolean isFitPadding, boolean isEnd);
    }
}
