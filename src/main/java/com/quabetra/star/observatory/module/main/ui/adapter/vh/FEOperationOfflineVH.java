/*
 * Renders a dashboard card for network-offline monitoring from an FEOperationOfflineEntity and
 * routes its taps to detail screens and web pages. The constructor calls initView once, which
 * builds the header and rank-list components and wires every click and chart listener. Each later
 * setDataToView call refreshes the shelf filter label, the rank list, the placeholder, the two
 * low-sales tiles and one of two charts, reading the `data` field. All click handlers read `data`
 * when they fire, so they depend on a bind having happened first. A real-time time scope switches
 * the card from rates (one decimal, percent) to raw counts.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentRankListEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FEDayType;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineSaleType;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineTrendEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationRateRankEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEOperationOfflineRateDetailsActivity;
import com.quabetra.star.observatory.module.main.ui.component.FECardRankListComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardTopComponent;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.widget.chart.FEBarChartView;
import com.quabetra.star.observatory.tools.widget.chart.FELegendView;
import com.quabetra.star.observatory.tools.widget.chart.FELineChartView;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.textview.FEDetailsTextView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.observatory.config.CacheManager;
import app.observatory.config.PermissionManager;
import app.observatory.config.TipLoader;
import app.tab.view.DrawerView;
import app.chart.data.ChartInput;
import app.chart.data.ChartType;
import app.util.ActivityNavigator;
import app.util.DateUtil;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FEOperationOfflineVH extends FEBaseVH<FEOperationOfflineEntity> {

    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.filter_shelf_level)
    public FEFilterTabView feFilterTabView;
    @BindView(R.id.ll_low_sale)
    public LinearLayoutCompat llLowSale;
    @BindView(R.id.network_offline_line_chart_view)
    public FELineChartView feLineChartView;
    @BindView(R.id.network_offline_bar_chart_view)
    public FEBarChartView feBarChartView;
    @BindView(R.id.network_offline_line_legend_view)
    public FELegendView lineLegendView;
    @BindView(R.id.network_offline_bar_legend_view)
    public FELegendView barLegendView;
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;
    @BindView(R.id.tv_trend_details)
    public FEDetailsTextView tvTrendDetails;
    @BindView(R.id.tv_offline_chart_remark)
    public TextView tvOfflineChartRemark;
    @BindView(R.id.ll_line_chart_view)
    public LinearLayout llLineChartView;
    @BindView(R.id.ll_bar_chart_view)
    public LinearLayout llBarChartView;

    /**
     * Set only when the hosting context is a DrawerView; otherwise it stays null and the shelf
     * filter tap does nothing.
     */
    private DrawerView feMainActivityDelegate;
    private FECardRankListComponent feCardRankListComponent;
    /**
     * Stored here and handed to the rank list component on every bind, so it must be set before
     * setDataToView for the city tabs to report changes.
     */
    private FECardTabLayout.TabCheckedListener checkedListener;
    /**
     * Assigned only in setDataToLineChartView: the per-day group with the most trend entries from
     * the latest line-chart build.
     */
    private List<FEOperationOfflineTrendEntity> maxList;

    public FEOperationOfflineVH(View itemView, Context ctx) {
        super(itemView, ctx);
        // initView only wires views and listeners; the listeners read `data` when they fire, which
        // is after setDataToView has supplied it.
        initView();
        if (ctx instanceof DrawerView) {
            this.feMainActivityDelegate = (DrawerView) ctx;
        }
    }

    private void onLowSaleItemClick(int index, View view){
        Bundle bundle = new Bundle();
        // The tile index selects an FEOperationOfflineSaleType constant by ordinal, so it must
        // stay within that enum's size; the name travels under the bundle key as written.
        bundle.putString("offlieSaleType", FEOperationOfflineSaleType.values()[index].name());
        // Also passes the card's query params so the details screen opens with the same filters as
        // the card.
        bundle.putParcelable("offlineParams", data.operationOfflineParams);
        ActivityNavigator.startActivityWithBundle((Activity) ctx, FEOperationOfflineRateDetailsActivity.class, bundle);
    }

    private void onFilterClick(View view) {
        if (feMainActivityDelegate != null) {
            // Sends a single-entry filter list (shelf type only), pre-selected with the current
            // shelf when one is set.
            feMainActivityDelegate.openFilterDrawer(5, getFilterList(), null);
        }
    }

    private void openRankListWeb() {
        FEH5Type.OFFLINE_RANK_LIST.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    }

    private void onTrendDetailsClick(View view) {
        TimeScope timeScope = new TimeScope();
        // FETimeLimit.valueOf throws IllegalArgumentException for a name that is not a constant,
        // so timeLimitEnum must hold a valid enum name.
        if (data.operationOfflineParams.timeScope != null && data.operationOfflineParams.timeScope.timeLimitEnum != null && FETimeLimit.valueOf(data.operationOfflineParams.timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME) {
            // Real-time data: open the details of the previous hour
            timeScope.timeLimitCustomEnum = FETimeLimitCustom.HOUR.name();
            Calendar instance = Calendar.getInstance();
            int hour = instance.get(Calendar.HOUR_OF_DAY);
            // At hour 0 the hour is kept as is rather than decremented.
            instance.set(Calendar.HOUR_OF_DAY, hour > 0 ? hour - 1 : hour);
            // The custom time is the hour-formatted timestamp from DateUtil, with minutes and
            // seconds left at their current values on the Calendar.
            timeScope.customTime = DateUtil.dateHourFormat.format(instance.getTime());
        } else if (data.operationOfflineParams.timeScope != null) {
            // Copies the three fields into a new TimeScope instead of passing the card's own
            // instance. Without a scope the details open with an empty one.
            timeScope.timeLimitCustomEnum = data.operationOfflineParams.timeScope.timeLimitCustomEnum;
            timeScope.timeLimitEnum = data.operationOfflineParams.timeScope.timeLimitEnum;
            timeScope.customTime = data.operationOfflineParams.timeScope.customTime;
        }
        toDetails(timeScope);
    }

    private String getCompareExtendRemark() {
        // No time scope means no comparison baseline, so the tile shows a dash.
        if (data.operationOfflineParams.timeScope == null) {
            return "-";
        }
        // Day and week scopes compare against the same period last week; every other scope gets
        // its own "before" wording from getCompareRemark.
        if (data.operationOfflineParams.timeScope.isDay() || data.operationOfflineParams.timeScope.isWeek()) {
            return "对比上周同期";
        } else {
            return getCompareRemark(data.operationOfflineParams.timeScope);
        }
    }

    private String getCompareRemark(TimeScope timeScope) {
        // timeLimitEnum wins over timeLimitCustomEnum when both are set; a dash comes back only
        // when neither is present.
        if (timeScope.timeLimitEnum != null) {
            return String.format("对比%s", FETimeLimit.valueOf(timeScope.timeLimitEnum).getBeforeRemark());
        }
        if (timeScope.timeLimitCustomEnum != null) {
            return String.format("对比%s", FETimeLimitCustom.valueOf(timeScope.timeLimitCustomEnum).getBeforeRemark());
        }
        return "-";
    }

    private List<FEFilterEntity> getFilterList() {
        List<FEFilterEntity> filters = new ArrayList<>();
        FEFilterEntity shelfFilterEntity = new FEFilterEntity();
        shelfFilterEntity.type = FEFilterType.SHELF.name();
        // Without a shelf type the SHELF entry is still sent, just with no selected value, so the
        // drawer shows the filter unselected.
        if (data.shelfType != null) {
            FEFilterEntity.FEValueEntity shelfEntity = new FEFilterEntity.FEValueEntity();
            shelfEntity.value = data.shelfType;
            shelfFilterEntity.selectedValue = shelfEntity;
        }
        filters.add(shelfFilterEntity);
        return filters;
    }

    /**
     * Margins are in pixels; callers convert from dp with DensityUtils first.
     */
    private LinearLayout.LayoutParams getLayoutParams(int topMargin, int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        return params;
    }

    private View getLowSaleItemView(int index, String tip,String number, String compareRemark, String lastWeekCompareRate, boolean isRate){
        // Inflated with a null parent, so the layout params are set by hand on the next lines.
        View lowSaleItemView = getLayoutInflater().inflate(R.layout.layout_operation_offline_card_low_sale, null);
        // Width 0 with weight 1 makes the two tiles added to llLowSale split the row equally.
        LinearLayoutCompat.LayoutParams layoutParams= new LinearLayoutCompat.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1f);
        lowSaleItemView.setLayoutParams(layoutParams);
        TextView tvtip = lowSaleItemView.findViewById(R.id.tv_tip);
        TextView tvRate = lowSaleItemView.findViewById(R.id.tv_number);
        TextView tvLastWeekRemark = lowSaleItemView.findViewById(R.id.tv_extend_compare_remark);
        TextView tvLastWeekRate = lowSaleItemView.findViewById(R.id.tv_extend_compare_value);
        tvLastWeekRemark.setText(compareRemark);
        // A null comparison shows the placeholder, zero shows a neutral grey value with no arrow
        // drawable; parseDouble throws NumberFormatException for non-numeric text.
        if (lastWeekCompareRate == null || Double.parseDouble(lastWeekCompareRate) == 0) {
            tvLastWeekRate.setCompoundDrawables(null,null,null, null);
            tvLastWeekRate.setTextColor(ContextCompat.getColor(ctx, R.color.C_80848E));
            if (lastWeekCompareRate == null) {
                tvLastWeekRate.setText(PlaceholderTextUtils.getPlaceholderText());
            } else {
                tvLastWeekRate.setText(isRate ? "0.0%" : lastWeekCompareRate);
            }
        } else {
            if (isRate) {
                // Rates get one decimal and a percent sign, e.g. "3.14" becomes "+3.1%" and
                // "-1.26" becomes "-1.3%"; plain counts only gain a "+" when positive.
                String value = String.format(Locale.CHINA,"%.1f%%", Double.parseDouble(lastWeekCompareRate));
                tvLastWeekRate.setText(Double.parseDouble(lastWeekCompareRate) > 0 ? "+" + value : value);
            } else {
                tvLastWeekRate.setText(Double.parseDouble(lastWeekCompareRate) > 0 ? "+" + lastWeekCompareRate : lastWeekCompareRate);
            }
            // The selected state marks a decrease, letting the text view's selector styling tell
            // falling values from rising ones.
            tvLastWeekRate.setSelected(Double.parseDouble(lastWeekCompareRate) < 0);
        }
        tvtip.setText(tip);
        if (number != null) {
            if (!isRate) {
                tvRate.setText(number);
            } else {
                // The number is formatted like "12.3%" before the smaller span is applied.
                String value = String.format(Locale.CHINA,"%.1f%%", Double.parseDouble(number));
                SpannableString laterSpanString = new SpannableString(value);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
                // Shrinks everything from the last dot to the end to 14dp; for "12.3%"
                // lastIndexOf(".") is 2, so ".3%" is resized and "12" keeps the default size.
                laterSpanString.setSpan(sizeSpan, value.lastIndexOf("."), value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRate.setText(laterSpanString);
            }
        } else {
            tvRate.setText(PlaceholderTextUtils.getPlaceholderText());
        }
        lowSaleItemView.setOnClickListener(view -> onLowSaleItemClick(index, view));
        return lowSaleItemView;
    }

    private void initView() {
        FECardTopComponent feCardTopComponent = new FECardTopComponent(ctx);
        feCardTopComponent.hideException();
        feCardTopComponent.setTitle("断网监控");
        feCardTopComponent.setMoreText("断网明细");
        // The "more" link is hidden when PermissionManager says the user may not view offline
        // details.
        feCardTopComponent.hideMore(!PermissionManager.getInstance().canViewOperationOfflineDetails());
        lineLegendView.setFeLegendType(ChartType.LINE);
        lineLegendView.setCanHide(true);
        feLineChartView.setTitleUnit("点");
        feLineChartView.setFeLegendView(lineLegendView);
        feBarChartView.getLegend().setEnabled(false);
        feBarChartView.setShowMarket(false);
        feBarChartView.setShowValue(true);
        barLegendView.setFeLegendType(ChartType.BAR);
        feCardRankListComponent = new FECardRankListComponent(ctx);
        feCardRankListComponent.setRemark("断网数排名");
        feCardRankListComponent.setMore("排名详情");
        // The header is inserted at position 0 above the layout's own views, while the rank list
        // is appended at the end; both use a 16dp margin.
        llContent.addView(feCardTopComponent.getContentView(), 0, getLayoutParams(DensityUtils.dp2px(16, ctx), 0, DensityUtils.dp2px(16, ctx)));
        llContent.addView(feCardRankListComponent.getContentView(), getLayoutParams(0, DensityUtils.dp2px(16, ctx), DensityUtils.dp2px(16, ctx)));
        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onExceptionClick() {

            }

            @Override
            public void onTipClick() {
                TipLoader.showNetworkOfflineTip(ctx);
            }

            @Override
            public void onMoreClick() {
                // Opens the details web page with the same query string built for the rank-list
                // page.
                FEH5Type.OFFLINE_DETAILS.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
            }
        });
        feFilterTabView.setOnClickListener(v -> {
            onFilterClick(v);
        });

        feCardRankListComponent.setCallBack(() -> {
            openRankListWeb();
        });
        feBarChartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Bar entries are built with xText equal to their list position in
                // setDataToBarChartView, so the x value is taken as the trend index and clamped in
                // toDetails.
                int index = (int) e.getX();
                toDetails(index);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Asks for 12 x-axis labels without forcing that exact count.
        feLineChartView.getXAxis().setLabelCount(12, false);
        tvTrendDetails.setOnClickListener(this::onTrendDetailsClick);
    }

    private void setDataToLowSaleView(){
        // Any scope other than real time, including no scope at all, shows rates; real time shows
        // cabinet counts.
        boolean isRate = data.operationOfflineParams.timeScope == null || data.operationOfflineParams.timeScope.timeLimitEnum == null || FETimeLimit.valueOf(data.operationOfflineParams.timeScope.timeLimitEnum) != FETimeLimit.REAL_TIME;
        // Clears the previous tiles so repeated binds do not stack duplicates.
        llLowSale.removeAllViews();
        // The not-low-sales tile comes first but carries enum index 1, and the low-sales tile
        // carries index 0, so the displayed order and the ordinal passed on click differ.
        llLowSale.addView(getLowSaleItemView(1,isRate ? "非低销断网率":"非低销断网柜数", data.content.notLowSalesRate, getCompareExtendRemark(),data.content.notLowSalesLastWeekSameCompareRate,isRate));
        llLowSale.addView(getLowSaleItemView(0,isRate ? "低销断网率":"低销断网柜数", data.content.lowSalesRate, getCompareExtendRemark(),data.content.lowSalesLastWeekSameCompareRate,isRate));
    }

    private void setDataToRank() {
        // A null or empty rank list clears the component with null instead of keeping the old
        // rows.
        if (!EmptyChecker.isNotEmptyList(data.rankList)) {
            feCardRankListComponent.setData(null);
        } else {
            // Real time ranks by offline count, every other scope by offline rate, and the remark,
            // row label and number format follow that choice.
            boolean isRealTime = data.operationOfflineParams.timeScope != null && data.operationOfflineParams.timeScope.timeLimitEnum != null && FETimeLimit.valueOf(data.operationOfflineParams.timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME;
            feCardRankListComponent.setRemark(isRealTime ? "断网数排名" : "断网率排名");
            List<FECardComponentRankListEntity> entities = new ArrayList<>();
            for (FEOperationRateRankEntity rankListEntity : data.rankList) {
                FECardComponentRankListEntity entity = new FECardComponentRankListEntity();
                entity.reamrk = isRealTime ? "断网数" : "断网率";
                entity.areaName = rankListEntity.areaName;
                entity.personName = rankListEntity.areaResponsibleName;
                entity.isFloat = !isRealTime;
                if (entity.isFloat) {
                    // Rates get one decimal, e.g. "12.36" becomes "12.4", and null becomes "0.0";
                    // counts are shown as given, with null becoming "0".
                    entity.rate = String.format(Locale.CHINA, "%.1f", rankListEntity.cutOffNetRateOrNum == null ? 0.0 : Double.parseDouble(rankListEntity.cutOffNetRateOrNum));
                } else {
                    entity.rate = rankListEntity.cutOffNetRateOrNum == null ? "0" : rankListEntity.cutOffNetRateOrNum;
                }
                entities.add(entity);
            }
            feCardRankListComponent.setData(entities);
        }
    }

    private void toDetails(int index) {
        // Clamps the tapped index into the list, e.g. -1 becomes 0 and 7 with five entries becomes
        // 4; the list must hold at least one entry.
        if (index < 0) {
            index = 0;
        }
        if (index >= data.content.cutOffNetTrendVoList.size()) {
            index = data.content.cutOffNetTrendVoList.size() - 1;
        }
        TimeScope timeScope = new TimeScope();
        // A current-period bar maps its custom unit to the matching "current" time limit; any unit
        // other than month, season, week or year leaves the scope without a limit.
        if (data.content.cutOffNetTrendVoList.get(index).isCurr == 1) {
            FETimeLimitCustom timeLimitCustom =
                    FETimeLimitCustom.valueOf(data.content.cutOffNetTrendVoList.get(index).timeLimitCustomEnum);
            if (timeLimitCustom == FETimeLimitCustom.MONTH) {
                timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
            } else if (timeLimitCustom == FETimeLimitCustom.SEASON) {
                timeScope.timeLimitEnum = FETimeLimit.CURR_QUARTER.name();
            } else if (timeLimitCustom == FETimeLimitCustom.WEEK) {
                timeScope.timeLimitEnum = FETimeLimit.CURR_WEEK.name();
            } else if (timeLimitCustom == FETimeLimitCustom.YEAR) {
                timeScope.timeLimitEnum = FETimeLimit.CURR_YEAR.name();
            }
        } else {
            // Past periods pass their own unit and time value through unchanged.
            timeScope.timeLimitCustomEnum = data.content.cutOffNetTrendVoList.get(index).timeLimitCustomEnum;
            timeScope.customTime = data.content.cutOffNetTrendVoList.get(index).customTime;
        }
        toDetails(timeScope);
    }

    private void toDetails(TimeScope timeScope) {
        Bundle bundle = new Bundle();
        // Both the chosen scope and the card's full query params go to the details activity, which
        // presumably uses the scope to narrow the card's filters.
        bundle.putParcelable("timeScope", timeScope);
        bundle.putParcelable("offlineParams", data.operationOfflineParams);
        ActivityNavigator.startActivityWithBundle((Activity) ctx, FEOperationOfflineRateDetailsActivity.class, bundle);
    }

    public FEH5QueryParams getFeh5QueryParams() {
        FEH5QueryParams feh5QueryParams = new FEH5QueryParams();
        // The time scope object is shared with the card's params, not copied, unlike
        // onTrendDetailsClick.
        feh5QueryParams.timeScope = data.operationOfflineParams.timeScope;
        if (data.operationOfflineParams.managerData != null) {
            feh5QueryParams.city = data.operationOfflineParams.managerData.treeNode;
        }
        if (data.operationOfflineParams.shelfTypeEnum != null) {
            FEFilterEntity.FEValueEntity shelfEntity = new FEFilterEntity.FEValueEntity();
            shelfEntity.value = data.operationOfflineParams.shelfTypeEnum;
            // Integer.valueOf throws for a non-numeric shelf type; the shelf name is looked up by
            // that integer in the cached map and cast to String.
            shelfEntity.key = (String) CacheManager.getInstance().getShelfNames().get(Integer.valueOf(data.operationOfflineParams.shelfTypeEnum));
            feh5QueryParams.shelfType = shelfEntity;
        }
        // Carries the city tab range chosen in the rank list into the web query.
        feh5QueryParams.areaRange = data.areaRange;
        return feh5QueryParams;
    }

    public void setCheckedListener(FECardTabLayout.TabCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setDataToBarChartView(){
        ChartInput chartInput = new ChartInput();
        chartInput.title = "断网率";
        chartInput.entries = new ArrayList<>();
        // One x-axis label per trend entry, filled at the same index as the bar so labels and bars
        // line up.
        String[] strings = new String[data.content.cutOffNetTrendVoList.size()];
        int index = 0;
        for (FEOperationOfflineTrendEntity vo : data.content.cutOffNetTrendVoList) {
            ChartInput.ChartEntry chartEntry = new ChartInput.ChartEntry();
            chartEntry.xText = String.valueOf(index);
            // Each bar's value is the rate with one decimal, e.g. 4.25 shows about 4.3, while
            // xText holds the position used later to find the entry on tap.
            chartEntry.yText = String.format(Locale.CHINA, "%.1f", (double) vo.cutOffNetRateOrNum);
            if (vo.isCurr == 1) {
                // The current period gets the unit's "current" label; past periods get a label
                // derived from their customTime.
                strings[index] = FETimeLimitCustom.valueOf(vo.timeLimitCustomEnum).getCurrentRemark();
            } else {
                strings[index] = FETimeLimitCustom.valueOf(vo.timeLimitCustomEnum).getXRemark(vo.customTime,false);
            }
            chartInput.entries.add(chartEntry);
            index++;
        }
        feBarChartView.setxAxisRemarks(strings);
        feBarChartView.setData(chartInput);
        // The bar chart's built-in legend is disabled in initView, so the single-series legend
        // comes from barLegendView.
        List<String> legend = Arrays.asList(chartInput.title);
        barLegendView.setDatas(legend);
    }

    public void setDataToLineChartView(){
        // Builds one line series per FEDayType, keeping only trend entries whose dayEnum equals
        // that constant's name.
        FEDayType[] values = FEDayType.values();
        List<ChartInput> chartInputs = new ArrayList<>();
        List<List<FEOperationOfflineTrendEntity>> list = new ArrayList<>();
        for (FEDayType value : values) {
            ChartInput chartInput = new ChartInput();
            chartInput.title = value.getRemark();
            List<ChartInput.ChartEntry> entries = new ArrayList<>();
            List<FEOperationOfflineTrendEntity> infos = new ArrayList<>();
            for (FEOperationOfflineTrendEntity vo : data.content.cutOffNetTrendVoList) {
                if (value.name().equals(vo.dayEnum)) {
                    ChartInput.ChartEntry chartEntry = new ChartInput.ChartEntry();
                    chartEntry.xText = String.valueOf(vo.customTime);
                    // Line values are truncated to whole numbers by the int cast, e.g. 3.9 plots
                    // as 3, with customTime as the x text.
                    chartEntry.yText = String.valueOf((int) vo.cutOffNetRateOrNum);
                    entries.add(chartEntry);
                    infos.add(vo);
                }
                list.add(infos);
            }
            chartInput.entries = entries;
            chartInputs.add(chartInput);
        }
        // The longest per-day series ends up last
        Collections.sort(list, (list1, list2) -> Integer.compare(list1.size(), list2.size()));

        // Reads the last element, which exists only while the trend list and FEDayType both have
        // entries; the caller checks the trend list first.
        maxList = list.get(list.size()-1);
        feLineChartView.setData(chartInputs);
        List<String> legend = new ArrayList<>();
        for (ChartInput chartInput : chartInputs) {
            legend.add(chartInput.title);
        }
        // Legend order matches the series order, i.e. FEDayType declaration order.
        lineLegendView.setDatas(legend);
    }

    @Override
    public void setDataToView() {
        super.setDataToView();
        // The listener is attached before the tabs and selected index are set, so the rank list
        // has it when the selection is applied.
        feCardRankListComponent.setTabCheckedListener(checkedListener);
        feCardRankListComponent.setTabs(data.getCityTabs());
        feCardRankListComponent.setSelectedIndex(data.getCityTabIndex(data.areaRange));
        if (data.shelfType == null) {
            feFilterTabView.setText("货架类型-全部");
        } else {
            // Integer.parseInt throws for a non-numeric shelf type; the name comes from the cached
            // shelf-name map keyed by integer.
            feFilterTabView.setText(String.format("货架类型-%s", CacheManager.getInstance().getShelfNames().get(Integer.parseInt(data.shelfType))));
        }
        // The rank list is refreshed even when content is null, so it can show data while the rest
        // of the card is a placeholder.
        setDataToRank();
        if (data.content != null) {
            if (data.isLoading) {
                // While reloading with old content, a transparent loading overlay is drawn over it
                // instead of hiding the card.
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            if (!data.isLoading) {
                // Uses the content's own time scope here, whereas the tiles, rank list and detail
                // taps use the request params' scope.
                boolean isRealTime = data.content.timeScope != null && data.content.timeScope.timeLimitEnum != null && FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME;
                if (isRealTime) {
                    tvOfflineChartRemark.setText(ctx.getString(R.string.offline_yAxis_remark));
                } else {
                    tvOfflineChartRemark.setText(ctx.getString(R.string.offline_yAxis_rate_remark));
                }
                setDataToLowSaleView();
                // An empty or missing trend list clears both charts and both legends, so stale
                // data from an earlier bind is not left on screen.
                if (!EmptyChecker.isNotEmptyList(data.content.cutOffNetTrendVoList)) {
                    barLegendView.setDatas(null);
                    lineLegendView.setDatas(null);
                    feLineChartView.clearData();
                    feBarChartView.clearChart();
                } else {
                    // Current-time content shows the line chart by day type; anything else shows
                    // the bar chart, and only the visible one is filled.
                    if(data.content.isCurrentTime()){
                        llLineChartView.setVisibility(View.VISIBLE);
                        llBarChartView.setVisibility(View.GONE);
                        setDataToLineChartView();
                    } else {
                        llLineChartView.setVisibility(View.GONE);
                        llBarChartView.setVisibility(View.VISIBLE);
                        setDataToBarChartView();
                    }
                }
            }
        } else {
            fePlaceholderView.setVisibility(View.VISIBLE);
            // With no content at all the placeholder is opaque white, showing loading or empty
            // depending on isLoading.
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
        }
    }
}
