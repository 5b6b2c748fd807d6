/*
 * Shows a cancellable shutdown notice and reports how it closes through onToastDismiss. Tapping OK
 * calls toastDismiss first. Every close, whether by OK, the back key or an outside tap, then
 * reaches onDismiss and calls toastCancelDismiss, so an OK tap produces both callbacks.
 */
package com.quavidex.acousticresearch.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quavidex.acousticresearch.R;

/**
 * 关机提示框，关闭时会回调 toastCancelDismiss
 */
public class ShutdownToastDialog extends DialogFragment {
    /**
     * Optional; if it is not set before the dialog closes, the callbacks are skipped.
     */
    private onToastDismiss onToastDismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_shutdown, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);

        v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (onToastDismissListener != null) {
                onToastDismissListener.toastDismiss();
            }
            dismissAllowingStateLoss();
        });

        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs after the dialog has closed for any reason, so toastCancelDismiss cannot tell an OK
        // tap from a cancel.
        super.onDismiss(dialog);
        if (onToastDismissListener != null) {
            onToastDismissListener.toastCancelDismiss();
        }
    }

    public void setToastDismissListener(onToastDismiss listener) {
        onToastDismissListener = listener;
    }

    public interface onToastDismiss {
        void toastDismiss();

        void toastCancelDismiss();
    }
}
