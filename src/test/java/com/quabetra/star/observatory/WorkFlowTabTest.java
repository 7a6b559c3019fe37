/*
 * These tests check the main screen's work-flow tab. Each test logs in a demo user, opens the tab
 * and waits for the section table data. It then checks what the banner, message entry, menu grid,
 * business report, complaints and shelf-down views show, and which screens their taps start.
 * Detail screens are built from the intents the tab started. The helpers shows, find and texts
 * walk the view tree to read texts and find widgets, and shows also idles the main looper briefly
 * first.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quabetra.star.observatory.module.account.entity.UserInfoEntity;
import com.quabetra.star.observatory.module.ashelfdown.ui.FEAShelfDownDetailsActivity;
import com.quabetra.star.observatory.module.ashelfdown.ui.FEAShelfDownFragment;
import com.quabetra.star.observatory.module.businessreport.ui.activity.FEBusinessReportDetailsActivity;
import com.quabetra.star.observatory.module.businessreport.ui.activity.FEBusinessReportFragment;
import com.quabetra.star.observatory.module.customercomplaints.ui.activity.FECustomerComplaintsDetailsActivity;
import com.quabetra.star.observatory.module.customercomplaints.ui.activity.FECustomerComplaintsFragment;
import com.quabetra.star.observatory.module.customercomplaints.ui.adapter.FECustomerComplaintsAdapter;
import com.quabetra.star.observatory.module.main.ui.activity.FEMainActivity;
import com.quabetra.star.observatory.module.messagecenter.ui.activity.FEMessageCenterActivity;
import com.quabetra.star.observatory.module.web.ui.activity.FEH5Activity;
import com.quabetra.star.observatory.tools.widget.viewpager.FEBannerViewPager;
import com.quabetra.star.observatory.module.workflow.ui.activity.FEWorkFlowFragment;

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

/** The work-flow tab of the main screen: banner, messages, menu, business report, complaints; shelf-down screens. */
public class WorkFlowTabTest extends AppTestBase {

