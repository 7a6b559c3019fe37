/*
 * Drives an EfficiencyView: it keeps the shared time-scope and city filter, turns them into
 * request parameter objects, and fires the out-of-stock, offline and efficiency requests whose
 * results go back through the view's callbacks. Each parameter getter creates its object once. On
 * every call it then copies the current time scope into it, and for the index and trend objects
 * also the city filter, so a setter only affects requests issued after it. requestData starts each
 * metric group only when PermissionManager allows it, while the set*CityType methods change one
 * ranking's areaRange and reload just that ranking. Every request reports to the view as a success
 * flag, data and error message.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyTrendEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationRateRankEntity;
import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.FEEfficiencyParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.FEEfficiencyRankParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineRankListParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockRankListParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;
import com.quabetra.star.observatory.tools.network.http.response.PageResponse;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationOutOfStockIndexResponse;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationOutOfStockTrendResponse;

import app.util.EmptyChecker;
import app.observatory.config.PermissionManager;
import app.dashboard.view.EfficiencyView;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营数据的viewModel
 */
public class FEHomeOperationViewModel extends FEBaseViewModel<EfficiencyView> {
    // 时间、区域、城市
    private TimeScope timeScope;
    /**
     * Currently selected city or region node; null means no region filter, which makes the index
     * and trend getters send no managerData and the filter title fall back to the all-regions
     * label.
     */
    private FEFilterCityEntity feFilterCityEntity;

    // 时效性参数
    private FEEfficiencyParams feEfficiencyParams;
    private FEEfficiencyRankParams feEfficiencyRankParams;

    // 脱网率、脱销率参数
    private OperationOfflineRankListParams operationOfflineRankListParams;
    private OperationOfflineParams operationOfflineParams;
    private OperationOutOfStockParams outOfStockParams;
    /**
     * The four parameter objects are created lazily by their getters and stay null until the first
     * getter call.
     */
    private OperationOutOfStockRankListParams operationOutOfStockRankListParams;

    public FEHomeOperationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * One object serves both the efficiency index and trend requests; each call refreshes
     * timeScope and rebuilds managerData from the current city, or clears it to null when no city
     * is selected, so a previous region is not sent again.
     */
    public FEEfficiencyParams getFeEfficiencyParams() {
        if (feEfficiencyParams == null) {
            feEfficiencyParams = new FEEfficiencyParams();
        }
        feEfficiencyParams.timeScope = getTimeScope();
        if (feFilterCityEntity != null) {
            feEfficiencyParams.managerData = new ManagerDataParams(feFilterCityEntity);
        } else {
            feEfficiencyParams.managerData = null;
        }
        return feEfficiencyParams;
    }

    public FEEfficiencyRankParams getFeEfficiencyRankParams() {
        if (feEfficiencyRankParams == null) {
            feEfficiencyRankParams = new FEEfficiencyRankParams();
            // Paging and sort defaults are set only when the object is first built: the top 3
            // entries by FILL_EFFECT, descending, at REGION range. Later calls keep them,
            // including any areaRange written by setEfficiencyCityType.
            feEfficiencyRankParams.pageRequest = new PageRequestParams();
            feEfficiencyRankParams.pageRequest.limit = 3;
            feEfficiencyRankParams.pageRequest.sortEnum = "DESC";
            feEfficiencyRankParams.pageRequest.sortKey = "FILL_EFFECT";
            feEfficiencyRankParams.areaRange = FECityEntity.FECityType.REGION.name();
        }
        feEfficiencyRankParams.timeScope = getTimeScope();
        if (feFilterCityEntity != null) {
            feEfficiencyRankParams.managerData = new ManagerDataParams(feFilterCityEntity);
        } else {
            feEfficiencyRankParams.managerData = null;
        }

        return feEfficiencyRankParams;
    }

    /**
     * Builds the filter entries in fixed order: the date entry from getTimeFilterEntity, then a
     * location entry carrying the current city (possibly null) with AREA as its city type.
     */
    public List<FEFilterEntity> getFilterList() {
        List<FEFilterEntity> filterDateList = new ArrayList<>();
        filterDateList.add(getTimeFilterEntity());
        FEFilterEntity feRegionFilterEntity = new FEFilterEntity();
        feRegionFilterEntity.type = FEFilterType.LOCATION.name();
        feRegionFilterEntity.city = feFilterCityEntity;
        feRegionFilterEntity.cityType = FECityEntity.FECityType.AREA.name();
        filterDateList.add(feRegionFilterEntity);
        return filterDateList;
    }

