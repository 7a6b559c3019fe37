/*
 * Robolectric tests for the main screen, run as a logged-in demo user. Each test starts with
 * startMain, which stores a user, a token and a set of permission codes, builds FEMainActivity and
 * waits until the home fragment shows its notice banner. Small helpers then read the views: tab
 * labels, the home fragment, the filter fragment's rows and grid cells. The filter tests open the
 * right-hand drawer and pump frames so that it slides open or shut before its state is checked.
 * Two routes send picks back: the confirm button returns them to the revenue page, and an area
 * screen's result returns a city to the city row.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.ui.activity.FEAreaChooseActivity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEFilterAdapter;
import com.quabetra.star.observatory.module.comm.ui.fragment.FEFilterFragment;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeRevenueFragment;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageContentActivity;
import com.quabetra.star.observatory.module.mine.ui.fragment.FEMineFragment;
import com.quabetra.star.observatory.tools.jpush.entity.FEPushEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.observatory.config.CacheManager;
import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;

/** The main screen after login: tabs, home pager, announcement, filter drawer, push routing. */
public class MainScreenTest extends AppTestBase {

    /**
     * Uses an empty intent. Each code in dropped is removed from the demo permissions before the
     * activity is built.
     */
    private static FEMainActivity startMain(String phone, String... dropped) throws Exception {
        return startMain(new Intent(), phone, dropped);
    }