    /** Logs in a demo user with the privilege demo file's permissions, opens the main screen and taps the work-flow tab. */
    private static FEWorkFlowFragment openWorkFlow() throws Exception {
        logIn("13900139000", "DEMO");
        FEMainActivity main = Robolectric.buildActivity(FEMainActivity.class).setup().get();
        // Tab view 2 is the work-flow tab. Its fragment is then found by the tag WORK_FLOW.
        click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2));
        FEWorkFlowFragment flow = (FEWorkFlowFragment) main.getSupportFragmentManager().findFragmentByTag("WORK_FLOW");
        // The section table entity is set once data loads, so the tests start on a filled tab.
        waitFor(() -> flow.feScrollTableSectionView.getFeScrollTableEntity() != null);
        return flow;
    }

    @Test
    public void bannerPagesThroughServerBanners() throws Exception {
        FEWorkFlowFragment flow = openWorkFlow();
        FEBannerViewPager banner = flow.getView().findViewById(R.id.vp_banner);
        // The banners come from the server and may arrive later. The check waits for exactly 3.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertTrue(texts(banner).containsAll(List.of("@王磊·华东大区负责人", "本月GMV达成", "TOP1大区")));
        // Idling 11 seconds lets the pager page on by itself to item 2, whose texts then show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(2, banner.getCurrentItem());
        assertTrue(texts(banner).containsAll(List.of("@陈刚·华南大区负责人", "上月GMV达成")));
    }

    @Test
    public void messageEntryShowsMessagesAndOpensCenter() throws Exception {
        FEWorkFlowFragment flow = openWorkFlow();
        List<String> shown = List.of("食品安全问题客诉", "商品问题客诉");
        waitFor(() -> shows(flow.getView(), shown));
        // Asserted again after the wait because shows idles and rereads on each call.
        assertTrue(shows(flow.getView(), shown));
        click(flow.getView().findViewById(R.id.tv_see_more));
        Intent next = shadowOf(flow.getActivity()).getNextStartedActivity();
        assertEquals(FEMessageCenterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void menuGridOpensH5Pages() throws Exception {
        FEWorkFlowFragment flow = openWorkFlow();
        ViewGroup grid = flow.getView().findViewById(R.id.gl_menu);
        // Each menu cell opens FEH5Activity. Cell 0's webUrl holds wb-tc-index and cell 1's holds
        // wb-pb-index.
        click(grid.getChildAt(0));
        Intent next = shadowOf(flow.getActivity()).getNextStartedActivity();
        assertEquals(FEH5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("webUrl").contains("wb-tc-index"));
        click(grid.getChildAt(1));
        assertTrue(shadowOf(flow.getActivity()).getNextStartedActivity().getStringExtra("webUrl").contains("wb-pb-index"));
    }

    @Test
    public void businessReportShowsPeriodAndOpensDetails() throws Exception {
        FEWorkFlowFragment flow = openWorkFlow();
        FEBusinessReportFragment report = (FEBusinessReportFragment) flow.getChildFragmentManager().findFragmentByTag("BusinessReport");
        // Row 0 of the section column is 全国. The content holds 11 rows, the first cell of the
        // first row being 52.3%.
        assertEquals("全国", flow.feScrollTableSectionView.getFeScrollTableEntity().rows.get(0).text);
        assertEquals(11, report.feScrollTableContentView.getList().size());
        assertEquals("52.3%", report.feScrollTableContentView.getList().get(0).rows.get(0).text);
        assertTrue(flow.tvBusinessReportRemark.getText().toString().endsWith("经营总览"));
        click(flow.feFilterTabView);
        // Tapping the filter tab opens a dialog. The first NumberPicker found in it is set to 0
        // and submit is tapped.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, NumberPicker.class).setValue(0);
        click(picker.findViewWithTag("submit"));
        String month = report.getTimeScope().customTime;
        // The chosen period is stored as a year-month string, for example four digits, a dash and
        // two digits, and the tab shows the same text.
        assertTrue(month.matches("\\d{4}-\\d{2}"));
        assertTrue(texts(flow.feFilterTabView).contains(month));
        // The placeholder is hidden once the report has reloaded for the new period.
        waitFor(() -> report.fePlaceholderView.getVisibility() == View.GONE);
        assertEquals(11, report.feScrollTableContentView.getList().size());
        // A short idle lets the section list lay out before its child 1 is tapped to open the
        // details.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(((ViewGroup) flow.feScrollTableSectionView.findViewById(R.id.rv_section)).getChildAt(1));
        Intent details = shadowOf(flow.getActivity()).getNextStartedActivity();
        assertEquals(FEBusinessReportDetailsActivity.class.getName(), details.getComponent().getClassName());
        FEBusinessReportDetailsActivity page = Robolectric.buildActivity(FEBusinessReportDetailsActivity.class, details).setup().get();
        waitFor(() -> page.feCombScrollTableView.getFeScrollTableEntities() != null);
        // The details table holds 12 entities once loaded.
        assertEquals(12, page.feCombScrollTableView.getFeScrollTableEntities().size());
        // a cell's sub-value stands under its value, on the line of its sub-label
        ViewGroup row = (ViewGroup) page.feCombScrollTableView.contentView.getChildAt(0);
        ViewGroup cell = (ViewGroup) ((ViewGroup) row.findViewById(R.id.rv)).getChildAt(0);
        // onScreen gives each view's rectangle, so cell positions can be compared.
        Rect value = onScreen(cell.getChildAt(0));
        Rect subValue = onScreen(cell.getChildAt(1));
        assertEquals(value.left, subValue.left);
        assertTrue(subValue.top >= value.bottom);
        assertEquals(onScreen(((ViewGroup) row.findViewById(R.id.ll_column)).getChildAt(1)).top, subValue.top);
        // The report remark shown on the tab also appears somewhere on the details page.
        assertTrue(texts(page.getWindow().getDecorView()).contains(flow.tvBusinessReportRemark.getText().toString()));
    }

    @Test
    public void customerComplaintsShowReportsTopAndDetails() throws Exception {
        FEWorkFlowFragment flow = openWorkFlow();
        // The first child of tabLayout holds the tabs, and its child 1 opens the complaints
        // fragment.
        click(((ViewGroup) flow.tabLayout.getChildAt(0)).getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        FECustomerComplaintsFragment complaints = (FECustomerComplaintsFragment) flow.getChildFragmentManager().findFragmentByTag("CustomerComplaints");
        List<String> shown = List.of("全国总客诉量", "1286", "华东大区总客诉量");
        // The adapter counts 5 items while its data holds the four charts listed below.
        waitFor(() -> complaints.feRv.getAdapter().getItemCount() == 5 && shows(complaints.getView(), shown));
        assertTrue(shows(complaints.getView(), shown));
        List<String> charts = new ArrayList<>();
        ((FECustomerComplaintsAdapter) complaints.feRv.getAdapter()).getDatas().forEach(chart -> charts.add(chart.areaName));
        assertEquals(List.of("各业务分类客诉(TOP5)", "货柜运营客诉", "购买及支付异常客诉", "用户售后问题客诉"), charts);
        // Scrolling binds the second item so that its 详情 text and tv_details view exist before the
        // tap.
        complaints.feRv.scrollToPosition(1);
        waitFor(() -> shows(complaints.feRv, List.of("详情")));
        click(complaints.getView().findViewById(R.id.tv_details));
        Intent details = shadowOf(flow.getActivity()).getNextStartedActivity();
        assertEquals(FECustomerComplaintsDetailsActivity.class.getName(), details.getComponent().getClassName());
        FECustomerComplaintsDetailsActivity page = Robolectric.buildActivity(FECustomerComplaintsDetailsActivity.class, details).setup().get();
        waitFor(() -> page.feCombScrollTableView.getFeScrollTableEntities() != null);
        assertEquals(5, page.feCombScrollTableView.getFeScrollTableEntities().size());
        // Row 3 of entity 4 shows "-".
        assertEquals("-", page.feCombScrollTableView.getFeScrollTableEntities().get(4).rows.get(3).text);
    }

    @Test
    public void shelfDownScreensStartDirectly() throws Exception {
        FEWorkFlowFragment flow = openWorkFlow();
        // commitNow attaches the fragment at once, so its view state can be read on the next line.
        flow.getChildFragmentManager().beginTransaction().add(R.id.fl_tab_content, new FEAShelfDownFragment(), FEAShelfDownFragment.TAG).commitNow();
        assertEquals(View.GONE, flow.aShelfScrollTableSectionView.getVisibility());
        // The details screen starts with no intent extras and still creates its content view.
        assertNotNull(Robolectric.buildActivity(FEAShelfDownDetailsActivity.class).setup().get().findViewById(android.R.id.content));
    }

    /** Lets a frame pass (lists and pagers lay out their items in frames), then looks for the texts. */
    private static boolean shows(View view, List<String> wanted) {
        // 20 ms of idling lets a frame pass before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(view).containsAll(wanted);
    }

    /**
     * Depth-first search that returns the view itself or the first descendant of the type, or null
     * when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView under view in child order, whatever its visibility.
     * Views that are neither a TextView nor a ViewGroup add nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
