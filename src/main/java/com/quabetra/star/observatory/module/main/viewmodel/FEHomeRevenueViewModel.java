/*
 * Backs the home revenue view. It holds the filter state (the time scope, the selected region
 * node, and the shelf and shelf-age choices inside GMVParams) and turns it into request objects
 * for four endpoints: a GMV achievement summary and ranking, and an income achievement summary and
 * ranking. requestData fires whichever pairs the user's permissions allow. Each response goes to
 * the view and, when non-empty, is saved as JSON in the cache manager. loadDataFromCache runs the
 * reverse path, restoring saved parameters and replaying saved results to the view. Every request
 * builder rereads the shared TimeScope on each call, so setters only need to replace fields before
 * the next request.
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
import com.quabetra.star.observatory.module.comm.entity.filter.FEShelfAgeType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVReachRankEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVContentEntity;
import com.quabetra.star.observatory.tools.network.http.request.CommListParams;
import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util.DateUtil;
import app.util.EmptyChecker;
import app.observatory.config.PermissionManager;
import app.dashboard.view.RevenueView;
import app.cache.CacheManager;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class FEHomeRevenueViewModel extends FEBaseViewModel<RevenueView> {

    /**
     * Process-wide cache that holds the saved request parameters and the last result of each of
     * the four requests, each under its own CacheKey.
     */
    private final CacheManager feCacheManager = CacheManager.getInstance();

    /**
     * Serializes parameters and responses to JSON strings before they are put into the caches.
     */
    private final Gson gson = new Gson();

    /**
     * 达成排行请求
     */
    private CommListParams reachRankParams;

    /**
     * 实际达成排行请求
     */
    private CommListParams actuallyReachRankParams;

    /**
     * 时间参数
     */
    private TimeScope timeScope;

    /**
     * GMV请求参数
     */
    private GMVParams gmvParams;

    /**
     * 区域城市
     */
    private FEFilterCityEntity feFilterCityEntity;

    public FEHomeRevenueViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds a fresh first-page request of three rows, ordered by ACHIEVING_RATE descending. Each
     * rank params object gets its own instance, so changing one ranking's paging never affects the
     * other.
     */
    private PageRequestParams getPageRequestParams() {
        PageRequestParams pageRequestParams = new PageRequestParams();
        pageRequestParams.page = 1;
        pageRequestParams.limit = 3;
        pageRequestParams.sortEnum = "DESC";
        pageRequestParams.sortKey = "ACHIEVING_RATE";
        return pageRequestParams;
    }


    @Override
    public void activityDestroy() {
        super.activityDestroy();
    }

    /**
     * Created once, with REGION as the default area range. Later calls keep any range set by
     * setActuallyCityType but always refresh timeScope, so a time filter chosen after creation
     * still reaches the next request.
     */
    public CommListParams getActuallyReachRankParams() {
        if (actuallyReachRankParams == null) {
            actuallyReachRankParams = new CommListParams();
            actuallyReachRankParams.pageRequest = getPageRequestParams();
            actuallyReachRankParams.areaRange = FECityEntity.FECityType.REGION.name();
        }
        actuallyReachRankParams.timeScope = getTimeScope();
        return actuallyReachRankParams;
    }

    /**
     * Describes the location filter using the currently selected region node, which is null when
     * no region is chosen, with AREA as the city type.
     */
    public FEFilterEntity getAreaFilterEntity() {
        FEFilterEntity feFilterEntity = new FEFilterEntity();
        feFilterEntity.type = FEFilterType.LOCATION.name();
        feFilterEntity.city = this.feFilterCityEntity;
        feFilterEntity.cityType = FECityEntity.FECityType.AREA.name();
        return feFilterEntity;
    }

    /**
     * 首页获取 区域和时间筛选条件
     */
    public List<FEFilterEntity> getCommFilterList() {
        // Time comes first and area second, the same order getFilterTitles uses for its labels.
        List<FEFilterEntity> sortedFilterList = new ArrayList<>();
        sortedFilterList.add(getTimeFilterEntity());
        sortedFilterList.add(getAreaFilterEntity());
        return sortedFilterList;
    }

    /**
     * 获取筛选标题
     */
    public List<String> getFilterTitles() {
        List<String> list = new ArrayList<>();
        // getTimeScope never yields null, but its remark can be null; in that case the fixed
        // today-real-time label is used.
        String timeTitle = getTimeScope().timeRemark;
        if (timeTitle != null) {
            list.add(timeTitle);
        } else {
            list.add("今日实时");
        }
        // No selected region is shown with the all-regions label; otherwise the node's own name is
        // used.
        if (this.feFilterCityEntity == null) {
            list.add("区域-全部");
        } else {
            list.add(this.feFilterCityEntity.name);
        }

        return list;
    }

    /**
     * Reuses one GMVParams, so the shelf and shelf-age choices stored in it survive between calls.
     * Time scope and region are copied in from this view model's fields on every call.
     */
    public GMVParams getGmvParams() {
        if (gmvParams == null) {
            gmvParams = new GMVParams();
        }
        gmvParams.timeScope = getTimeScope();
        // With a region chosen, managerData is built on first use and afterwards only its treeNode
        // is swapped. Clearing the region sets managerData to null, so the request carries no
        // managerData.
        if (feFilterCityEntity != null) {
            if (gmvParams.managerData == null) {
                gmvParams.managerData = new ManagerDataParams(feFilterCityEntity);
            } else {
                gmvParams.managerData.treeNode = feFilterCityEntity;
            }
        } else {
            gmvParams.managerData = null;
        }
        return gmvParams;
    }

    /**
     * 获取第二组筛选条件（货架、货架年龄）
     */
    public List<FEFilterEntity> getLogicFilterList() {
        List<FEFilterEntity> sortedFilterList = new ArrayList<>();
        sortedFilterList.add(getShelfFilterEntity());
        sortedFilterList.add(getShelfAgeFilterEntity());
        return sortedFilterList;
    }

    /**
     * Same lazy setup as getActuallyReachRankParams, but for the GMV ranking; its area range is
     * changed by setGMVCityType.
     */
    public CommListParams getReachRankParams() {
        if (reachRankParams == null) {
            reachRankParams = new CommListParams();
            reachRankParams.pageRequest = getPageRequestParams();
            reachRankParams.areaRange = FECityEntity.FECityType.REGION.name();
        }
        reachRankParams.timeScope = getTimeScope();
        return reachRankParams;
    }

    public FEFilterEntity getShelfAgeFilterEntity() {
        FEFilterEntity feFilterEntity = new FEFilterEntity();
        feFilterEntity.type = FEFilterType.SHELF_AGE.name();
        // shelfAgeType holds an FEShelfAgeType constant name; valueOf throws
        // IllegalArgumentException if the stored string does not match one.
        if (getGmvParams().shelfAgeType != null) {
            FEShelfAgeType shelfAgeType = FEShelfAgeType.valueOf(getGmvParams().shelfAgeType);
            feFilterEntity.selectedValue = new FEFilterEntity.FEValueEntity(shelfAgeType.getRemark(), shelfAgeType.name());
        }
        return feFilterEntity;
    }

    public FEFilterEntity getShelfFilterEntity() {
        FEFilterEntity feFilterEntity = new FEFilterEntity();
        feFilterEntity.type = FEFilterType.SHELF.name();
        if (getGmvParams().shelfType != null) {
            // The fully qualified name is needed because the imported CacheManager is a different
            // class. The shelf name for shelfType is looked up there and paired with shelfType
            // rendered as a string to form the selected value.
            feFilterEntity.selectedValue = new FEFilterEntity.FEValueEntity((String) app.observatory.config.CacheManager.getInstance().getShelfNames().get(getGmvParams().shelfType), String.valueOf(getGmvParams().shelfType));
        }
        return feFilterEntity;
    }

    /**
     * 获取时间筛选条件
     */
    public FEFilterEntity getTimeFilterEntity() {
        FEFilterEntity feFilterEntity = new FEFilterEntity();
        feFilterEntity.type = FEFilterType.DATE.name();
        if (getTimeScope() != null) {
            if (getTimeScope().timeLimitEnum != null) {
                feFilterEntity.timeLimitEnum = getTimeScope().timeLimitEnum;
            }
            // A custom range also needs a date model, rebuilt from customTime and the custom-limit
            // enum parsed by name (valueOf throws on an unknown name).
            if (getTimeScope().timeLimitCustomEnum != null) {
                feFilterEntity.timeLimitCustomEnum = getTimeScope().timeLimitCustomEnum;
                feFilterEntity.filterDateModel = FEFilterDateEntity.getFilterDateEntity(getTimeScope().customTime, FETimeLimitCustom.valueOf(getTimeScope().timeLimitCustomEnum));
            }
        }
        return feFilterEntity;
    }


    /**
     * Lazily defaults to real time. setTimeScope can replace the instance, even with null, in
     * which case the next call creates a new real-time default.
     */
    public TimeScope getTimeScope() {
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.REAL_TIME.name();
        }

        return timeScope;
    }


    public void loadDataFromCache() {
        // On holidays the revenue cache is cleared instead of restoring saved parameters.
        // Otherwise the last saved GMVParams restores the time scope and, if present, the region.
        if (DateUtil.isHoliday()) {
            feCacheManager.clearRevenueCache();
        } else {
            GMVParams gmvParams = feCacheManager.getObject(GMVParams.class, CacheManager.CacheKey.REVENUE_PARAMS);
            if (gmvParams != null) {
                // The restored object replaces gmvParams wholesale, carrying its shelf and
                // shelf-age choices with it.
                this.gmvParams = gmvParams;
                setTimeScope(gmvParams.timeScope);
                if (gmvParams.managerData != null) {
                    setFeFilterCityEntity(gmvParams.managerData.treeNode);
                }
            }
        }

        // Cached results are replayed whether or not parameters were restored. Each callback gets
        // true as its second argument, which the network callbacks never pass. An entry is skipped
        // when missing or, for lists, empty.
        FERevenueGMVContentEntity gmvContentEntity = feCacheManager.getObject(FERevenueGMVContentEntity.class, CacheManager.CacheKey.REVENUE_GMV);
        if (gmvContentEntity != null) {
            iView.responseDataToGMV(true, true, gmvContentEntity, null);
        }
        FERevenueGMVContentEntity actuallyGMVContentEntity = feCacheManager.getObject(FERevenueGMVContentEntity.class, CacheManager.CacheKey.REVENUE_ACTUALLY);
        if (actuallyGMVContentEntity != null) {
            iView.responseDataToActuallyGMV(true, true, actuallyGMVContentEntity, null);
        }
        List<FEGMVReachRankEntity> reachRankEntityList = feCacheManager.getList(CacheManager.CacheKey.REVENUE_GMV_RANK, new TypeToken<List<FEGMVReachRankEntity>>() {
        }.getType());
        if (EmptyChecker.isNotEmptyList(reachRankEntityList)) {
            iView.responseDataToReachRank(true, true, reachRankEntityList, null);
        }
        List<FEGMVReachRankEntity> actuallyReachRankEntityList = feCacheManager.getList(CacheManager.CacheKey.REVENUE_ACTUALLY_RANK, new TypeToken<List<FEGMVReachRankEntity>>() {
        }.getType());
        if (EmptyChecker.isNotEmptyList(actuallyReachRankEntityList)) {
            iView.responseDataToActuallyReachRank(true, true, actuallyReachRankEntityList, null);
        }
    }
    /**
     * Sends the same GMVParams as requestGMV, but to the income-achieving summary endpoint; unlike
     * requestGMV, it does not persist the parameters.
     */
    public void requestActuallyGMV() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.shopApi.indexIncomeAchieving(getGmvParams()))
                .subscribe(new ResponseObserver<FERevenueGMVContentEntity>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        // Errors are reported with false for both flags and no data; the cached
                        // result is left untouched.
                        iView.responseDataToActuallyGMV(false, false, null, errorMsg);
                    }

                    @Override
                    public void onSuccess(FERevenueGMVContentEntity response) {
                        super.onSuccess(response);
                        iView.responseDataToActuallyGMV(true, false, response, null);
                        if (response != null) {
                            feCacheManager.put(CacheManager.CacheKey.REVENUE_ACTUALLY, gson.toJson(response));
                        }
                    }
                });
    }

    public void requestActuallyReachRank() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.shopApi.listIncomeAchievingRank(getActuallyReachRankParams()))
                .subscribe(new ResponseObserver<PageBodyResponse<FEGMVReachRankEntity>>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        iView.responseDataToActuallyReachRank(false, false, null, errorMsg);
                    }

                    @Override
                    public void onSuccess(PageBodyResponse<FEGMVReachRankEntity> response) {
                        super.onSuccess(response);
                        // The view receives the records even when the list is empty, but only a
                        // non-empty list overwrites the cached ranking, so an empty reply leaves
                        // the previous cache in place.
                        iView.responseDataToActuallyReachRank(true, false, response.pageResponse.records, null);
                        if (EmptyChecker.isNotEmptyList(response.pageResponse.records)) {
                            feCacheManager.put(CacheManager.CacheKey.REVENUE_ACTUALLY_RANK, gson.toJson(response.pageResponse.records));
                        }
                    }
                });
    }


    /**
     * Each summary-and-ranking pair is gated by its own permission; a user with neither permission
     * triggers no request.
     */
    public void requestData() {
        if (PermissionManager.getInstance().canViewGmvReach()) {
            requestGMV();
            requestReachRank();
        }

        if (PermissionManager.getInstance().canViewRevenueActuallyReach()) {
            requestActuallyGMV();
            requestActuallyReachRank();
        }

    }

    public void requestGMV() {
        // Parameters are saved before the request is sent, so loadDataFromCache can restore the
        // filters even if this request fails. This save happens only when the GMV permission lets
        // requestData reach this method.
        feCacheManager.put(CacheManager.CacheKey.REVENUE_PARAMS, gson.toJson(getGmvParams()));
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.shopApi.indexGmvAchieving(getGmvParams()))
                .subscribe(new ResponseObserver<FERevenueGMVContentEntity>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        iView.responseDataToGMV(false, false, null, errorMsg);
                    }

                    @Override
                    public void onSuccess(FERevenueGMVContentEntity response) {
                        super.onSuccess(response);
                        iView.responseDataToGMV(true, false, response, null);
                        if (response != null) {
                            feCacheManager.put(CacheManager.CacheKey.REVENUE_GMV, gson.toJson(response));
                        }
                    }
                });
    }

    public void requestReachRank() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.shopApi.listGmvAchievingRank(getReachRankParams()))
                .subscribe(new ResponseObserver<PageBodyResponse<FEGMVReachRankEntity>>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        iView.responseDataToReachRank(false, false, null, errorMsg);
                    }

                    @Override
                    public void onSuccess(PageBodyResponse<FEGMVReachRankEntity> response) {
                        super.onSuccess(response);
                        iView.responseDataToReachRank(true, false, response.pageResponse.records, null);
                        if (EmptyChecker.isNotEmptyList(response.pageResponse.records)) {
                            feCacheManager.put(CacheManager.CacheKey.REVENUE_GMV_RANK, gson.toJson(response.pageResponse.records));
                        }
                    }
                });
    }

    /**
     * Expects actuallyReachRankParams to exist already; getActuallyReachRankParams creates it. The
     * new range sticks for later requests because that getter never resets it.
     */
    public void setActuallyCityType(String areaRange) {
        actuallyReachRankParams.areaRange = areaRange;
        requestActuallyReachRank();
    }

    public void setFeFilterCityEntity(FEFilterCityEntity feFilterCityEntity) {
        this.feFilterCityEntity = feFilterCityEntity;
    }

    /**
     * Same as setActuallyCityType but for the GMV ranking; it relies on getReachRankParams having
     * created reachRankParams first.
     */
    public void setGMVCityType(String areaRange) {
        reachRankParams.areaRange = areaRange;
        requestReachRank();
    }

    /**
     * Only replaces the field and sends nothing; the request builders pick up the new scope the
     * next time they are called.
     */
    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }

}
