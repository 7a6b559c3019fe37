/*
 * Shows customer revoke statistics in one list item: a scrollable table of counts per reason and
 * customer level, plus two bar charts of counts per customer level over time buckets and over
 * visit-count buckets. setDataToView reads the inherited data, settles the placeholder state, then
 * rebuilds the table and both charts from reasonList, timeList and visitNumList. The constructor
 * sets up the widgets once and wires the click handlers. Each handler reads data at click time, so
 * it always uses the entity bound most recently.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.customer.ui.activity.FECustomerSendBackReasonDetailsActivity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerSendBackEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerShelfRevokeEntity;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;
import com.google.gson.Gson;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.observatory.config.PermissionManager;
import app.observatory.config.TipLoader;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;
import app.model.table.TableSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 客户撤柜原因
 */
public class FECustomerSendBackVH extends FEBaseVH<FECustomerSendBackEntity> {

    /**
     * barChartView 时效
     */
    @BindView(R.id.time_rate_bar_chart_view)
    public FEBarChartView timeRateBarChartView;

    /**
     * legendView 时效
     */
    @BindView(R.id.time_rate_legend_view)
    public FELegendView timeRateLegendView;

    /**
     * barChartView 访问次数
     */
    @BindView(R.id.track_bar_chart_view)
    public FEBarChartView trackBarChartView;

    /**
     * legendView 访问次数
     */
    @BindView(R.id.track_legend_view)
    public FELegendView trackLegendView;

    /**
     * 滑动表格
     */
    @BindView(R.id.send_back_scroll_table_view)
    public FEScrollTableView scrollTableView;

    /**
     * 撤柜详情
     */
    @BindView(R.id.tv_send_back_reason_details)
    public TextView tvSendBackReasonDetails;

    /**
     * 撤柜时效撤柜客户详情
     */
    @BindView(R.id.tv_remove_shelf_time_rate_details)
    public FEDetailsTextView tvRemoveShelfTimeRateDetails;

    /**
     * 空布局
     */
    @BindView(R.id.placeholderView)
    public FEPlaceholderView fePlaceholderView;

    /**
     * One shared Gson serializes FEH5QueryParams into the JSON string passed to the web pages.
     */
    private final Gson gson = new Gson();

    public FECustomerSendBackVH(View itemView, Context context) {
        super(itemView, context);

        // Both legends use the bar style so their markers match the bar charts beside them.
        timeRateLegendView.setFeLegendType(ChartType.BAR);
        trackLegendView.setFeLegendType(ChartType.BAR);
        timeRateBarChartView.setShowMarket(true);
        trackBarChartView.setShowMarket(true);
        // This handler and the ones below are set once here but read data only when clicked.
        tvSendBackReasonDetails.setOnClickListener(v -> openSendBackReasonDetails(context, v));

        // setScrollTableView
        scrollTableView.setSectionBg(ContextCompat.getDrawable(context, R.drawable.bg_core_customer_data_table_section));
        // Sizes are given in dp and turned into pixels for this context, e.g. 160 dp becomes 320
        // px on a 2x screen.
        scrollTableView.setFirstColumnWidth(DensityUtils.dpToPx(160, context));
        scrollTableView.setSectionHeight(DensityUtils.dpToPx(34, context));
        // A body cell click carries its row and column, which openRemoveShelfList maps back into
        // reasonList and its subList.
        scrollTableView.setFeScrollClickListener((rowIndex, columnIndex) -> openRemoveShelfList(context, rowIndex, columnIndex));
        // A click on the section header loads the help tips for revoke reasons rather than opening
        // a list.
        scrollTableView.setSectionClickListener(v -> TipLoader.loadTips(context, TipLoader.TipFile.CUSTOMER_SHELF_REVOKE_REASON));

        // set tvRemoveShelfTimeRateDetails
        tvRemoveShelfTimeRateDetails.setPermission(PermissionManager.PermissionCode.HOME_REMOVE_IMPACT_CUSTOMER_LIST.name());
        // The permission is set before the click listener, passed as the enum constant's name
        // string.
        tvRemoveShelfTimeRateDetails.setOnClickListener(v -> openRemoveImpactShelfList(context, v));
    }

