/*
 * Checks the customer page of the home screen and the detail screens its cards open, against the
 * gateway's replies. customerTab logs in, opens the last pager page and waits for the replies
 * behind all three cards. holder and row scroll to a position and force a measure and layout, so a
 * holder exists even on a list with no size yet. opened builds the screen from the intent the last
 * tap recorded and waits for its reply. whileEmpty overrides the gateway's reply for one path
 * during a body, which lets the same screen show its empty state.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.customer.ui.activity.FEContractListActivity;
import com.quabetra.star.observatory.module.customer.ui.activity.FECustomerDetailsActivity;
import com.quabetra.star.observatory.module.customer.ui.activity.FECustomerSendBackReasonDetailsActivity;
import com.quabetra.star.observatory.module.customer.ui.activity.FEFluctuateCustomerDetailsActivity;
import com.quabetra.star.observatory.module.customer.ui.adapter.FEContractListAdapter;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVUndulateLevel;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerCoreVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerOverviewVH;
import com.quabetra.star.observatory.module.main.ui.adapter.vh.FECustomerSendBackVH;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeCustomerFragment;
import com.quabetra.star.observatory.module.main.ui.fragment.FEHomeFragment;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import app.model.table.TableSection;
import app.model.table.report.Report;
import app.observatory.config.PermissionManager;
import app.observatory.config.UserManager;
import app.ui.dialog.ContractCostRemarkDialog;

/** The customer page of the home screen and the detail screens its cards open. */
public class CustomerTabTest extends AppTestBase {

