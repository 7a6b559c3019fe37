/*
 * These tests check what the app does at start. Each splash test sets the stored consent flag and
 * login state first, builds FESplashActivity, then checks which dialog shows, which screen is
 * started next and what is written to the shared prefs. One test re-runs the application's
 * onCreate under two process names. Another checks that a screen is scaled to a fixed dp width
 * after a configuration change.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.quabetra.star.observatory.module.account.ui.activity.login.FELoginActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.splash.ui.activity.FESplashActivity;
import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;

import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;
import app.ui.dialog.PrivacyProtocolDialog;

/** The start job: FEStarObservatoryApplication → FESplashActivity → privacy dialog / login / main. */
public class SplashStartTest extends AppTestBase {

    /**
     * Takes the next started intent off the queue and returns its class name, or null when nothing
     * was started.
     */
    private static String started(FESplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndOpensLogin() {
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no stored consent, the privacy dialog shows on the first launch, and isBindDevice
        // is already true at this point.
        assertTrue(dialog instanceof PrivacyProtocolDialog && dialog.isShowing());
        assertTrue(prefs().get("isBindDevice", boolean.class));

        dialog.findViewById(R.id.tv_agree).performClick();
        // Agreeing stores uminit as true. Later-launch tests set this same flag up front so that
        // the dialog is skipped.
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
    public void disagreeFinishesSplashAndExits() {
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The disagree handler calls System.exit, which would end the JVM running the tests. This
        // manager turns the exit into a SecurityException that carries the status.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            dialog.findViewById(R.id.tv_disagree).performClick();
            // Reached only if the click returns without calling exit.
            fail("System.exit expected");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored even when an assertion fails, so later tests can exit normally.
            System.setSecurityManager(previous);
        }
        assertTrue(splash.isFinishing());
        // Consent is not stored and no screen is started: the app only finishes and exits.
        assertFalse(prefs().get("uminit", boolean.class));
        assertNull(started(splash));
    }

    @Test
    public void laterLaunchLoggedInFetchesPermissionsThenOpensMain() throws Exception {
        // Stored consent skips the privacy dialog.
        prefs().put("uminit", true);
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = "13900139000";
        user.userType = "DEMO";
        // A logged-in demo user with a token sends the splash to the main screen instead of login.
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        // The splash fetches permissions first, so the next screen may start only after that work
        // runs.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(FEMainActivity.class.getName(), started(splash));
        // The permission cache has been filled by the time main is started.
        assertTrue(PermissionManager.getInstance().permissions.contains("HOME_PRODUCT"));
    }

    @Test
    public void laterLaunchWithoutLoginOpensLoginAfterOneSecond() {
        prefs().put("uminit", true);
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        // Nothing is shown or started right away. Only after the main looper idles for 1000 ms is
        // login started.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(FELoginActivity.class.getName(), started(splash));
    }

    @Test
    public void onlyTheAppsOwnProcessStartsTheSessionWork() throws Exception {
        logIn("13900139000", "DEMO");
        // A process entry under the :pushcore name with this pid. With it listed, onCreate leaves
        // firstLoginPhone unset.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.quabetra.star.observatory:pushcore", Process.myPid(), null);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(prefs().getString("firstLoginPhone"));

        // The same entry is renamed to the package name, after which onCreate stores the logged-in
        // phone.
        process.processName = "com.quabetra.star.observatory";
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("13900139000", prefs().getString("firstLoginPhone"));
    }

    @Test
    public void eachScreenIsScaledTo375dpWideAfterAConfigurationChange() {
        prefs().put("uminit", true);
        // The splash runs once with consent stored, then the font scale is changed as a
        // configuration change.
        Robolectric.buildActivity(FESplashActivity.class).setup();
        RuntimeEnvironment.setFontScale(1.5f);
        DisplayMetrics metrics = Robolectric.buildActivity(FELoginActivity.class).setup().get().getResources().getDisplayMetrics();
        // Width in pixels divided by density gives the width in dp: 375, within 0.01.
        assertEquals(375f, metrics.widthPixels / metrics.density, 0.01f);
    }
}
