package com.quavidex.acousticresearch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue/saturation disk with value fixed at 1. The angle from the center picks the hue (0 degrees
 * at the right, clockwise on screen) and the distance picks the saturation (white at the center,
 * full color at the rim).
 */
public class HSVColorPickerView extends View {
    private Paint paint_sweep;
    private Paint paint_radial;
    private Paint paint_marker;
    private final float marker_radius;
    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Marker position as hue (0..360) and saturation (0..1); turned into pixels in onDraw, so
     * setColor works before the view is laid out.
     */
    private float hue;
    private float saturation;
    private int color = Color.WHITE;
    private OnColorChangedListener onColorChangedListener;

    public HSVColorPickerView(Context context) {
        this(context, null);
    }

    public HSVColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker_radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        paint_sweep = new Paint();
        paint_sweep.setAntiAlias(true);
        paint_radial = new Paint();
        paint_radial.setAntiAlias(true);
        paint_marker = new Paint();
        paint_marker.setAntiAlias(true);
        paint_marker.setStyle(Paint.Style.STROKE);
        paint_marker.setStrokeWidth(marker_radius / 3);
        paint_marker.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The disk leaves room for the marker at the rim.
        radius = Math.min(w, h) / 2f - marker_radius;
        if (radius > 0) {
            int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
            paint_sweep.setShader(new SweepGradient(centerX, centerY, hues, null));
            paint_radial.setShader(new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, paint_sweep);
        canvas.drawCircle(centerX, centerY, radius, paint_radial);
        double angle = Math.toRadians(hue);
        float x = (float) (centerX + Math.cos(angle) * saturation * radius);
        float y = (float) (centerY + Math.sin(angle) * saturation * radius);
        canvas.drawCircle(x, y, marker_radius, paint_marker);
    }

    /**
     * Moves the marker to the hue and saturation of color.
     */
    public void setColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the scroll view from taking the drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                pickColor(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                pickColor(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (onColorChangedListener != null) {
                    onColorChangedListener.onColorSelected(color);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return true;
    }

    private void pickColor(float x, float y) {
        float dx = x - centerX;
        float dy = y - centerY;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        hue = angle;
        // Distances past the rim are clamped to full saturation.
        saturation = radius > 0 ? Math.min(1f, (float) Math.hypot(dx, dy) / radius) : 0;
        color = Color.HSVToColor(new float[]{hue, saturation, 1f});
        invalidate();
        if (onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(color);
            onColorChangedListener.onColorSelecting(Color.alpha(color), Color.red(color), Color.green(color), color);
        }
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);

        void onColorSelecting(int alpha, int red, int green, int color);

        void onColorSelected(int color);
    }
}
