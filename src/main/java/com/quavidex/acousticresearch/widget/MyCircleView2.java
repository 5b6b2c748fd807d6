/*
 * Draws a square circular swatch tied to one of eight stored color slots, chosen by the index
 * attribute. Construction reads the attributes and dimensions, sets the paint color from that
 * slot's stored string or from circleViewColor, and scales an image resource to fit inside the
 * ring. onDraw may stroke an outer ring, then goes through setSwitch to draw the scaled image when
 * the slot is empty, or a filled circle in the current paint color when it is not. The public
 * setters change the paint color and ring flag and redraw, and init(int) repeats the whole setup
 * for a size given at run time.
 */
package com.quavidex.acousticresearch.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.spp.SPPManager;
import com.quavidex.acousticresearch.utils.AppUtil;
import com.quavidex.acousticresearch.utils.BitmapUtils;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

public class MyCircleView2 extends View {
    private Paint paint;
    private int width;
    private int height;
    /**
     * Drawable id read once from the attributes, and decoded again by init(int) whenever the size
     * changes.
     */
    private int resourceId;
    private float strokewidth;
    private float myCircleView_outtoinsidedinstance;
    private boolean isDrawOutCircle = false;
    private Bitmap small_bitmap;
    /**
     * Inset in pixels from the view edge to the image and the inner circle: half the ring stroke
     * plus the gap between ring and inner content.
     */
    private int top_image;
    /**
     * Slot number 1 to 8 that picks which stored color string this view reads; any other value
     * matches no case in setSwitch, so the paint color is never set from a slot and nothing is
     * drawn inside the ring.
     */
    private int index;
    private int circleViewColor;

    public MyCircleView2(Context context) {
        super(context);
        init(context, null);
    }

    public MyCircleView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // With the one-argument constructor the attribute set is null, so every value below falls
        // back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyCircleView);
        circleViewColor = typedArray.getColor(R.styleable.MyCircleView_circleviewcolor, ContextCompat.getColor(context, R.color.colorAccent));
        resourceId = typedArray.getResourceId(R.styleable.MyCircleView_imagercource, R.mipmap.default_white);
        index = typedArray.getInteger(R.styleable.MyCircleView_index, 1);
        typedArray.recycle();