    /**
     * 打开撤柜详情
     */
    private void openSendBackReasonDetails(Context context, View v) {
        // The details screen gets only the time scope, under the key "timeScope".
        Bundle bundle = new Bundle();
        bundle.putParcelable("timeScope", data.timeScope);
        // The context is cast to Activity, so this holder must be created with an Activity
        // context.
        ActivityNavigator.startActivityWithBundle((Activity) context, FECustomerSendBackReasonDetailsActivity.class, bundle);
    }

    /**
     * Builds the query for one table cell: the time scope, the cell's customer level, and the
     * row's two reason fields joined by a comma.
     */
    private void openRemoveShelfList(Context context, int rowIndex, int columnIndex) {
        FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
        feh5QueryParams.timeScope = data.timeScope;
        feh5QueryParams.cusLevel = data.reasonList.get(rowIndex).subList.get(columnIndex).cusLevel;
        feh5QueryParams.existReason = data.reasonList.get(rowIndex).revokeReasonNew + "," + data.reasonList.get(rowIndex).revokeReasonSecondNew;
        FEH5Type.REMOVE_SHELF_LIST.toWeb(context, gson.toJson(feh5QueryParams));
    }

    /**
     * The impact list needs only the time scope, with no level or reason filter.
     */
    private void openRemoveImpactShelfList(Context context, View v) {
        FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
        feh5QueryParams.timeScope = data.timeScope;
        FEH5Type.REMOVE_IMPACT_SHELF_LIST.toWeb(context, gson.toJson(feh5QueryParams));
    }

    @Override
    public void setDataToView() {
        super.setDataToView();

        // Only when all three lists are null is the placeholder shown on solid white, as loading
        // or empty. Otherwise it covers content that is already drawn.
        if (data.reasonList == null && data.timeList == null && data.visitNumList == null) {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
        } else {
            // While loading with data present, the placeholder is transparent, so the old table
            // and charts stay visible under the spinner.
            if (data.isLoading) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            // The table and charts are redrawn even while loading; each one clears itself when its
            // own list is empty.
            setDataToTableView();
            setDataToBarChartView(true, data.timeList);
            setDataToBarChartView(false, data.visitNumList);
        }
    }

    /**
     * 填充数据到表格
     */
    private void setDataToTableView() {
        // Header columns come from the first reason's subList, so every row's subList must list
        // customer levels in the same order and count.
        if (EmptyChecker.isNotEmptyList(data.reasonList)) {
            List<TableSection> sectionList = new ArrayList<>();
            // first section title
            TableSection section5 = new TableSection();
            // The first section is a header row. Its title is a fixed string and its cells are
            // level names, each padded with three leading spaces.
            section5.title = "\u64a4\u67b6\u539f\u56e0";
            section5.columns = new ArrayList<>();
            for (FECustomerShelfRevokeEntity.FELevelCountEntity levelCount : data.reasonList.get(0).subList) {
                FECustomerLevel customerLevel = FECustomerLevel.valueOf(levelCount.cusLevel);
                TableSection.Settings section6 = new TableSection.Settings();
                section6.text = "   " + customerLevel.getRemark();
                section5.columns.add(section6);
            }
            sectionList.add(section5);

            // Each reason becomes one section, titled with revokeReasonName and holding one cell
            // per customer level.
            for (FECustomerShelfRevokeEntity revokeEntity : data.reasonList) {
                TableSection section = new TableSection();
                section.title = revokeEntity.revokeReasonName;
                section.columns = new ArrayList<>();

                for (FECustomerShelfRevokeEntity.FELevelCountEntity levelCount : revokeEntity.subList) {
                    // A null count shows the placeholder text. The second argument is true only
                    // when a count exists and the user may view the removed-customer list.
                    TableSection.Settings section2 = new TableSection.Settings(
                            levelCount.count != null ? String.valueOf(levelCount.count) : PlaceholderTextUtils.getPlaceholderText(),
                            levelCount.count != null && PermissionManager.getInstance().canViewRemoveCustomerList()
                    );
                    section.columns.add(section2);
                }
                sectionList.add(section);
            }
            scrollTableView.setData(sectionList);
        } else {
            // Passing null clears any table left from a previous bind.
            scrollTableView.setData(null);
        }
    }

