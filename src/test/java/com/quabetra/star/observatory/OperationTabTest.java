/*
 * Drives the home screen's operation page under Robolectric and checks its three cards: out of
 * stock, offline and efficiency. Each test first calls openOperationTab, which logs in, builds the
 * main activity, taps the page tab and waits until all three cards have content. The test then
 * checks card texts and charts, or taps into a detail screen and checks that screen. The card
 * helper scrolls the card list and idles the main looper before looking up a view holder, so it
 * can be called again and again inside waitFor conditions. The main field is set by
 * openOperationTab and read by home and operation, so that call must come first.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.lib.ui.adapter.FEBaseAdapter;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEEfficiencyRankActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEOperationOfflineRateDetailsActivity;
import com.quabetra.star.observatory.module.main.ui.activity.FEOperationOutOfStockDetailsV1Activity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEOperationEfficacyVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEOperationOfflineVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FEOperationOutOfStockVH;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEOperationFragment;

import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.List;

import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;

/** The operation tab of the home screen and the detail screens its cards open. */
public class OperationTabTest extends AppTestBase {

    /**
     * Set only by openOperationTab; home() and operation() dereference it, so any test must open
     * the tab before using them.
     */
    private FEMainActivity main;

    /** Logs in a demo user with the privilege demo file's permissions and taps the 运营 page tab. */
    private void openOperationTab() throws Exception {
        logIn("13900139000", "DEMO");
        main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        // The home fragment is found by its tag, so the wait must end before the tab strip is
        // searched for the tab label.
        waitFor(() -> home() != null);
        click(withText(home().pagerSlidingTabStrip, "运营"));
        // Opening counts as done only when every card shows rows: efficiency table rows, offline
        // low-sale rows and out-of-stock grid cells. Tests after this read those views without
        // waiting for them again.
        waitFor(() -> card(FEOperationEfficacyVH.class, 2) != null && card(FEOperationEfficacyVH.class, 2).llTableContent.getChildCount() > 0
                && card(FEOperationOfflineVH.class, 1).llLowSale.getChildCount() > 0 && card(FEOperationOutOfStockVH.class, 0).feGridLayout.getChildCount() > 0);
    }

