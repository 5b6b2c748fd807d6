/*
 * Shows the splash layout for 1500 ms and then finishes. It opens ConnectActivityNew if
 * PrivilegeDescriptionActivity has stored consent, and that consent screen otherwise.
 */
package com.quavidex.acousticresearch.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

public class SplashActivity extends BaseActivity {

    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launch only brought an existing task to the front, this copy closes at once and
        // schedules no navigation.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        initPermission();
    }


    @Override
    protected boolean showBaseTitle() {
        return false;
    }

    @Override
    public void onClickLeft() {

    }

    @Override
    public void onClickRight() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed post, so leaving before 1500 ms cannot start another
        // activity after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("CheckResult")
    private void initPermission() {
        mHandler.postDelayed(() -> {
            if (SharePreferecnceUtils.getIsFirstAgree()) {
                startActivity(mContext, ConnectActivityNew.class);
            } else {
                startActivity(mContext, PrivilegeDescriptionActivity.class);
            }
            finish();
        }, 1500);
    }

}