    /**
     * Always returns exactly two titles: the time scope's remark, or the fixed real-time label
     * when the remark is null, then the city name or the all-regions label when no city is
     * selected.
     */
    public List<String> getFilterTitles() {
        List<String> filterTitles = new ArrayList<>();
        String timeTitle = getTimeScope().timeRemark;
        if (timeTitle != null) {
            filterTitles.add(timeTitle);
        } else {
            filterTitles.add("今日实时");
        }
        if (feFilterCityEntity == null) {
            filterTitles.add("区域-全部");
        } else {
            filterTitles.add(feFilterCityEntity.name);
        }
        return filterTitles;
    }

    /**
     * Same refresh rule as the efficiency getter: timeScope is reassigned and managerData is
     * rebuilt or cleared on every call.
     */
    public OperationOfflineParams getOperationOfflineParams() {
        if (operationOfflineParams == null) {
            operationOfflineParams = new OperationOfflineParams();
        }
        operationOfflineParams.timeScope = getTimeScope();
        if (feFilterCityEntity != null) {
            operationOfflineParams.managerData = new ManagerDataParams(feFilterCityEntity);
        } else {
            operationOfflineParams.managerData = null;
        }
        return operationOfflineParams;
    }

    /**
     * On first use sets a top-3 page sorted ascending by CUTOFFNET_RATE_OR_NUM at REGION range.
     * Each call then refreshes only timeScope; unlike getOperationOfflineParams, no managerData is
     * set from the city filter.
     */
    public OperationOfflineRankListParams getOperationOfflineRankListParams() {
        if (operationOfflineRankListParams == null) {
            operationOfflineRankListParams = new OperationOfflineRankListParams();
            PageRequestParams pageRequest = new PageRequestParams();
            pageRequest.limit = 3;
            pageRequest.sortEnum = "ASC";
            pageRequest.sortKey = "CUTOFFNET_RATE_OR_NUM";
            operationOfflineRankListParams.pageRequest = pageRequest;
            operationOfflineRankListParams.areaRange = FECityEntity.FECityType.REGION.name();
        }
        operationOfflineRankListParams.timeScope = getTimeScope();
        return operationOfflineRankListParams;
    }

    /**
     * On first use sets a top-3 page sorted ascending by STOCKOUT_RATE at REGION range; afterwards
     * only timeScope is refreshed and no managerData is set here.
     */
    public OperationOutOfStockRankListParams getOperationOutOfStockRankListParams() {
        if (operationOutOfStockRankListParams == null) {
            operationOutOfStockRankListParams = new OperationOutOfStockRankListParams();
            PageRequestParams pageRequest = new PageRequestParams();
            pageRequest.limit = 3;
            pageRequest.sortEnum = "ASC";
            pageRequest.sortKey = "STOCKOUT_RATE";
            operationOutOfStockRankListParams.pageRequest = pageRequest;
            operationOutOfStockRankListParams.areaRange = FECityEntity.FECityType.REGION.name();
        }
        operationOutOfStockRankListParams.timeScope = getTimeScope();
        return operationOutOfStockRankListParams;
    }

    /**
     * Shared by requestOutOfStockData and requestOutOfStockTrend, so both send the same time scope
     * and managerData.
     */
    public OperationOutOfStockParams getOutOfStockParams() {
        if (outOfStockParams == null) {
            outOfStockParams = new OperationOutOfStockParams();
        }
        outOfStockParams.timeScope = getTimeScope();
        if (feFilterCityEntity != null) {
            outOfStockParams.managerData = new ManagerDataParams(feFilterCityEntity);
        } else {
            outOfStockParams.managerData = null;
        }
        return outOfStockParams;
    }

    /**
     * Builds a DATE filter entry mirroring the current time scope. The custom fields are copied
     * only when timeLimitCustomEnum is set; FETimeLimitCustom.valueOf then needs it to be an exact
     * constant name, or it throws IllegalArgumentException.
     */
    public FEFilterEntity getTimeFilterEntity() {
        FEFilterEntity feLevelFilterEntity = new FEFilterEntity();
        feLevelFilterEntity.type = FEFilterType.DATE.name();
        if (getTimeScope() != null) {
            if (getTimeScope().timeLimitEnum != null) {
                feLevelFilterEntity.timeLimitEnum = getTimeScope().timeLimitEnum;
            }
            if (getTimeScope().timeLimitCustomEnum != null) {
                feLevelFilterEntity.timeLimitCustomEnum = getTimeScope().timeLimitCustomEnum;
                feLevelFilterEntity.filterDateModel = FEFilterDateEntity.getFilterDateEntity(getTimeScope().customTime, FETimeLimitCustom.valueOf(getTimeScope().timeLimitCustomEnum));
            }
        }
        return feLevelFilterEntity;
    }

