/*
 * Shows the consent prompt before first use: one line of text built from five string resources,
 * whose user-agreement and privacy-policy pieces open PrivacyAgreementActivity, plus agree and
 * disagree buttons. Agreeing stores consent through SharePreferecnceUtils, and SplashActivity
 * checks that value to skip this screen on later launches.
 */
package com.quavidex.acousticresearch.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

public class PrivilegeDescriptionActivity extends BaseActivity {
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        //不同language显示不同语言字体大小
        String first = getResources().getString(R.string.permission_tip_two);
        String second = getResources().getString(R.string.user_agreement);
        String third = getResources().getString(R.string.and);
        String fourth = getResources().getString(R.string.privacy_policy);
        String fifth = getResources().getString(R.string.blank);
        SpannableString ssFirst = new SpannableString(first);
        SpannableString ssSecond = new SpannableString(second);
        SpannableString ssThird = new SpannableString(third);
        SpannableString ssFourth = new SpannableString(fourth);
        SpannableString ssFifth = new SpannableString(fifth);
        // The whole agreement piece becomes one link, and EXCLUSIVE_EXCLUSIVE keeps text added at
        // its edges outside that link. A tap opens PrivacyAgreementActivity with
        // user_agreement_two and service.
        ssSecond.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyAgreementActivity.startActivity(PrivilegeDescriptionActivity.this, getString(R.string.user_agreement_two), getString(R.string.service));
            }

            // super runs first so the span's default paint is set up, then color_10b8f0 replaces
            // the link color and the underline is removed.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_10b8f0));
                ds.setUnderlineText(false);
            }
        }, 0, ssSecond.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same link setup for the policy piece, passing privacy_policy_two and privacy instead.
        ssFourth.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyAgreementActivity.startActivity(PrivilegeDescriptionActivity.this, getString(R.string.privacy_policy_two), getString(R.string.privacy));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_10b8f0));
                ds.setUnderlineText(false);
            }
        }, 0, ssFourth.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appends the pieces in reading order: tip, agreement link, connector, policy link,
        // trailing piece.
        tvAgreement.append(ssFirst);
        tvAgreement.append(ssSecond);
        tvAgreement.append(ssThird);
        tvAgreement.append(ssFourth);
        tvAgreement.append(ssFifth);
        // local_language is read from resources, so its value follows the resource set chosen for
        // the current locale; "zh" gives 14 sp text and anything else gives 12 sp.
        if ("zh".equals(getString(R.string.local_language))) {
            tvAgreement.setTextSize(14);
        } else {
            tvAgreement.setTextSize(12);
        }
        // Without LinkMovementMethod, taps never reach the ClickableSpans and both links stay
        // inert.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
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
        return R.layout.activity_privilege_description;
    }

    /**
     * Agree opens ConnectActivityNew, stores consent and finishes. Disagree only finishes, leaving
     * consent unset, so SplashActivity routes here again on the next launch.
     */
    @OnClick({R.id.tv_agree, R.id.tv_disagree})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                startActivity(mContext, ConnectActivityNew.class);
                SharePreferecnceUtils.setIsFirstAgree(true);
                finish();
                break;
            case R.id.tv_disagree:
                finish();
                break;
        }
    }
}
