/*
 * Runs one Robolectric launch from a plain main method and reports it through the exit status.
 * main hands the class to JUnitCore, which gives launch its Android sandbox. launch installs the
 * key store provider, starts the gateway and writes its address into the settings before any
 * screen exists. It then builds the splash and, if the splash started a next screen, builds that
 * one too. The screen or dialog left on top goes to dump for a text tree and to screenshot for a
 * PNG. The gateway is stopped in a finally block whatever happens in between.
 */
package com.quabetra.star.observatory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabetra.star.observatory.device.AndroidKeyStoreProvider;
import com.quabetra.star.observatory.gateway.GatewayServer;
import com.quabetra.star.observatory.module.splash.ui.activity.FESplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.observatory.config.PreferenceStore;

/**
 * Starts the gateway stand-in on 127.0.0.1, points the app's apiUrl setting at it, launches
 * FESplashActivity under Robolectric, follows the screen it routes to, prints the view tree and
 * writes a PNG. Not named *Test, so "mvn test" skips it: mvn -B test-compile exec:exec@run-app
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * Running through JUnitCore rather than calling launch directly is what gives the method its
     * Robolectric sandbox; each failure's stack trace goes to stderr before the summary line.
     */
    public static void main(String[] args) {
        Result r = new JUnitCore().run(AppLauncher.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(r.wasSuccessful() ? "launched OK" : "launch FAILED");
        // Exit status 0 on success and 1 on any failure lets the calling build step fail.
        // System.exit also ends the JVM if threads the run left behind are still alive.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        AndroidKeyStoreProvider.install();
        GatewayServer gateway = new GatewayServer();
        // getBaseUrl is read only after start, so the settings below carry the address the server
        // actually listens on.
        gateway.start(0);
        try {
            PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).put("apiUrl", gateway.getBaseUrl());
            // The upload setting is the API base with its "/api/bi/" segment cut to "/", so a base
            // ending in /api/bi/ becomes one ending in /. A base without that segment is stored
            // unchanged.
            PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).put("uploadUrl", gateway.getBaseUrl().replace("/api/bi/", "/"));
            // Both settings are written before the splash is built, so its first requests already
            // go to the gateway.
            Activity activity = Robolectric.buildActivity(FESplashActivity.class).setup().get();
            // Advances the main looper's clock by 2 s and runs the tasks that fall due, including
            // delayed ones, so a splash that routes on a timer gets to start its next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Robolectric only records started intents and does not launch them, so the next
            // screen is built by hand below; null means the splash started nothing and is itself
            // reported.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                System.out.println("splash routed to " + next.getComponent().getClassName());
                // The class comes from the recorded intent, and asSubclass throws if it is not an
                // Activity. The screen is built with that same intent, so its extras reach the new
                // screen.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog counts only while it is still showing; a dismissed or absent one leaves the
            // activity's own window as the root.
            View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            // The root differs from the activity's decor view only when the dialog was chosen, so
            // dialog is non-null whenever its class name is read.
            System.out.println("screen: " + activity.getClass().getName() + (root != activity.getWindow().getDecorView() ? " with " + dialog.getClass().getName() : ""));
            dump(root, 0);
            screenshot(root, activity.getClass().getSimpleName());
        } finally {
            // Stopping in finally releases the server even when launching or drawing throws.
            gateway.stop();
        }
    }

    private static void screenshot(View root, String name) throws Exception {
        // A view that was never laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so no file is written.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the default folder; mkdirs creates any
        // missing parent folders.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Prints one line per view in pre-order, indented two spaces per level, so a grandchild at
     * depth 2 gets four spaces. Each line carries the simple class name, the id's entry name when
     * it resolves, a TextView's text and "(hidden)".
     */
    private static void dump(View v, int depth) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws NotFoundException for an id that has no resource
                // entry; such a view is printed without a name.
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // generated id
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // Any state other than VISIBLE counts, so both INVISIBLE and GONE views are marked.
        if (v.getVisibility() != View.VISIBLE) sb.append(" (hidden)");
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
