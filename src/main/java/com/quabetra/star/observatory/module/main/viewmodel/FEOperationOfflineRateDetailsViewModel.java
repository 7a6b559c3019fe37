/*
 * Requests offline-rate trend details and turns them into table sections for a rank view.
 * requestData sends the parameters built by getOperationOfflineTrendParams. On success, covetData
 * emits a header section from getSection followed by one row per business scenario. The trend
 * parameters are built once from operationOfflineParams, the optional custom time scope and the
 * optional sale type, then cached, so the setters must run before the first request and calling
 * them later does not change the request. The header and row builders test the same time-scope
 * conditions, which keeps each row's cell count equal to the header's.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.operation.FEOfflineRateDetailEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineSaleType;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineTrendParams;
import com.quabetra.star.observatory.tools.network.http.response.operation.GetOfflineTrendDetailsResponse;

import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.tab.view.RankDataView;
import app.model.table.TableSection;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FEOperationOfflineRateDetailsViewModel extends FEBaseViewModel<RankDataView> {
    private OperationOfflineParams operationOfflineParams;
    private OperationOfflineTrendParams operationOfflineTrendParams;

    public FEOperationOfflineRateDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A preset time limit wins over a custom one, and each yields "对比" plus that enum's
     * before-remark. A scope with neither gives "-".
     */
    private String getCompareRemark(TimeScope timeScope) {
        if (timeScope.timeLimitEnum != null) {
            String beforeRemark =
                FETimeLimit.valueOf(timeScope.timeLimitEnum).getBeforeRemark();
            return String.format("对比%s", beforeRemark);
        }
        if (timeScope.timeLimitCustomEnum != null) {
            String beforeRemark = FETimeLimitCustom.valueOf(timeScope.timeLimitCustomEnum)
                .getBeforeRemark();
            return String.format("对比%s", beforeRemark);
        }
        return "-";
    }

    /**
     * Builds one cell; the flag sets highlighted, which covetData passes as true only for
     * comparison values.
     */
    private TableSection.Settings getItem(String text, boolean status) {
        TableSection.Settings compareSettings = new TableSection.Settings();
        compareSettings.text = text;
        compareSettings.highlighted = status;
        return compareSettings;
    }

    /**
     * Column order here must match covetData: the current value, then the comparison. The
     * current-month and previous-month new-install pair follows only for the REAL_TIME, YESTERDAY,
     * CURR_WEEK and CURR_MONTH presets, and the same-period-last-week column comes last when the
     * scope is a day. The REAL_TIME preset switches the labels from rate (率) to count (数), and a
     * custom scope never gets the new-install pair.
     */
    private TableSection getSection(TimeScope timeScope) {
        TableSection tableSection = new TableSection();
        tableSection.title = "场景";
        tableSection.columns = new ArrayList<>();
        boolean isRealTime = false;
        if (timeScope.timeLimitEnum != null) {
            FETimeLimit timeLimit = FETimeLimit.valueOf(timeScope.timeLimitEnum);
            isRealTime = timeLimit == FETimeLimit.REAL_TIME;
        }
        if (!isRealTime) {
            tableSection.columns.add(getItem("断网率", false));
        } else {
            tableSection.columns.add(getItem("断网总数", false));
        }
        tableSection.columns.add(getItem(getCompareRemark(timeScope), false));
        if (timeScope.timeLimitEnum != null) {
            FETimeLimit timeLimit = FETimeLimit.valueOf(timeScope.timeLimitEnum);
            if (timeLimit == FETimeLimit.REAL_TIME
                || timeLimit == FETimeLimit.YESTERDAY
                || timeLimit == FETimeLimit.CURR_WEEK
                || timeLimit == FETimeLimit.CURR_MONTH) {
                tableSection.columns.add(getItem(String.format("本月新装断网%s", !isRealTime ? "率" : "数"), false));
                tableSection.columns.add(getItem(String.format("上月新装断网%s", !isRealTime ? "率" : "数"), false));
            }
        }
        if (timeScope.isDay()) {
            tableSection.columns.add(getItem("对比上周同期", false));
        }
        return tableSection;
    }

    /**
     * isRatio is false only for the REAL_TIME preset, so custom scopes are formatted as ratios. A
     * ratio string such as "12.345" is parsed and printed with "%.1f%%" as "12.3%", while a
     * real-time count such as "42" passes through "%s" unchanged. Locale.CHINA keeps the decimal
     * point the same on every device locale.
     */
    public void covetData(List<FEOfflineRateDetailEntity> datas, TimeScope timeScope) {
        List<TableSection> tableSectionList = new ArrayList<>();
        tableSectionList.add(getSection(timeScope));
        boolean isRatio = true;
        if (timeScope.timeLimitEnum != null) {
            FETimeLimit timeLimit = FETimeLimit.valueOf(timeScope.timeLimitEnum);
            isRatio = timeLimit != FETimeLimit.REAL_TIME;
        }
        String formatStr = isRatio ? "%.1f%%" : "%s";
        for (FEOfflineRateDetailEntity data : datas) {
            TableSection tableSection = new TableSection();
            tableSection.title = data.businessCharacteristicsName;
            tableSection.columns = new ArrayList<>();
            tableSection.columns.add(
                getItem(String.format(Locale.CHINA, formatStr, isRatio ? Double.parseDouble(
                    data.cutOffNetRateOrNum) : data.cutOffNetRateOrNum), false));

            String compareYesterday = data.compareYesterday;
            // A missing comparison still adds an unhighlighted placeholder cell, so later columns
            // stay under their headers.
            if (compareYesterday == null) {
                tableSection.columns.add(getItem(PlaceholderTextUtils.getPlaceholder(), false));
            } else {
                tableSection.columns.add(getItem(String.format(Locale.CHINA, formatStr,
                        isRatio ? Double.parseDouble(compareYesterday) : compareYesterday),
                    true));
            }

            // Uses the same preset test as getSection, so the two new-install cells appear exactly
            // when their header columns do.
            if (timeScope.timeLimitEnum != null) {
                FETimeLimit timeLimit = FETimeLimit.valueOf(timeScope.timeLimitEnum);
                if (timeLimit == FETimeLimit.REAL_TIME
                    || timeLimit == FETimeLimit.YESTERDAY
                    || timeLimit == FETimeLimit.CURR_WEEK
                    || timeLimit == FETimeLimit.CURR_MONTH) {
                    if (data.currMonthNewAssembleNum != null) {
                        tableSection.columns.add(
                            getItem(String.format(Locale.CHINA, formatStr,
                                    isRatio ? Double.parseDouble(data.currMonthNewAssembleNum)
                                            : data.currMonthNewAssembleNum),
                                false));
                    } else {
                        tableSection.columns.add(getItem(PlaceholderTextUtils.getPlaceholder(), false));
                    }
                    if (data.prevMonthNewAssembleNum != null) {
                        tableSection.columns.add(
                            getItem(String.format(Locale.CHINA, formatStr,
                                    isRatio ? Double.parseDouble(data.prevMonthNewAssembleNum)
                                            : data.prevMonthNewAssembleNum),
                                false));
                    } else {
                        tableSection.columns.add(getItem(PlaceholderTextUtils.getPlaceholder(), false));
                    }
                }
            }

            // Mirrors the isDay header column: a present value is highlighted as a comparison, and
            // a missing one becomes a plain placeholder.
            if (timeScope.isDay()) {
                if (data.lastWeekSameCompareRate != null) {
                    tableSection.columns.add(
                        getItem(String.format(Locale.CHINA, formatStr,
                                isRatio ? Double.parseDouble(data.lastWeekSameCompareRate)
                                        : data.lastWeekSameCompareRate),
                            true));
                } else {
                    tableSection.columns.add(getItem(PlaceholderTextUtils.getPlaceholder(), false));
                }
            }
            tableSectionList.add(tableSection);
        }
        // The header section is first in the list, followed by the rows in response order.
        iView.responseDataToView(true, tableSectionList, null);
    }

    /**
     * Builds the parameters lazily and caches them. operationOfflineParams must be set beforehand,
     * because its managerData and shelfTypeEnum are read without a null check and its timeScope is
     * used unless a custom scope was set. The sale type is sent by enum name and left unset when
     * none was given.
     */
    public OperationOfflineTrendParams getOperationOfflineTrendParams() {
        if (this.operationOfflineTrendParams == null) {
            OperationOfflineTrendParams operationOfflineTrendParams =
                new OperationOfflineTrendParams();
            this.operationOfflineTrendParams = operationOfflineTrendParams;
            if (this.customTimeScope != null) {
                operationOfflineTrendParams.timeScope = this.customTimeScope;
            } else {
                operationOfflineTrendParams.timeScope =
                    this.operationOfflineParams.timeScope;
            }
            operationOfflineTrendParams.managerData =
                this.operationOfflineParams.managerData;
            if (this.feOperationOfflineSaleType != null) {
                operationOfflineTrendParams.cutoffnetSalesFlagEnum = this.feOperationOfflineSaleType.name();
            }
            operationOfflineTrendParams.shelfTypeEnum =
                this.operationOfflineParams.shelfTypeEnum;
        }
        return operationOfflineTrendParams;
    }

    public void requestData() {
        // Each call reuses the cached parameters, so repeated requests send the same filters.
        this.uiRequest.request(UIRequest.DialogType.NORMAL,
                ApiServices.goodsApi.listCutOffNetTrendDetail(getOperationOfflineTrendParams()))
            .subscribe(new ResponseObserver<GetOfflineTrendDetailsResponse>() {
                @Override
                public void showError(String message) {
                    super.showError(message);
                    // A failure reports false with no data to the view after the base observer
                    // handles the message.
                    FEOperationOfflineRateDetailsViewModel.this.iView.responseDataToView(false,
                        null, null);
                }

                @Override
                public void onSuccess(GetOfflineTrendDetailsResponse resp) {
                    super.onSuccess(resp);
                    // An empty or missing list still counts as success but delivers no sections.
                    if (EmptyChecker.isNotEmptyList(resp.cutOffNetTrendDetailVoList)) {
                        // Columns are laid out from the same time scope the request used.
                        covetData(resp.cutOffNetTrendDetailVoList,
                            getOperationOfflineTrendParams().timeScope);
                    } else {
                        FEOperationOfflineRateDetailsViewModel.this.iView.responseDataToView(true,
                            null, null);
                    }
                }
            });
    }

    /**
     * Overrides the time scope of operationOfflineParams, but only if set before the parameters
     * are first built.
     */
    private TimeScope customTimeScope;

    public void setCustomTimeScope(TimeScope customTimeScope) {
        this.customTimeScope = customTimeScope;
    }

    /**
     * Optional; when null, the request carries no cut-off sales flag.
     */
    private FEOperationOfflineSaleType feOperationOfflineSaleType;

    public void setFeOperationOfflineSaleType(FEOperationOfflineSaleType feOperationOfflineSaleType){
        this.feOperationOfflineSaleType = feOperationOfflineSaleType;
    }

    /**
     * Must be set before requestData, since the parameter builder reads from it.
     */
    public void setOperationOfflineParams(OperationOfflineParams operationOfflineParams) {
        this.operationOfflineParams = operationOfflineParams;
    }
}
