/*
 * Turns a list of per-area business report entries into a set of table models and handles clicks
 * on those tables. requestData fetches the list with the shared request parameters, keeps it in
 * reportEntities, and passes covertData's tables to the view. covertData builds a first table of
 * area names, then one table per report type in enum order, with one row per area in each. The
 * click handlers use that shared order: a column index picks the type from the types array, and a
 * section index picks the area from reportEntities. So reportEntities must be loaded before any
 * content or section click.
 */
package com.quabetra.star.observatory.module.businessreport.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.businessreport.entity.FEBusinessReportEntity;
import com.quabetra.star.observatory.module.businessreport.ui.activity.FEBusinessReportDetailsActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.businessreport.BusinessReportParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.response.businessreport.BusinessReportResponse;
import com.google.gson.Gson;

import app.util.ActivityNavigator;
import app.util.DateUtil;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.observatory.config.NumberFormat;
import app.observatory.config.TipLoader;
import app.business.report.view.BusinessReportView;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FEBusinessReportViewModel extends FEBaseViewModel<BusinessReportView> implements OnTableClickListener {

    /**
     * Created on first use by getBusinessReportParams. Its timeScope is shared by the request, the
     * title, the time progress and every page opened from a click.
     */
    private BusinessReportParams businessReportParams;

    /**
     * Rebuilt on each covertData call. LinkedHashMap keeps insertion order, so values() returns
     * the tables in the same order as the types array.
     */
    private final Map<FEBusinessReportEntity.Type, Report> tableEntityMap = new LinkedHashMap<>();
    /**
     * Column index to type lookup for the click handlers. It must stay in the same order as the
     * tables in tableEntityMap.
     */
    private FEBusinessReportEntity.Type[] types = FEBusinessReportEntity.Type.values();
    /**
     * The list from the last successful response, or null when the response body was null. Section
     * indexes refer to positions in this list.
     */
    private List<FEBusinessReportEntity> reportEntities;
    /**
     * Created on the first content click and reused afterwards.
     */
    private Gson gson;

    public FEBusinessReportViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null for a null or empty list. Otherwise returns the area-name table followed by one
     * table per type. Each table gets one row per entry, in list order, so row i in every table
     * belongs to data.get(i).
     */
    public List<Report> covertData(List<FEBusinessReportEntity> data) {
        if (!EmptyChecker.isNotEmptyList(data)) {
            return null;
        }
        List<Report> entities = new ArrayList<>();
        Report homeTable = new Report();
        homeTable.header = new Report.Column();
        homeTable.header.label = "指标";
        homeTable.rows = new ArrayList<>();

        // Clearing and refilling the map means a new conversion never appends to rows from an
        // earlier one.
        tableEntityMap.clear();
        for (FEBusinessReportEntity.Type t : types) {
            Report tableEntity = new Report();
            tableEntity.rows = new ArrayList<>();
            tableEntity.header = new Report.Column();
            tableEntity.header.label = t.remark;
            tableEntity.header.subColumns = new ArrayList<>();
            // Sub-column headers come from the type's child labels. Each one shows an icon when
            // the type has a tip for that label.
            for (String subLabel : t.getChild()) {
                Report.Column subColumn = new Report.Column();
                subColumn.label = subLabel;
                subColumn.hasIcon = t.hasTip(subLabel);
                tableEntity.header.subColumns.add(subColumn);
            }
            tableEntityMap.put(t, tableEntity);
        }

        int index = 0;
        for (FEBusinessReportEntity e : data) {
            Report.Row homeRow = new Report.Row();
            homeRow.text = e.statementAreaDTO.name;
            // The first entry is never indented. Only later entries use the city count and type
            // rule.
            if (index == 0) {
                homeRow.indented = false;
            } else {
                // 根据城市数量与类型判断当前城市级别
                homeRow.indented = e.statementAreaDTO.cityCount > 1 && e.statementAreaDTO.type != null;
            }
            homeTable.rows.add(homeRow);

            // True when the area has a type and that type is not REGION. It sets the indent on the
            // applicant, activation and rate rows below.
            boolean addImitation = e.statementAreaDTO.type != null && !FECityEntity.FECityType.REGION.name().equals(e.statementAreaDTO.type);

            Report gmv_achievingRateEntity = tableEntityMap.get(FEBusinessReportEntity.Type.GMV_RATE);
            Report.Row gmv_achievingRateRow = new Report.Row();
            gmv_achievingRateRow.children = new ArrayList<>();
            gmv_achievingRateRow.text = NumberFormat.formatPercent(e.gmvAchievingRate);
            // Flags the row when the achievement rate is below the time rate. A null rate is never
            // flagged.
            if (e.gmvAchievingRate != null && e.gmvAchievingRate < e.timeRate) {
                gmv_achievingRateRow.hasIcon = true;
                gmv_achievingRateRow.hint = "< 时间进度";
                gmv_achievingRateRow.selected = true;
            }
            gmv_achievingRateEntity.rows.add(gmv_achievingRateRow);
            // True only for a strictly positive compare rate. Zero, negative and null all give
            // false.
            boolean compare = e.gmvCompareRate != null && e.gmvCompareRate > 0;
            gmv_achievingRateRow.children.add(new Report.Row(true, compare, true, false, false, NumberFormat.formatPercent(e.gmvCompareRate)));

            Report gmvEntity = tableEntityMap.get(FEBusinessReportEntity.Type.GMV);
            Report.Row gmvRow = new Report.Row();
            // The GMV row is highlighted under the same condition as the achievement-rate row, so
            // both show the same shortfall.
            gmvRow.selected = e.gmvAchievingRate != null && e.gmvAchievingRate < e.timeRate;
            gmvRow.children = new ArrayList<>();
            gmvRow.text = NumberFormat.formatWanUnit(e.gmvAmount);
            gmvEntity.rows.add(gmvRow);

            // Child order is new amount first, then old amount. It must match the order of the GMV
            // type's sub-column labels.
            gmvRow.children.add(new Report.Row(NumberFormat.formatWanUnit(e.newGmvAmount)));
            gmvRow.children.add(new Report.Row(NumberFormat.formatWanUnit(e.gmvOldAmount)));

            Report.Row actuallyRow = new Report.Row();
            actuallyRow.text = NumberFormat.formatWanUnit(e.incomeAmount);
            Report actuallyEntity = tableEntityMap.get(FEBusinessReportEntity.Type.ACTUALLY);
            actuallyEntity.rows.add(actuallyRow);


            Report shelfAverageEntity = tableEntityMap.get(FEBusinessReportEntity.Type.SHELF_AVERAGE);
            Report.Row shelfAverageRow = new Report.Row();
            shelfAverageRow.text = NumberFormat.formatWanUnit(e.avgGmv);
            // For the shelf averages, being below the network-wide average is the flagged case.
            // Both values must be non-null.
            if (e.avgGmv != null && e.avgWholeGmv != null && e.avgGmv < e.avgWholeGmv) {
                shelfAverageRow.hasIcon = true;
                shelfAverageRow.hint = "< 全网平均";
                shelfAverageRow.selected = true;
            }
            shelfAverageRow.children = new ArrayList<>();
            shelfAverageEntity.rows.add(shelfAverageRow);


            Report.Row allAreaNewShelfAverageRow = new Report.Row();
            allAreaNewShelfAverageRow.text = NumberFormat.formatWanUnit(e.avgNewGmv);
            if (e.avgNewGmv != null && e.allAreaNewShelfAverage != null && e.avgNewGmv < e.allAreaNewShelfAverage) {
                allAreaNewShelfAverageRow.hasIcon = true;
                allAreaNewShelfAverageRow.hint = "< 全网平均";
                allAreaNewShelfAverageRow.selected = true;
            }
            // The new-shelf average is the only child of the shelf-average row. Its warning is
            // judged on its own, separately from the parent row.
            shelfAverageRow.children.add(allAreaNewShelfAverageRow);


            Report business_applyEntity = tableEntityMap.get(FEBusinessReportEntity.Type.BUSINESS_APPLY);
            Report.Row business_applyRow = new Report.Row();
            business_applyRow.indented = addImitation;
            business_applyRow.text = NumberFormat.formatInteger(e.businessApply);
            business_applyRow.children = new ArrayList<>();
            business_applyEntity.rows.add(business_applyRow);

            Report.Row business_applyCompareRow = new Report.Row();
            // Compare rows are always selected. Enabled is true only for a strictly positive
            // change.
            business_applyCompareRow.selected = true;
            business_applyCompareRow.enabled = e.businessApplyCompare != null && e.businessApplyCompare > 0;
            business_applyCompareRow.text = NumberFormat.formatInteger(e.businessApplyCompare);
            // A "+" goes in front only when the change is positive and the text is not the
            // placeholder. For example, 5 becomes "+5", while negative and null values keep their
            // formatted text.
            if (!PlaceholderTextUtils.getPlaceholder().equals(business_applyCompareRow.text) && business_applyCompareRow.enabled) {
                business_applyCompareRow.text = "+" + business_applyCompareRow.text;
            }
            business_applyRow.children.add(business_applyCompareRow);

            Report business_activeEntity = tableEntityMap.get(FEBusinessReportEntity.Type.BUSINESS_ACTIVE);
            Report.Row business_activeRow = new Report.Row();
            business_activeRow.children = new ArrayList<>();
            business_activeRow.text = NumberFormat.formatInteger(e.businessActivate);
            business_activeRow.indented = addImitation;
            business_activeEntity.rows.add(business_activeRow);

            Report.Row business_activeCompareRow = new Report.Row();
            business_activeCompareRow.selected = true;
            business_activeCompareRow.enabled = e.businessActivateCompare != null && e.businessActivateCompare > 0;
            business_activeCompareRow.text = NumberFormat.formatInteger(e.businessActivateCompare);
            // Same prefix rule as the applicant compare row above.
            if (!PlaceholderTextUtils.getPlaceholder().equals(business_activeCompareRow.text) && business_activeCompareRow.enabled) {
                business_activeCompareRow.text = "+" + business_activeCompareRow.text;
            }
            business_activeRow.children.add(business_activeCompareRow);


            Report shelfLowSaleRateEntity = tableEntityMap.get(FEBusinessReportEntity.Type.LOW_SALE_RATE);
            Report.Row shelfLowSaleRateRow = new Report.Row();
            shelfLowSaleRateRow.children = new ArrayList<>();
            shelfLowSaleRateRow.text = NumberFormat.formatPercent(e.shelfLowSaleRate);
            shelfLowSaleRateRow.indented = addImitation;
            shelfLowSaleRateEntity.rows.add(shelfLowSaleRateRow);

            // The new-shelf rate is added before the continuing-shelf rate. The three-argument
            // contentClick depends on this, reading child index 0 as the new-shelf page.
            Report.Row newShelfLowSaleRateRow = new Report.Row();
            newShelfLowSaleRateRow.indented = addImitation;
            newShelfLowSaleRateRow.text = NumberFormat.formatPercent(e.newShelfLowSaleRate);
            shelfLowSaleRateRow.children.add(newShelfLowSaleRateRow);

            Report.Row contiShelfLowSaleRateRow = new Report.Row();
            contiShelfLowSaleRateRow.indented = addImitation;
            contiShelfLowSaleRateRow.text = NumberFormat.formatPercent(e.contiShelfLowSaleRate);
            shelfLowSaleRateRow.children.add(contiShelfLowSaleRateRow);


            Report cutoffnetRateEntity = tableEntityMap.get(FEBusinessReportEntity.Type.OFFLINE_RATE);
            Report.Row cutoffnetRateRow = new Report.Row();
            cutoffnetRateRow.indented = addImitation;
            cutoffnetRateRow.text = NumberFormat.formatPercent(e.cutoffnetRate);
            // For the offline, out-of-stock and unsalable rates, being above the network-wide
            // average is the flagged case. This is the opposite of the shelf averages and fill
            // effect.
            if (e.cutoffnetRate != null && e.allAreaCutoffnetRate != null && e.cutoffnetRate > e.allAreaCutoffnetRate) {
                cutoffnetRateRow.hasIcon = true;
                cutoffnetRateRow.hint = "> 全网平均";
                cutoffnetRateRow.selected = true;
            }
            cutoffnetRateRow.children = new ArrayList<>();
            cutoffnetRateEntity.rows.add(cutoffnetRateRow);
            // The second flag is true only for a strictly positive compare rate. The remaining
            // constructor flags are fixed, as in the other rate tables.
            Report.Row cutoffnetRateRow2 = new Report.Row(true, e.compareCutoffnetRate != null && e.compareCutoffnetRate > 0,
                    true, false, true, NumberFormat.formatPercent(e.compareCutoffnetRate));
            cutoffnetRateRow.children.add(cutoffnetRateRow2);


            Report outOfStockRateEntity = tableEntityMap.get(FEBusinessReportEntity.Type.OUT_OF_STOCK_RATE);
            Report.Row outOfStockRateRow = new Report.Row();
            outOfStockRateRow.indented = addImitation;
            outOfStockRateRow.text = NumberFormat.formatPercent(e.stockoutRate);
            if (e.stockoutRate != null && e.allAreaStockoutRate != null && e.stockoutRate > e.allAreaStockoutRate) {
                outOfStockRateRow.hasIcon = true;
                outOfStockRateRow.hint = "> 全网平均";
                outOfStockRateRow.selected = true;
            }
            outOfStockRateRow.children = new ArrayList<>();
            outOfStockRateEntity.rows.add(outOfStockRateRow);
            Report.Row outOfStockRateRow1 = new Report.Row(true, e.compareStockoutRate != null && e.compareStockoutRate > 0,
                    true, false, true, NumberFormat.formatPercent(e.compareStockoutRate));
            outOfStockRateRow.children.add(outOfStockRateRow1);


            Report unSaleRateEntity = tableEntityMap.get(FEBusinessReportEntity.Type.UNSALABLE_RATE);
            Report.Row unSaleRateRow = new Report.Row();
            unSaleRateRow.text = NumberFormat.formatPercent(e.unsalableItemRate);
            unSaleRateRow.indented = addImitation;
            if (e.unsalableItemRate != null && e.allAreaUnsalableItemRate != null && e.unsalableItemRate > e.allAreaUnsalableItemRate) {
                unSaleRateRow.hasIcon = true;
                unSaleRateRow.hint = "> 全网平均";
                unSaleRateRow.selected = true;
            }
            unSaleRateRow.children = new ArrayList<>();
            unSaleRateEntity.rows.add(unSaleRateRow);
            Report.Row unSaleRateRow2 = new Report.Row(true, e.compareUnsalableItemRate != null && e.compareUnsalableItemRate > 0,
                    true, false, true, NumberFormat.formatPercent(e.compareUnsalableItemRate));
            unSaleRateRow.children.add(unSaleRateRow2);


            Report efficiencyEntity = tableEntityMap.get(FEBusinessReportEntity.Type.EFFICIENCY);
            Report.Row efficiencyRow = new Report.Row();
            efficiencyRow.text = NumberFormat.formatDecimal(e.fillEffect, false);
            // Fill effect is flagged when it is below the network-wide average. It is formatted
            // with formatDecimal, not as a percent.
            if (e.fillEffect != null && e.allAreaFillEffect != null && e.fillEffect < e.allAreaFillEffect) {
                efficiencyRow.hasIcon = true;
                efficiencyRow.hint = "< 全网平均";
                efficiencyRow.selected = true;
            }
            efficiencyRow.children = new ArrayList<>();
            efficiencyEntity.rows.add(efficiencyRow);
            Report.Row efficiencyRow2 = new Report.Row(true, e.compareFillEffect != null && e.compareFillEffect > 0,
                    true, false, false, NumberFormat.formatDecimal(e.compareFillEffect, false));
            efficiencyRow.children.add(efficiencyRow2);


            // The index only serves to exempt the first entry from indentation.
            index += 1;
        }
        // The area-name table goes first. Each type table then follows in the types order.
        entities.add(homeTable);
        entities.addAll(tableEntityMap.values());
        return entities;
    }

    /**
     * On first call, and only when today is the first day of the month, the time scope is set to a
     * custom month filter for the previous month. Otherwise the scope is left as
     * BusinessReportParams creates it. Later calls return the same instance, so changes made by
     * callers stick.
     */
    public BusinessReportParams getBusinessReportParams() {
        if (businessReportParams == null) {
            businessReportParams = new BusinessReportParams();
            if (DateUtil.isFirstDayOfMonth()) {
                TimeScope timeScope = new TimeScope();
                timeScope.timeLimitCustomEnum = FETimeLimitCustom.MONTH.name();
                Calendar calendar = Calendar.getInstance();
                // Lenient Calendar rolls month -1 into December of the previous year. YEAR is read
                // after this set, so the year is correct too.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                // Calendar.MONTH is zero-based, so +1 gives the calendar month. %02d pads it to
                // two digits, and the result is the year, a dash, and that month.
                timeScope.customTime = String.format(Locale.CHINA, "%d-%02d", calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1);
                businessReportParams.timeScope = timeScope;
            }
        }
        return businessReportParams;
    }

    /**
     * Adds the fixed suffix to the time scope's range text. This needs timeScope to be set.
     */
    public String getBusinessReportRemark() {
        return getBusinessReportParams().timeScope.getTimeRange() + "经营总览";
    }

    /**
     * Returns 100 unless timeLimitEnum names CURR_MONTH. In that case it returns the share of the
     * month's days already completed, as a percent with two decimals. FETimeLimit.valueOf throws
     * IllegalArgumentException for a name that is not a constant.
     */
    public double getTimeProgress() {
        String enumString = getBusinessReportParams().timeScope.timeLimitEnum;
        double progress = 100;
        if (enumString != null && FETimeLimit.valueOf(enumString) == FETimeLimit.CURR_MONTH) {
            Calendar calendar = Calendar.getInstance();
            int currentMonthDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Today is excluded by the -1. The ratio is rounded to three places and then scaled.
            // For example, day 11 of a 31-day month gives 10/31 = 0.3225…, which rounds to 0.323
            // and returns 32.3. Day 1 gives 0.
            progress = BigDecimal.valueOf(calendar.get(Calendar.DAY_OF_MONTH) - 1)
                    .divide(BigDecimal.valueOf((float) currentMonthDays), 3, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.valueOf(100L))
                    .setScale(2, RoundingMode.HALF_UP)
                    .doubleValue();
        }
        return progress;
    }

    /**
     * Combines the shared time scope with the area of the row at sectionIndex. This needs
     * reportEntities to be loaded, with sectionIndex in range.
     */
    private FEH5QueryParams getH5QueryParams(int sectionIndex) {
        FEFilterCityEntity city = reportEntities.get(sectionIndex).statementAreaDTO;
        FEH5QueryParams queryParams = new FEH5QueryParams();
        queryParams.timeScope = getBusinessReportParams().timeScope;
        queryParams.city = city;
        return queryParams;
    }

    public void requestData() {
        // The request uses the lazily built parameters and shows a normal loading dialog through
        // uiRequest.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.stockApi.listOperatingStatement(getBusinessReportParams()))
                .subscribe(new ResponseObserver<BusinessReportResponse>() {

                    @Override
                    public void showError(String hint) {
                        super.showError(hint);
                        // On error, reportEntities is left as it was, and the view gets a failure
                        // flag with the hint.
                        iView.responseBusinessReportToView(false, null, hint);
                    }

                    @Override
                    public void onSuccess(BusinessReportResponse data) {
                        super.onSuccess(data);
                        if (data != null) {
                            // reportEntities is set before conversion, so section indexes in later
                            // clicks point into the same list the rows were built from.
                            reportEntities = data.operatingStatementVOList;
                            iView.responseBusinessReportToView(true, covertData(data.operatingStatementVOList), null);
                        } else {
                            // A null body clears the entries. The view is still told the request
                            // succeeded, with no tables.
                            reportEntities = null;
                            iView.responseBusinessReportToView(true, null, null);
                        }
                    }
                });
    }

    @Override
    public void columnClick(int columnIndex) {
        FEBusinessReportEntity.Type type = types[columnIndex];
    }

    /**
     * Opens a tip for a header sub-column. The tip file depends only on the column's type. Types
     * other than GMV and LOW_SALE_RATE do nothing.
     */
    @Override
    public void columnClick(int columnIndex, int columnChildIndex) {
        FEBusinessReportEntity.Type type = types[columnIndex];
        if (type == FEBusinessReportEntity.Type.GMV) {
            TipLoader.loadTips(iView.getCtx(), TipLoader.TipFile.BEFORE_MONTH_END);
        } else if (type == FEBusinessReportEntity.Type.LOW_SALE_RATE) {
            TipLoader.loadTips(iView.getCtx(), TipLoader.TipFile.THREE_MONTH_LOW_SALE);
        }
    }

    /**
     * Opens a web page for a cell, passing the time scope and area as JSON. Only the six listed
     * types open a page; any other column is ignored.
     */
    @Override
    public void contentClick(int columnIndex, int sectionIndex) {
        FEBusinessReportEntity.Type type = types[columnIndex];
        FEH5QueryParams params = getH5QueryParams(sectionIndex);
        if (gson == null) {
            gson = new Gson();
        }
        switch (type) {
            case LOW_SALE_RATE:
                FEH5Type.LOW_SALE_SHELF.toWeb(iView.getCtx(), gson.toJson(params));
                break;
            case OFFLINE_RATE:
                FEH5Type.OFFLINE_NETWORK_SHELF.toWeb(iView.getCtx(), gson.toJson(params));
                break;
            case OUT_OF_STOCK_RATE:
                FEH5Type.OUT_OF_STOCK_SHELF.toWeb(iView.getCtx(), gson.toJson(params));
                break;
            case UNSALABLE_RATE:
                FEH5Type.UNSALABLE.toWeb(iView.getCtx(), gson.toJson(params));

                break;
            case BUSINESS_APPLY:
                FEH5Type.BD_APPLY_DETAIL_POINT.toWeb(iView.getCtx(), gson.toJson(params));
                break;
            case BUSINESS_ACTIVE:
                FEH5Type.BD_ACTIVE_DETAILS.toWeb(iView.getCtx(), gson.toJson(params));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail screen for an area row. The time scope and area are passed as parcelables
     * under "timeScope" and "city". The view's context is cast to Activity, so it must be one.
     */
    @Override
    public void sectionClick(int sectionIndex) {
        Bundle params = new Bundle();
        params.putParcelable("timeScope", getBusinessReportParams().timeScope);
        params.putParcelable("city", reportEntities.get(sectionIndex).statementAreaDTO);
        ActivityNavigator.startActivityWithBundle((Activity) iView.getCtx(), FEBusinessReportDetailsActivity.class, params);
    }

    /**
     * Only low-sale-rate child cells open a page. Child 0 is the new-shelf rate and any other
     * index is the continuing-shelf rate, matching the order the children were added in
     * covertData.
     */
    @Override
    public void contentClick(int columnIndex, int sectionIndex, int childIndex) {
        FEBusinessReportEntity.Type type = types[columnIndex];
        FEH5QueryParams params = getH5QueryParams(sectionIndex);
        if (gson == null) {
            gson = new Gson();
        }
        if (type == FEBusinessReportEntity.Type.LOW_SALE_RATE) {
            if (childIndex == 0) {
                params.pageEnum = "NEW_SHELF_QUALITY";
            } else {
                params.pageEnum = "CONTI_SHELF_QUALITY";
            }
            FEH5Type.LOW_SALE_SHELF.toWeb(iView.getCtx(), gson.toJson(params));
        }
    }
}
