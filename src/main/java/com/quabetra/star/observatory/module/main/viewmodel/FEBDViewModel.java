/*
 * Holds the BD dashboard's filter state (number type, time scope and selected city), turns it into
 * request parameter objects for three banner API endpoints, and sends each result to the bound
 * BdView. requestData is the entry point. It runs the apply-detail and apply-trend requests only
 * when PermissionManager allows BD business data, and the active-rank request only when it allows
 * other BD data, so either group may be skipped. Setters only store values. The parameter getters
 * read that state on every request, so a change reaches the server on the next requestData call.
 * The time scope defaults lazily to real time.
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
import com.quabetra.star.observatory.module.main.entity.bd.FEBDContentEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDNumType;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDRankEntity;
import com.quabetra.star.observatory.tools.network.http.request.bd.BDParams;
import com.quabetra.star.observatory.tools.network.http.request.bd.BDRankRequestParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;
import com.quabetra.star.observatory.tools.network.http.response.bd.FEBDTrendResponse;

import app.util.EmptyChecker;
import app.observatory.config.PermissionManager;
import app.dashboard.view.BdView;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class FEBDViewModel extends FEBaseViewModel<BdView> {

    /**
     * Starts at the first declared FEBDNumType constant; getBdParams sends its name() as numType.
     */
    private FEBDNumType febdNumType = FEBDNumType.values()[0];
    /**
     * One object is reused across requests, and getBdParams rewrites its numType, timeScope and
     * managerData each time it is read.
     */
    private BDParams bdParams;
    /**
     * Created once with REGION as the area range; afterwards only setCityType changes that range,
     * while timeScope is refreshed on each read.
     */
    private BDRankRequestParams bdRankRequestParams;
    private TimeScope timeScope;
    /**
     * Selected city filter; null means no city restriction, which clears managerData and gives the
     * all-region title.
     */
    private FEFilterCityEntity feFilterCityEntity;

    public FEBDViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求活跃排名
     */
    private void requestActiveRankList() {
        // A failure reports success=false with the message, so the view can tell an empty ranking
        // from a failed request.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.bannerApi.listActivateRank(getBdRankRequestParams()))
            .subscribe(new ResponseObserver<PageBodyResponse<FEBDRankEntity>>() {
                @Override
                public void showError(String message) {
                    super.showError(message);
                    iView.responseDataToRankList(false, null, message);
                }

                @Override
                public void onSuccess(PageBodyResponse<FEBDRankEntity> feRankDataResponseEntity) {
                    super.onSuccess(feRankDataResponseEntity);
                    // A reply with no page or an empty records list still reports success, but
                    // with null data.
                    if (feRankDataResponseEntity.pageResponse != null && EmptyChecker.isNotEmptyList(feRankDataResponseEntity.pageResponse.records)) {
                        iView.responseDataToRankList(true, feRankDataResponseEntity.pageResponse.records, null);
                    } else {
                        iView.responseDataToRankList(true, null, null);
                    }
                }
            });
    }

    /**
     * 请求申请详情
     */
    private void requestApplyDetails() {
        // The content entity goes straight to the view; unlike the rank request, there is no empty
        // check on it.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.bannerApi.applyDetail(getBdParams())).subscribe(new ResponseObserver<FEBDContentEntity>() {
            @Override
            public void showError(String message) {
                super.showError(message);
                iView.responseDataToApplyDetail(false, null, message);
            }

            @Override
            public void onSuccess(FEBDContentEntity feBDContentEntity) {
                super.onSuccess(feBDContentEntity);
                iView.responseDataToApplyDetail(true, feBDContentEntity, null);
            }
        });
    }

    public BDParams getBdParams() {
        if (bdParams == null) {
            bdParams = new BDParams();
        }
        this.bdParams.numType = febdNumType.name();
        this.bdParams.timeScope = getTimeScope();
        // A new ManagerDataParams is built from the city on every call, and the field is nulled
        // when no city is selected, so a previous city does not linger in the reused params
        // object.
        if (feFilterCityEntity != null) {
            bdParams.managerData = new ManagerDataParams(feFilterCityEntity);
        } else {
            bdParams.managerData = null;
        }
        return bdParams;
    }

    public BDRankRequestParams getBdRankRequestParams() {
        if (bdRankRequestParams == null) {
            bdRankRequestParams = new BDRankRequestParams();
            bdRankRequestParams.areaRange = FECityEntity.FECityType.REGION.name();
        }
        bdRankRequestParams.timeScope = getTimeScope();
        return bdRankRequestParams;
    }

    /**
     * Returns the two entries the filter panel shows, in order: the date filter built from the
     * current time scope, then a location filter carrying the selected city (possibly null) with
     * AREA as its city type.
     */
    public List<FEFilterEntity> getFilterList() {
        List<FEFilterEntity> feFilterEntities = new ArrayList<>();
        feFilterEntities.add(getTimeFilterEntity());

        FEFilterEntity locationFilterEntity = new FEFilterEntity();
        locationFilterEntity.type = FEFilterType.LOCATION.name();
        locationFilterEntity.city = feFilterCityEntity;
        locationFilterEntity.cityType = FECityEntity.FECityType.AREA.name();
        feFilterEntities.add(locationFilterEntity);
        return feFilterEntities;
    }

    /**
     * 筛选条件标题
     *
     * @return 筛选文本标题
     */
    public List<String> getFilterTitles() {
        // Always returns exactly two titles, time first and location second.
        List<String> feFilterTitles = new ArrayList<>();

        String timeLimitRemark = getTimeScope().timeRemark;
        // A scope with no remark, such as the default real-time scope created by getTimeScope,
        // falls back to the real-time label.
        if (timeLimitRemark != null) {
            feFilterTitles.add(timeLimitRemark);
        } else {
            feFilterTitles.add("今日实时");
        }

        if (feFilterCityEntity == null) {
            feFilterTitles.add("区域-全部");
        } else {
            feFilterTitles.add(feFilterCityEntity.name);
        }
        return feFilterTitles;
    }

    public FEFilterEntity getTimeFilterEntity() {
        FEFilterEntity timeFilterEntity = new FEFilterEntity();
        timeFilterEntity.type = FEFilterType.DATE.name();
        FEFilterDateEntity feFilterDateEntity;
        if (getTimeScope() != null) {
            if (getTimeScope().timeLimitEnum != null) {
                timeFilterEntity.timeLimitEnum = getTimeScope().timeLimitEnum;
            }
            // The date model is built only when a custom limit name is set;
            // FETimeLimitCustom.valueOf throws IllegalArgumentException for a name that is not one
            // of its constants.
            if (getTimeScope().timeLimitCustomEnum != null) {
                timeFilterEntity.timeLimitCustomEnum = getTimeScope().timeLimitCustomEnum;
                feFilterDateEntity = FEFilterDateEntity.getFilterDateEntity(getTimeScope().customTime, FETimeLimitCustom.valueOf(getTimeScope().timeLimitCustomEnum));
                timeFilterEntity.filterDateModel = feFilterDateEntity;
            }
        }
        return timeFilterEntity;
    }

    /**
     * Creates a real-time scope on first use, and again after setTimeScope(null), so callers never
     * get null.
     */
    public TimeScope getTimeScope() {
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.REAL_TIME.name();
        }
        return timeScope;
    }

    /**
     * 请求申请趋势
     */
    public void requestApplyTrend() {
        // Sent with the same BDParams as the detail request, so both reflect the same number type,
        // time scope and city.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.bannerApi.applyTrend(getBdParams())).
            subscribe(new ResponseObserver<FEBDTrendResponse>() {
                @Override
                public void showError(String message) {
                    super.showError(message);
                    iView.responseDataToApplyTrend(false, null, message);
                }

                @Override
                public void onSuccess(FEBDTrendResponse feBDTrendResponse) {
                    super.onSuccess(feBDTrendResponse);
                    iView.responseDataToApplyTrend(true, feBDTrendResponse, null);
                }
            });
    }

    /**
     * The two permission checks are independent: a user may trigger the business pair, the
     * ranking, both or neither, and the responses can arrive in any order.
     */
    public void requestData() {
        if (PermissionManager.getInstance().canViewBdBusiness()) {
            requestApplyDetails();
            requestApplyTrend();
        }
        if (PermissionManager.getInstance().canViewBdOther()) {
            requestActiveRankList();
        }
    }

    public void setCity(FEFilterCityEntity feFilterCityEntity) {
        this.feFilterCityEntity = feFilterCityEntity;
    }

    /**
     * bdRankRequestParams must already exist, which getBdRankRequestParams ensures; this method
     * then re-requests only the ranking, not the detail or trend data.
     */
    public void setCityType(String cityType) {
        bdRankRequestParams.areaRange = cityType;
        requestActiveRankList();
    }

    /**
     * Takes effect only on the next getBdParams call, that is, the next detail or trend request.
     */
    public void setFebdNumType(FEBDNumType febdNumType) {
        this.febdNumType = febdNumType;
    }

    /**
     * Passing null here makes getTimeScope recreate the real-time default.
     */
    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }
}
