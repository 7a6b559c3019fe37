/*
 * Loads per-area customer counts for one fluctuation level and time scope, then turns them into
 * side-by-side tables for the view: a name column plus one count column per customer level.
 * requestData builds its request from getCustomerDetailsParams, so the fluctuation level must be
 * set first; the city filter and time scope are optional, and the time scope defaults to the
 * current month. A successful load goes through coverData, which keeps the area list. The click
 * callbacks index into that kept list, so they only work after a non-empty load. A section click
 * opens this same screen for one area, and a cell click opens a web page for one area and level.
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
import com.quabetra.star.observatory.module.customer.ui.activity.FEFluctuateCustomerDetailsActivity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVUndulateLevel;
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
import app.contract.view.ContractReportView;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FEFluctuateCustomerDetailsViewModel extends FEBaseViewModel<ContractReportView> implements OnTableClickListener {
    /**
     * Sent as statementAreaDTO in every request; set through setFeFilterCityEntity or directly,
     * since the field is public.
     */
    public FEFilterCityEntity feFilterCityEntity;
    /**
     * Serializes the web-page query parameters in contentClick.
     */
    private final Gson gson = new Gson();

    public FEGMVUndulateLevel fegmvUndulateLevel;
    /**
     * Set by coverData; sectionClick and contentClick look up areas by position in this list.
     */
    private List<FECustomerOverviewDetailsEntity> feCustomerOverviewDetailsEntityList;
    /**
     * Created once and refilled on each getCustomerDetailsParams call, so the latest setter values
     * are always sent.
     */
    private CustomerDetailsParams customerDetailsParams;
    private TimeScope timeScope;

    public FEFluctuateCustomerDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The first table holds area names, one row per area; each level table gets one row per area
     * that lists that level. Example: areas X and Y that both list levels P then Q give three
     * tables: names [X, Y], P counts [X, Y] and Q counts [X, Y]. An area that omits a level adds
     * no row to that level's table.
     */
    private void coverData(List<FECustomerOverviewDetailsEntity> list) {
        this.feCustomerOverviewDetailsEntityList = list; // 记录数据
        // one count table per customer level, keyed by level + "COUNT"
        Map<String, Report> tableMap = new LinkedHashMap<>();
        List<Report> scrollTableEntities = new ArrayList<>();
        Report report = new Report();
        report.header = new Report.Column();
        report.header.label = "客户等级";
        report.rows = new ArrayList<>();
        int index = 0;
        for (FECustomerOverviewDetailsEntity info : list) {
            Report.Row rowInfo = new Report.Row();
            rowInfo.text = info.statementAreaDTO.name;
            // The first area is never indented.
            if (index == 0) {
                rowInfo.indented = false;
            } else {
                // A later area is indented only when it spans more than one city, has a type, and
                // that type is not AREA.
                rowInfo.indented = info.statementAreaDTO.cityCount > 1 && info.statementAreaDTO.type != null && !FECityEntity.FECityType.AREA.name().equals(info.statementAreaDTO.type);
            }
            report.rows.add(rowInfo);

            // A cell is clickable only when its area has a type and the current user has the
            // customer-fluctuation view permission.
            boolean canClick = info.statementAreaDTO.type != null && PermissionManager.getInstance().canViewCustomerFluctuate();
            for (FECustomerOverviewDetailsLevelEntity item : info.lvList) {
                Report countTable = tableMap.get(item.cusLevel + "COUNT");
                // valueOf throws IllegalArgumentException for a level name with no matching
                // constant, and NullPointerException for null.
                FECustomerLevel feCustomerLevel = FECustomerLevel.valueOf(item.cusLevel);
                if (countTable == null) {
                    // The header is the level's remark followed by the count suffix, for example
                    // "<remark>-数量".
                    countTable = getScrollTableEntity(String.format("%s-数量", feCustomerLevel.getRemark()));
                    tableMap.put(item.cusLevel + "COUNT", countTable);
                }
                // A null count shows the placeholder text and is never clickable.
                Report.Row detail = new Report.Row(getCountValue(item.cusCount), canClick && item.cusCount != null);
                countTable.rows.add(detail);
            }
            index++;
        }
        scrollTableEntities.add(report);
        // The name table comes first, then the level tables in the order their levels were first
        // seen, since the map is a LinkedHashMap.
        scrollTableEntities.addAll(tableMap.values());
        iView.responseDataToView(true, scrollTableEntities, null);
    }

    /**
     * For example, 12 becomes "12", and null becomes the shared placeholder text.
     */
    private String getCountValue(Integer cusCount) {
        return (cusCount == null ? PlaceholderTextUtils.getPlaceholderText() : String.valueOf(cusCount));
    }

    private Report getScrollTableEntity(String label) {
        Report report = new Report();
        report.rows = new ArrayList<>();
        report.header = new Report.Column();
        report.header.label = label;
        return report;
    }

    /**
     * Throws NullPointerException if fegmvUndulateLevel has not been set, because name() is called
     * on it.
     */
    public CustomerDetailsParams getCustomerDetailsParams() {
        if (customerDetailsParams == null) {
            customerDetailsParams = new CustomerDetailsParams();
        }
        customerDetailsParams.valuableCusFlag = true;
        customerDetailsParams.timeScope = getTimeScope();
        customerDetailsParams.gmvUndulateLevel = fegmvUndulateLevel.name();
        customerDetailsParams.statementAreaDTO = feFilterCityEntity;
        return customerDetailsParams;
    }

    public FEFilterCityEntity getFeFilterCityEntity() {
        return feFilterCityEntity;
    }

    public FEGMVUndulateLevel getFegmvUndulateLevel() {
        return fegmvUndulateLevel;
    }

    /**
     * Lazily creates a current-month scope; setTimeScope replaces it, and a later call to
     * setTimeScope(null) makes the default return.
     */
    public TimeScope getTimeScope() {
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
        }

        return timeScope;
    }

    /**
     * Runs the request with the normal loading dialog. On failure the view gets (false, null,
     * message); on an empty result it gets (true, null, null); otherwise coverData builds the
     * tables.
     */
    public void requestData() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getCusOverviewDetailSecond(getCustomerDetailsParams()))
                .subscribe(new ResponseObserver<FECustomerOverviewResponse>() {
                    @Override
                    public void showError(String errMessage) {
                        super.showError(errMessage);
                        iView.responseDataToView(false, null, errMessage);
                    }

                    @Override
                    public void onSuccess(FECustomerOverviewResponse response) {
                        super.onSuccess(response);
                        // A null response and an empty list are both reported as a successful load
                        // with no tables.
                        if (response == null || !EmptyChecker.isNotEmptyList(response.list)) {
                            iView.responseDataToView(true, null, null);
                        } else {
                            coverData(response.list);
                        }
                    }
                });
    }

    public void setFeFilterCityEntity(FEFilterCityEntity feFilterCityEntity) {
        this.feFilterCityEntity = feFilterCityEntity;
    }

    public void setFeGmvUndulateLevel(FEGMVUndulateLevel fegmvUndulateLevel) {
        this.fegmvUndulateLevel = fegmvUndulateLevel;
    }

    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }

    @Override
    public void columnClick(int position) {

    }

    @Override
    public void columnClick(int titleIndex, int position) {

    }

    /**
     * Drills down by reopening this activity for the tapped area, passing the same time scope and
     * fluctuation level.
     */
    @Override
    public void sectionClick(int sectionIndex) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("timeScope", getTimeScope());
        bundle.putParcelable("city", feCustomerOverviewDetailsEntityList.get(sectionIndex).statementAreaDTO);
        bundle.putString("customerFluctuateLevel", fegmvUndulateLevel.name());
        ActivityNavigator.startActivityWithBundle((Activity) iView.getCtx(), FEFluctuateCustomerDetailsActivity.class, bundle);
    }

    /**
     * titleIndex selects the area, and sectionIndex selects the level entry within that area's
     * lvList. The query is sent as JSON to the customer-index web page.
     */
    @Override
    public void contentClick(int sectionIndex, int titleIndex) {
        FEH5QueryParams h5QueryParams = new FEH5QueryParams();
        h5QueryParams.pageType = "customerLevelDown";
        h5QueryParams.timeScope = timeScope;
        h5QueryParams.gmvUndulateLevel = fegmvUndulateLevel.name();
        h5QueryParams.city = feCustomerOverviewDetailsEntityList.get(titleIndex).statementAreaDTO;
        h5QueryParams.cusLevel = feCustomerOverviewDetailsEntityList.get(titleIndex).lvList.get(sectionIndex).cusLevel;
        FEH5Type.CUSTOMER_INDEX.toWeb(iView.getCtx(), gson.toJson(h5QueryParams));
    }

    @Override
    public void contentClick(int dataIndex, int titleLayer, int position) {

    }
}