    private FEHomeFragment home() {
        return (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    private FEOperationFragment operation() {
        // Index 1 of the home pager is taken as the operation page, the one the tab tapped in
        // openOperationTab shows.
        return (FEOperationFragment) home().viewPager.getAdapter().instantiateItem(home().viewPager, 1);
    }

    /** The card at a position (out of stock, offline, efficiency), scrolled into view. */
    private <T> T card(Class<T> type, int position) {
        // The card list sits inside a refreshable wrapper; the inner RecyclerView is the one that
        // holds the view holders.
        RecyclerView cards = operation().feRv.getRefreshableView().getRecyclerView();
        // Scrolling only asks for a layout; idling the main looper runs it, so the holder at this
        // position is bound before the lookup, which gives null for positions not laid out.
        cards.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // type.cast lets null through, so card returns null while the card is not laid out yet,
        // and the wait conditions can test for that.
        return type.cast(cards.findViewHolderForAdapterPosition(position));
    }

    private static int lines(FELineChartView chart) {
        // A chart whose data list is not set yet counts as zero lines, so a wait on lines(...) ==
        // 3 keeps polling instead of throwing.
        return chart.dataList == null ? 0 : chart.dataList.size();
    }

    /** All texts shown in a view tree, one per line. */
    private static String text(View view) {
        // Walks the tree depth first with no visibility check, so hidden labels count too; two
        // labels "A" and "B" give "A\nB\n", and contains can then match a single label.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static View withText(View view, String text) {
        // The match is exact on the characters, not a substring; the first match in depth-first
        // order wins, and null means no view shows the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <A extends Activity> A startNext(Activity from, Class<A> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call uses up
        // one started activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checking the target class first fails with a clear message before an activity of the
        // wrong type is built.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the started intent passes its extras to the new screen, just as the real
        // start would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void cardsShowIndexTrendAndRank() throws Exception {
        openOperationTab();
        // each card's trend and rank come from requests of their own
        waitFor(() -> lines(card(FEOperationOutOfStockVH.class, 0).feLineChartView) == 3
                && lines(card(FEOperationOfflineVH.class, 1).feLineChartView) == 3
                && text(card(FEOperationOfflineVH.class, 1).itemView).contains("华北大区")
                && lines(card(FEOperationEfficacyVH.class, 2).feLineChartView) == 3);
        // By now each chart's data list holds three entries, which is what lines() counted in the
        // wait above.
        FEOperationOutOfStockVH stock = card(FEOperationOutOfStockVH.class, 0);
        assertEquals(3, stock.feGridLayout.getChildCount());
        assertEquals(3, stock.feLineChartView.dataList.size());
        assertTrue(text(stock.itemView).contains("全量损失占比"));
        FEOperationOfflineVH offline = card(FEOperationOfflineVH.class, 1);
        assertTrue(text(offline.llLowSale).contains("低销断网柜数"));
        assertEquals(3, offline.feLineChartView.dataList.size());
        assertTrue(text(offline.itemView).contains("华北大区"));
        FEOperationEfficacyVH efficiency = card(FEOperationEfficacyVH.class, 2);
        assertEquals(3, efficiency.feLineChartView.dataList.size());
        assertTrue(text(efficiency.llTableContent).contains("补货"));
    }

    /** The date is chosen as the filter drawer hands it over (the drawer itself belongs to the main screen). */
    @Test
    public void dateFilterReloadsCards() throws Exception {
        openOperationTab();
        // A hand-built filter result stands in for what the drawer would hand over: a DATE entry
        // with the CURR_MONTH time limit.
        FEFilterResultEntity month = new FEFilterResultEntity();
        month.type = "DATE";
        month.timeLimitEnum = "CURR_MONTH";
        // The first argument, 4, is passed as it stands, and the list holds the single date
        // choice.
        main.filterCallBack(4, List.of(month));
        // The home filter tab label changes at once to 本月, while the cards reload in the
        // background.
        assertTrue(text(home().filterTabLayout).contains("本月"));
        // The reload runs in the background, so the text is waited for before the assertion.
        waitFor(() -> text(card(FEOperationOfflineVH.class, 1).llLowSale).contains("非低销断网率"));
        assertTrue(text(card(FEOperationOfflineVH.class, 1).llLowSale).contains("非低销断网率"));
    }

    @Test
    public void efficiencyRankLoadsMoreOnScrollAndPopMenuChangesArea() throws Exception {
        openOperationTab();
        // The rank link lives inside the efficiency card, so the search is limited to that card's
        // view.
        click(withText(card(FEOperationEfficacyVH.class, 2).itemView, "更多排名"));
        FEEfficiencyRankActivity rank = startNext(main, FEEfficiencyRankActivity.class);
        RecyclerView list = rank.pullRefreshRecyclerView.getRefreshableView().getRecyclerView();
        waitFor(() -> list.getAdapter() != null);
        // The first page of the rank list holds 15 rows.
        assertEquals(15, ((FEBaseAdapter<?>) list.getAdapter()).getDatas().size());
        // Scrolling far past the end triggers loading more: the rows grow to 30 and the request's
        // page number becomes 2.
        list.scrollBy(0, 100000);
        waitFor(() -> ((FEBaseAdapter<?>) list.getAdapter()).getDatas().size() == 30);
        assertEquals(2, rank.getViewModel().getFeEfficiencyRankParams().pageRequest.page);
        // The first tab of the rank screen opens its pop menu of ranges.
        click(rank.tabLayout.container.getChildAt(0));
        // The label itself takes no clicks; its parent, the menu item, does.
        click((View) withText(rank.dateRv, "地区排名").getParent());
        // Choosing a new area range starts over from page 1, so the list drops back to 15 rows.
        waitFor(() -> ((FEBaseAdapter<?>) list.getAdapter()).getDatas().size() == 15);
        assertEquals("AREA", rank.getViewModel().getFeEfficiencyRankParams().areaRange);
        assertEquals(1, rank.getViewModel().getFeEfficiencyRankParams().pageRequest.page);
        assertTrue(text(rank.tabLayout).contains("地区排名"));
    }

    @Test
    public void offlineTrendDetailsShowTheLastHourTable() throws Exception {
        openOperationTab();
        click(card(FEOperationOfflineVH.class, 1).tvTrendDetails);
        FEOperationOfflineRateDetailsActivity details = startNext(main, FEOperationOfflineRateDetailsActivity.class);
        waitFor(() -> text(details.feScrollTableView).contains("医院"));
        // The filter label shows a one-hour range with two-digit hours, such as 09:00-10:00.
        assertTrue(details.tvFilter.getText().toString().matches("\\d\\d:00-\\d\\d:00"));
        assertTrue(text(details.feScrollTableView).contains("断网率"));
        assertTrue(text(details.feScrollTableView).contains("医院"));
    }

    @Test
    public void outOfStockDetailsShowSiteTable() throws Exception {
        openOperationTab();
        click(card(FEOperationOutOfStockVH.class, 0).tvDetails);
        FEOperationOutOfStockDetailsV1Activity details = startNext(main, FEOperationOutOfStockDetailsV1Activity.class);
        waitFor(() -> text(details.feScrollTableView).contains("学校"));
        // The details screen opens on today's range, so its filter label starts with 今日.
        assertTrue(details.tvFilter.getText().toString().startsWith("今日"));
        assertTrue(text(details.feScrollTableView).contains("考核缺货率"));
        assertTrue(text(details.feScrollTableView).contains("学校"));
    }
}
