/*
 * Bitmap helpers: a luminance-weighted gray value for one RGB triple, and matrix scaling of a
 * whole bitmap.
 */
package com.quavidex.acousticresearch.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

public class BitmapUtils {
    private static Paint mBitmapPaint;
    private static Bitmap mGradualChangeBitmap;


    private static String TAG = BitmapUtils.class.getSimpleName();
    //RGB颜色转灰度
    private static int RGB2Gray(int red, int green, int blue) {
        return (int) (0.299 * red + 0.587 * green + 0.114 * blue);
    }


    /**
     * 缩小图片
     */
    public static Bitmap small(Bitmap bitmap, float pX, float pY) {
        // pX and pY multiply width and height, so 0.5 and 0.5 turn 200x100 into 100x50; returns
        // null if memory runs out.
        Bitmap resizeBmp = null;
        Matrix matrix = new Matrix();
        matrix.postScale(pX, pY); // 长和宽放大缩小的比例

        try {
            // The filter flag true smooths the scaled pixels.
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        } catch (OutOfMemoryError e) {
            Log.e("MediaUtil", "createBitmap: " + e.toString());
        }
        return resizeBmp;
    }
}
