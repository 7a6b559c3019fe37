/*
 * Keeps the signed-in session in one double-checked shared instance. The token and the user record
 * are cached in fields and persisted in PreferenceStore, with the token encrypted through
 * RsaKeyStore under the alias "token". The getters fill the fields from storage only while the
 * fields are null, and clearSession nulls both fields and removes both stored entries.
 * onLoginSuccess stores both values. logout unregisters push and analytics, then on the main
 * thread clears the session and either shows an expiry dialog or goes straight to the login
 * screen.
 */
package app.observatory.config;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.quabetra.lib.FEApplication;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.account.ui.activity.login.FELoginActivity;
import com.quabetra.star.observatory.tools.network.http.response.account.LoginRsp;
import com.quabetra.star.observatory.tools.widget.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import app.util.ActivityStack;
import app.util.EmptyChecker;
import app.util.RsaKeyStore;
import app.core.observatory.main.base.env.AppSession;
import app.cache.CacheManager;

public class UserManager {

    public static volatile UserManager instance;
    /**
     * Logout handling is posted to this main-looper handler so that its dialog and activity start
     * run on the UI thread; the post-login alias query is also delayed through it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Gson gson = new Gson();
    public final PreferenceStore prefs = PreferenceStore.getInstance(FEApplication.getInstance());
    public String token;
    public UserInfoEntity userInfo;
    /**
     * Holds the last expiry dialog so that repeated expiries on the same top activity reuse it
     * instead of stacking new dialogs.
     */
    public ConfirmDialog loginDialog;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * The isTokenEncrypted flag stays in storage; only the cached fields, the two stored entries
     * and the CacheManager cache are cleared.
     */
    public void clearSession() {
        token = null;
        userInfo = null;
        prefs.remove("token");
        prefs.remove("userInfo");
        CacheManager.getInstance().clearAll();
    }

    public String getToken() {
        if (token == null) {
            String encryptedToken = prefs.getString("token");
            if (encryptedToken != null) {
                // The flag tells whether the stored string is ciphertext; setToken sets it to true
                // on every save.
                Boolean isEncrypted = prefs.get("isTokenEncrypted", boolean.class);
                if (!isEncrypted) {
                    // A token stored in plain form is saved again encrypted
                    setToken(encryptedToken);
                } else {
                    // Decrypts with the key under alias "token", the same alias that setToken
                    // encrypts with.
                    RsaKeyStore keyStore = RsaKeyStore.getInstance(FEApplication.getInstance());
                    token = keyStore.decrypt("token", encryptedToken);
                }
            }
        }
        return token;
    }

    public UserInfoEntity getUserInfo() {
        if (userInfo == null) {
            String userInfoEntity = prefs.getString("userInfo");
            if (userInfoEntity != null) {
                userInfo = gson.fromJson(userInfoEntity, UserInfoEntity.class);
            }

            // In debug mode any stored user is replaced by a fixed test user, but only on the
            // first load, while userInfo is still null.
            if (AppSession.isDebugMode()) {
                userInfo = new UserInfoEntity();
                userInfo.managerId = "1001";
                userInfo.userName = "TEST";
                userInfo.realName = "TEST";
                userInfo.sfCode = "1010101";
                userInfo.mobilePhone = "13000000001";
            }
        }
        return userInfo;
    }

    public boolean hasValidToken() {
        return EmptyChecker.isNotEmpty(getToken());
    }

    public boolean isNoAuth() {
        // Reads the field directly rather than calling getToken, so this is false until the token
        // has been loaded or set.
        return token != null && token.equals("noAuth");
    }

    public boolean isAuthenticated() {
        // A user counts as authenticated with an sfCode, or without one when userType is "REAL".
        return getUserInfo() != null && (getUserInfo().sfCode != null || getUserInfo().userType.equals("REAL"));
    }

