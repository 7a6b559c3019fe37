/*
 * Robolectric tests for the mine tab and the screens reached from it. openMine stores a demo user
 * with a name and a job number plus two permissions, builds FEMainActivity and clicks the last
 * tab. follow reads the next started intent, checks its class and builds that activity from the
 * same intent, so one screen leads to the next. Feedback image tests point the upload URL at the
 * gateway and reload the image domain before picking, so uploads and submits reach the stub. The
 * settings and logout tests build fresh activities afterwards to show that the state outlived the
 * screen that changed it.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.account.ui.activity.login.FELoginActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.mine.ui.activity.FEFeedbackActivity;
import com.quabetra.star.observatory.module.mine.ui.activity.FEUserInfoActivity;
import com.quabetra.star.observatory.module.mine.ui.fragment.FEMineFragment;
import com.quabetra.star.observatory.module.setting.ui.activity.FEPushSettingActivity;
import com.quabetra.star.observatory.module.setting.ui.activity.FERecommendSettingActivity;
import com.quabetra.star.observatory.module.setting.ui.activity.FESettingActivity;
import com.quabetra.star.observatory.module.splash.ui.activity.FESplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.observatory.config.ImageDomain;
import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;
import app.util.UploadHelper;
import cn.jpush.android.api.JPushInterface;

/** The mine tab: user header and rows, user info, feedback with images, settings and logout. */
public class MineTabTest extends AppTestBase {

    /** A logged-in demo user with a job number (so the feedback row shows), on the mine tab. */
    private static FEMineFragment openMine() throws Exception {
        // uminit, the user and the token are stored before the main screen is built, as they are
        // in MainScreenTest.
        prefs().put("uminit", true);
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = "13900139000";
        user.realName = "张三";
        user.sfCode = "SF001";
        user.userType = "DEMO";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        // Only two permission codes are granted. The last tab is still the mine tab, so it is
        // found by position and not by count.
        PermissionManager.getInstance().savePermissions(new ArrayList<>(List.of("HOME_REVENUE", "HOME_PRODUCT")));
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        click(tabs.getChildTabViewAt(tabs.getTabCount() - 1));
        return (FEMineFragment) main.getSupportFragmentManager().findFragmentByTag("MINE");
    }

