package com.quabetra.star.observatory;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.quabetra.star.observatory.device.AndroidKeyStoreProvider;
import com.quabetra.star.observatory.gateway.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

import app.observatory.config.PermissionManager;
import app.observatory.config.PreferenceStore;
import app.observatory.config.UserManager;

/**
 * Starts the gateway stand-in once on 127.0.0.1 and points the app's own apiUrl setting at it.
 * The app keeps its state in static singletons, which Robolectric does not reset between tests:
 * they are dropped after each test so that the next Application starts clean.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static GatewayServer gateway;

    @Before
    public void pointAppAtGateway() throws Exception {
        // A reply that reached the last test's app after its end may have made a singleton again.
        clearState();
        AndroidKeyStoreProvider.install();
        if (gateway == null) {
            gateway = new GatewayServer();
            gateway.start(0);
        }
        prefs().put("apiUrl", gateway.getBaseUrl());
        // ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended
        // before it ran would leave clicks off for the next one.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Clicks as a user does: one click per frame, so ButterKnife's debouncing lets it through. */
    protected static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Where the view stands on the screen after layout. */
    protected static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @After
    public void clearState() throws Exception {
        // Robolectric keeps SharedPreferences across tests in one sandbox: start each test empty.
        // The app's own files are named too: an apply() not yet on disk leaves no file to list.
        Set<String> names = new HashSet<>(Arrays.asList("fe_shared_preference", "fe_login_info_shared_preference"));
        String[] files = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "shared_prefs").list();
        for (String file : files == null ? new String[0] : files) {
            names.add(file.replace(".xml", ""));
        }
        for (String name : names) {
            RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit().clear().commit();
        }
        dropSingletons();
    }

    /** Drops the app's singletons (stored preferences stay), as a new process would. */
    protected static void dropSingletons() throws Exception {
        for (String name : new String[]{"app.observatory.config.PreferenceStore", "app.observatory.config.UserManager",
                "app.observatory.config.CacheManager", "app.cache.CacheManager", "app.observatory.config.PermissionManager",
                "app.observatory.config.ImageDomain", "app.util.ActivityStack", "app.observatory.config.EventReporter", "app.util.RsaKeyStore", "app.observatory.config.LoginInfoPreference", "app.update.AppUpdateManager"}) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType().getName().equals(name)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Stores a login as the app does: consent, the user, a token and the privilege demo file's permissions. */
    protected static void logIn(String phone, String userType) throws Exception {
        prefs().put("uminit", true);
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = phone;
        user.userType = userType;
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        PermissionManager.getInstance().savePermissions(demoPermissions());
    }

    protected static List<String> demoPermissions() throws Exception {
        try (Reader json = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("mock/_api_bi_v1_admin_privilege.json"), "UTF-8")) {
            return new ArrayList<>(new Gson().<List<String>>fromJson(JsonParser.parseReader(json).getAsJsonObject().get("data"),
                    new TypeToken<List<String>>() {
                    }.getType()));
        }
    }

    protected static PreferenceStore prefs() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds, up to 20 s (network replies arrive from other threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
