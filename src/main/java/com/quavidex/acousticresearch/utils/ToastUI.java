package com.quavidex.acousticresearch.utils;

import android.widget.Toast;

public class ToastUI {

    public static void showShort(int resId) {
        TastyToast.getInstance().show(ArApplication.getInstance(), resId, Toast.LENGTH_SHORT);
    }
}
