/*
 * Exercises four app flows end to end under Robolectric. The first is a push broadcast that opens
 * a message through the splash and main screens. The second is a version check that downloads an
 * apk and starts the installer. The third is the gallery picking photos for the feedback screen,
 * and the fourth is a new screenshot being reported to analytics. A shadow of the analytics agent
 * keeps the last map for each event id in a static map, and dropUpdateState clears it along with
 * the canned version answer and the update manager singleton, so no test sees another's state.
 * login writes a user and token straight into UserManager instead of going through the login
 * screen, and push idles the main looper so the app's receiver has run when it returns.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.quabetra.lib.gallery.activity.GalleryActivity;
import com.quabetra.lib.gallery.view.ZoomImageView;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.customer.ui.activity.FEContractListActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageContentActivity;
import com.quabetra.star.observatory.module.mine.ui.activity.FEFeedbackActivity;
import com.quabetra.star.observatory.module.splash.ui.activity.FESplashActivity;
import com.quabetra.star.observatory.tools.um.UMEventType;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.media.ViewTracker;
import app.observatory.config.UserManager;
import app.ui.dialog.LoadingDialog;
import app.update.AppUpdateDialog;
import app.update.AppUpdateManager;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/** Push open → message screen, app update download → installer, gallery pick → feedback, screenshot report. */
@Config(shadows = PushUpdateGalleryTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class PushUpdateGalleryTest extends AppTestBase {

    /** Keeps the analytics events the app sends (Umeng's MobclickAgent). */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        /**
         * Static so the shadow's static method can fill it; keyed by event id, so a later event
         * with the same id replaces the earlier map.
         */
        static final Map<String, Map<String, Object>> events = new HashMap<>();

        @Implementation
        protected static void onEventObject(Context context, String eventId, Map<String, Object> map) {
            events.put(eventId, map);
        }
    }

    @After
    public void dropUpdateState() {
        // Runs after every test: the version answer, the update manager and the recorded events
        // are reset, so a dialog or event from one test cannot satisfy a later test's wait.
        gateway.answer("v1/admin/getVersionInfo", null);
        // Clearing the singleton field drops the update dialog this test left in it.
        AppUpdateManager.instance = null;
        ShadowMobclickAgent.events.clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void login(String userType) {
        prefs().put("uminit", true);
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = "13900139000";
        user.userType = userType;
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
    }

    private static void push(String event, String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        // setPackage limits delivery to this app's package; the event name and the
        // NotificationMessage go in as the extras the receiver reads.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_RECEIVE).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EVENT, event).putExtra(JPushInterface.EXTRA_DATA, message));
        // Idling the main looper delivers the broadcast before push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationGoesThroughSplashAndMainToTheMessage() throws Exception {
        login("DEMO");
        // A notification that only arrived must start nothing; the app's queue of started
        // activities stays empty.
        push(JPushInterface.EVENT_NOTIFICATION_ARRIVED, "{}");
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The extras carry message id 7 inside managerId_msgId; the same 7 must come out as the
        // msgId extra on the message screen's intent.
        push(JPushInterface.EVENT_NOTIFICATION_OPENED,
                "{\"managerId_msgId\":{\"id\":7,\"msgType\":\"NOTICE\",\"tableType\":\"WARNING\"},\"msgParam\":{}}");
        // Opening a notification leads to the splash screen first, not straight to the message
        // screen.
        Intent toSplash = shadowOf(app()).getNextStartedActivity();
        assertEquals(FESplashActivity.class.getName(), toSplash.getComponent().getClassName());
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class, toSplash).setup().get();
        // peek leaves the intent queued, so the wait does not use up the intent read on the next
        // line.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // Main is built from the intent splash sent, and it starts the message screen during
        // setup, so the message details must have travelled through both screens.
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent toMessage = shadowOf(main).getNextStartedActivity();
        assertEquals(FEMessageContentActivity.class.getName(), toMessage.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing extra fails the check instead of passing by
        // chance.
        assertEquals(7, toMessage.getIntExtra("msgId", 0));
    }

    private static String version(String number, String force) {
        // Builds a version answer whose apk url points back at the test gateway by replacing the
        // /api/bi/ path; for 2.4.0 the url ends in /download/apk?file=observatory-2.4.0.apk.
        return "{\"code\":\"0\",\"message\":\"success\",\"data\":{\"versionNumber\":\"" + number + "\",\"forceUpdate\":\"" + force
                + "\",\"versionUrl\":\"" + gateway.getBaseUrl().replace("/api/bi/", "/download/apk?file=observatory-" + number + ".apk") + "\"}}";
    }

    @Test
    public void newerVersionDownloadsAndStartsInstallerOlderShowsNothing() throws Exception {
        login("REAL");
        // Package installs are allowed up front, since the update flow ends in starting the
        // installer.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        gateway.answer("v1/admin/getVersionInfo", version("2.2.9", "NO_FORCE"));
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        // The main screen's own version check runs on setup; the wait gives it time, and the
        // dialog must still be null afterwards because 2.2.9 leads to no prompt.
        waitFor(() -> AppUpdateManager.getInstance().updateDialog != null);
        assertNull(AppUpdateManager.getInstance().updateDialog);

        gateway.answer("v1/admin/getVersionInfo", version("2.4.0", "FORCE"));
        // The canned answer changed, so the check is run again by hand against the same activity.
        AppUpdateManager.getInstance().checkUpdate(main);
        waitFor(() -> AppUpdateManager.getInstance().updateDialog != null);
        AppUpdateDialog dialog = AppUpdateManager.getInstance().updateDialog;
        assertTrue(dialog.isShowing());
        // A FORCE answer hides the later button and leaves only the update button.
        assertEquals(View.GONE, dialog.afterUpdateButton.getVisibility());
        dialog.updateButton.performClick();
        // The download runs in the background from the gateway; the wait ends when the installer
        // start is queued.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's data uri ends with the file name taken from the url's file parameter.
        assertTrue(install.getData().toString().endsWith("/observatory-2.4.0.apk"));
        // The progress bar reaches 100 once the download is complete.
        assertEquals(100, dialog.progressBar.getProgress());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // Depth first, checking the view itself before its children; the loop condition tests for
        // ViewGroup, so a leaf that does not match yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void galleryPicksTwoPhotosForTheFeedbackScreen() throws Exception {
        login("DEMO");
        // Reading images is granted first; the gallery lists photos only through the media store
        // query below.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Three one-byte files are listed: photos 0 and 1 in the Camera bucket, photo 2 in
        // Screenshots, with the DATA column holding each path.
        MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            File photo = new File(app().getCacheDir(), "photo" + i + ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) i});
            paths[i] = photo.getPath();
            photos.addRow(new Object[]{paths[i], i < 2 ? "Camera" : "Screenshots"});
        }
        // This provider answers every query with the same cursor, whatever the uri, projection or
        // selection.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] p, String s, String[] a, String order) { return photos; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        });

        FEFeedbackActivity feedback = Robolectric.buildActivity(FEFeedbackActivity.class).setup().get();
        // The last cell of the feedback photo grid is the one tapped to start picking.
        feedback.gridLayout.getChildAt(feedback.gridLayout.getChildCount() - 1).performClick();
        Intent toGallery = shadowOf(feedback).getNextStartedActivity();
        // The feedback screen lets the gallery pick up to three photos.
        assertEquals(3, toGallery.getIntExtra("maxCount", 0));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, toGallery).setup().get();
        GridView grid = find(gallery.getWindow().getDecorView(), GridView.class);
        // The gallery loads in the background; waiting for three rows means the cursor has been
        // read.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Photo 2 is picked before photo 0; the result list keeps the order of picking.
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 0, 0);
        // A long press on photo 1 opens its full-size preview without picking it.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        ZoomImageView preview = find(gallery.getWindow().getDecorView(), ZoomImageView.class);
        // Four events at the same point at 0, 60, 120 and 180 ms, alternating down and up, make a
        // double tap on the preview.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 50, 50, 0));
        }
        // The 300 ms idle lets the zoom animation finish, so the scale then equals the preview's
        // middle scale.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(preview.getMidScale(), preview.getScale(), 0.01f);
        // Back closes only the preview; the gallery stays open and the preview view leaves the
        // window.
        gallery.onBackPressed();
        assertNull(find(gallery.getWindow().getDecorView(), ZoomImageView.class));
        // The done button is found by position: the page is the first child of the content view,
        // and the done label is the third child of the page's first child.
        ViewGroup page = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        TextView done = (TextView) ((ViewGroup) page.getChildAt(0)).getChildAt(2);
        // 2 of 3 reflects the two photos picked against the maximum of three.
        assertEquals("完成(2/3)", done.getText().toString());
        done.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        Intent result = shadowOf(gallery).getResultIntent();
        // The picks come back in the order they were made, photo 2 first and then photo 0.
        assertEquals(Arrays.asList(paths[2], paths[0]), result.getStringArrayListExtra("selectPhotos"));
        // The result is handed back to the feedback screen as if the gallery had finished.
        shadowOf(feedback).receiveResult(toGallery, Activity.RESULT_OK, result);
        // the feedback screen starts uploading the two photos
        assertEquals("图片上传中", ((LoadingDialog) ShadowDialog.getLatestDialog()).tipView.getText().toString());
    }

    @Test
    public void newScreenshotOnAListeningScreenReportsItsPage() throws Exception {
        login("DEMO");
        Bundle extras = new Bundle();
        extras.putInt("msgId", 7);
        FEContractListActivity contracts = Robolectric.buildActivity(FEContractListActivity.class,
                new Intent(app(), FEContractListActivity.class).putExtras(extras)).setup().get();
        // Inserting an image row named like a screenshot and notifying its uri is what the app's
        // media observer reacts to.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_1.png");
        Uri uri = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        app().getContentResolver().notifyChange(uri, null);
        // Idling runs the observer callback before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // The contract list must be the page the tracker last recorded, since the report names
        // that page.
        assertEquals(contracts.getPageName(), ViewTracker.getInstance().lastPageName);
        String shot = (String) ShadowMobclickAgent.events.get(UMEventType.E_SCREEN_SHOT.name()).get("screenShot");
        // The report string must name both the activity class and its page name; the message
        // argument prints the string if the check fails.
        assertTrue(shot, shot.contains(FEContractListActivity.class.getName()) && shot.contains(contracts.getPageName()));
    }
}
