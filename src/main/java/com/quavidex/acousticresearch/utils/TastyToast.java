/*
 * Process-wide holder of one reusable Toast, created lazily with double-checked locking on the
 * volatile instance field. Both show methods create the Toast on first use and afterwards only
 * change its text and duration. As a result, a new message replaces the one on screen instead of
 * queuing behind it.
 */
package com.quavidex.acousticresearch.utils;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    private volatile static TastyToast instance;
    private Toast mToast;

    public static TastyToast getInstance() {
        if (instance == null) {
            synchronized (TastyToast.class) {
                if (instance == null) {
                    instance = new TastyToast();
                }
            }
        }
        return instance;
    }

    public Toast show(Context context, int resId, int duration) {
        // The Toast keeps the context of the first call; later contexts are ignored.
        if (mToast == null) {
            mToast = Toast.makeText(context, resId, duration);
        } else {
            mToast.setText(resId);
            mToast.setDuration(duration);
        }
        mToast.show();
        // Returns the shared Toast, which the next call reuses.
        return mToast;
    }

    public Toast show(Context context, String message, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        mToast.show();
        return mToast;
    }

}
