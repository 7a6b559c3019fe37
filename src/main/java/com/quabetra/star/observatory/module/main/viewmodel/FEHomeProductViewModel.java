/*
 * Holds the time, city and sale-level filters for a GmvCategoryView and sends the category GMV
 * contribution request built from them. The sale level is kept as two flags on the shared
 * GMVCateogryParams object, productNewFlag and productSalesFlag. setSaleLevel fills these flags,
 * and the filter list and titles read them back. getGmvCateogryParams refreshes the time scope and
 * city on each call, so setters affect the next request, and none of the setters sends a request
 * on its own.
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
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterProductType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterSaleType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCateogryParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.network.http.response.gmv.GMVCategoryResponse;

import app.dashboard.view.GmvCategoryView;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的ViewModel用
 */
public class FEHomeProductViewModel extends FEBaseViewModel<GmvCategoryView> {

    /**
     * 请求参数
     */
    //需要的类目参数
    private GMVCateogryParams gmvCateogryParams;

    // 时间参数
    private TimeScope timeScope;

    // 区域
    private FEFilterCityEntity feFilterCityEntity;

    public FEHomeProductViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Returns three entries in order: date, location, then sale rule, although the sale-rule entry
     * is built first. It reads the gmvCateogryParams field directly, so getGmvCateogryParams must
     * have run at least once before.
     */
    public List<FEFilterEntity> getFilterList() {
        List<FEFilterEntity> filterDateList = new ArrayList<>();
        filterDateList.add(getTimeFilterEntity());

        FEFilterEntity feSaleRuleEntity = new FEFilterEntity();
        feSaleRuleEntity.type = FEFilterType.SALE_RULE.name();
        // valueOf requires the flag to be an exact FEFilterProductType constant name, which
        // setSaleLevel meets by storing name().
        if (gmvCateogryParams.productNewFlag != null) {
            FEFilterProductType feFilterProductType = FEFilterProductType.valueOf(gmvCateogryParams.productNewFlag);
            feSaleRuleEntity.selectedValue = new FEFilterEntity.FEValueEntity(feFilterProductType.getRemark(), feFilterProductType.name());
        }

        FEFilterEntity feRegionFilterEntity = new FEFilterEntity();
        feRegionFilterEntity.type = FEFilterType.LOCATION.name();
        feRegionFilterEntity.city = feFilterCityEntity;
        feRegionFilterEntity.cityType = FECityEntity.FECityType.AREA.name();
        filterDateList.add(feRegionFilterEntity);

        // Overwrites any product-type value set above, so when both flags are set the entry shows
        // the sale type.
        if (gmvCateogryParams.productSalesFlag != null) {
            FEFilterSaleType feFilterSaleType = FEFilterSaleType.valueOf(gmvCateogryParams.productSalesFlag);
            feSaleRuleEntity.selectedValue = new FEFilterEntity.FEValueEntity(feFilterSaleType.getRemark(), feFilterSaleType.name());
        }
        filterDateList.add(feSaleRuleEntity);

        return filterDateList;

    }

    /**
     * Yields three titles, or four when both sale flags are set: time, city, then either the
     * all-levels label or one remark per non-null flag, product type before sale type. Example: a
     * selected city plus only productSalesFlag gives the time title, the city name and the
     * sale-type remark.
     */
    public List<String> getFilterText() {
        List<String> filterDateList = new ArrayList<>();
        String timeTitle = getTimeScope().timeRemark;
        if (timeTitle != null) {
            filterDateList.add(timeTitle);
        } else {
            filterDateList.add("今日实时");
        }

        if (feFilterCityEntity != null) {
            filterDateList.add(feFilterCityEntity.name);
        } else {
            filterDateList.add("区域-全部");
        }

        if (getGmvCateogryParams().productSalesFlag == null && getGmvCateogryParams().productNewFlag == null) {
            filterDateList.add("销售等级-全部");
        } else {
            if (getGmvCateogryParams().productNewFlag != null) {
                filterDateList.add(FEFilterProductType.valueOf(getGmvCateogryParams().productNewFlag).getRemark());
            }
            if (getGmvCateogryParams().productSalesFlag != null) {
                filterDateList.add(FEFilterSaleType.valueOf(getGmvCateogryParams().productSalesFlag).getRemark());
            }
        }

        return filterDateList;
    }

    /**
     * 请求参数相关
     */
    public GMVCateogryParams getGmvCateogryParams() {
        // An existing managerData is kept and only its treeNode is swapped for the current city;
        // with no city it is cleared to null, and the time scope is reassigned on every call.
        if (gmvCateogryParams == null) {
            gmvCateogryParams = new GMVCateogryParams();
        }
        gmvCateogryParams.timeScope = getTimeScope();

        if (feFilterCityEntity != null) {
            if (gmvCateogryParams.managerData == null) {
                gmvCateogryParams.managerData = new ManagerDataParams(feFilterCityEntity);
            } else {
                gmvCateogryParams.managerData.treeNode = feFilterCityEntity;
            }
        } else {
            gmvCateogryParams.managerData = null;
        }
        return gmvCateogryParams;
    }


    /**
     * Builds a DATE entry mirroring the time scope; the custom date model is added only when
     * timeLimitCustomEnum is set, whose value valueOf needs to be an exact constant name.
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
     * Defaults to REAL_TIME on first access or after setTimeScope(null), so callers never get
     * null.
     */
    public TimeScope getTimeScope() {
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.REAL_TIME.name();
        }
        return timeScope;
    }

    /**
     * 请求类目GMV数据
     */
    public void requestCategoryGMV() {
        // The whole request body comes from getGmvCateogryParams, so it uses the filters set
        // before this call; on success only gmvContributionCategoryList reaches the view.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.shopApi.listGmvContributionCategory(getGmvCateogryParams())).subscribe(new ResponseObserver<GMVCategoryResponse>() {
            @Override
            public void showError(String errorMessage) {
                super.showError(errorMessage);
                iView.responseDataToCateogryGMV(false, null, errorMessage);
            }

            @Override
            public void onSuccess(GMVCategoryResponse gmvCategoryResponse) {
                super.onSuccess(gmvCategoryResponse);
                iView.responseDataToCateogryGMV(true, gmvCategoryResponse.gmvContributionCategoryList, null);

            }
        });
    }


    public void setFeFilterCityEntity(FEFilterCityEntity feFilterCityEntity) {
        this.feFilterCityEntity = feFilterCityEntity;
    }


    /**
     * Runs one sale-level string through both lookups independently. Each flag becomes the matched
     * constant's name, or null when its lookup returns null. A null level clears both flags, which
     * getFilterText shows as the all-levels label.
     */
    public void setSaleLevel(String saleLevel) {
        if (saleLevel == null) {
            getGmvCateogryParams().productNewFlag = null;
            getGmvCateogryParams().productSalesFlag = null;
        } else {
            FEFilterProductType feFilterProductType = FEFilterProductType.getFilterProductType(saleLevel);
            if (feFilterProductType != null) {
                getGmvCateogryParams().productNewFlag = feFilterProductType.name();
            } else {
                getGmvCateogryParams().productNewFlag = null;
            }

            FEFilterSaleType feFilterSaleType = FEFilterSaleType.getFilterSaleType(saleLevel);
            if (feFilterSaleType != null) {
                getGmvCateogryParams().productSalesFlag = feFilterSaleType.name();
            } else {
                getGmvCateogryParams().productSalesFlag = null;
            }
        }
    }

    /**
     * Takes effect at the next getGmvCateogryParams call, which copies the scope into the params.
     */
    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }
}
