/*
 * Loads per-scenario stock-out rates and hands an overview view a table plus a caption.
 * requestData takes the time scope from the same parameters it sends, so covertData, the header
 * and the caption all describe the requested period. The header from getSection has a rate column,
 * a comparison column and, for day scopes, a same-period-last-week column, and each row fills the
 * same slots. Server values are strings and are shown with "%" appended rather than parsed.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationShelfStockOutDetailEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockParams;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationShelfStockOutDetailResponse;

import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.tab.view.OverviewDataView;
import app.model.table.TableSection;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class FEOperationOutOfStockDetailsViewModel extends FEBaseViewModel<OverviewDataView> {
    public FEOperationOutOfStockDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Values are used as received, so a stockOutRate of "3.2" shows as "3.2%". Only
     * sameCompareRate is swapped for a placeholder when null.
     */
    private void covertData(FEOperationShelfStockOutDetailResponse response, TimeScope timeScope) {
        List<TableSection> tableSectionList = new ArrayList<>();
        tableSectionList.add(getSection(timeScope));
        for (FEOperationShelfStockOutDetailEntity data : response.details) {
            TableSection tableSection = new TableSection();
            tableSection.title = data.businessCharacteristicsName;
            tableSection.items = new ArrayList<>();
            tableSection.items.add(getItem(String.format("%s%%", data.stockOutRate), false));
            tableSection.items.add(getItem(String.format("%s%%", data.compared1), true));
            // Tied to the isDay header column; even the placeholder cell keeps the compare flag
            // true.
            if (timeScope.isDay()) {
                tableSection.items.add(
                    getItem(data.sameCompareRate == null ? PlaceholderTextUtils.getPlaceholder() :
                            String.format("%s%%", data.sameCompareRate)
            , true));
            }

            tableSectionList.add(tableSection);
        }

        // The caption needs the whole response because real-time captions use its period.
        iView.responseDataToView(true, tableSectionList, getFilterText(timeScope, response));
    }

    /**
     * Adds the "同期" suffix except for the REAL_TIME and YESTERDAY presets and the custom DAY
     * scope. A preset wins over a custom enum, and "-" is returned when neither is set.
     */
    private String getCompareRemark(TimeScope timeScope) {
        if (timeScope.timeLimitEnum != null) {
            FETimeLimit fiTimeLimit = FETimeLimit.valueOf(timeScope.timeLimitEnum);
            String beforeRemark = fiTimeLimit.getBeforeRemark();
            String result = String.format("对比%s", beforeRemark);
            return fiTimeLimit == FETimeLimit.REAL_TIME || fiTimeLimit == FETimeLimit.YESTERDAY
                ? result
                : result + "同期";
        }
        if (timeScope.timeLimitCustomEnum != null) {
            FETimeLimitCustom fiTimeLimitCustom = FETimeLimitCustom.valueOf(timeScope.timeLimitCustomEnum);
            String beforeRemark = fiTimeLimitCustom.getBeforeRemark();
            String result = String.format("对比%s", beforeRemark);
            return fiTimeLimitCustom == FETimeLimitCustom.DAY
                ? result
                : result + "同期";
        }
        return "-";
    }

    /**
     * A real-time caption inserts the server's period as the hour, so a period of "15" gives
     * "今日15:00". Other presets use their remark, and custom scopes use the scope's timeRemark.
     */
    private String getFilterText(TimeScope timeScope, FEOperationShelfStockOutDetailResponse response){
        if (timeScope.timeLimitEnum != null) {
            if (FETimeLimit.valueOf(timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME) {
                return "今日" + response.period + ":00";
            } else {
                return FETimeLimit.valueOf(timeScope.timeLimitEnum).getRemark();
            }
        } else {
            return timeScope.timeRemark;
        }
    }

    /**
     * The flag sets isCompare; callers pass true for comparison values and false for header cells
     * and the current rate.
     */
    private TableSection.Settings getItem(String text,boolean status){
        TableSection.Settings compareSettings = new TableSection.Settings();
        compareSettings.text = text;
        compareSettings.isCompare = status;
        return compareSettings;
    }

    private TableSection getSection(TimeScope timeScope) {
        TableSection tableSection = new TableSection();
        tableSection.title = "场景";
        tableSection.items = new ArrayList<>();
        tableSection.items.add(getItem("缺货率",false));
        tableSection.items.add(getItem(getCompareRemark(timeScope),false));
        if (timeScope.isDay()) {
            tableSection.items.add(getItem( "对比上周同期",false));
        }
        return tableSection;
    }

    /**
     * The observer captures the parameters so their timeScope can lay out the table once the
     * response arrives.
     */
    public void requestData(OperationOutOfStockParams operationShelfStockOutDetailRequest) {
        this.uiRequest.request(UIRequest.DialogType.NORMAL,
                ApiServices.goodsApi.shelfStockOutComparedDetail(operationShelfStockOutDetailRequest))
            .subscribe(new ResponseObserver<FEOperationShelfStockOutDetailResponse>() {
                @Override
                public void showError(String message) {
                    super.showError(message);
                    // A failure reports false with neither data nor message.
                    iView.responseDataToView(false, null, null);
                }

                @Override
                public void onSuccess(FEOperationShelfStockOutDetailResponse resp) {
                    super.onSuccess(resp);
                    // An empty detail list reports success with no table and no caption.
                    if (EmptyChecker.isNotEmptyList(resp.details)) {
                        covertData(resp,operationShelfStockOutDetailRequest.timeScope);
                    } else {
                        iView.responseDataToView(true, null, null);
                    }
                }
            });
    }
}
