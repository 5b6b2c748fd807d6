/*
 * Shows a title and body text supplied by the caller. The static startActivity packs both strings
 * as extras, and onCreate reads them back into the base title bar and tv_content.
 */
package com.quavidex.acousticresearch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quavidex.acousticresearch.R;

/**
 * 用户协议、隐私政策：标题栏显示标题，下方显示正文
 */
public class PrivacyAgreementActivity extends BaseActivity {
    /**
     * These keys are shared by startActivity and onCreate, so renaming one side alone leaves the
     * page blank.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";

    /**
     * Overloads BaseActivity's startActivity(Context, Class) by parameter types and needs no
     * instance, so any screen can open this page.
     */
    public static void startActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, PrivacyAgreementActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgBtn_left.setImageResource(R.mipmap.back);
        // A missing extra comes back as null, which TextView shows as empty text.
        mTv_title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra(EXTRA_CONTENT));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_privacy_agreement;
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
