/*
 * Checks the BD page of the home pager and the BD details screen for a logged-in demo user. openBD
 * logs in, builds the main screen, switches the pager to index 2 and waits until the card's
 * figures and trend have been bound. list, business and rank reach the page's RecyclerView and the
 * view holders at positions 0 and 1. texts flattens a view tree into its TextView texts, and tests
 * compare those lists. firstWheel finds the picker wheel in a dialog, and frames draws the window
 * repeatedly so the filter drawer can slide in. Since Robolectric does not launch started
 * activities, the details screen is built from the intent the card's click recorded.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.bd.ui.FEBDDetailsActivity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEFilterAdapter;
import com.quabetra.star.observatory.module.comm.ui.fragment.FEFilterFragment;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEBDBusinessVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEBDPointRankVH;
import com.quabetra.star.observatory.module.main.ui.fragment.FEBDFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;

/** The BD (商机) page of the home pager and the BD details screen opened from its card. */
public class BDTabTest extends AppTestBase {

    /**
     * Set by openBD, so later steps can reach the main screen's fragment manager and the intents
     * it started.
     */
    private FEMainActivity main;

    /** A logged-in demo user (not the super user: pages 营收, 运营, 商机, 客户) on the main screen, BD page selected. */
    private FEBDFragment openBD() throws Exception {
        logIn("13900139000", "DEMO");
        main = Robolectric.buildActivity(FEMainActivity.class, new Intent()).setup().get();
        FEHomeFragment home = (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        // Checking the title at index 2 first makes sure setCurrentItem(2) really selects the BD
        // page for this user's set of pages.
        assertEquals("商机", home.viewPager.getAdapter().getPageTitle(2).toString());
        home.viewPager.setCurrentItem(2);
        // Runs the main-thread work queued by the page switch before the fragment is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        FEBDFragment bd = (FEBDFragment) home.getChildFragmentManager().findFragmentByTag("BD");
        // The card's figures and its trend arrive from two separate background requests.
        waitFor(() -> business(bd) != null && business(bd).llBusinessSituation.getChildCount() > 0
                && business(bd).feLegendView.getChildCount() > 0);
        // waitFor gives up silently after its time limit, so a reply that never came shows up as a
        // failed assertion or null holder in the caller, not here.
        return bd;
    }

    private static RecyclerView list(FEBDFragment bd) {
        // Unwraps the pull-to-refresh container, then the app's list wrapper, to reach the
        // RecyclerView holding the page's rows.
        return ((FERecyclerView) bd.pullRefreshRecyclerView.getRefreshableView()).getRecyclerView();
    }

    private static FEBDBusinessVH business(FEBDFragment bd) {
        // findViewHolderForAdapterPosition returns null while the row is not laid out, which is
        // why every wait checks the holder for null first.
        return (FEBDBusinessVH) list(bd).findViewHolderForAdapterPosition(0);
    }

    private static FEBDPointRankVH rank(FEBDFragment bd) {
        return (FEBDPointRankVH) list(bd).findViewHolderForAdapterPosition(1);
    }

    /** Every text under the view, depth first. */
    private static List<String> texts(View view) {
        // Collects in pre-order, a view's own text before its children's, so a label above its
        // value comes out as ["申请量", "128", ...].
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static NumberPicker firstWheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The loop condition stops at once for a non-group view, and the first NumberPicker in
        // pre-order wins; null means the tree has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = firstWheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Robolectric draws no frames by itself; the drawer slides in computeScroll, run while drawing. */
    private static void frames(FEMainActivity main) {
        View decor = main.getWindow().getDecorView();
        // The canvas matches the window's size, and every frame draws into the same bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // 20 rounds of 40 ms move the looper clock 800 ms in all, and each round's draw runs
        // computeScroll once more so the drawer keeps moving.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            decor.draw(canvas);
        }
    }

    @Test
    public void bdTabShowsCardsTrendAndRankDateFilterReloads() throws Exception {
        FEBDFragment bd = openBD();
        // The entity is kept from before the reload; the wait at the end reads its timeScope, so
        // it counts on the reload writing into this same object.
        FEBDEntity card = business(bd).data;
        assertEquals(4, business(bd).llBusinessSituation.getChildCount());
        // The first of the four blocks reads in pre-order: title, figure, then two comparison
        // labels, each followed by its signed change.
        assertEquals(List.of("申请量", "128", "对比昨日同期", "+12", "对比上周同期", "-5"), texts(business(bd).llBusinessSituation.getChildAt(0)));
        assertEquals(List.of("今日", "昨日"), texts(business(bd).feLegendView));
        // One data set for each legend entry, today and yesterday.
        assertEquals(2, business(bd).feLineChartView.getData().getDataSetCount());
        // Scrolling brings position 1 into the laid-out range, so its rank holder gets created and
        // bound.
        list(bd).scrollToPosition(1);
        List<String> ranked = List.of("华东大区", "张伟", "37", "华北大区", "王强", "21");
        // the rank's reply arrives from a background request
        waitFor(() -> rank(bd) != null && texts(rank(bd).linearLayout).containsAll(ranked));
        assertTrue(texts(rank(bd).linearLayout).containsAll(ranked));

        FEHomeFragment home = (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        // The first filter tab opens the filter drawer, and frames lets it finish sliding in
        // before its views are used.
        click(home.filterTabLayout.container.getChildAt(0));
        frames(main);
        FEFilterFragment filter = (FEFilterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_filter);
        FEFilterAdapter.VH date = (FEFilterAdapter.VH) filter.feRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0);
        // The second cell of the date grid is the one this test expects to set the YESTERDAY
        // scope.
        click(date.gl.getChildAt(1));
        click(filter.getView().findViewById(R.id.btn_sure));
        // The view model takes the new scope as soon as the choice is confirmed, before any reply
        // comes back.
        assertEquals("YESTERDAY", bd.getViewModel().getTimeScope().timeLimitEnum);
        // The card takes the new scope only from the reloaded reply.
        waitFor(() -> "YESTERDAY".equals(card.timeScope.timeLimitEnum));
        assertEquals("YESTERDAY", card.timeScope.timeLimitEnum);
        // The first text of the filter tab strip is the label of the chosen date.
        assertEquals("昨日", texts(home.filterTabLayout).get(0));
    }

    @Test
    public void detailsFromCardShowSceneTitleAndLatestTable() throws Exception {
        FEBDFragment bd = openBD();
        click(business(bd).tvDetail);
        // The tap only records an intent; the test checks its target class and then builds the
        // details screen from it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FEBDDetailsActivity.class.getName(), next.getComponent().getClassName());
        FEBDDetailsActivity details = Robolectric.buildActivity(FEBDDetailsActivity.class, next).setup().get();
        // dataList stays null until the table's reply has been bound.
        waitFor(() -> details.feScrollTableView.dataList != null);
        assertTrue(texts(details.getWindow().getDecorView()).contains("激活量场景特性"));
        assertEquals(List.of("23:00-24:00"), texts(details.feFilterTabLayout));
        // The first 12 texts are three rows of four: the header with its three hour columns, then
        // the rows for two scenes, where "-" appears for a missing value.
        assertEquals(List.of("场景", "12-17 23时", "12-16 23时", "12-10 23时", "写字楼", "33", "31", "29", "园区", "27", "28", "-"),
                texts(details.feScrollTableView).subList(0, 12));
        click(details.feFilterTabLayout.container.getChildAt(0));
        // The hour tab's click opens a picker dialog, and the latest dialog is that picker.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Setting the first wheel to 0 chooses its first entry, which the next assertions show as
        // the 00:00-01:00 hour.
        firstWheel(picker).setValue(0);
        click(picker.findViewWithTag("submit"));
        assertEquals(List.of("00:00-01:00"), texts(details.feFilterTabLayout));
        // Texts 4 to 7 are the first scene row after the four header cells, now holding that
        // hour's figures.
        assertEquals(List.of("写字楼", "10", "8", "6"), texts(details.feScrollTableView).subList(4, 8));
    }
}
