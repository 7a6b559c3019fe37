package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quabetra.star.observatory.module.account.ui.activity.login.FELoginActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.splash.ui.activity.FESplashActivity;
import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.dialog.PrivacyProtocolDialog;

/** The start job: FEStarObservatoryApplication → FESplashActivity → privacy dialog / login / main. */
public class SplashStartTest extends AppTestBase {

    private static String started(FESplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensLogin() {
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyProtocolDialog && dialog.isShowing());
        assertTrue(prefs().get("isBindDevice", boolean.class));

        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(prefs().get("uminit", boolean.class));
        assertEquals(FELoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void protocolLinkOpensLocalUserAgreement() {
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FEH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/user_protocol.html", next.getStringExtra("webUrl"));
    }

    @Test
    public void laterLaunchWithoutLoginOpensLoginAfterOneSecond() {
        prefs().put("uminit", true);
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(FELoginActivity.class.getName(), started(splash));
    }
}
