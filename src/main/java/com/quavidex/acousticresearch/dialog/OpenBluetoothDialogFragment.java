/*
 * Asks the user to allow turning on Bluetooth, in a dialog with no title and a custom drawable
 * background that ignores outside taps. The right button reports onAllowComplete to the host
 * activity and then closes the dialog; the left button only closes it.
 */
package com.quavidex.acousticresearch.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quavidex.acousticresearch.R;

/**
 *********************************
 * 开启蓝牙的对话框
 **********************************
 */
public class OpenBluetoothDialogFragment extends DialogFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_openbluetooth, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key still cancels; only outside taps are ignored.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.shape_openbluetoothdialog_bg));

        v.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must implement AllowListener, or this cast throws. The null
                // check only covers a fragment already detached from its activity.
                AllowListener allowListener = (AllowListener) getActivity();
                if (allowListener != null) {
                    allowListener.onAllowComplete();
                }
                dismissAllowingStateLoss();
            }
        });

        v.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    public interface AllowListener {
        void onAllowComplete();
    }

}