    /**
     * 填充数据到柱状图
     *
     * @param timeRate true 撤柜时效，false 访问次数
     */
    private void setDataToBarChartView(boolean timeRate, List<FECustomerShelfRevokeEntity> timeList) {
        // An empty or null list clears that chart and its legend, so stale bars do not remain
        // after a rebind.
        if (!EmptyChecker.isNotEmptyList(timeList)) {
            if (timeRate) {
                timeRateLegendView.setDatas(null);
                timeRateBarChartView.setData((ChartInput) null);
            } else {
                trackLegendView.setDatas(null);
                trackBarChartView.setData((ChartInput) null);
            }
            return;
        }
        List<String> legendDatas = new ArrayList<>();
        // Legend entries, and so the chart series, follow the customer-level order of the first
        // entity's subList.
        for (FECustomerShelfRevokeEntity.FELevelCountEntity lc : timeList.get(0).subList) {
            legendDatas.add(FECustomerLevel.valueOf(lc.cusLevel).getRemark());
        }

        List<String> xAxisRemark = new ArrayList<>();
        List<ChartInput> datas = new ArrayList<>();

        // One x-axis label per entity, taken from the day-scope enum for the time chart and from
        // the visit-count enum for the visit chart.
        for (FECustomerShelfRevokeEntity timeEntity : timeList) {
            if (timeRate) {
                xAxisRemark.add(FECustomerShelfRevokeEntity.FERevokeDayType.valueOf(timeEntity.revokeDayScope).getRemark());
            } else {
                xAxisRemark.add(FECustomerShelfRevokeEntity.FEVisitNumType.valueOf(timeEntity.visitNumScope).getRemark());
            }
        }

        // One series per customer level and one entry per bucket. For example, 3 buckets and 2
        // levels give 2 series of 3 entries, with xText "0", "1", "2".
        for (int i = 0; i < legendDatas.size(); i++) {
            ChartInput chartInput = new ChartInput();
            chartInput.title = legendDatas.get(i);
            chartInput.entries = new ArrayList<>();

            for (int j = 0; j < timeList.size(); j++) {
                ChartInput.ChartEntry entry = new ChartInput.ChartEntry();
                entry.xText = String.valueOf(j);
                // Index i assumes each bucket's subList matches the first bucket's level order. A
                // null count is drawn as 0, while the table shows placeholder text instead.
                entry.yText = String.valueOf(timeList.get(j).subList.get(i).count == null ? 0 : timeList.get(j).subList.get(i).count);
                chartInput.entries.add(entry);
            }
            datas.add(chartInput);
        }
        if (timeRate) {
            timeRateLegendView.setDatas(legendDatas);
            timeRateBarChartView.setxAxisRemarks(xAxisRemark.toArray(new String[]{}));
            // The group count equals the number of buckets, matching both the number of x-axis
            // labels and the entries per series.
            timeRateBarChartView.setGroupCount(timeList.size());
            timeRateBarChartView.setData(datas);
        } else {
            trackLegendView.setDatas(legendDatas);
            trackBarChartView.setxAxisRemarks(xAxisRemark.toArray(new String[]{}));
            trackBarChartView.setGroupCount(timeList.size());
            trackBarChartView.setData(datas);
        }
    }

}
