/*
 * Runs the login screen against the test gateway, which records each SMS code it sends so tests
 * can read it back with lastCode. The tests check phone and code validation toasts, the send-code
 * countdown, a rejected code leaving no token, and a correct code storing the token, user, login
 * history and authorized cities before the main screen opens. sendCode types a phone number, taps
 * send and waits for the success toast, so lastCode is filled before a test uses it.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.quabetra.star.observatory.module.account.ui.activity.login.FELoginActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.observatory.config.CacheManager;
import app.observatory.config.LoginInfoPreference;
import app.observatory.config.UserManager;

/** Login jobs from the login screen against the gateway stand-in. */
public class LoginTest extends AppTestBase {

    private FELoginActivity open() {
        return Robolectric.buildActivity(FELoginActivity.class).setup().get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private void sendCode(FELoginActivity login, String phone) throws Exception {
        login.etAccount.setText(phone);
        click(login.btnSendCode);
        // Waiting for this exact text, not just any toast, keeps a toast left over from an earlier
        // validation step from ending the wait too soon.
        waitFor(() -> "短信已发送".equals(toast()));
    }

    @Test
    public void sendCodeChecksPhoneThenStartsCountdown() throws Exception {
        FELoginActivity login = open();
        login.etAccount.setText("");
        click(login.btnSendCode);
        assertEquals("请输入手机号", toast());
        login.etAccount.setText("1380013");
        click(login.btnSendCode);
        assertEquals("请输入正确的手机号", toast());

        // Earlier validation toasts are cleared so the following toast check reads only the toast
        // from this send.
        ShadowToast.reset();
        sendCode(login, "13800138000");
        assertEquals("短信已发送", toast());
        assertTrue(gateway.lastCode("13800138000") != null);
        assertFalse(login.btnSendCode.isEnabled());
        // The countdown is driven by main-looper time, so idling one second advances it without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("44 秒", login.btnSendCode.getText().toString());
    }

    @Test
    public void loginChecksAgreementCodeAndServerAnswer() throws Exception {
        FELoginActivity login = open();
        login.etAccount.setText("13800138000");
        click(login.btnLogin);
        assertEquals("请输入验证码", toast());
        // "000000" is only filled in to get past the empty-code check. The server still checks it
        // and rejects it below.
        login.etVerityCode.setText("000000");
        click(login.btnLogin);
        assertEquals("请阅读并勾选协议", toast());

        click(login.btnCb);
        // Resetting makes toast() null, so the wait below ends only when the server's answer
        // arrives and not on the agreement toast.
        ShadowToast.reset();
        click(login.btnLogin);
        waitFor(() -> toast() != null);
        assertEquals("验证码错误", toast());
        assertNull(UserManager.getInstance().getToken());
    }

    @Test
    public void rightCodeStoresUserAndOpensMain() throws Exception {
        FELoginActivity login = open();
        sendCode(login, "13800138000");
        // The gateway's record of the code it sent is the only way the test knows the right code.
        login.etVerityCode.setText(gateway.lastCode("13800138000"));
        click(login.btnCb);
        click(login.btnLogin);
        // The login screen finishes itself after a successful login, so this is the signal that
        // the stored user and the next intent are ready.
        waitFor(login::isFinishing);

        assertEquals(FEMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.getInstance().hasValidToken());
        assertEquals("REAL", UserManager.getInstance().getUserInfo().userType);
        assertEquals("王晓明", UserManager.getInstance().getUserInfo().realName);
        // The phone number is kept both in the login history preference and in prefs() as the last
        // login phone.
        assertTrue(LoginInfoPreference.getInstance(login).getString("loginHistory").contains("13800138000"));
        assertEquals("13800138000", prefs().getString("lastLoginPhone"));
        assertFalse(CacheManager.getInstance().getAuthCities().isEmpty());
    }

    @Test
    public void demoUserGetsTheAppsDemoLogin() throws Exception {
        FELoginActivity login = open();
        sendCode(login, "13900139000");
        login.etVerityCode.setText(gateway.lastCode("13900139000"));
        click(login.btnCb);
        click(login.btnLogin);
        waitFor(login::isFinishing);
        // MockInterceptor swaps in assets/mock's login and writes the phone into the user's names
        assertEquals("13900139000", UserManager.getInstance().getUserInfo().realName);
        assertEquals("DEMO", UserManager.getInstance().getUserInfo().userType);
    }

    @Test
    public void protocolLinksOpenLocalPages() {
        FELoginActivity login = open();
        Spanned text = (Spanned) login.tvLoginRemark.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are in text order, and the second span is the privacy link. Its click starts the
        // H5 screen with the local asset URL in "webUrl".
        spans[1].onClick(login.tvLoginRemark);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FEH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/privacy_protocal.html", next.getStringExtra("webUrl"));
    }
}
