/*
 * Draws a disc of hues covered by a white radial fade, plus a ring marker, and turns touches into
 * colours. onSizeChanged sets the centre, takes the radius from the shorter side, builds both
 * shaders and puts the marker back in the middle. onTouchEvent clamps the touch to the disc, moves
 * the marker, builds an HSV colour from the angle and distance, and notifies the listener. Hue 0,
 * red, lies at 3 o'clock in both the drawing and the touch math.
 */
package com.alvobex.gvmlink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * RGB colour wheel: the angle is the hue, the distance from the centre the saturation (white in the
 * middle, full colour on the rim), brightness always full. A touch reports the colour under the
 * finger (clamped to the rim) with its r, g, b and alpha, and marks it.
 */
public class ColorPickerView extends View {

    private OnColorChangedListener mListener;
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius;
    /**
     * The marker position; it returns to the centre on each size change, so a layout change
     * forgets the last pick.
     */
    private float markX, markY;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        markPaint.setColor(Color.DKGRAY);
    }

    public void setColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.min(w, h) / 2f;
        markX = centerX;
        markY = centerY;
        // 色相随角度顺时针变化，与触摸时 atan2 的角度一致
        huePaint.setShader(new SweepGradient(centerX, centerY,
                new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        // RadialGradient rejects a radius that is not above zero, so the white fade is set up only
        // once the view has a size.
        if (radius > 0) {
            whitePaint.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, whitePaint);
        // The marker ring's radius is one fifteenth of the disc's.
        canvas.drawCircle(markX, markY, radius / 15, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until the view has a size, touches are not consumed.
        if (radius <= 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        float distance = (float) Math.hypot(dx, dy);
        // 圆外的触点取圆边上的颜色
        if (distance > radius) {
            // Scaling both offsets by the same factor keeps the direction and so the hue; for
            // example, a touch at (200, 0) on a radius of 100 becomes (100, 0).
            dx = dx * radius / distance;
            dy = dy * radius / distance;
            distance = radius;
        }
        markX = centerX + dx;
        markY = centerY + dy;
        // atan2 returns -180..180 with y pointing down; adding 360 and taking the modulo gives
        // 0..360 clockwise from 3 o'clock, so a touch straight below the centre gives 90.
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Saturation is the fraction of the radius and value is fixed at 1; HSVToColor with three
        // components gives an opaque colour, so the alpha passed on is always 255.
        int color = Color.HSVToColor(new float[]{hue, distance / radius, 1f});
        invalidate();
        if (mListener != null) {
            mListener.onColorChanged(color, Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color));
        }
        return true;
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color, int r, int g, int b, int a);
    }
}