        strokewidth = getResources().getDimension(R.dimen.MyCircleView_outside_strokewidth);
        myCircleView_outtoinsidedinstance = getResources().getDimension(R.dimen.MyCircleView_distance);
        width = (int) getResources().getDimension(R.dimen.MyCircleView_width);
        // The view is treated as a square; every drawing coordinate below is derived from width
        // alone.
        height = width;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokewidth);
        // Passing a null canvas is fine here because the TYPE_SETPAINTCOLOR path only sets the
        // paint color and never touches the canvas.
        setSwitch(null, TYPE_SETPAINTCOLOR);
        Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        // The cast truncates. For example, a stroke of 5 and a gap of 6 give 2.5 + 6 = 8.5, which
        // becomes 8. With width 100 the image box is then 100 - 16 = 84, and the bitmap is scaled
        // by 84/w and 84/h to fill 84 by 84.
        top_image = (int) (strokewidth / 2 + myCircleView_outtoinsidedinstance);
        float sampler = (width - top_image * 2);
        small_bitmap = BitmapUtils.small(resourceBitmap, sampler / resourceBitmap.getWidth(), sampler / resourceBitmap.getHeight());
    }

    /**
     * Same slot lookup as setSwitch with TYPE_SETPAINTCOLOR, except the fallback color comes from
     * the caller. A stored string must be a decimal int such as a packed ARGB value, which may be
     * negative; any other string makes Integer.valueOf throw NumberFormatException.
     */
    private void setPaintColor(int colorDef) {
        switch (index) {
            case 1:
                String content_colorOne = SharePreferecnceUtils.getColorOne();
                if (TextUtils.isEmpty(content_colorOne)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorOne));
                }
                break;
            case 2:
                String content_colorTwo = SharePreferecnceUtils.getColorTwo();
                if (TextUtils.isEmpty(content_colorTwo)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorTwo));
                }
                break;
            case 3:
                String content_colorThree = SharePreferecnceUtils.getColorThree();
                if (TextUtils.isEmpty(content_colorThree)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorThree));
                }
                break;
            case 4:
                String content_colorFour = SharePreferecnceUtils.getColorFour();
                if (TextUtils.isEmpty(content_colorFour)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorFour));
                }
                break;
            case 5:
                String content_colorFive = SharePreferecnceUtils.getColorFive();
                if (TextUtils.isEmpty(content_colorFive)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorFive));
                }
                break;
            case 6:
                String content_colorSix = SharePreferecnceUtils.getColorSix();
                if (TextUtils.isEmpty(content_colorSix)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorSix));
                }
                break;
            case 7:
                String content_colorSeven = SharePreferecnceUtils.getColorSeven();
                if (TextUtils.isEmpty(content_colorSeven)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorSeven));
                }
                break;
            case 8:
                String content_colorEight = SharePreferecnceUtils.getColorEight();
                if (TextUtils.isEmpty(content_colorEight)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(content_colorEight));
                }
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDrawOutCircle) {
            paint.setStyle(Paint.Style.STROKE);
            // A radius of half the width minus half the stroke puts the outer edge of the stroke
            // on the view edge. For example, width 100 and stroke 4 give radius 48, so the stroke
            // covers 46 to 50.
            canvas.drawCircle(width / 2, width / 2, width / 2 - strokewidth / 2, paint);
        }
        // Style is reset here because the ring branch left the paint on STROKE.
        paint.setStyle(Paint.Style.FILL);
        // The slot string is read again on every draw, so the choice between image and circle
        // always follows the stored value, while the color is whatever the paint last received.
        setSwitch(canvas, TYPE_DRAWCIRCLEORBITMAP);
    }

    private final static int TYPE_DRAWCIRCLEORBITMAP = 10;
    private final static int TYPE_SETPAINTCOLOR = 11;

    /**
     * Maps index 1 to 8 to that slot's stored string and passes it to setContent; canvas is needed
     * only for TYPE_DRAWCIRCLEORBITMAP.
     */
    public void setSwitch(Canvas canvas, int type) {

        switch (index) {
            case 1:
                setContent(canvas, type, SharePreferecnceUtils.getColorOne());
                break;
            case 2:
                setContent(canvas, type, SharePreferecnceUtils.getColorTwo());
                break;
            case 3:
                setContent(canvas, type, SharePreferecnceUtils.getColorThree());
                break;
            case 4:
                setContent(canvas, type, SharePreferecnceUtils.getColorFour());
                break;
            case 5:
                setContent(canvas, type, SharePreferecnceUtils.getColorFive());
                break;
            case 6:
                setContent(canvas, type, SharePreferecnceUtils.getColorSix());
                break;
            case 7:
                setContent(canvas, type, SharePreferecnceUtils.getColorSeven());
                break;
            case 8:
                setContent(canvas, type, SharePreferecnceUtils.getColorEight());
                break;
        }
    }

    /**
     * colorDef holds the slot's stored string, not a default; empty means the slot has no color
     * yet.
     */
    private void setContent(Canvas canvas, int type, String colorDef) {
        if (type == TYPE_DRAWCIRCLEORBITMAP) {
            drawCircleOrBitmap(canvas, colorDef);
        } else if (type == TYPE_SETPAINTCOLOR) {
            if (TextUtils.isEmpty(colorDef)) {
                paint.setColor(circleViewColor);
            } else {
                paint.setColor(Integer.valueOf(colorDef));
            }
        }
    }

    private void drawCircleOrBitmap(Canvas canvas, String string) {
        if (TextUtils.isEmpty(string)) {
            canvas.drawBitmap(small_bitmap, top_image, top_image, paint);
        } else {
            // Radius width/2 - top_image matches the image box: with width 100 and top_image 8 the
            // circle has radius 42, the same 84-pixel span as the image.
            canvas.drawCircle(width / 2, width / 2, width / 2 - top_image, paint);
        }
    }

    public boolean isDrawOutCircle() {
        return isDrawOutCircle;
    }

    public void setDrawOutCircleAndChangeColor(boolean drawOutCircle, int colorOut) {
        isDrawOutCircle = drawOutCircle;
        // Also replaces the fallback that later TYPE_SETPAINTCOLOR calls use. No slot is written,
        // so whether onDraw shows the image or the circle does not change.
        circleViewColor = colorOut;
        paint.setColor(circleViewColor);
        LogPrint.e("setDrawOutCircleAndChangeColor colorOut==" + AppUtil.toHexEncoding(colorOut));
        invalidate();
    }

    /**
     * The index parameter is separate from the index field and is only forwarded to
     * SPPManager.setColorTable together with the color.
     */
    public void setDrawOutCircleAndChangeColorByIndex(boolean drawOutCircle, int colorOut, int index) {
        isDrawOutCircle = drawOutCircle;
        circleViewColor = colorOut;
        paint.setColor(circleViewColor);
        SPPManager.getInstance().setColorTable(index, colorOut);
        LogPrint.e("setDrawOutCircleAndChangeColorByIndex colorOut==" + AppUtil.toHexEncoding(colorOut));
        invalidate();
    }

    /**
     * Rebuilds the paint and bitmap for a size given at run time, keeping the resourceId and index
     * read at construction. The new Paint takes its color from the slot, or from circleViewColor
     * as last set by a setter, so any other color set earlier is dropped.
     */
    public void init(int size) {
        strokewidth = getResources().getDimension(R.dimen.MyCircleView_outside_strokewidth);
        myCircleView_outtoinsidedinstance = getResources().getDimension(R.dimen.MyCircleView_distance);
        width = size;
        height = width;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokewidth);
        setSwitch(null, TYPE_SETPAINTCOLOR);
        Bitmap resourceBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        top_image = (int) (strokewidth / 2 + myCircleView_outtoinsidedinstance);
        float sampler = (width - top_image * 2);
        small_bitmap = BitmapUtils.small(resourceBitmap, sampler / resourceBitmap.getWidth(), sampler / resourceBitmap.getHeight());
        invalidate();
    }
}
