package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;
import com.quabetra.star.observatory.module.mine.ui.fragment.FEMineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;

/** The main screen after login: tabs, home pager, announcement, filter drawer, push routing. */
public class MainScreenTest extends AppTestBase {

    /** Logs in a demo user as the splash finds it, with the privilege demo file's permissions less those dropped. */
    private static FEMainActivity startMain(String phone, String... dropped) throws Exception {
        prefs().put("uminit", true);
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = phone;
        user.userType = "DEMO";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        List<String> codes = new Gson().fromJson(JsonParser.parseReader(new InputStreamReader(RuntimeEnvironment.getApplication()
                .getAssets().open("mock/_api_bi_v1_admin_privilege.json"), "UTF-8")).getAsJsonObject().get("data"),
                new TypeToken<List<String>>() {
                }.getType());
        codes.removeAll(List.of(dropped));
        PermissionManager.getInstance().savePermissions(new ArrayList<>(codes));
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        waitFor(() -> home(main) != null && home(main).rlNotice.getVisibility() == View.VISIBLE);
        return main;
    }

    private static FEHomeFragment home(FEMainActivity main) {
        return (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    private static List<String> tabTitles(FEMainActivity main) {
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tabsShowAndTappingSwitches() throws Exception {
        FEMainActivity main = startMain("13900139000");
        assertEquals(4, tabTitles(main).size());
        TabHost host = main.findViewById(android.R.id.tabhost);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        click(tabs.getChildTabViewAt(3));
        assertEquals("MINE", host.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MINE") instanceof FEMineFragment);
        click(tabs.getChildTabViewAt(0));
        assertEquals("HOME", host.getCurrentTabTag());
    }

    @Test
    public void withoutWorkFlowPermissionThreeTabs() throws Exception {
        FEMainActivity main = startMain("13900139000", "WORK_FLOW");
        assertEquals(3, tabTitles(main).size());
        assertFalse(tabTitles(main).contains(main.getResources().getStringArray(R.array.main_tabs)[2]));
    }

    @Test
    public void backOnceShowsHintTwiceExits() throws Exception {
        FEMainActivity main = startMain("13900139000");
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homePagerHasOnePagePerHomeMenu() throws Exception {
        PagerAdapter pages = home(startMain("13000000000")).viewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++) {
            titles.add(pages.getPageTitle(i).toString());
        }
        assertEquals(List.of("营收", "运营", "商品", "商机", "客户"), titles);
    }

    @Test
    public void openAnnouncementShowsAndClosingHidesIt() throws Exception {
        FEHomeFragment home = home(startMain("13900139000"));
        assertEquals(View.VISIBLE, home.rlNotice.getVisibility());
        assertTrue(home.tvNoticeContent.getText().toString().startsWith("系统公告"));
        click(home.btnNoticeClose);
        assertEquals(View.GONE, home.rlNotice.getVisibility());
        assertTrue(prefs().getString("closeNoticeIds").contains("20240601"));
    }
}