    /**
     * Lazily creates a REAL_TIME scope, so callers get a non-null object even after
     * setTimeScope(null). The params getters store this same instance, so field changes on it are
     * seen by all of them.
     */
    public TimeScope getTimeScope() {
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.REAL_TIME.name();
        }
        return timeScope;
    }

    /**
     * Fires up to eight separate requests in three permission groups: three for out-of-stock, two
     * for offline and three for efficiency. A group whose permission check fails is skipped
     * entirely, so this method triggers none of that group's view callbacks.
     */
    public void requestData() {
        // 请求脱销率相关的三个请求
        if (PermissionManager.getInstance().canViewOperationOutOfStock()) {
            requestOutOfStockData();
            requestOutOfStockTrend();
            requestOutOfStockRankListData();
        }
        // 请求脱网率相关的两个请求
        if (PermissionManager.getInstance().canViewOperationOffline()) {
            requestOfflineData();
            requestOfflineRankListData();
        }
        // 请求时效性相关的三个请求
        if (PermissionManager.getInstance().canViewOperationEfficacy()) {
            requestEfficiencyIndex();
            requestEfficiencyTrendList();
            requestEfficiencyRankList();
        }
    }

    /**
     * 获取上架时效的数据
     */
    public void requestEfficiencyIndex() {
        // Every request in this class passes the NORMAL dialog type to uiRequest. Each showError
        // lets the base observer handle the message first, then reports the failure to the view
        // with null data.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.getStoreEffectIndex(getFeEfficiencyParams())).subscribe(new ResponseObserver<FEOperationEfficiencyContentEntity>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToEfficiencyIndex(false, null, errorMessage);
            }

            @Override
            public void onSuccess(FEOperationEfficiencyContentEntity contentEntity) {
                super.onSuccess(contentEntity);
                iView.responseDataToEfficiencyIndex(true, contentEntity, null);
            }
        });
    }

    /**
     * 获取时效排行榜数据
     */
    public void requestEfficiencyRankList() {
        // On success only the page's records list reaches the view; the rest of the PageResponse
        // is not passed on.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.getStoreEffectRank(getFeEfficiencyRankParams())).subscribe(new ResponseObserver<PageResponse<FEEfficiencyRankEntity>>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToEfficiencyRank(false, null, errorMessage);
            }

            @Override
            public void onSuccess(PageResponse<FEEfficiencyRankEntity> feEfficiencyRankEntityContentEntities) {
                super.onSuccess(feEfficiencyRankEntityContentEntities);
                iView.responseDataToEfficiencyRank(true, feEfficiencyRankEntityContentEntities.records, null);
            }
        });
    }

    /**
     * 获取上架时效趋势数据
     */
    public void requestEfficiencyTrendList() {
        // Sends the same feEfficiencyParams object as requestEfficiencyIndex, refreshed by the
        // getter just before the call.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.getStoreEffectTrend(getFeEfficiencyParams())).subscribe(new ResponseObserver<FEEfficiencyTrendEntity>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToEfficiencyTrend(false, null, errorMessage);
            }

            @Override
            public void onSuccess(FEEfficiencyTrendEntity trendEntity) {
                super.onSuccess(trendEntity);
                iView.responseDataToEfficiencyTrend(true, trendEntity, null);
            }
        });
    }

    /**
     * 获取脱网率统计数据
     */
    public void requestOfflineData() {
        // On success the whole response entity is handed to the view unchanged.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.listCutOffNetTrend(getOperationOfflineParams())).subscribe(new ResponseObserver<FEOperationOfflineContentEntity>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToOffline(false, null, errorMessage);
            }

            @Override
            public void onSuccess(FEOperationOfflineContentEntity operationOfflineContentEntity) {
                super.onSuccess(operationOfflineContentEntity);
                iView.responseDataToOffline(true, operationOfflineContentEntity, null);
            }
        });
    }

    /**
     * 获取脱网率排名数据
     */
    public void requestOfflineRankListData() {
        // This endpoint wraps the page one level deeper, so the records are read from the
        // pageResponse inside the body response.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.listCutOffNetAreaTop(getOperationOfflineRankListParams())).subscribe(new ResponseObserver<PageBodyResponse<FEOperationRateRankEntity>>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToOfflineRankList(false, null, errorMessage);
            }

            @Override
            public void onSuccess(PageBodyResponse<FEOperationRateRankEntity> operationOfflineRankEntityContentEntities) {
                super.onSuccess(operationOfflineRankEntityContentEntities);
                iView.responseDataToOfflineRankList(true, operationOfflineRankEntityContentEntities.pageResponse.records, null);
            }
        });
    }

    /**
     * 获取脱销率统计数据
     */
    public void requestOutOfStockData() {
        // A response that EmptyChecker treats as empty is still reported as a success, but with
        // null data; otherwise only labelList is forwarded.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.newShelfStockOutIndex(getOutOfStockParams())).subscribe(new ResponseObserver<FEOperationOutOfStockIndexResponse>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToOutOfStock(false, null, errorMessage);
            }

            @Override
            public void onSuccess(FEOperationOutOfStockIndexResponse outOfStockIndexResponse) {
                super.onSuccess(outOfStockIndexResponse);
                if (EmptyChecker.isNotEmpty(outOfStockIndexResponse)) {
                    iView.responseDataToOutOfStock(true, outOfStockIndexResponse.labelList, null);
                } else {
                    iView.responseDataToOutOfStock(true, null, null);
                }
            }
        });
    }


    /**
     * 获取脱销率排名数据
     */
    public void requestOutOfStockRankListData() {
        // Unlike the offline ranking, this endpoint returns a PageResponse directly, so records
        // are read without the extra pageResponse step.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.areaStockOutRateSort(getOperationOutOfStockRankListParams())).subscribe(new ResponseObserver<PageResponse<FEOperationRateRankEntity>>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToOutOfStockRankList(false, null, errorMessage);
            }

            @Override
            public void onSuccess(PageResponse<FEOperationRateRankEntity> operationOutOfStockRankEntityContentEntities) {
                super.onSuccess(operationOutOfStockRankEntityContentEntities);
                iView.responseDataToOutOfStockRankList(true, operationOutOfStockRankEntityContentEntities.records, null);
            }
        });
    }

    /**
     * 获取脱销率趋势数据
     */
    public void requestOutOfStockTrend() {
        // Uses the same outOfStockParams object as requestOutOfStockData.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.getStockOutTrend(getOutOfStockParams())).subscribe(new ResponseObserver<FEOperationOutOfStockTrendResponse>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToOutOfStockTrend(false, null, errorMessage);
            }

            @Override
            public void onSuccess(FEOperationOutOfStockTrendResponse outOfStockTrendEntity) {
                super.onSuccess(outOfStockTrendEntity);
                // When trendList is empty or missing, the view is still reported a success, but
                // with null data.
                if (outOfStockTrendEntity != null && EmptyChecker.isNotEmptyList(outOfStockTrendEntity.trendList)) {
                    iView.responseDataToOutOfStockTrend(true, outOfStockTrendEntity.trendList, null);
                } else {
                    iView.responseDataToOutOfStockTrend(true, null, null);
                }
            }
        });
    }

    /**
     * Writes straight to feEfficiencyRankParams, which exists only after getFeEfficiencyRankParams
     * has run, for example through requestData with the efficacy permission. The new range
     * persists because the getter sets areaRange only on creation, and only the ranking is
     * reloaded.
     */
    public void setEfficiencyCityType(String cityType) {
        feEfficiencyRankParams.areaRange = cityType;
        requestEfficiencyRankList();
    }

    /**
     * Only stores the selection; the index and trend getters turn it into managerData when the
     * next request is built.
     */
    public void setFeFilterCityEntity(FEFilterCityEntity feFilterCityEntity) {
        this.feFilterCityEntity = feFilterCityEntity;
    }

    /**
     * Requires operationOfflineRankListParams to have been created by its getter first; then only
     * the offline ranking is reloaded with the new range.
     */
    public void setOfflineCityType(String cityType) {
        operationOfflineRankListParams.areaRange = cityType;
        requestOfflineRankListData();
    }

    /**
     * Requires operationOutOfStockRankListParams to have been created by its getter first; then
     * only the out-of-stock ranking is reloaded with the new range.
     */
    public void setOutOfStockCityType(String cityType) {
        operationOutOfStockRankListParams.areaRange = cityType;
        requestOutOfStockRankListData();
    }

    /**
     * Takes effect at the next params getter call; passing null makes getTimeScope build a fresh
     * REAL_TIME default.
     */
    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }


}
