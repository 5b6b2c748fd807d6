/*
 * Configurable confirmation dialog built as a DialogFragment: callers chain the setters and then
 * call show. The setters only store resource ids, listeners and a flag, and onCreateView reads
 * them when the view is inflated, so they must be set before the dialog is shown. A zero id means
 * unset, which works because valid Android resource ids are never 0.
 */
package com.quavidex.acousticresearch.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quavidex.acousticresearch.R;

public class CommonDialog extends DialogFragment {
    private TextView tvTitle, tvMessage, tvNegative, tvPositive;
    /**
     * Zero is the unset marker for all four ids; negativeResId and positiveResId get it from the
     * int default.
     */
    private int titleResId = 0, messageResId = 0, negativeResId, positiveResId;
    private boolean mCanceledOnTouchOutside = false;
    private View.OnClickListener negativeListener, positiveListener;

    public CommonDialog setTitle(int resId) {
        titleResId = resId;
        return this;
    }

    public CommonDialog setMessage(int resId) {
        messageResId = resId;
        return this;
    }

    public CommonDialog setNegativeButton(int resId, @NonNull View.OnClickListener listener) {
        negativeResId = resId;
        negativeListener = listener;
        return this;
    }

    public CommonDialog setPositiveButton(int resId, @NonNull View.OnClickListener listener) {
        positiveResId = resId;
        positiveListener = listener;
        return this;
    }

    public CommonDialog setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    /**
     * Skips a second add while the dialog is on screen. commitAllowingStateLoss lets the
     * transaction run even after the host has saved its state, at the cost of the dialog not being
     * restored.
     */
    public void show(FragmentManager fragmentManager) {
        if (getDialog() != null && getDialog().isShowing()) return;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, "CommonDialog");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void dismiss() {
        // getDialog() is null before the dialog is created and after it is destroyed; then there
        // is nothing to dismiss.
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common, container, false);

        // Window features must be requested before the dialog gets its content, which
        // DialogFragment sets only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvPositive = view.findViewById(R.id.tv_positive);

        // The flag goes to setCancelable, so false blocks both the back key and outside taps, not
        // only outside taps.
        setCancelable(mCanceledOnTouchOutside);

        if (titleResId != 0) {
            tvTitle.setText(titleResId);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // Unlike the title, an unset message is not hidden; the layout's own text stays.
        if (messageResId != 0) {
            tvMessage.setText(messageResId);
        }

        // A button appears only when it has a label id. Its listener runs on click, but nothing
        // here dismisses the dialog, so the listener must call dismiss if the dialog should close.
        if (negativeResId != 0) {
            tvNegative.setText(negativeResId);
            tvNegative.setOnClickListener(negativeListener);
        } else {
            tvNegative.setVisibility(View.GONE);
        }

        if (positiveResId != 0) {
            tvPositive.setText(positiveResId);
            tvPositive.setOnClickListener(positiveListener);
        } else {
            tvPositive.setVisibility(View.GONE);
        }

        return view;
    }
}
