/*
 * Modal notice that only the OK button can close: outside taps and the back key are disabled.
 * Tapping OK calls toastDismiss, if a listener was set, before the dialog is dismissed.
 */
package com.quavidex.acousticresearch.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quavidex.acousticresearch.R;

public class ToastDialog extends DialogFragment {
    /**
     * Stays null unless setToastDismissListener is called; OK then just closes the dialog.
     */
    private onToastDismiss onToastDismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_toast, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        // setCancelable(false) already blocks both cancel paths; the line above only makes the
        // outside-tap rule explicit.
        setCancelable(false);

        v.findViewById(R.id.tv_ok).setOnClickListener(view -> {
            if (onToastDismissListener != null) {
                onToastDismissListener.toastDismiss();
            }
            dismissAllowingStateLoss();
        });
        return v;
    }

    public void setToastDismissListener(onToastDismiss listener) {
        onToastDismissListener = listener;
    }

    public interface onToastDismiss {
        void toastDismiss();
    }
}
