/*
 * Tests the splash and the consent screen. The splash waits 1.5 s and then opens consent until
 * agreement is stored, and the connect screen after that. Agree stores consent and opens connect.
 * Disagree only closes the screen. Each of the two links in the consent text opens the agreement
 * screen with its own title and content.
 */
package com.quavidex.acousticresearch.activity;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.utils.SharePreferecnceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (splash) and the consent screen.
 */
public class StartTest extends AppTestBase {

    @Test
    public void splashOpensConsentOnFirstRunAndConnectOnceConsentIsStored() {
        // With no consent stored, the splash leads to the consent screen. Once consent is stored,
        // a fresh splash goes to connect instead.
        assertEquals(PrivilegeDescriptionActivity.class, afterSplash().getClass());
        SharePreferecnceUtils.setIsFirstAgree(true);
        assertEquals(ConnectActivityNew.class, afterSplash().getClass());
    }

    private Activity afterSplash() {
        SplashActivity splash = start(SplashActivity.class);
        // Nothing may start before the 1500 ms pass, and the splash finishes once it has started
        // its target.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return follow(splash);
    }

    @Test
    public void agreeStoresConsentAndOpensConnect() {
        // Tapping agree must store consent, finish the screen and open connect.
        PrivilegeDescriptionActivity consent = start(PrivilegeDescriptionActivity.class);
        click(consent.findViewById(R.id.tv_agree));
        assertTrue(SharePreferecnceUtils.getIsFirstAgree());
        assertTrue(consent.isFinishing());
        assertEquals(ConnectActivityNew.class, follow(consent).getClass());
    }

    @Test
    public void disagreeOnlyCloses() {
        PrivilegeDescriptionActivity consent = start(PrivilegeDescriptionActivity.class);
        click(consent.findViewById(R.id.tv_disagree));
        assertTrue(consent.isFinishing());
        assertFalse(SharePreferecnceUtils.getIsFirstAgree());
        // Disagree starts nothing at all, not even the connect screen.
        assertNull(shadowOf(consent).getNextStartedActivity());
    }

    @Test
    public void eachLinkOpensTheAgreementScreenWithItsText() {
        PrivilegeDescriptionActivity consent = start(PrivilegeDescriptionActivity.class);
        TextView agreement = consent.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // There must be exactly two clickable spans. The first leads to the user agreement and the
        // second to the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(agreement);
        assertAgreementScreen(follow(consent), R.string.user_agreement_two, R.string.service);
        links[1].onClick(agreement);
        assertAgreementScreen(follow(consent), R.string.privacy_policy_two, R.string.privacy);
    }

    /**
     * Checks the title and content strings of the agreement screen, then makes sure its back
     * control finishes it.
     */
    private void assertAgreementScreen(Activity screen, int title, int content) {
        assertEquals(screen.getString(title), ((TextView) screen.findViewById(R.id.tv_base_title)).getText().toString());
        assertEquals(screen.getString(content), ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        click(screen.findViewById(R.id.ll_base_left));
        assertTrue(screen.isFinishing());
    }
}
