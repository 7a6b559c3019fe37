/*
 * Binds the out-of-stock monitoring card: a header, a grid of index statistics that can be
 * expanded, a trend line chart with a legend and tap markers, and a ranked list with city tabs.
 * The constructor builds the header and rank components and inserts them into the content layout.
 * Each later call to setDataToView reads the inherited data entity and fans out to the chart, rank
 * and grid builders. Clicks open a details activity or H5 pages whose query string comes from
 * getFeh5QueryParams. The expand state lives in tvExpand's selected flag and is read again
 * whenever the grid is rebuilt.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentRankListEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FECardStatisticsEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEHomeOperationOutOfStockEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationRateRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockIndexItemEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockIndexType;
import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockTrendEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEOperationOutOfStockDetailsV1Activity;
import com.quabetra.star.observatory.module.main.ui.component.FECardRankListComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardStatisticsComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardTopComponent;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.grid.FEGridLayout;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.PermissionManager;
import app.observatory.config.TipLoader;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;
import app.chart.data.MarkerData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 描述：缺货监控
 */
public class FEOperationOutOfStockVH extends FEBaseVH<FEHomeOperationOutOfStockEntity> {
    /**
     * Held here until setDataToView hands it to the rank component, so setCheckedListener must run
     * before binding for tab clicks to be reported.
     */
    private FECardTabLayout.TabCheckedListener checkedListener;
    // 统计列表，默认显示3条
    @BindView(R.id.out_of_stock_grid_layout)
    public FEGridLayout feGridLayout;
    /**
     * A new adapter replaces this one on every grid rebuild; toShelfAnalysis reads item positions
     * from the latest adapter, which holds only the entries currently shown.
     */
    private FEGridLayout.FEGridAdapter<FECardStatisticsEntity> gridLayoutAdapter;
    // 趋势图表
    @BindView(R.id.out_of_stock_legend_view)
    public FELegendView legendView;
    @BindView(R.id.out_of_stock_line_chart_view)
    public FELineChartView feLineChartView;
    // 排名
    private FECardRankListComponent feCardRankListComponent;
    /**
     * Content container: the header is inserted at index 0 and the rank list is appended at the
     * end, so the bound children sit between them.
     */
    @BindView(R.id.ll_content)
    public LinearLayout linearLayout;

    /**
     * Its top margin is set to 24dp while the expand toggle is visible and to 16dp otherwise, see
     * setDataToOutOfStockRate.
     */
    @BindView(R.id.rl_out_of_stock_trend)
    public RelativeLayout rlOutOfStockTrend;
    @BindView(R.id.tv_details)
    public FEDetailsTextView tvDetails;
    /**
     * Covers the grid area for the loading and empty states; the background is transparent while
     * reloading over existing indexes and white when there are none.
     */
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;
    /**
     * Its selected flag is the expanded state: selected means show all permitted indexes,
     * unselected means at most three.
     */
    @BindView(R.id.tv_expand)
    public TextView tvExpand;

    public FEOperationOutOfStockVH(View view, Context context) {
        super(view, context);
        initView();
    }

    @OnClick(R.id.tv_details)
    public void toDetails() {
        // The bundle key string must match the one the receiving activity reads for the current
        // filter params.
        Bundle bundle = new Bundle();
        bundle.putParcelable("outOfStockParams", data.params);
        // ctx is cast to Activity, so this holder must be created with an Activity context.
        ActivityNavigator.startActivityWithBundle(((Activity) ctx), FEOperationOutOfStockDetailsV1Activity.class, bundle);
    }

