/*
 * Loads stock-out figures per business site and hands a table plus a filter caption to a trend
 * view. The caller passes the request parameters to requestData, but the header remarks and the
 * caption read the separately stored timeScope, so setTimeScope must be called first with the same
 * period. covertData prepends the header from getSection, which lists three metric/comparison
 * pairs. Each labelList entry of a site adds one such pair, so rows align with the header only
 * when labelList follows that count and order.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationShelfStockOutDetailItemEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationShelfStockOutDetailV1Entity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockParams;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationShelfStockOutDetailV1Response;

import app.util.DateUtil;
import app.util.EmptyChecker;
import app.observatory.config.NumberFormat;
import app.tab.view.TrendDataView;
import app.model.table.TableSection;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FEOperationOutOfStockDetailsV1ViewModel extends FEBaseViewModel<TrendDataView> {
    public FEOperationOutOfStockDetailsV1ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each site becomes one row titled by bizSite. For each label, the current-rate cell is
     * created with false and the same-period comparison with true, both formatted by
     * NumberFormat.formatPercent.
     */
    private List<TableSection> covertData(List<FEOperationShelfStockOutDetailV1Entity> datas) {
        List<TableSection> tableSectionList = new ArrayList<>();
        tableSectionList.add(getSection());
        for (FEOperationShelfStockOutDetailV1Entity data : datas) {
            TableSection tableSection = new TableSection();
            tableSection.title = data.bizSite;
            tableSection.columns = new ArrayList<>();
            for (FEOperationShelfStockOutDetailItemEntity ele : data.labelList) {
                tableSection.columns.add(
                    new TableSection.Settings(false, NumberFormat.formatPercent(ele.currRate)));
                tableSection.columns.add(
                    new TableSection.Settings(true, NumberFormat.formatPercent(ele.compareSameRate)));
            }
            tableSectionList.add(tableSection);
        }
        return tableSectionList;
    }

    /**
     * Checks real-time first (same period last week), then a non-real-time day via isDay(false)
     * (same period last month). Only otherwise does it fall back to the preset or custom enum's
     * before-remark, or "-" when neither is set.
     */
    private String getCompareRemark() {
        if (timeScope.isRealTime()) {
            return "对比上周同期";
        } else if (timeScope.isDay(false)) {
            return "对比上月同期";
        } else {
            if (timeScope.timeLimitEnum != null) {
                String beforeRemark =
                    FETimeLimit.valueOf(timeScope.timeLimitEnum).getBeforeRemark();
                return String.format("对比%s", beforeRemark);
            }
            if (timeScope.timeLimitCustomEnum != null) {
                String beforeRemark =
                    FETimeLimitCustom.valueOf(timeScope.timeLimitCustomEnum).getBeforeRemark();
                return String.format("对比%s", beforeRemark);
            }
            return "-";
        }
    }

    /**
     * For real-time, the caption names the last completed hour: at 14:35 lastHour is 13, giving
     * "今日13:00", and during hour 0 it becomes -1, so the caption rolls back to yesterday's 23:00.
     * Other presets use their remark, and custom scopes use the scope's timeRemark.
     */
    private String getFilterText() {
        if (timeScope.timeLimitEnum != null) {
            if (FETimeLimit.valueOf(timeScope.timeLimitEnum) == FETimeLimit.REAL_TIME) {
                int lastHour = DateUtil.getHourOfDay() - 1;
                if (lastHour < 0) {
                    return "昨日23:00";
                }
                return String.format(Locale.CHINA, "今日%02d:00", lastHour);
            } else {
                return FETimeLimit.valueOf(timeScope.timeLimitEnum).getRemark();
            }
        } else {
            return timeScope.timeRemark;
        }
    }

    /**
     * The same comparison label follows each of the three metrics, so all comparison columns share
     * one wording.
     */
    private TableSection getSection() {
        TableSection tableSection = new TableSection();
        tableSection.title = "场景";
        tableSection.columns = new ArrayList<>();
        tableSection.columns.add(new TableSection.Settings("爆畅平损失占比"));
        tableSection.columns.add(new TableSection.Settings(getCompareRemark()));
        tableSection.columns.add(new TableSection.Settings("考核缺货率"));
        tableSection.columns.add(new TableSection.Settings(getCompareRemark()));
        tableSection.columns.add(new TableSection.Settings("全量损失占比"));
        tableSection.columns.add(new TableSection.Settings(getCompareRemark()));
        return tableSection;
    }

    /**
     * The request parameters are not kept; only the timeScope from setTimeScope shapes the output.
     */
    public void requestData(OperationOutOfStockParams operationOutOfStockParams) {
        this.uiRequest.request(UIRequest.DialogType.NORMAL,
                ApiServices.goodsApi.listStockOutByBizSite(operationOutOfStockParams))
            .subscribe(new ResponseObserver<FEOperationShelfStockOutDetailV1Response>() {
                @Override
                public void showError(String message) {
                    super.showError(message);
                    // The error message is forwarded as the third argument with a false status.
                    iView.responseDataToView(false, null, message);
                }

                @Override
                public void onSuccess(FEOperationShelfStockOutDetailV1Response resp) {
                    super.onSuccess(resp);
                    // A null response or an empty site list reports success with no table and no
                    // caption.
                    if (resp != null && EmptyChecker.isNotEmptyList(resp.bizSiteList)) {
                        iView.responseDataToView(true, covertData(resp.bizSiteList), getFilterText());
                    } else {
                        iView.responseDataToView(true, null, null);
                    }
                }
            });
    }

    /**
     * Read by getCompareRemark and getFilterText without a null check, so it must be set before a
     * successful response arrives.
     */
    private TimeScope timeScope;

    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }
}
