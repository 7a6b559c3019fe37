/*
 * Checks the revenue and product pages of the home pager and the screens they lead to: GMV
 * details, GMV loss and the landscape table. Each test logs in a demo user and builds the main
 * activity; revenue() then waits until both background requests have filled the page, the GMV card
 * and the reach rank. texts collects visible labels and findText finds an exact label. tapText
 * climbs from a label to the nearest clickable view, pickYesterday drives a filter drawer that is
 * already open, and next uses up the next started intent and builds that activity. The expected
 * numbers and labels are the values the test gateway returns.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.comm.ui.activity.FEFloatHorizontalActivity;
import com.quabetra.star.observatory.module.loss.ui.activity.FEGmvLossActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEGmvDataDetailsActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.adapter.FEHomePagerAdapter;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeProductFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeRevenueFragment;
import com.quabetra.star.observatory.module.web.entity.FENativeParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;
import com.github.mikephil.charting.charts.BarChart;
import com.quabetra.star.observatory.tools.widget.chart.webchart.FEWebChartView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;

/** The revenue and product pages of the home pager, and the GMV details, landscape and GMV loss screens. */
public class RevenueTabTest extends AppTestBase {

    private static FEMainActivity startMain() throws Exception {
        logIn("13000000000", "DEMO");
        return Robolectric.buildActivity(FEMainActivity.class).setup().get();
    }