    /**
     * The user holds at least one function permission (saved at login or at start-up).
     */
    public boolean hasPermission() {
        return EmptyChecker.isNotEmptyList(PermissionManager.getInstance().permissions);
    }

    /**
     * The user's role passes every permission check (the super user).
     */
    public boolean hasRolePermission() {
        return PermissionManager.getInstance().isSuperUser();
    }

    /**
     * The function-permission request can be sent: a user with a managerId is stored.
     */
    public boolean isFunctionPermissionReady() {
        return getUserInfo() != null && getUserInfo().managerId != null;
    }

    public boolean isTestAccount() {
        return getUserInfo() != null && getUserInfo().mobilePhone.equals("13000000002");
    }

    /**
     * The analytics sign-in uses the response's sfCode. The token is then persisted and cleared
     * from the response object, and the user is stored. The push alias query runs after 5000 ms,
     * or at once when the application reports isRestricted.
     */
    public void onLoginSuccess(LoginRsp loginRsp) {
        MobclickAgent.onProfileSignIn(loginRsp.user.sfCode);
        setToken(loginRsp.token);
        loginRsp.token = null;
        setUserInfo(loginRsp.user);
        handler.postDelayed(() ->
                        JPushInterface.getAlias(FEApplication.getInstance(), 1000),
                FEApplication.getInstance().isRestricted() ? 0 : 5000);
    }

    /**
     * Push alias deletion and analytics sign-off run on the calling thread. Clearing the session
     * and prompting are posted to the main thread because they show a dialog or start an activity.
     */
    public synchronized void logout(boolean isExpired) {
        JPushInterface.deleteAlias(FEApplication.getInstance(), 0);
        MobclickAgent.onProfileSignOff();
        handler.post(() -> handleLogout(isExpired));
    }

    private void handleLogout(boolean isExpired) {
        clearSession();
        promptRelogin(isExpired);
    }

    public void setToken(String token) {
        this.token = token;
        RsaKeyStore keyStore = RsaKeyStore.getInstance(FEApplication.getInstance());
        // Encrypts the token's bytes under alias "token"; the flag is written only while it is
        // still false.
        String encryptedToken = keyStore.encrypt("token", token.getBytes());
        prefs.put("token", encryptedToken);
        if (!prefs.get("isTokenEncrypted", boolean.class)) {
            prefs.put("isTokenEncrypted", true);
        }
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        prefs.put("userInfo", gson.toJson(userInfo));
    }

    public final void navigateToLogin() {
        Intent intent = new Intent();
        intent.setClass(ActivityStack.getInstance().top(), FELoginActivity.class);
        // CLEAR_TASK empties the back stack, so the user cannot return to screens of the ended
        // session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityStack.getInstance().top().startActivity(intent);
    }

    public void promptRelogin(boolean isExpired) {
        // Nothing is done when no activity is on top or the login screen is already showing.
        if (ActivityStack.getInstance().top() == null || ActivityStack.getInstance().top() instanceof FELoginActivity) {
            return;
        }

        if (isExpired) {
            // The dialog is reused only if it belongs to the current top activity; one owned by an
            // earlier activity is replaced by a new one.
            if (loginDialog != null && loginDialog.getOwnerActivity() == ActivityStack.getInstance().top()) {
                if (!loginDialog.isShowing()) {
                    loginDialog.show();
                }
            } else {
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder(ActivityStack.getInstance().top());
                builder.setTitle("温馨提示");
                builder.setContent("您的登录凭证已过期,需重新登录");
                builder.hideCancelButton();
                builder.setSureButton("确定", view -> onLoginDialogConfirm(view));
                loginDialog = builder.build();
                loginDialog.setOwnerActivity(ActivityStack.getInstance().top());
                loginDialog.show();
            }
        } else {
            // A deliberate logout skips the dialog and opens login directly.
            navigateToLogin();
        }
    }

    private void onLoginDialogConfirm(View view) {
        navigateToLogin();
    }
}