    /** Starts main as the splash does for a logged-in demo user holding the privilege demo file's permissions less those dropped. */
    private static FEMainActivity startMain(Intent intent, String phone, String... dropped) throws Exception {
        // The uminit flag and the user must be stored before the activity is built, so that it
        // starts up as it would for a returning user.
        prefs().put("uminit", true);
        UserInfoEntity user = new UserInfoEntity();
        user.managerId = "1001";
        user.mobilePhone = phone;
        user.userType = "DEMO";
        UserManager.getInstance().setUserInfo(user);
        UserManager.getInstance().setToken("token-1");
        // removeAll takes out every occurrence of each dropped code. With nothing dropped, the
        // list stays whole.
        List<String> codes = demoPermissions();
        codes.removeAll(List.of(dropped));
        // A fresh ArrayList is handed over, so the list edited above is not the one that gets
        // saved.
        PermissionManager.getInstance().savePermissions(new ArrayList<>(codes));
        // setup() takes the activity through create, start and resume, so its tabs and fragments
        // exist when this returns.
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class, intent).setup().get();
        // home(main) is null until the HOME fragment is added, so it is checked before rlNotice is
        // read. Every test therefore begins with the announcement already loaded.
        waitFor(() -> home(main) != null && home(main).rlNotice.getVisibility() == View.VISIBLE);
        return main;
    }

    /** Robolectric draws no frames by itself; the drawer slides in computeScroll, run while drawing. */
    private static void frames(FEMainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The decor view must already be laid out at a non-zero size, because createBitmap rejects
        // a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Runs 20 rounds of 40 ms, 800 ms of looper time in all. Each round is followed by a draw,
        // so computeScroll can step the drawer along.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            decor.draw(canvas);
        }
    }

    private static FEHomeFragment home(FEMainActivity main) {
        // Returns null until the fragment tagged HOME has been added.
        return (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    private static List<String> tabTitles(FEMainActivity main) {
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        List<String> titles = new ArrayList<>();
        // Reads each tab's R.id.tv label in the widget's own order, so index 0 is the leftmost
        // tab.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv)).getText().toString());
        }
        return titles;
    }

    @Test
    public void tabsShowAndTappingSwitches() throws Exception {
        FEMainActivity main = startMain("13900139000");
        // The full demo permissions yield four tabs.
        assertEquals(4, tabTitles(main).size());
        TabHost host = main.findViewById(android.R.id.tabhost);
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Index 3, the last of the four tabs, is the one tagged MINE. The assertions check both
        // the tag and the fragment class behind it.
        click(tabs.getChildTabViewAt(3));
        assertEquals("MINE", host.getCurrentTabTag());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("MINE") instanceof FEMineFragment);
        click(tabs.getChildTabViewAt(0));
        assertEquals("HOME", host.getCurrentTabTag());
    }

    @Test
    public void withoutWorkFlowPermissionThreeTabs() throws Exception {
        // Dropping WORK_FLOW removes a tab. The assertion below checks that the missing one is the
        // third entry of main_tabs.
        FEMainActivity main = startMain("13900139000", "WORK_FLOW");
        assertEquals(3, tabTitles(main).size());
        assertFalse(tabTitles(main).contains(main.getResources().getStringArray(R.array.main_tabs)[2]));
    }

    @Test
    public void backOnceShowsHintTwiceExits() throws Exception {
        FEMainActivity main = startMain("13900139000");
        // The first press only shows the hint toast and leaves the activity running. The second
        // press, which follows at once, finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homePagerHasOnePagePerHomeMenu() throws Exception {
        // This test uses a different phone number from the others. The five titles are what the
        // home pager lists for that user.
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
        // Closing the banner hides it and stores its id under closeNoticeIds, which the last
        // assertion reads.
        click(home.btnNoticeClose);
        assertEquals(View.GONE, home.rlNotice.getVisibility());
        assertTrue(prefs().getString("closeNoticeIds").contains("20240601"));
    }

    /** Logs in as the login screen finishes it (authorised cities, then shelves and categories), then opens the revenue page's filter. */
    private static FEFilterFragment openRevenueFilter(FEMainActivity main) throws Exception {
        // The callback is left empty. The test waits instead for shelf names to reach the cache,
        // the later step of that chain, which means the cities have already arrived.
        CacheManager.getInstance().fetchAuthCities("1001", (ok, msg) -> {
        });
        waitFor(() -> CacheManager.getInstance().getShelfNames() != null);
        // The drawer only counts as open once frames() has drawn it through its slide.
        click(home(main).btnFilter);
        frames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        // The filter fragment lives in the fl_main_filter container, not under a tag.
        return (FEFilterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_filter);
    }

    private static FEFilterAdapter.VH row(FEFilterFragment filter, int position) {
        RecyclerView rows = filter.feRecyclerView.getRecyclerView();
        // Returns null for a row that is not laid out, so callers should only ask for rows near
        // the top.
        return (FEFilterAdapter.VH) rows.findViewHolderForAdapterPosition(position);
    }

    private static String cell(ViewGroup grid, int index) {
        // index counts the grid's children, and each child holds its label in R.id.tv.
        return ((TextView) grid.getChildAt(index).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void filterPicksDateAndShelfConfirmCallsBackAndCloses() throws Exception {
        FEMainActivity main = startMain("13900139000");
        FEFilterFragment filter = openRevenueFilter(main);
        // Row 0 is the date row. The last cell of its grid is the custom option, and clicking it
        // fills glMore, whose first cell is the day choice.
        FEFilterAdapter.VH date = row(filter, 0);
        assertEquals("自定义", cell(date.gl, date.gl.getChildCount() - 1));
        click(date.gl.getChildAt(date.gl.getChildCount() - 1));
        assertEquals("日", cell(date.glMore, 0));
        click(date.glMore.getChildAt(0));
        // Clicking the day choice opens a picker dialog. The first NumberPicker found depth-first
        // is set to 0, and the button tagged submit confirms it.
        Dialog picker = ShadowDialog.getLatestDialog();
        View pickerRoot = picker.getWindow().getDecorView();
        NumberPicker year = find(pickerRoot, NumberPicker.class);
        year.setValue(0);
        click(pickerRoot.findViewWithTag("submit"));
        // After the submit, the day cell shows the picked date as three two-digit groups joined by
        // dashes.
        String picked = cell(date.glMore, 0);
        assertTrue(picked.matches("\\d\\d-\\d\\d-\\d\\d"));
        // Row 2 is the shelf row. Picking cell 1 is expected to come back to the revenue page as
        // shelfType 1.
        FEFilterAdapter.VH shelf = row(filter, 2);
        click(shelf.gl.getChildAt(1));
        assertEquals("开放货架", cell(shelf.gl, 1));
        // Confirming must both close the drawer, which frames() animates, and hand the picks to
        // the REVENUE child fragment of the home fragment.
        click(filter.getView().findViewById(R.id.btn_sure));
        frames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        FEHomeRevenueFragment revenue = (FEHomeRevenueFragment) home(main).getChildFragmentManager().findFragmentByTag("REVENUE");
        assertEquals("DAY", revenue.getViewModel().getTimeScope().timeLimitCustomEnum);
        // The first filter title is the same text the day cell showed.
        assertEquals(picked, revenue.getFilterTitles()[0]);
        assertEquals(Integer.valueOf(1), revenue.getViewModel().getGmvParams().shelfType);
    }

    @Test
    public void filterResetClearsPicks() throws Exception {
        FEMainActivity main = startMain("13900139000");
        FEFilterFragment filter = openRevenueFilter(main);
        // The picks are cell 1 in the date row and cell 3 in the shelf row. A reset must move both
        // rows back to their first cell and deselect cell 3.
        click(row(filter, 0).gl.getChildAt(1));
        click(row(filter, 2).gl.getChildAt(3));
        click(filter.getView().findViewById(R.id.btn_reset));
        assertTrue(row(filter, 0).gl.getChildAt(0).findViewById(R.id.tv).isSelected());
        assertTrue(row(filter, 2).gl.getChildAt(0).findViewById(R.id.tv).isSelected());
        assertFalse(row(filter, 2).gl.getChildAt(3).findViewById(R.id.tv).isSelected());
    }

    @Test
    public void filterCityFromAuthorisedCitiesGoesBackToTab() throws Exception {
        FEMainActivity main = startMain("13900139000");
        FEFilterFragment filter = openRevenueFilter(main);
        // Row 1 is the city row. Tapping it starts the area screen with cityType AREA instead of
        // opening a grid.
        click(row(filter, 1).rlSingle);
        Intent choose = shadowOf(main).getNextStartedActivity();
        assertEquals(FEAreaChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("AREA", choose.getStringExtra("cityType"));
        // The area screen answers with one of the authorised cities.
        FECityEntity area = CacheManager.getInstance().getAuthCities().get(0).children.get(0);
        FEFilterCityEntity city = new FEFilterCityEntity();
        city.areaId = area.id;
        city.name = area.name;
        city.type = area.type;
        city.code = area.code;
        // receiveResult hands the reply to the activity's result handling. idle() then runs
        // whatever was posted to update the row.
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("city", city));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上海地区", row(filter, 1).tvSingle.getText().toString());
        click(filter.getView().findViewById(R.id.btn_sure));
        FEHomeRevenueFragment revenue = (FEHomeRevenueFragment) home(main).getChildFragmentManager().findFragmentByTag("REVENUE");
        // The city name reaches the revenue page as its second filter title.
        assertEquals("上海地区", revenue.getFilterTitles()[1]);
    }

    @Test
    public void categoryFilterListsCachedCategoryTree() throws Exception {
        FEMainActivity main = startMain("13900139000");
        CacheManager.getInstance().fetchAuthCities("1001", (ok, msg) -> {
        });
        // Waits for the cached categories, which arrive later in the same chain that
        // fetchAuthCities starts.
        waitFor(() -> !CacheManager.getInstance().getCategoriesOrEmpty().isEmpty());
        // Opens the drawer straight at page 3 with the category filter, without using any button.
        // idle() then lets the list bind its first row.
        main.openFilterDrawer(3, FEFilterType.CATEGORY);
        FEFilterFragment filter = (FEFilterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_filter);
        shadowOf(Looper.getMainLooper()).idle();
        FEFilterAdapter.VH category = row(filter, 0);
        // Cell 0 is the all option, and cell 1 is the first top-level category. Picking cell 1
        // shows its sub-categories in glMore.
        assertEquals("全部", cell(category.gl, 0));
        assertEquals("饮料", cell(category.gl, 1));
        click(category.gl.getChildAt(1));
        assertEquals(View.VISIBLE, category.glMore.getVisibility());
        assertEquals("碳酸饮料", cell(category.glMore, 1));
    }

    @Test
    public void pushMessageInIntentOpensItsScreen() throws Exception {
        FEPushEntity push = new FEPushEntity();
        push.id = 7;
        push.tableType = "REMINDING";
        push.msgType = "DAILY";
        // The push entity travels in the pushMsg extra. The main screen must start the message
        // screen itself, without any tap.
        FEMainActivity main = startMain(new Intent().putExtra("pushMsg", push), "13900139000");
        Intent next = shadowOf(main).getNextStartedActivity();
        // The message screen has its own test: only its intent is checked here.
        assertEquals(FEMessageContentActivity.class.getName(), next.getComponent().getClassName());
        // msgId carries push.id, and -1 is the default when the extra is missing.
        assertEquals(7, next.getIntExtra("msgId", -1));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // A depth-first, pre-order search. The view itself is tested first, then each child in
        // index order. Returns null if nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