    private static FEHomeFragment home(FEMainActivity main) {
        return (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    /** The revenue page with its GMV card and reach rank filled from the gateway (separate background requests). */
    private static FEHomeRevenueFragment revenue(FEMainActivity main) throws Exception {
        // Index 0 of the adapter's fragment list is the revenue page; 128.7万 comes from the GMV
        // card and 达成率68.46% from the reach rank, so both requests must have returned.
        FEHomeRevenueFragment revenue = (FEHomeRevenueFragment) ((FEHomePagerAdapter) home(main).viewPager.getAdapter()).getFragments().get(0);
        waitFor(() -> texts(revenue.getView()).containsAll(List.of("128.7万", "达成率68.46%")));
        return revenue;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the label's own visibility is checked, not its ancestors', so a visible label
        // inside a hidden parent still counts.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static TextView findText(View view, String text) {
        // The match compares the whole text for equality, so a label that only contains the text
        // is not found.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the item that shows the text (the nearest view that takes clicks). */
    private static void tapText(View root, String text) {
        View view = findText(root, text);
        // The label must exist and have a clickable ancestor; the climb stops at the first view
        // with click listeners, which may be the label itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Picks 昨日 in the open filter drawer and confirms. */
    private static void pickYesterday(Activity activity) {
        // The drawer must already be open: its confirm button and the fe_rv option list are looked
        // up through the activity.
        View drawer = activity.findViewById(R.id.btn_sure).getRootView();
        tapText(activity.findViewById(R.id.fe_rv), "昨日");
        click(drawer.findViewById(R.id.btn_sure));
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // This uses up the next started intent and checks its target before building, as in the
        // other test classes.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void revenueCardsShowTheData() throws Exception {
        // Building main and waiting in revenue() means the first card is already bound when it is
        // read.
        RecyclerView cards = revenue(startMain()).feRv.getRefreshableView().getRecyclerView();
        View card = cards.getChildAt(0);
        assertTrue(texts(card).containsAll(List.of("128.7万", "62.0%", "55.0%", "+3.2%", "78.9万", "达成率60.32%", "华东大区", "张伟")));
        BarChart chart = card.findViewById(R.id.card_bar_chart_view);
        // The bar chart holds two data sets, and the first of them has seven entries.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        // The second card is bound only once it is scrolled into view, so the wait checks both
        // that the holder exists and that it has its texts.
        cards.scrollToPosition(1);
        List<String> second = List.of("58.0%", "达成率58.28%");
        waitFor(() -> cards.findViewHolderForAdapterPosition(1) != null
                && texts(cards.findViewHolderForAdapterPosition(1).itemView).containsAll(second));
        assertTrue(texts(cards.findViewHolderForAdapterPosition(1).itemView).containsAll(second));
    }

    @Test
    public void dateFilterReloadsWithTheNewTime() throws Exception {
        FEMainActivity main = startMain();
        FEHomeRevenueFragment revenue = revenue(main);
        // The first tab of the home filter bar opens the drawer that pickYesterday then uses.
        click(home(main).filterTabLayout.container.getChildAt(0));
        pickYesterday(main);
        // the request saves the params it sends
        assertEquals("YESTERDAY", CacheManager.getInstance().getObject(GMVParams.class, CacheManager.CacheKey.REVENUE_PARAMS).timeScope.timeLimitEnum);
        // The placeholder goes away once the reload has succeeded.
        waitFor(() -> revenue.feRv.findViewById(R.id.fe_placeholder_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, revenue.feRv.findViewById(R.id.fe_placeholder_view).getVisibility());
        assertTrue(texts(home(main).filterTabLayout).contains("昨日"));
    }

    @Test
    public void failureShowsPlaceholderAndPullRefreshReloads() throws Exception {
        // The port is kept so the gateway can come back on the same base url the app already uses.
        int port = URI.create(gateway.getBaseUrl()).getPort();
        // The gateway stops before main starts, so the first load fails and the placeholder shows
        // its empty view.
        gateway.stop();
        FEHomeRevenueFragment revenue;
        View placeholder;
        try {
            revenue = (FEHomeRevenueFragment) ((FEHomePagerAdapter) home(startMain()).viewPager.getAdapter()).getFragments().get(0);
            placeholder = revenue.feRv.findViewById(R.id.fe_placeholder_view);
            waitFor(() -> placeholder.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        } finally {
            // The gateway restarts even if the wait throws, so later tests still have a server.
            gateway.start(port);
        }
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.empty_container).getVisibility());
        // Starting a refresh by hand triggers the same reload as pulling down the list.
        revenue.feRv.setRefreshing(true);
        waitFor(() -> placeholder.getVisibility() == View.GONE && texts(revenue.getView()).contains("128.7万"));
        assertTrue(texts(revenue.getView()).contains("128.7万"));
    }

    @Test
    public void tipIconShowsTheTipText() throws Exception {
        FEHomeRevenueFragment revenue = revenue(startMain());
        click(revenue.feRv.findViewById(R.id.btn_tip));
        // The tip dialog shows the reach-rate formula as plain text.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("GMV ÷ 目标GMV × 100%。"));
    }

    @Test
    public void productTabShowsCategoryChart() throws Exception {
        FEMainActivity main = startMain();
        FEHomeFragment home = home(main);
        // Index 2 of the adapter's fragments is the product page; selecting it brings its view and
        // its request.
        FEHomeProductFragment product = (FEHomeProductFragment) ((FEHomePagerAdapter) home.viewPager.getAdapter()).getFragments().get(2);
        home.viewPager.setCurrentItem(2);
        // The web chart keeps the JSON it was handed as pendingData; a non-null value means the
        // category data has arrived.
        waitFor(() -> product.getView().findViewById(R.id.web_chart) != null && ((FEWebChartView) product.getView().findViewById(R.id.web_chart)).pendingData != null);
        FEWebChartView chart = product.getView().findViewById(R.id.web_chart);
        // The data starts with the first category's ratio, value and name, and the failure message
        // prints the whole string.
        assertTrue(chart.pendingData, chart.pendingData.startsWith("[{\"ratio\":35.2,\"value\":\"35.2%\",\"memo\":\"饮料\""));
        assertEquals(View.GONE, product.getView().findViewById(R.id.fl_placeholder).getVisibility());
    }

    @Test
    public void gmvDetailsShowTableSwitchDimensionAndRotate() throws Exception {
        FEMainActivity main = startMain();
        click(revenue(main).feRv.findViewById(R.id.tv_to_details));
        FEGmvDataDetailsActivity details = next(main, FEGmvDataDetailsActivity.class);
        waitFor(() -> details.feScrollTableView.getDataList() != null);
        // The table holds four rows, and the title of row 1 is 写字楼.
        assertEquals(4, details.feScrollTableView.getDataList().size());
        assertEquals("写字楼", details.feScrollTableView.getDataList().get(1).title);
        // a row's cells stand on its line, right of its name, under the header's columns
        ViewGroup row = (ViewGroup) details.feScrollTableView.getRvContent().getChildAt(0);
        // The layout check compares screen rectangles: cell 1 of row 0 must start at or right of
        // the name's right edge, overlap the name vertically and line up on the left with header
        // column 1.
        Rect name = onScreen(row.findViewById(R.id.tv_title));
        Rect cell = onScreen(((ViewGroup) row.findViewById(R.id.rv)).getChildAt(1));
        assertTrue(cell.left >= name.right && cell.top < name.bottom && cell.bottom > name.top);
        assertEquals(onScreen(details.feScrollTableView.getRvSection().getChildAt(1)).left, cell.left);
        // The first value of row 1 is kept so the wait below can tell when the table has reloaded.
        String firstDay = details.feScrollTableView.getDataList().get(1).columns.get(0).text;
        // The first tab of the details filter bar opens the date list in rvFilter.
        click(details.feFilterTabLayout.container.getChildAt(0));
        tapText(details.rvFilter, "12-13");
        // Picking 12-13 reloads the table with three columns; the wait needs both the new column
        // count and a changed first value.
        waitFor(() -> details.feScrollTableView.getDataList().get(0).columns.size() == 3
                && !firstDay.equals(details.feScrollTableView.getDataList().get(1).columns.get(0).text));
        // After the reload, the first three header labels are GMV, 目标 and 达成率, in that order.
        assertEquals(List.of("GMV", "目标", "达成率"), texts(details.feScrollTableView.getRvSection()).subList(0, 3));
        assertTrue(!firstDay.equals(details.feScrollTableView.getDataList().get(1).columns.get(0).text));
        click(details.findViewById(R.id.btn_rotate_horizontal));
        // Rotating asks for landscape, and the rotate button stays visible afterwards.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, details.getRequestedOrientation());
        assertEquals(View.VISIBLE, details.btnRotate.getVisibility());
    }

    private static FEGmvLossActivity startGmvLoss() throws Exception {
        // Main is started only for the login and setup it does; the loss screen is built on its
        // own.
        startMain();
        // The screen's parameters come in as a Parcelable under nativeParams: a real-time scope
        // and a city with its code and name.
        FENativeParams params = new Gson().fromJson("{\"timeScope\":{\"timeLimitEnum\":\"REAL_TIME\"},\"city\":{\"code\":\"310000\",\"name\":\"上海\"}}", FENativeParams.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("nativeParams", params);
        FEGmvLossActivity loss = Robolectric.buildActivity(FEGmvLossActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FEGmvLossActivity.class).putExtras(bundle)).setup().get();
        // The table loads in the background, so the helper hands back the screen only after rows
        // have arrived.
        waitFor(() -> loss.feScrollTableView.getDataList() != null);
        return loss;
    }

    @Test
    public void gmvLossShowsTableAndFilterReloads() throws Exception {
        FEGmvLossActivity loss = startGmvLoss();
        assertEquals(4, loss.feScrollTableView.getDataList().size());
        // Row 1, column 1 shows 8.0%, a value from the gateway answer.
        assertEquals("8.0%", loss.feScrollTableView.getDataList().get(1).columns.get(1).text);
        // The filter bar must sit entirely below the navigation bar on screen.
        assertTrue(onScreen(loss.filterTabView).top >= onScreen(loss.rlNav).bottom);
        // Tapping the filter bar opens the drawer that pickYesterday drives.
        click(loss.filterTabView);
        pickYesterday(loss);
        assertTrue(texts(loss.filterTabView).contains("昨日"));
        waitFor(() -> loss.getFePlaceholderView().getVisibility() == View.GONE);
        assertEquals(View.GONE, loss.getFePlaceholderView().getVisibility());
    }

    @Test
    public void landscapeTableShowsTheHandedOverRows() throws Exception {
        FEGmvLossActivity loss = startGmvLoss();
        // The rotate button starts the landscape screen and hands it the current rows.
        click(loss.findViewById(R.id.btn_rotate));
        FEFloatHorizontalActivity landscape = next(loss, FEFloatHorizontalActivity.class);
        // The lists are compared element by element with equals, so the landscape screen must show
        // the rows it was given.
        assertEquals(loss.feScrollTableView.getDataList(), landscape.feScrollTableView.getDataList());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, landscape.getRequestedOrientation());
    }
}
