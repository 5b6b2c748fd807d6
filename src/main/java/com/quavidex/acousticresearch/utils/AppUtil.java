package com.quavidex.acousticresearch.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.DisplayMetrics;

public class AppUtil {

    /**
     * dp 转 px
     */
    public static int Dp2Px(int dp) {
        float density = ArApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static boolean isBluetoothOpen(Context context) {
        return BleUtils.isBluetoothOpen(context);
    }

    public static BluetoothAdapter getBleAdapter(Context context) {
        return BleUtils.getBleAdapter();
    }

    /**
     * 屏幕信息
     */
    public static DisplayMetrics getScreeMessage(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * 颜色转成 #AARRGGBB
     */
    public static String toHexEncoding(int color) {
        return String.format("#%08X", color);
    }
}
