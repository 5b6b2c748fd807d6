/*
 * A circular colour swatch view: an optional stroked ring in the current paint colour, with a
 * scaled-down bitmap inset inside it. Construction reads the colour, image and index attributes
 * and the size dimensions, sets the paint colour through setSwitch, and scales the decoded image
 * to fit inside the ring. onDraw draws the ring only when isDrawOutCircle is set, then draws the
 * image through setSwitch and setContent. The public setters change the flag and colour and call
 * invalidate; init(int) redoes the sizing for a new diameter.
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
import com.quavidex.acousticresearch.spp.ColorfulFlameSPPManager;
import com.quavidex.acousticresearch.utils.AppUtil;
import com.quavidex.acousticresearch.utils.BitmapUtils;
import com.quavidex.acousticresearch.utils.LogPrint;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

public class MyCircleView extends View {
    private Paint paint;
    private float strokewidth;
    private float myCircleView_outtoinsidedinstance;
    private int resourceId;
    private Bitmap small_bitmap;
    private int top_image;
    private int height;
    private int width;
    private int index;
    private boolean isDrawOutCircle = false;
    private int circleViewColor;

    /**
     * Selectors for setContent: one draws content on the canvas, the other only sets the paint
     * colour and needs no canvas.
     */
    private static final int TYPE_DRAWCIRCLEORBITMAP = 0x00A;
    private static final int TYPE_SETPAINTCOLOR = 0x00B;

    public MyCircleView(Context context) {
        super(context);
        init(context, null);
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MyCircleView);
        circleViewColor = typedArray.getColor(R.styleable.MyCircleView_circleviewcolor, ContextCompat.getColor(context, R.color.colorAccent));
        // The index attribute defaults to 1 and selects which stored colour setPaintColor reads.
        resourceId = typedArray.getResourceId(R.styleable.MyCircleView_imagercource, R.mipmap.white);
        index = typedArray.getInteger(R.styleable.MyCircleView_index, 1);
        typedArray.recycle();
        strokewidth = getResources().getDimension(R.dimen.MyCircleView_outside_strokewidth);
        myCircleView_outtoinsidedinstance = getResources().getDimension(R.dimen.MyCircleView_distance);
        width = (int) getResources().getDimension(R.dimen.MyCircleView_width);
        // The view is treated as a square of side width; all drawing coordinates derive from width
        // alone.
        height = width;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokewidth);
        setSwitch(null, TYPE_SETPAINTCOLOR);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        // The inset puts the image just inside the ring: half the stroke plus the gap. For
        // example, stroke 4 and gap 6 give top_image 8, and the cast truncates any fraction.
        top_image = (int) (strokewidth / 2 + myCircleView_outtoinsidedinstance);
        // The image fills the square left after insetting both sides. With width 100 and top_image
        // 8, cropSize is 84, so a 42x42 source scales by 2.0 on each axis.
        float cropSize = width - (top_image * 2);
        float scaleX = cropSize / bitmap.getWidth();
        float scaleY = cropSize / bitmap.getHeight();
        small_bitmap = BitmapUtils.small(bitmap, scaleX, scaleY);
    }

    /**
     * The stored colour for slots 1 to 8 is read as a decimal string through Integer.valueOf,
     * which throws NumberFormatException on non-numeric text. An empty value falls back to
     * colorDef, and any other index leaves the paint colour unchanged.
     */
    private void setPaintColor(int colorDef) {
        switch (index) {
            case 1:
                String colorOne = SharePreferecnceUtils.getColorOne();
                if (TextUtils.isEmpty(colorOne)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorOne));
                }
                break;
            case 2:
                String colorTwo = SharePreferecnceUtils.getColorTwo();
                if (TextUtils.isEmpty(colorTwo)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorTwo));
                }
                break;
            case 3:
                String colorThree = SharePreferecnceUtils.getColorThree();
                if (TextUtils.isEmpty(colorThree)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorThree));
                }
                break;
            case 4:
                String colorFour = SharePreferecnceUtils.getColorFour();
                if (TextUtils.isEmpty(colorFour)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorFour));
                }
                break;
            case 5:
                String colorFive = SharePreferecnceUtils.getColorFive();
                if (TextUtils.isEmpty(colorFive)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorFive));
                }
                break;
            case 6:
                String colorSix = SharePreferecnceUtils.getColorSix();
                if (TextUtils.isEmpty(colorSix)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorSix));
                }
                break;
            case 7:
                String colorSeven = SharePreferecnceUtils.getColorSeven();
                if (TextUtils.isEmpty(colorSeven)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorSeven));
                }
                break;
            case 8:
                String colorEight = SharePreferecnceUtils.getColorEight();
                if (TextUtils.isEmpty(colorEight)) {
                    paint.setColor(colorDef);
                } else {
                    paint.setColor(Integer.valueOf(colorEight));
                }
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The ring and the image share one Paint, so both use whatever colour was last set on it.
        // onDraw itself never changes the colour.
        if (isDrawOutCircle) {
            paint.setStyle(Paint.Style.STROKE);
            // The radius is reduced by half the stroke so the stroke, centred on the path, stays
            // inside the view bounds. The centre uses integer division of width.
            canvas.drawCircle(width / 2, width / 2, width / 2 - strokewidth / 2, paint);
        }

        // The style is reset to FILL because the ring step may have left it as STROKE.
        paint.setStyle(Paint.Style.FILL);
        setSwitch(canvas, TYPE_DRAWCIRCLEORBITMAP);
    }

    public void setSwitch(Canvas canvas, int type) {
        // An empty string is passed, so drawing takes the bitmap branch and colour setting falls
        // back to circleViewColor.
        setContent(canvas, type, "");
    }

    // An empty colorHex means: draw the bitmap / use circleViewColor
    private void setContent(Canvas canvas, int type, String colorHex) {
        switch (type){
            case TYPE_DRAWCIRCLEORBITMAP:
                drawCircleOrBitmap(canvas, colorHex);
                break;
            case TYPE_SETPAINTCOLOR:
                if (!TextUtils.isEmpty(colorHex)) {
                    // Integer.valueOf parses a signed decimal int, so a non-numeric string throws
                    // NumberFormatException.
                    paint.setColor(Integer.valueOf(colorHex));
                }else {
                    paint.setColor(circleViewColor);
                }
                break;
        }
    }

    private void drawCircleOrBitmap(Canvas canvas, String colorHex) {
        if (TextUtils.isEmpty(colorHex)) {
            canvas.drawBitmap(small_bitmap, top_image, top_image, paint);
        } else {
            // This radius matches the inset square used for the bitmap, so a filled circle would
            // occupy the same area.
            canvas.drawCircle(width / 2, width / 2, width / 2 - top_image, paint);
        }

    }

    public boolean isDrawOutCircle() {
        return isDrawOutCircle;
    }

    /**
     * The paint colour is set here as well as stored, because onDraw does not reapply
     * circleViewColor before drawing.
     */
    public void setDrawOutCircleAndChangeColor(boolean drawOutCircle, int color) {
        isDrawOutCircle = drawOutCircle;
        circleViewColor = color;
        paint.setColor(circleViewColor);
        LogPrint.e("setDrawOutCircleAndChangeColor colorOut==" + AppUtil.toHexEncoding(color));
        invalidate();
    }

    public void setDrawOutCircleAndChangeColorByIndex(boolean drawOutCircle, int color, int index) {
        isDrawOutCircle = drawOutCircle;
        circleViewColor = color;
        paint.setColor(circleViewColor);
        // The colour is also written into the ColorfulFlameSPPManager colour table under the given
        // index, before the view is redrawn.
        ColorfulFlameSPPManager.getInstance().setColorTable(index, color);
        LogPrint.e("setDrawOutCircleAndChangeColorByIndex colorOut==" + AppUtil.toHexEncoding(color));
        invalidate();
    }

    /**
     * Sizing is redone for a caller-supplied diameter, reusing resourceId and circleViewColor from
     * construction. Because the Paint is recreated, stroke width and colour are reapplied before
     * the next draw.
     */
    public void init(int circleDialSize) {
        strokewidth = getResources().getDimension(R.dimen.MyCircleView_outside_strokewidth);
        myCircleView_outtoinsidedinstance = getResources().getDimension(R.dimen.MyCircleView_distance);
        width = circleDialSize;
        height = width;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokewidth);
        setSwitch(null, TYPE_SETPAINTCOLOR);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        top_image = (int) (strokewidth / 2 + myCircleView_outtoinsidedinstance);
        float cropSize = width - (top_image * 2);
        float scaleX = cropSize / bitmap.getWidth();
        float scaleY = cropSize / bitmap.getHeight();
        small_bitmap = BitmapUtils.small(bitmap, scaleX, scaleY);
        invalidate();
    }
}