    /** A logged-in user (served by the gateway) with the privilege demo file's permissions, on the main screen's customer page. */
    private static FEHomeCustomerFragment customerTab() throws Exception {
        // The user type here is REAL, unlike the demo user of the BD page.
        logIn("13900139000", "REAL");
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        FEHomeFragment home = (FEHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        // The customer page is taken to be the last page of the pager, whatever the count.
        int last = home.viewPager.getAdapter().getCount() - 1;
        home.viewPager.setCurrentItem(last);
        // The page is found by its type among the home fragment's children; get() throws if none
        // is attached.
        FEHomeCustomerFragment tab = (FEHomeCustomerFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FEHomeCustomerFragment).findFirst().get();
        // each card is answered by its own background request
        waitFor(() -> holder(tab, 0) != null && ((FECustomerOverviewVH) holder(tab, 0)).llTableContent.getChildCount() > 0
                && holder(tab, 1) != null && coreTable(tab) != null && coreTable(tab).getDataList() != null
                && holder(tab, 2) != null && ((FECustomerSendBackVH) holder(tab, 2)).scrollTableView.getDataList() != null);
        return tab;
    }

    private static RecyclerView.ViewHolder holder(FEHomeCustomerFragment tab, int position) {
        return row(((FERecyclerView) tab.pullRefreshRecyclerView.getRefreshableView()).getRecyclerView(), position);
    }

    /** Scrolls the row into the screen, as a user does, and lays the list out. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A list with no size yet is laid out at 1080 × 1800 px, so a width of 0 becomes 1080 and
        // the rows get room to be created.
        int width = Math.max(list.getWidth(), 1080);
        int height = Math.max(list.getHeight(), 1800);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        // Null is still possible, for example when the position is beyond the adapter's count.
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The screen the last tap opened, started with the intent the app sent, once it has its answer. */
    private static <T extends Activity> T opened(Activity from, Class<T> type, Predicate<T> answered) throws InterruptedException {
        // Robolectric removes the intent it returns, so each call consumes one recorded start, and
        // a second opened needs a second tap.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // waitFor does not fail when time runs out; an unanswered screen shows up in the caller's
        // assertions.
        waitFor(() -> answered.test(screen));
        return screen;
    }

    /** Runs the body while the gateway answers the path with empty data, as a server with no rows would. */
    private static <T> T whileEmpty(String path, String data, Callable<T> body) throws Exception {
        // The data text is spliced into the reply unparsed, so it must be valid JSON such as
        // {"list":[]}, inside the success code and message.
        gateway.answer(path, "{\"code\":\"0\",\"message\":\"success\",\"data\":" + data + "}");
        try {
            return body.call();
        } finally {
            // The override is handed back with null in finally, so it covers only the body, even
            // when the body throws.
            gateway.answer(path, null);
        }
    }

    @Test
    public void customerTabShowsItsCardsAndReloadsOnCoreTabAndMonth() throws Exception {
        FEHomeCustomerFragment tab = customerTab();
        FECustomerOverviewVH overview = (FECustomerOverviewVH) holder(tab, 0);
        // A hidden placeholder means the overview card shows content, not an empty or error state.
        assertEquals(View.GONE, overview.fePlaceholderView.getVisibility());
        assertEquals(3, overview.llTableContent.getChildCount());
        // The table view is kept so a later wait can tell when the core card has put a different
        // table in its place.
        FEScrollTableView gmvTable = coreTable(tab);
        // header + the fluctuation levels of the GMV demo file
        assertEquals(4, gmvTable.getDataList().size());
        FECustomerSendBackVH sendBack = (FECustomerSendBackVH) holder(tab, 2);
        assertEquals(4, sendBack.scrollTableView.getDataList().size());

        // the rival tab of the core card loads and shows its reason table
        click(((FECustomerCoreVH) holder(tab, 1)).feSegmentView.getChildAt(4));
        // Comparing view identity detects the new tab's table; the data check then waits for its
        // reply.
        waitFor(() -> coreTable(tab) != gmvTable && coreTable(tab).getDataList() != null);
        assertEquals(3, coreTable(tab).getDataList().size());
        // the out-of-stock tab shows the whole rate in its donut
        click(((FECustomerCoreVH) holder(tab, 1)).feSegmentView.getChildAt(2));
        // getText returns a CharSequence, so contentEquals compares it with the string without
        // converting first.
        waitFor(() -> "4.6%".contentEquals(rate(tab).getText()));
        assertEquals("4.6%", rate(tab).getText().toString());

        // a month of last year from the date filter relabels the bar and reloads
        FEFilterTabLayout filter = tab.getCustomFilterView().findViewById(R.id.customer_filter_tab_layout);
        click(filter.container.getChildAt(0));
        // The month picker was opened by the click on the first filter tab.
        pickLastYear();
        String label = ((FEFilterTabView) filter.container.getChildAt(0)).textView.getText().toString();
        // Once a past month is confirmed, the tab no longer shows the current-month label 本月.
        assertNotEquals("本月", label);
        // isLoading turns false once the reload has finished, after which the card's customTime
        // equals the tab label.
        waitFor(() -> !((FECustomerOverviewVH) holder(tab, 0)).data.isLoading);
        assertEquals(label, ((FECustomerOverviewVH) holder(tab, 0)).data.timeScope.customTime);
        assertEquals(View.GONE, ((FECustomerOverviewVH) holder(tab, 0)).fePlaceholderView.getVisibility());
    }

    @Test
    public void overviewDetailsShowTheAreasAndAnEmptyAnswerShowsThePlaceholder() throws Exception {
        FEHomeCustomerFragment tab = customerTab();
        FECustomerOverviewVH overview = (FECustomerOverviewVH) holder(tab, 0);
        click(overview.llContent.findViewById(R.id.tv_more));
        FECustomerDetailsActivity details = opened(tab.getActivity(), FECustomerDetailsActivity.class,
                d -> d.feCombScrollTableView.getFeScrollTableEntities() != null);
        // The details screen starts with the overview card's time scope.
        assertEquals(overview.data.timeScope.timeLimitEnum, details.getViewModel().getTimeScope().timeLimitEnum);
        List<Report> columns = details.feCombScrollTableView.getFeScrollTableEntities();
        // the area column, then count and GMV share for each of the two levels
        assertEquals(5, columns.size());
        // The first column's rows give the area names in order: the nation, then two regions.
        assertEquals(List.of("全国", "华东大区", "华南大区"), columns.get(0).rows.stream().map(r -> r.text).collect(Collectors.toList()));
        assertEquals(View.GONE, details.fePlaceholderView.getVisibility());
        // another month, for which the server has no customers
        whileEmpty("v1/customerStatement/getCusOverviewDetail", "{\"list\":[]}", () -> {
            click(details.feFilterTabView);
            pickLastYear();
            waitFor(() -> details.fePlaceholderView.state == EmptyView.ViewState.EMPTY);
            return null;
        });
        // The filter label and the view model's customTime name the same month.
        assertEquals(details.getViewModel().getTimeScope().customTime, details.feFilterTabView.textView.getText().toString());
        assertEquals(View.VISIBLE, details.fePlaceholderView.getVisibility());
        assertEquals(EmptyView.ViewState.EMPTY, details.fePlaceholderView.state);
    }

    @Test
    public void fluctuatingCustomersPickALevelFromThePopMenuAndShowEmpty() throws Exception {
        FEHomeCustomerFragment tab = customerTab();
        click(((FECustomerCoreVH) holder(tab, 1)).flCustomerCoreContent.findViewById(R.id.tv_more));
        FEFluctuateCustomerDetailsActivity details = opened(tab.getActivity(), FEFluctuateCustomerDetailsActivity.class,
                d -> d.feCombScrollTableView.getFeScrollTableEntities() != null);
        // The screen opens on the level over thirty percent, with three columns and three rows in
        // the second.
        assertEquals(FEGMVUndulateLevel.MORE_THEN_THIRTY_PERCENT, details.getViewModel().getFegmvUndulateLevel());
        assertEquals(3, details.feCombScrollTableView.getFeScrollTableEntities().size());
        assertEquals(3, details.feCombScrollTableView.getFeScrollTableEntities().get(1).rows.size());
        // the level tab opens the menu, listed from the last level down
        click(details.feFilterTabLayout.container.getChildAt(1));
        // The menu must be showing before one of its rows can be clicked.
        assertTrue(details.popMenu.showing);
        // a level no customer is in
        whileEmpty("v1/customerStatement/getCusOverviewDetail", "{}", () -> {
            // row lays out the filter list first, and the row at position 4 is the one the
            // following checks show as the NORMAL level.
            click(row(details.rvFilter, 4).itemView);
            waitFor(() -> details.fePlaceholderView.state == EmptyView.ViewState.EMPTY);
            return null;
        });
        // Choosing a row closes the menu and relabels the level tab.
        assertFalse(details.popMenu.showing);
        assertEquals(FEGMVUndulateLevel.NORMAL, details.getViewModel().getFegmvUndulateLevel());
        assertEquals("未低于大盘走势", ((FEFilterTabView) details.feFilterTabLayout.container.getChildAt(1)).textView.getText().toString());
        assertEquals(View.VISIBLE, details.fePlaceholderView.getVisibility());
    }

    @Test
    public void sendBackReasonDetailsShowTheReasonsAndShowEmpty() throws Exception {
        FEHomeCustomerFragment tab = customerTab();
        click(((FECustomerSendBackVH) holder(tab, 2)).tvSendBackReasonDetails);
        FECustomerSendBackReasonDetailsActivity details = opened(tab.getActivity(), FECustomerSendBackReasonDetailsActivity.class,
                d -> d.feScrollTableView.getDataList() != null);
        List<TableSection> rows = details.feScrollTableView.getDataList();
        // Row titles in order: the header title, then the three reasons.
        assertEquals(List.of("撤架原因", "销量过低", "客户搬迁", "竞对替换"), rows.stream().map(r -> r.title).collect(Collectors.toList()));
        assertEquals(View.GONE, details.placeholderView.getVisibility());
        // opened again when no customer was sent back
        FECustomerSendBackReasonDetailsActivity empty = whileEmpty("v1/customerStatement/countShelfRevokeReason", "{\"list\":[]}", () -> {
            click(((FECustomerSendBackVH) holder(tab, 2)).tvSendBackReasonDetails);
            return opened(tab.getActivity(), FECustomerSendBackReasonDetailsActivity.class,
                    d -> d.placeholderView.state == EmptyView.ViewState.EMPTY);
        });
        assertEquals(View.VISIBLE, empty.placeholderView.getVisibility());
        assertEquals(EmptyView.ViewState.EMPTY, empty.placeholderView.state);
    }

    @Test
    public void contractListFromItsMessageFiltersByDeadlineOpensTheCostRemarkAndShowsEmpty() throws Exception {
        // The main screen is taken from the customer page, so the login and the gateway setup are
        // the same as in the other tests.
        FEMainActivity main = (FEMainActivity) customerTab().getActivity();
        FEMessageEntity message = new FEMessageEntity();
        message.id = 77;
        message.msgType = "RISK";
        message.msgSubType = "LV34_CONTRACT_DEAD_LINE";
        // Opening the message content starts the contract list with the message's id, which the
        // params below carry as 77.
        message.toMessageContent(main);
        FEContractListActivity contracts = opened(main, FEContractListActivity.class,
                c -> ((FERecyclerView) c.pullRefreshRecyclerView.getRefreshableView()).getRecyclerView().getAdapter() != null);
        assertEquals(77, contracts.getViewModel().getContractListParams().id);
        RecyclerView list = ((FERecyclerView) contracts.pullRefreshRecyclerView.getRefreshableView()).getRecyclerView();
        // The adapter holds three contracts from the first reply.
        assertEquals(3, ((FEContractListAdapter) list.getAdapter()).getDatas().size());
        // a cost paid by tiers opens the remark once the row is revealed
        FEContractListAdapter.FEContractListVH first = (FEContractListAdapter.FEContractListVH) row(list, 0);
        ((Spanned) first.tvContractTitle.getText()).getSpans(0, first.tvContractTitle.length(), ClickableSpan.class)[0].onClick(first.tvContractTitle);
        click(first.tvCostDetails);
        // The latest dialog must be the cost remark dialog, and showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ContractCostRemarkDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog is closed before the deadline menu is used.
        ShadowDialog.getLatestDialog().dismiss();
        // the deadline menu reloads with the chosen deadline; none has run out
        click(contracts.feFilterTabLayout.container.getChildAt(0));
        whileEmpty("v1/message/listMsgContract", "{\"pageResponse\":{\"records\":[]}}", () -> {
            // The row at position 4 of the deadline menu is the one the checks below show as
            // OVER_TIME, labeled 已过期.
            click(row(contracts.rvFilter, 4).itemView);
            // The empty records list leaves the adapter with no items.
            waitFor(() -> list.getAdapter().getItemCount() == 0);
            return null;
        });
        assertEquals("OVER_TIME", contracts.getViewModel().getContractListParams().contractDeadLineEnum);
        assertEquals("已过期", ((FEFilterTabView) contracts.feFilterTabLayout.container.getChildAt(0)).textView.getText().toString());
        // The list's own empty view, not the screen's, shows the empty state.
        EmptyView placeholder = ((FERecyclerView) contracts.pullRefreshRecyclerView.getRefreshableView()).getEmptyView();
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(EmptyView.ViewState.EMPTY, placeholder.state);
    }

    private static FEScrollTableView coreTable(FEHomeCustomerFragment tab) {
        // Looked up anew on each call, because switching the core card's tab replaces the content
        // holding the table.
        return ((FECustomerCoreVH) holder(tab, 1)).flCustomerCoreContent.findViewById(R.id.scroll_table_view);
    }

    private static TextView rate(FEHomeCustomerFragment tab) {
        // The rate label found in the core card's current content.
        return ((FECustomerCoreVH) holder(tab, 1)).flCustomerCoreContent.findViewById(R.id.tv_progress_value);
    }

    /** Picks, in the month picker just opened, a month of last year and confirms. */
    private static void pickLastYear() {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Value 0 selects the wheel's first entry; findPicker returns null when the dialog has no
        // wheel, and this line then throws.
        findPicker(picker).setValue(0);
        click(picker.findViewWithTag("submit"));
    }

    /**
     * Searches in pre-order and returns the first NumberPicker found, or null when the tree has
     * none.
     */
    private static NumberPicker findPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
