/*
 * Builds a per-area customer-level breakdown table from the overview-detail endpoint and routes
 * table taps to web pages or to a nested detail screen. requestData sends the current time scope,
 * which defaults to the current month, and the optional area filter. A non-empty response goes to
 * coverData, which keeps the raw list and turns it into a fixed area column plus two columns per
 * customer level (count and GMV share), each cell carrying one month-on-month child row. The click
 * handlers index back into that kept list by row, and by column divided by two, so they depend on
 * the list and column order coverData produced.
 */
package com.quabetra.star.observatory.module.customer.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.customer.entity.FECustomerOverviewDetailsEntity;
import com.quabetra.star.observatory.module.customer.entity.FECustomerOverviewDetailsLevelEntity;
import com.quabetra.star.observatory.module.customer.ui.activity.FECustomerDetailsActivity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.customer.CustomerDetailsParams;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerOverviewResponse;
import com.google.gson.Gson;

import app.util.ActivityNavigator;
import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.observatory.config.PermissionManager;
import app.contract.view.ContractListView;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 客户-分项明细
 */
public class FECustomerDetailsViewModel extends FEBaseViewModel<ContractListView> implements OnTableClickListener {

    /**
     * 查询条件
     */
    private TimeScope timeScope;

    /**
     * 筛选条件
     */
    private FEFilterCityEntity feFilterCityEntity;

    /**
     * Raw server rows from the last successful build; click handlers map table row and section
     * indices onto this list.
     */
    private List<FECustomerOverviewDetailsEntity> feCustomerOverviewDetailsEntityList;

    /**
     * Serializes the query params into the JSON string handed to the web pages.
     */
    private final Gson gson = new Gson();

