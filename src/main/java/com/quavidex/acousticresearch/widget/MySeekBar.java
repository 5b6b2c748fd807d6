/*
 * Implements a discrete horizontal slider whose thumb snaps to max + 1 evenly spaced positions.
 * onSizeChanged must run before touch or drawing give useful results: it fills touchInt with each
 * position's x and builds the optional gradient for the track. onDraw draws the track, an optional
 * progress segment from position 0 to the selected one, and the thumb bitmap centred on the
 * selected position. A drag starts only when ACTION_DOWN lands close to the thumb; each move snaps
 * to a position and reports it through ValidateSeekBarCallBack, and up or cancel ends the drag.
 */
package com.quavidex.acousticresearch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.utils.BitmapUtils;

public class MySeekBar extends View {
    private Paint paint_bg;
    private Paint paint_sencond;
    private Paint paint_img;
    private final float thumb_width;
    private final float progress_strokewidth;
    private final float touch_min;//触屏点误差
    private int width;
    private int height;
    private int max;
    private final boolean isDrawSecondProgress;
    private final boolean isDrawShape;
    private final int drawShapeType;
    private final int mySeekBar_drawSecondProgressColor;
    /**
     * Selected position, from 0 to max; onDraw uses it to index touchInt, so it must stay in that
     * range.
     */
    private int selectIndex = 0;
    /**
     * X coordinate of each snap position, indexed 0 to max.
     */
    private final float[] touchInt;
    /**
     * True only between an ACTION_DOWN that hit the thumb and the next ACTION_UP or ACTION_CANCEL;
     * moves are ignored while it is false.
     */
    private boolean isChange;
    ValidateSeekBarCallBack mValidateSeekBarCallBack;
    private Bitmap small_bitmap;
    private Context context;

