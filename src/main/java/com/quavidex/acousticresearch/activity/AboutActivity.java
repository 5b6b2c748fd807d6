/*
 * Shows the app's version name on an about page inside the title-bar frame that BaseActivity
 * builds; the left title button closes the page and the right one does nothing.
 */
package com.quavidex.acousticresearch.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.quavidex.acousticresearch.R;

/**
 * 关于：应用名和版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, because BaseActivity looks up mImgBtn_left and mTv_title
        // there and they are null before it.
        mImgBtn_left.setImageResource(R.mipmap.back);
        mTv_title.setText(R.string.about);
        try {
            // Flags 0 ask for no extra package data; only versionName is read, and it is formatted
            // into the version string resource as its argument.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, tv_version keeps whatever text its layout gives it.
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean showBaseTitle() {
        return true;
    }

    @Override
    public void onClickLeft() {
        finish();
    }

    @Override
    public void onClickRight() {
    }
}