    private static View row(RecyclerView rv, int position) {
        // Measures and lays out at exactly 1080 by 1920 so the wanted holder is bound. A position
        // outside that area would give no holder and fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built with the started intent itself, so its extras reach the new screen.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void mineShowsUserAndRowsOpenTheirScreens() throws Exception {
        FEMineFragment mine = openMine();
        assertEquals("张三", mine.tvUserName.getText().toString());
        // The job number comes from sfCode, shown with its label prefix.
        assertEquals("工号:SF001", mine.tvUserNo.getText().toString());
        // Two rows, with the feedback row at index 1.
        assertEquals(2, mine.rv.getAdapter().getItemCount());
        assertEquals("h2.3.1", ((TextView) row(mine.rv, 0).findViewById(R.id.tv_value)).getText().toString());
        Activity main = mine.getActivity();
        click(mine.getView().findViewById(R.id.rl_to_user_info));
        // Each tap is checked at once against the next started activity, in the order the taps
        // happen.
        assertEquals(FEUserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(mine.btnSetting);
        assertEquals(FESettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(row(mine.rv, 1));
        assertEquals(FEFeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userInfoShowsStoredUser() throws Exception {
        FEMineFragment mine = openMine();
        click(mine.getView().findViewById(R.id.rl_to_user_info));
        FEUserInfoActivity info = follow(mine.getActivity(), FEUserInfoActivity.class);
        RecyclerView rv = info.feRv.getRecyclerView();
        List<String> values = new ArrayList<>();
        // Rows 1 to 3 hold the name, the job number and the phone. Row 0 is not checked.
        for (int i = 1; i <= 3; i++) {
            values.add(((TextView) row(rv, i).findViewById(R.id.tv_value)).getText().toString());
        }
        assertEquals(List.of("张三", "SF001", "13900139000"), values);
    }

    private static FEFeedbackActivity openFeedback() throws Exception {
        FEMineFragment mine = openMine();
        click(row(mine.rv, 1));
        return follow(mine.getActivity(), FEFeedbackActivity.class);
    }

    @Test
    public void feedbackTextOnlyIsSentAndCloses() throws Exception {
        FEFeedbackActivity feedback = openFeedback();
        // Submit stays disabled until there is text.
        assertFalse(feedback.btnSubmit.isEnabled());
        feedback.etFeedBack.setText("图表加载慢");
        click(feedback.btnSubmit);
        // The screen finishes only after the server accepts the feedback. The sent body's
        // suggestContent must match the text.
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("图表加载慢", JsonParser.parseString(gateway.lastBody("/api/bi/v1/admin/suggest")).getAsJsonObject().get("suggestContent").getAsString());
    }

    @Test
    public void feedbackWithTwoImagesUploadsThemAndSendsTheirKeys() throws Exception {
        FEFeedbackActivity feedback = openFeedback();
        // The gallery is opened with a limit of 3, and the count label reads picked/limit.
        assertEquals(3, pickImages(feedback, "a.jpg", "b.jpg"));
        waitFor(() -> feedback.gridLayout.getCount() == 2);
        assertEquals("2/3", feedback.tvIvCount.getText().toString());
        feedback.etFeedBack.setText("见截图");
        click(feedback.btnSubmit);
        waitFor(feedback::isFinishing);
        // pictureAddress joins one key per image with commas. Each key starts with the loaded
        // image domain's feedback path.
        String sent = JsonParser.parseString(gateway.lastBody("/api/bi/v1/admin/suggest")).getAsJsonObject().get("pictureAddress").getAsString();
        assertEquals(2, sent.split(",").length);
        assertTrue(sent.split(",")[1].startsWith("https://img.example/observatory/feedback/"));
    }

    @Test
    public void feedbackImagesAreDeletedDownToTheLast() throws Exception {
        FEFeedbackActivity feedback = openFeedback();
        pickImages(feedback, "a.jpg", "b.jpg", "c.jpg");
        waitFor(() -> feedback.gridLayout.getCount() == 3);
        // After the first delete the tiles shift, so child 1 is then the tile that was third. One
        // image is left.
        click(feedback.gridLayout.getChildAt(0).findViewById(R.id.btn_delete));
        click(feedback.gridLayout.getChildAt(1).findViewById(R.id.btn_delete));
        assertEquals(1, feedback.gridLayout.getCount());
        assertEquals("1/3", feedback.tvIvCount.getText().toString());
    }

    /** Picks new images in the gallery that the grid's add tile opens; gives the gallery's limit. */
    private int pickImages(FEFeedbackActivity feedback, String... names) throws Exception {
        // Strips the /api/bi/ segment so uploads go to the gateway's root. For example, a base
        // ending in /api/bi/ becomes one ending in /.
        prefs().put("uploadUrl", gateway.getBaseUrl().replace("/api/bi/", "/"));
        // Nulling the cached helper makes the next upload build a new one, which can pick up the
        // URL just stored.
        UploadHelper.instance = null;
        ImageDomain.getInstance().loadDomain(); // as login does
        // Image keys are built from this domain, so picking waits until it has loaded.
        waitFor(() -> ImageDomain.getInstance().getDomain() != null);
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each name becomes a real 40 by 30 JPEG in the cache directory, so the uploads
                // send actual image bytes.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getPath());
        }
        // The last grid child is the add tile, which starts the gallery for a result.
        click(feedback.gridLayout.getChildAt(feedback.gridLayout.getChildCount() - 1));
        Intent gallery = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The picked paths come back under selectPhotos, as the gallery would return them.
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPhotos", paths));
        // Returns 0 if the gallery intent has no maxCount.
        return gallery.getIntExtra("maxCount", 0);
    }

    @Test
    public void pushAndRecommendSwitchesPersist() throws Exception {
        FEMineFragment mine = openMine();
        click(mine.btnSetting);
        FESettingActivity setting = follow(mine.getActivity(), FESettingActivity.class);
        RecyclerView rv = setting.feRecyclerView.getRecyclerView();
        // Row 3 opens push settings. Push starts on, and one tap must stop JPush.
        click(row(rv, 3));
        FEPushSettingActivity push = follow(setting, FEPushSettingActivity.class);
        assertTrue(push.switchButton.isChecked());
        click(push.switchButton);
        assertTrue(JPushInterface.isPushStopped(push.getApplicationContext()));
        // A freshly built push settings screen shows the switch off, so the choice outlives the
        // screen that made it.
        assertFalse(Robolectric.buildActivity(FEPushSettingActivity.class).setup().get().switchButton.isChecked());
        // Row 2 opens the recommend setting. Whatever its starting state, a fresh screen must show
        // it flipped.
        click(row(rv, 2));
        FERecommendSettingActivity recommend = follow(setting, FERecommendSettingActivity.class);
        boolean was = recommend.switchButton.isChecked();
        click(recommend.switchButton);
        assertEquals(!was, Robolectric.buildActivity(FERecommendSettingActivity.class).setup().get().switchButton.isChecked());
    }

    @Test
    public void logoutReturnsToLoginAndRelaunchStaysThere() throws Exception {
        FEMineFragment mine = openMine();
        click(mine.getView().findViewById(R.id.rl_to_user_info));
        FEUserInfoActivity info = follow(mine.getActivity(), FEUserInfoActivity.class);
        // Logout sits in the list footer and needs a confirmation dialog. After confirming, the
        // login screen is started and the user and token are cleared.
        click(info.feRv.footerView.findViewById(R.id.tv_login_out));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        Intent login = shadowOf(info).getNextStartedActivity();
        assertEquals(FELoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(UserManager.getInstance().getUserInfo());
        assertFalse(UserManager.getInstance().hasValidToken());
        // The singletons are dropped so the splash reads only what was persisted, not what is held
        // in memory.
        dropSingletons();
        FESplashActivity splash = Robolectric.buildActivity(FESplashActivity.class).setup().get();
        // 1000 ms of looper time lets the splash run its delay and then choose login, since no
        // valid token was kept.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(FELoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