    public MySeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        thumb_width = context.getResources().getDimension(R.dimen.thumb_width);
        progress_strokewidth = context.getResources().getDimension(R.dimen.progress_strokewidth);
        touch_min = context.getResources().getDimension(R.dimen.touch_min);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);
        max = array.getInt(R.styleable.MySeekBar_mySeekBar_max, 100);
        isDrawSecondProgress = array.getBoolean(R.styleable.MySeekBar_mySeekBar_isDrawSecondProgress, false);
        isDrawShape = array.getBoolean(R.styleable.MySeekBar_mySeekBar_isDrawShape, false);
        drawShapeType = array.getInt(R.styleable.MySeekBar_mySeekBar_drawShapeType, 1);
        mySeekBar_drawSecondProgressColor = array.getColor(R.styleable.MySeekBar_mySeekBar_drawSecondProgressColor, ContextCompat.getColor(context, R.color.colorPrimary));
        array.recycle();
        initPaint();
        // The length is fixed at max + 1 here, after max has been read from the attributes.
        touchInt = new float[max + 1];
    }

    private void initPaint() {
        paint_bg = new Paint();
        paint_bg.setAntiAlias(true);
        // When a shape is drawn, no color is set because the gradient shader added in
        // onSizeChanged supplies it.
        if (!isDrawShape) {
            paint_bg.setColor(Color.parseColor("#182632"));
        }
        paint_bg.setStyle(Paint.Style.FILL_AND_STROKE);
        paint_bg.setStrokeCap(Paint.Cap.ROUND);
        paint_bg.setStrokeWidth(progress_strokewidth);

        paint_sencond = new Paint();
        paint_sencond.setAntiAlias(true);
        paint_sencond.setColor(mySeekBar_drawSecondProgressColor);
        paint_sencond.setStyle(Paint.Style.FILL_AND_STROKE);
        paint_sencond.setStrokeCap(Paint.Cap.ROUND);
        paint_sencond.setStrokeWidth(progress_strokewidth);

        paint_img = new Paint();
        paint_img.setAntiAlias(true);
        paint_img.setStrokeWidth(3);
        Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seekbar_thumb);
        // The thumb image is scaled to a thumb_width square; onDraw centres it on a position by
        // shifting it left by half of thumb_width.
        small_bitmap = BitmapUtils.small(resourceBitmap, thumb_width / resourceBitmap.getWidth(), thumb_width / resourceBitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // The positions span the width less one thumb, starting half a thumb in. For example,
        // width 220, thumb 20 and max 100 give step 2 and positions 10, 12, and so on up to 210,
        // so the thumb never crosses either edge.
        float step = (width - thumb_width) / max;
        for (int i = 0; i < max + 1; i++) {
            touchInt[i] = i * step + thumb_width / 2;
        }
        if (isDrawShape) {
            if (drawShapeType == 1) {
                int light_startcolor = ContextCompat.getColor(context, R.color.light_startcolor);
                int light_endcolor = ContextCompat.getColor(context, R.color.light_endcolor);
                // The gradient runs from x 0 to width - thumb_width and is mirrored beyond that.
                // Because its end y is progress_strokewidth, it slants slightly across the thin
                // track.
                LinearGradient linearGradient = new LinearGradient(0, 0, width - thumb_width, progress_strokewidth, new int[]{light_startcolor, light_endcolor}, new float[]{0f, 1f}, Shader.TileMode.MIRROR);
                paint_bg.setShader(linearGradient);
            } else if (drawShapeType == 2) {
                int colortem_startcolor = ContextCompat.getColor(context, R.color.colortem_startcolor);
                int colortem_centercolor = ContextCompat.getColor(context, R.color.colortem_centercolor);
                int colortem_endcolor = ContextCompat.getColor(context, R.color.colortem_endcolor);
                LinearGradient linearGradient = new LinearGradient(0, 0, width - thumb_width, progress_strokewidth, new int[]{colortem_startcolor, colortem_centercolor, colortem_endcolor}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.MIRROR);
                paint_bg.setShader(linearGradient);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //显示背景
        canvas.drawLine(thumb_width / 2, height / 2, width - thumb_width / 2, height / 2, paint_bg);
        //显示进度
        if (isDrawSecondProgress) {
            // At position 0 the segment would start and end on the same point, so it is drawn only
            // once the thumb has moved off the start.
            if (selectIndex != 0) {
                canvas.drawLine(touchInt[0], height / 2, touchInt[selectIndex], height / 2, paint_sencond);
            }
        }
        //显示点
        canvas.drawBitmap(small_bitmap, touchInt[selectIndex] - thumb_width / 2, 0, paint_img);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isChange) {
                    // Each x snaps to the position at or left of it. An x left of touchInt[0]
                    // selects 0, and anything past the last position selects max.
                    for (int i = 0, length = touchInt.length; i < length; i++) {
                        if (i < length - 1) {
                            if ((i == 0 || x >= touchInt[i]) && x < touchInt[i + 1]) {
                                selectIndex = i;
                            }
                        } else {
                            if (x >= touchInt[i]) {
                                selectIndex = i;
                            }
                        }
                    }

                    // Fires on every move event during a drag, even when the snapped position has
                    // not changed.
                    if (mValidateSeekBarCallBack != null) {
                        mValidateSeekBarCallBack.onProgressChangedCallBack(selectIndex);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Hit test on an open band 2 × touch_min wide around the thumb centre. For
                // example, a thumb at 110 with touch_min 15 accepts x from 95 to 125, exclusive. A
                // tap anywhere else on the track neither moves the thumb nor starts a drag.
                if ((x > (touchInt[selectIndex] - touch_min)) && x < (touchInt[selectIndex] + touch_min)) {
                    isChange = true;
                    if (mValidateSeekBarCallBack != null) {
                        mValidateSeekBarCallBack.onStartTrackingTouchCallBack(selectIndex);
                    }
                    // Keeps the parent from taking over the touch stream while the thumb is being
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The stop callback fires on every ACTION_UP or ACTION_CANCEL, even when no drag
                // was started.
                if (mValidateSeekBarCallBack != null) {
                    mValidateSeekBarCallBack.onStopTrackingTouchCallBack(selectIndex);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                isChange = false;
                break;
        }
        // Returning true for every event, including a missed ACTION_DOWN, keeps the following move
        // and up events coming to this view.
        return true;
    }

    public void setValidateSeekBarCallBack(ValidateSeekBarCallBack validateSeekBarCallBack) {
        mValidateSeekBarCallBack = validateSeekBarCallBack;
    }

    /**
     * Every callback receives the position index from 0 to max, not a pixel value.
     */
    public interface ValidateSeekBarCallBack {
        void onStartTrackingTouchCallBack(int index);

        void onProgressChangedCallBack(int index);

        void onStopTrackingTouchCallBack(int index);
    }

    /**
     * Sets the position without firing any callback; the value must lie between 0 and max because
     * onDraw indexes touchInt with it.
     */
    public void setProgress(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }
}