    public FECustomerDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }

    public void setFeFilterCityEntity(FEFilterCityEntity feFilterCityEntity) {
        this.feFilterCityEntity = feFilterCityEntity;
    }

    /**
     * 转化数据
     *
     * @param feCustomerOverviewDetailsEntities 服务端返回数据
     */
    private void coverData(List<FECustomerOverviewDetailsEntity> feCustomerOverviewDetailsEntities) {
        feCustomerOverviewDetailsEntityList = feCustomerOverviewDetailsEntities;
        // {customerLevel}COUNT、{customerLevel}GMV的key生成列表
        Map<String, Report> entityMap = new LinkedHashMap<>();
        // 表格数据
        List<Report> list = new ArrayList<>();
        // 组一
        Report report = new Report();
        report.header = new Report.Column();
        report.header.label = "客户等级";
        report.rows = new ArrayList<>();
        // Counts area rows so the first one can be handled differently from the rest.
        int i = 0;
        for (FECustomerOverviewDetailsEntity feCustomerOverviewDetailsEntity : feCustomerOverviewDetailsEntities) {
            Report.Row row = new Report.Row();
            row.text = feCustomerOverviewDetailsEntity.statementAreaDTO.name;
            // 首行不可展开；非区域且包含多个城市时可展开
            if (i == 0) {
                row.indented = false;
            } else {
                // True only when the area has more than one city, has a type, and that type is not
                // AREA; e.g. cityCount 3 with a non-AREA type gives true, while cityCount 1 gives
                // false.
                row.indented = feCustomerOverviewDetailsEntity.statementAreaDTO.cityCount > 1
                        && feCustomerOverviewDetailsEntity.statementAreaDTO.type != null
                        && !FECityEntity.FECityType.AREA.name().equals(feCustomerOverviewDetailsEntity.statementAreaDTO.type);
            }
            report.rows.add(row);
            // 有下钻
            boolean hasDetails = feCustomerOverviewDetailsEntity.statementAreaDTO.type != null;
            // 查看客户明细权限
            boolean checkCustomerDetailsPermission = PermissionManager.getInstance().canViewCustomerDetails();
            // 查看客户对比明细权限
            boolean checkCustomerDiffDetailsPermission = PermissionManager.getInstance().canViewCustomerDiffDetails();
            // For each level in this area, the count and GMV columns are fetched or created under
            // the keys cusLevel+"COUNT" and cusLevel+"GMV". The LinkedHashMap keeps
            // first-insertion order, so columns follow the level order of the first area, with
            // count before GMV. Row i of each column belongs to area i only when every area lists
            // the same levels.
            for (FECustomerOverviewDetailsLevelEntity subReport : feCustomerOverviewDetailsEntity.lvList) {
                Report customerCount = entityMap.get(subReport.cusLevel + "COUNT");
                Report gmvString = entityMap.get(subReport.cusLevel + "GMV");
                // Enum valueOf throws IllegalArgumentException when cusLevel is not a
                // FECustomerLevel constant name.
                FECustomerLevel feCustomerLevel = FECustomerLevel.valueOf(subReport.cusLevel);
                if (customerCount == null) {
                    customerCount = getScrollTableEntity(String.format("%s-数量", feCustomerLevel.getRemark()));
                    entityMap.put(subReport.cusLevel + "COUNT", customerCount);
                }
                if (gmvString == null) {
                    gmvString = getScrollTableEntity(String.format("%s-GMV占比", feCustomerLevel.getRemark()));
                    entityMap.put(subReport.cusLevel + "GMV", gmvString);
                }

                // 商户本月-数量
                Report.Row customerMerchantCountRow = new Report.Row(getCountValue(subReport.cusCount, false), hasDetails && subReport.cusCount != null && checkCustomerDetailsPermission);
                customerMerchantCountRow.children = new ArrayList<>();
                // 环比
                customerMerchantCountRow.children.add(new Report.Row(true, subReport.compareCusCount != null && subReport.compareCusCount > 0
                        , subReport.compareCusCount != null && hasDetails && checkCustomerDiffDetailsPermission, true, String.valueOf(getCountValue(subReport.compareCusCount, true))));
                customerCount.rows.add(customerMerchantCountRow);

                // 商户本月GMV
                Report.Row gmvMerchantCountRow = new Report.Row(getRateValue(subReport.gmvCurrRate, false));
                gmvMerchantCountRow.children = new ArrayList<>();
                // 环比
                gmvMerchantCountRow.children.add(new Report.Row(true, subReport.gmvCompareRate != null && subReport.gmvCompareRate > 0
                        , false, true, String.valueOf(getRateValue(subReport.gmvCompareRate, true))));
                gmvString.rows.add(gmvMerchantCountRow);
            }
            i++;
        }
        // The area-name column goes first, then the level columns in map insertion order.
        list.add(report);
        list.addAll(entityMap.values());
        iView.responseDataToView(true, list, null);
    }

    /**
     * Null yields the shared placeholder. With isDiff, a positive value gets a leading plus: 3
     * gives "+3", -2 gives "-2", and 0 gives "0".
     */
    private String getCountValue(Integer count, boolean isDiff) {
        if (count == null) {
            return PlaceholderTextUtils.getPlaceholder();
        }
        return (isDiff && count > 0 ? "+" : "") + count;
    }

    /**
     * Formats one decimal place plus a percent sign, with Locale.CHINA fixing the decimal point:
     * 12.34 gives "12.3%". The sign is tested on the raw value, so 0.04 with isDiff gives "+0.0%".
     */
    private String getRateValue(Double count, boolean isDiff) {
        if (count == null) {
            return PlaceholderTextUtils.getPlaceholder();
        }
        return (isDiff && count > 0 ? "+" : "") + (String.format(Locale.CHINA, "%.1f%%", count));
    }

    // 对比上月
    private Report getScrollTableEntity(String name) {
        // Each level column gets a single sub-column for the previous-month comparison, matching
        // the one child row added to each of its cells.
        Report report= new Report();
        report.rows = new ArrayList<>();
        report.header = new Report.Column();
        report.header.subColumns = new ArrayList<>();
        report.header.label = name;
        Report.Column subColumn = new Report.Column();
        subColumn.label = "对比上月";
        report.header.subColumns.add(subColumn);
        return report;
    }

    public void requestData() {
        CustomerDetailsParams customerDetailsParams = new CustomerDetailsParams();
        customerDetailsParams.timeScope = getTimeScope();
        // The area filter is only set when one was chosen; otherwise statementAreaDTO keeps
        // whatever CustomerDetailsParams gives it.
        if (feFilterCityEntity != null) {
            customerDetailsParams.statementAreaDTO = feFilterCityEntity;
        }
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getCusOverviewDetail(customerDetailsParams))
                .subscribe(new ResponseObserver<FECustomerOverviewResponse>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        iView.responseDataToView(false, null, errorMsg);
                    }

                    @Override
                    public void onSuccess(FECustomerOverviewResponse response) {
                        super.onSuccess(response);
                        // An empty list is reported as success with null data and does not touch
                        // feCustomerOverviewDetailsEntityList, so the handlers still see the
                        // previous load.
                        if (response != null && EmptyChecker.isNotEmptyList(response.list)) {
                            coverData(response.list);
                        } else {
                            iView.responseDataToView(true, null, null);
                        }
                    }
                });
    }

    public TimeScope getTimeScope() {
        // First access creates a scope limited to the current month; later calls return that same
        // object until setTimeScope replaces it.
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
        }
        return timeScope;
    }

    @Override
    public void columnClick(int column) {

    }

    /**
     * Opens the month-on-month comparison page; subColumn is not used. The row picks the area and
     * column/2 picks the level, so column 3 maps to lvList index 1.
     */
    @Override
    public void contentClick(int column, int row, int subColumn) {
        FEH5QueryParams feH5QueryParams = new FEH5QueryParams();
        feH5QueryParams.timeScope = getTimeScope();
        feH5QueryParams.cusLevel = feCustomerOverviewDetailsEntityList.get(row).lvList.get(getRow(column)).cusLevel;
        feH5QueryParams.city = feCustomerOverviewDetailsEntityList.get(row).statementAreaDTO;
        FEH5Type.CUSTOMER_DIFF.toWeb(iView.getCtx(), gson.toJson(feH5QueryParams));
    }

    @Override
    public void contentClick(int column, int row) {
        // Only this index page sets pageType; the comparison page above sends none.
        FEH5QueryParams feH5QueryParams = new FEH5QueryParams();
        feH5QueryParams.pageType = "customerDetail";
        feH5QueryParams.timeScope = getTimeScope();
        feH5QueryParams.cusLevel = feCustomerOverviewDetailsEntityList.get(row).lvList.get(getRow(column)).cusLevel;
        feH5QueryParams.city = feCustomerOverviewDetailsEntityList.get(row).statementAreaDTO;
        FEH5Type.CUSTOMER_INDEX.toWeb(iView.getCtx(), gson.toJson(feH5QueryParams));
    }

    // 每个客户等级占两列（数量、GMV占比）
    private int getRow(int row) {
        return row / 2;
    }

    @Override
    public void columnClick(int section, int column) {

    }

    @Override
    public void sectionClick(int section) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("city", feCustomerOverviewDetailsEntityList.get(section).statementAreaDTO);
        bundle.putParcelable("timeScope", getTimeScope());
        ActivityNavigator.startActivityWithBundle((Activity) iView.getCtx(), FECustomerDetailsActivity.class, bundle);
    }
}