    private void initView() {
        FECardTopComponent topComponent = new FECardTopComponent(ctx);
        feCardRankListComponent = new FECardRankListComponent(ctx);

        topComponent.hideException();
        topComponent.setTitle("缺货监控");
        topComponent.setMoreText("缺货明细");
        feCardRankListComponent.setRemark("缺货排名");
        feCardRankListComponent.setMore("排名详情");
        // getLayoutParams takes (top, left, right): the header gets 16dp top and 16dp right with
        // no left margin, while the rank list below gets no top margin and 16dp on both sides.
        linearLayout.addView(topComponent.getContentView(), 0, getLayoutParams(DensityUtils.dpToPx(16, ctx), 0, DensityUtils.dpToPx(16, ctx)));
        linearLayout.addView(feCardRankListComponent.getContentView(), getLayoutParams(0, DensityUtils.dpToPx(16, ctx), DensityUtils.dpToPx(16, ctx)));
        topComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onExceptionClick() {
                // 无异常按钮
            }

            // Opens the H5 out-of-stock details page with the current time scope, city and area
            // range as the query string.
            @Override
            public void onMoreClick() {
                // 跳转缺货明细
                FEH5Type.SHOPPER_OUT_OF_STOCK_DETAILS.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
            }

            @Override
            public void onTipClick() {
                TipLoader.showOutOfStockTip(ctx);
            }
        });
        // The rank component's "more" action opens the H5 rank list using the same query
        // parameters as the header.
        feCardRankListComponent.setCallBack(() -> {
            // 跳转排行榜
            toRankList();
        });

        // 折线
        feLineChartView.setFeLegendView(legendView);
        // Series can be hidden from the legend, and getMarkerEntity skips hidden series when
        // building the tap marker.
        legendView.setFeLegendType(ChartType.LINE);
        legendView.setCanHide(true);
        // 指标
        feGridLayout.setOnItemClickListener(pos -> {
            // 货架分析
            toShelfAnalysis(pos);
        });
        // 展开收起
        tvExpand.setOnClickListener(v -> {
            // Flips the expanded state and rebuilds the grid with three or all entries.
            toggleExpand(v);
        });
        // MarkerView
        this.feLineChartView.setFeMarkViewListener(this::getMarkerEntity);

        // Without list permission the grid and the toggle stay hidden; setDataToOutOfStockRate
        // returns early in that case, so nothing shows them again.
        if (PermissionManager.getInstance().canViewOperationOutOfStockList()) {
            feGridLayout.setVisibility(View.VISIBLE);
            tvExpand.setVisibility(View.VISIBLE);
        } else {
            feGridLayout.setVisibility(View.GONE);
            tvExpand.setVisibility(View.GONE);
        }
        // hideMore receives true when the user lacks details permission, which hides the "缺货明细"
        // link.
        topComponent.hideMore(!PermissionManager.getInstance().canViewOutOfStockDetails());
    }

    /**
     * 跳转到缺货排名列表
     */
    private void toRankList() {
        FEH5Type.OUT_OF_STOCK_RANK_LIST.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    }

    /**
     * 货架分析
     *
     * @param pos pos
     */
    private void toShelfAnalysis(final int pos) {
        // Only entries marked isShowArrow navigate; pos indexes the adapter's visible items, so in
        // the collapsed state only positions 0 to 2 exist.
        if (gridLayoutAdapter.getItems().get(pos).isShowArrow) {
            FEH5QueryParams feh5QueryParams = getFeh5QueryParams();
            // The type string is the FEOutOfStockIndexType constant name set in
            // getOutOfStockIndexList, passed on so the page opens on that index.
            feh5QueryParams.outOfStockIndexType = gridLayoutAdapter.getItems().get(pos).type;
            FEH5Type.SHELF_ANALYSIS.toWeb(ctx, feh5QueryParams.getQueryParamsStr());
        }
    }

    /**
     * 展开 or 收起
     *
     * @param view view
     */
    private void toggleExpand(final View view) {
        // The selection flips before the rebuild because getOutOfStockIndexList reads
        // tvExpand.isSelected() to decide whether to cut the list to three.
        tvExpand.setSelected(!tvExpand.isSelected());
        tvExpand.setText(tvExpand.isSelected() ? "收起" : "展开");
        setDataToOutOfStockRate();
    }

    /**
     * Day and week scopes always compare with the same period last week; any other scope gets the
     * generic remark from the one-argument overload.
     */
    private String getCompareExtendRemark() {
        if (data.params.timeScope.isDay() || data.params.timeScope.isWeek()) {
            return "对比上周同期";
        }
        return getCompareRemark(data.params.timeScope);
    }

    /**
     * timeLimitEnum wins when both fields are set; with neither set the remark is "-".
     */
    private String getCompareRemark(final TimeScope scope) {
        if (scope.timeLimitEnum != null) {
            return String.format("对比%s", FETimeLimit.valueOf(scope.timeLimitEnum).getBeforeRemark());
        }
        if (scope.timeLimitCustomEnum != null) {
            return String.format("对比%s", FETimeLimitCustom.valueOf(scope.timeLimitCustomEnum).getBeforeRemark());
        }
        return "-";
    }

    /**
     * Margins are in pixels, so callers convert dp with DensityUtils first.
     */
    private LinearLayout.LayoutParams getLayoutParams(final int top, final int left, final int right) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = top;
        lp.leftMargin = left;
        lp.rightMargin = right;
        return lp;
    }

    @Override
    public void setDataToView() {
        // Tabs are set first, then the chart and rank, and the grid last, because the grid step
        // depends on the loading flag and on the index list.
        super.setDataToView();

        // The listener is attached before the tabs and selected index are applied.
        feCardRankListComponent.setTabCheckedListener(checkedListener);
        feCardRankListComponent.setTabs(data.getCityTabs());
        feCardRankListComponent.setSelectedIndex(data.getCityTabIndex(data.areaRange));

        setDataToChart();
        setDataToRank();

        // Three cases: indexes present and loading shows a transparent loading overlay and keeps
        // the old grid; indexes present and not loading hides the overlay and rebuilds the grid;
        // no indexes shows a white overlay in the loading or empty state.
        if (EmptyChecker.isNotEmptyList(data.outOfStockIndexList)) {
            if (data.isLoading) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            // 创建指标
            if (!data.isLoading) {
                setDataToOutOfStockRate();
            }
        } else {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
        }
    }

    /**
     * Builds the marker for x position pos: the title comes from the axis label, and there is one
     * row per visible series, keyed by index remark in series order. For currValue 12.34 and
     * compareValue -0.5 the row reads "12.3%  <remark> -0.5%"; a positive compare value gets an
     * explicit "+" and zero gets none. The counter i counts every series, hidden or not, so it
     * lines up with the legend's hide positions.
     */
    private MarkerData getMarkerEntity(final int pos) {
        MarkerData fEMarkerEntity = new MarkerData();
        String markerTitle = String.format("%s", getMarkerTitle(feLineChartView.getXValueLabel(pos)));
        fEMarkerEntity.title = markerTitle;
        fEMarkerEntity.details = new LinkedHashMap<>();
        int i = 0;
        for (final FEOutOfStockTrendEntity entity : data.trendList) {
            if (!legendView.getHideList().contains(i)) { // 未隐藏
                fEMarkerEntity.details.put(FEOutOfStockIndexType.getType(entity.bizLabel).getRemark(), String.format(Locale.CHINA, "%.1f%%  %s %s%.1f%%",
                        entity.trendPointList.get(pos).currValue, getCompareRemark(), (entity.trendPointList.get(pos).compareValue > 0 ? "+" : ""), entity.trendPointList.get(pos).compareValue));
            }
            i++;
        }
        return fEMarkerEntity;
    }

    /**
     * The first matching scope wins. A real-time label "14" becomes "14点" and a year label gets
     * "年" appended. The day, month and quarter branches read the first two '-'-separated parts of
     * the label, so "a-b" becomes "a月b日", "a年b月" or "a年b".
     */
    private String getMarkerTitle(final String title) {
        if (null == data.params.timeScope) {
            return title;
        }
        if (null != data.params.timeScope.timeLimitEnum && FETimeLimit.valueOf(data.params.timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME) {
            return title + "点";
        } else if (data.params.timeScope.isDay()) {
            String[] split = title.split("-");
            return split[0] + "月" + split[1] + "日";
        } else if (data.params.timeScope.isMonth()) {
            String[] split = title.split("-");
            return split[0] + "年" + split[1] + "月";
        } else if (data.params.timeScope.isQ()) {
            String[] split = title.split("-");
            return split[0] + "年" + split[1];
        } else if (data.params.timeScope.isYear()) {
            return title + "年";
        }
        return title;
    }

    /**
     * Each trend series becomes one line whose y values are currValue and whose x values are point
     * indexes. The axis label strings are taken from the first series only (xIsSet), so every
     * series is expected to have the same points. With no trend data the chart and legend are
     * cleared.
     */
    private void setDataToChart() {
        if (EmptyChecker.isNotEmptyList(data.trendList)) {
            List<String> legends = new ArrayList<>();
            List<String> xTexts = new ArrayList<>();
            List<ChartInput> list = new ArrayList<>();
            boolean xIsSet = false;
            for (final FEOutOfStockTrendEntity entity : data.trendList) {
                FEOutOfStockIndexType type = FEOutOfStockIndexType.getType(entity.bizLabel);
                legends.add(type.getRemark());
                ChartInput lineData = new ChartInput();
                lineData.title = type.getRemark();
                lineData.entries = new ArrayList<>();
                for (int i = 0; i < entity.trendPointList.size(); i++) {
                    ChartInput.ChartEntry entry = new ChartInput.ChartEntry();
                    entry.xText = String.valueOf(i);
                    entry.yText = String.valueOf(entity.trendPointList.get(i).currValue);
                    lineData.entries.add(entry);
                    if (!xIsSet) {
                        xTexts.add(entity.trendPointList.get(i).timeStr);
                    }
                }
                list.add(lineData);
                xIsSet = true;
            }
            legendView.setDatas(legends);
            feLineChartView.setxAxisRemarks(xTexts.toArray(new String[0]));
            // The label count uses the first series' size: fewer than 6 points forces exactly that
            // many labels; yesterday and custom-day scopes get 6 unforced labels; otherwise up to
            // 12 points are forced one per point, and more than 12 get 12 unforced labels. For
            // example, 8 monthly points give 8 forced labels and 24 give 12 unforced ones.
            if (list.get(0).entries.size() < 6) {
                feLineChartView.getXAxis().setLabelCount(list.get(0).entries.size(), true);
            } else {
                if (null != data.params.timeScope.timeLimitEnum && FETimeLimit.valueOf(data.params.timeScope.timeLimitEnum) == FETimeLimit.YESTERDAY) {
                    (feLineChartView.getXAxis()).setLabelCount(6, false);
                } else if (null != (data.params.timeScope.timeLimitCustomEnum) && (FETimeLimitCustom.valueOf(data.params.timeScope.timeLimitCustomEnum) == FETimeLimitCustom.DAY)) {
                    (feLineChartView.getXAxis()).setLabelCount(6, false);
                } else {
                    if (list.get(0).entries.size() <= 12) {
                        (feLineChartView.getXAxis()).setLabelCount(list.get(0).entries.size(), true);
                    } else {
                        (feLineChartView.getXAxis()).setLabelCount(12, false);
                    }
                }
            }

            // A single point centres its axis label.
            feLineChartView.setData(list);
            (feLineChartView.getXAxis()).setCenterAxisLabels(list.get(0).entries.size() == 1);
        } else {
            feLineChartView.clearData();
            legendView.setDatas(null);
        }
    }

    /**
     * Keeps only the indexes the user has permission to see and stores that full filtered list in
     * previewOutOfStockIndexList for the toggle check. It returns the first three unless expanded,
     * or null when the source list is empty. For example, 5 permitted items while collapsed return
     * 3 entries and make the toggle visible.
     */
    private List<FECardStatisticsEntity> getOutOfStockIndexList() {
        List<FECardStatisticsEntity> fECardStatisticsEntities = null;
        if (EmptyChecker.isNotEmptyList(data.outOfStockIndexList)) {
            List<FEOutOfStockIndexItemEntity> list = new ArrayList<>();
            for (final FEOutOfStockIndexItemEntity item : data.outOfStockIndexList) {
                if (FEOutOfStockIndexType.getType(item.bizLabel).isHavePermission()) {
                    list.add(item);
                }
            }
            this.data.previewOutOfStockIndexList = list;
            fECardStatisticsEntities = new ArrayList<>();
            // subList returns a view over the filtered list, not a copy.
            List<FEOutOfStockIndexItemEntity> datas = list.size() > 3 && !tvExpand.isSelected() ? list.subList(0, 3) : list;
            // Inside this loop `data` is the index item and shadows the entity field;
            // getCompareExtendRemark still reads the entity because it is a separate method.
            for (final FEOutOfStockIndexItemEntity data : datas) {
                FEOutOfStockIndexType type = FEOutOfStockIndexType.getType(data.bizLabel);
                FECardStatisticsEntity entity = new FECardStatisticsEntity();
                entity.title = type.getRemark();
                entity.type = type.name();
                entity.compareStr = "对比全网";
                entity.value = data.currRate;
                entity.compareValue = data.compareAllRate;
                entity.extendCompareStr = getCompareExtendRemark();
                entity.extendCompareValue = data.compareSameRate;
                entity.isShowArrow = (type.isShowArrow());
                // Only the overdue-device count is a plain number; every other index is shown as a
                // rate.
                entity.isNum = type == FEOutOfStockIndexType.OVERDUE_DEVICE_COUNT;
                fECardStatisticsEntities.add(entity);
            }
        }
        return fECardStatisticsEntities;
    }

    private void setDataToOutOfStockRate() {
        if (!PermissionManager.getInstance().canViewOperationOutOfStockList()) {
            return;
        }
        // A fresh adapter is built on every call, and building it also refreshes
        // previewOutOfStockIndexList before the size check below.
        gridLayoutAdapter = new FEGridLayout.FEGridAdapter<FECardStatisticsEntity>(getOutOfStockIndexList()) {
            public List<FECardStatisticsComponent> components;

            @Override
            public int getCount() {
                int count = super.getCount();
                return count;
            }

            @Override
            public View createView(final int pos) {
                // Components are created lazily and appended in createView call order.
                if (components == null) {
                    components = new ArrayList<>();
                }

                FECardStatisticsComponent component = new FECardStatisticsComponent(ctx, true);
                component.setRealTime(true);
                components.add(component);

                return component.getContentView();
            }

            @Override
            public void bindView(final int pos, final View contentView) {
                // Looks up the component by pos, so this relies on createView having been called
                // once per position, in order, before binding.
                components.get(pos).setData(getItems().get(pos));
            }
        };
        feGridLayout.setAdater(gridLayoutAdapter);
        // The toggle shows only when more than three permitted indexes exist, and the trend
        // section moves down to 24dp to make room for it.
        if (EmptyChecker.isNotEmptyList(data.previewOutOfStockIndexList) && data.previewOutOfStockIndexList.size() > 3) {
            tvExpand.setVisibility(View.VISIBLE);
            // The cast requires rlOutOfStockTrend to sit directly in a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlOutOfStockTrend.getLayoutParams();
            lp.topMargin = DensityUtils.dpToPx(24, this.ctx);
            rlOutOfStockTrend.setLayoutParams(lp);
        } else {
            tvExpand.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlOutOfStockTrend.getLayoutParams();
            lp.topMargin = DensityUtils.dpToPx(16, this.ctx);
            rlOutOfStockTrend.setLayoutParams(lp);
        }
    }

    /**
     * Each rank row shows the stock-out rate to one decimal, so 3.456 becomes "3.5". An empty or
     * missing list clears the component with null.
     */
    private void setDataToRank() {
        if (EmptyChecker.isNotEmptyList(data.rankList)) {
            List<FECardComponentRankListEntity> list = new ArrayList<>();
            for (final FEOperationRateRankEntity rankEntity : data.rankList) {
                FECardComponentRankListEntity entity = new FECardComponentRankListEntity();
                entity.reamrk = "全量损失占比";
                entity.areaName = rankEntity.areaName;
                entity.personName = rankEntity.areaResponsibleName;
                entity.isFloat = true;
                entity.rate = String.format(Locale.CHINA, "%.1f", rankEntity.stockOutRate);
                list.add(entity);
            }
            feCardRankListComponent.setData(list);
        } else {
            feCardRankListComponent.setData(null);
        }
    }

    /**
     * This is the marker overload, and it adds "同期", unlike the one-argument version. Real-time
     * compares with the same period last week and a day scope (isDay(false)) with the same period
     * last month. Other scopes use the before-remark of the preset or custom limit, and a missing
     * scope gives "-".
     */
    private String getCompareRemark() {
        if (data.params.timeScope != null) {
            if (data.params.timeScope.isRealTime()) {
                return "对比上周同期";
            } else if (data.params.timeScope.isDay(false)) {
                return "对比上月同期";
            } else if (data.params.timeScope.timeLimitEnum != null) {
                return String.format("对比%s同期", FETimeLimit.valueOf(data.params.timeScope.timeLimitEnum).getBeforeRemark());
            } else {
                return String.format("对比%s同期",
                        FETimeLimitCustom.valueOf(data.params.timeScope.timeLimitCustomEnum).getBeforeRemark());
            }
        }
        return "-";
    }

    /**
     * Builds a new params object on every call, so toShelfAnalysis can set the index type without
     * affecting other navigations. The city is set only when manager data is present.
     */
    public FEH5QueryParams getFeh5QueryParams() {
        FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
        feh5QueryParams.timeScope = data.params.timeScope;
        if (data.params.managerData != null) {
            feh5QueryParams.city = data.params.managerData.treeNode;
        }
        feh5QueryParams.areaRange = (data.areaRange);
        return feh5QueryParams;
    }

    /**
     * Must be called before setDataToView for the rank tabs to receive it.
     */
    public void setCheckedListener(final FECardTabLayout.TabCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }
}
