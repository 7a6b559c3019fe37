/*
 * Fetches GMV figures for one business-feature breakdown and turns them into TableSection rows for
 * a RankView table. Callers first set the mode (GMV type, actual-income flag, list index, and
 * params via setGmvParams or setGmvCategoryParams), then call requestGMVData,
 * requestCategoryGMVData or reloadData. In GMV mode, isActually selects one of two shop API
 * endpoints, and the entry at index in the returned list is converted. In category mode, the
 * contribution-rate list is converted. covertData builds a header row from getSection, then one
 * row per detail entity: value columns first, then, when shown, float comparison columns titled by
 * the time limit.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVDetailsEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGmvDataType;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCategoryDetaislParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCateogryParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;
import com.quabetra.star.observatory.tools.network.http.response.gmv.GMVCategoryDetailsResponse;
import com.quabetra.star.observatory.tools.network.http.response.gmv.GMVDetailResponse;

import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.observatory.config.UnitFormatter;
import app.tab.view.RankView;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.model.table.TableSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FEGmvDataViewModel extends FEBaseViewModel<RankView> {

    /**
     * Header labels for the three layouts: GMV with target and achievement rate, actual income
     * with target only, and category GMV with sales share.
     */
    private static final String[] GMV_SECTIONS = new String[]{"GMV", "目标", "达成率"};
    private static final String[] ACTUALLY_SECTIONS = new String[]{"实收", "目标"};
    private static final String[] CATEGORY_GMV_SECTIONS = new String[]{"GMV", "销售占比"};

    private GMVParams gmvParams;
    private GMVCategoryDetaislParams gmvCategoryDetaislParams;
    private TimeScope timeScope;
    /**
     * Null until setGMVType is called; any value other than GMV, including null, takes the
     * category paths in covertData, getSection and reloadData.
     */
    private FEGmvDataType feGmvDataType;
    /**
     * When true, the income endpoint is used and rows omit the achievement-rate column, matching
     * the two-column ACTUALLY_SECTIONS header.
     */
    private boolean isActually;
    /**
     * Which element of the response's detail list is shown; in GMV mode, float columns appear only
     * for index 0.
     */
    private int index;

    public FEGmvDataViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Adds GMV scaled to the W unit, then the contribution rate with a percent sign (for example
     * 12.5 becomes "12.5%"), or "-" when the rate is null.
     */
    private void completeCategoryGmvData(FEGMVDetailsEntity feGmvDetailEntity, TableSection tableSection) {
        tableSection.columns.add(getFeContentEntity(UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, feGmvDetailEntity.gmv.doubleValue()), false));
        final Double contributionRate = feGmvDetailEntity.contributionRate;
        if (contributionRate != null) {
            tableSection.columns.add(getFeContentEntity(String.format(Locale.CHINA, "%s%%", contributionRate), false));
        } else {
            tableSection.columns.add(getFeContentEntity("-", false));
        }
    }

    /**
     * Columns line up with the header: value, target (placeholder when null), and, unless
     * isActually, the achievement rate with a percent sign, for example 85.2 becomes "85.2%".
     */
    private void completeGmvData(FEGMVDetailsEntity feGmvDetailEntity, TableSection tableSection) {
        tableSection.columns.add(getFeContentEntity(UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, feGmvDetailEntity.achievingGmv), false));
        if (feGmvDetailEntity.targetGmv != null) {
            tableSection.columns.add(getFeContentEntity(UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, feGmvDetailEntity.targetGmv.doubleValue()), false));
        } else {
            tableSection.columns.add(getFeContentEntity(PlaceholderTextUtils.getPlaceholder(), false));
        }
        if (!isActually) {
            if (feGmvDetailEntity.achievingRate != null) {
                tableSection.columns.add(getFeContentEntity(String.format("%s%%", feGmvDetailEntity.achievingRate), false));
            } else {
                tableSection.columns.add(getFeContentEntity(PlaceholderTextUtils.getPlaceholder(), false));
            }
        }
    }

    /**
     * Row 0 is always the header from getSection; each entity then adds one row titled by its
     * business characteristics name, and the whole table goes to the view as a success.
     */
    private void covertData(List<FEGMVDetailsEntity> feGmvDetailsEntities) {
        List<TableSection> tableSections = new ArrayList<>();
        tableSections.add(getSection());
        for (FEGMVDetailsEntity feGmvDetailEntity : feGmvDetailsEntities) {
            TableSection tableSection = new TableSection();
            tableSection.title = feGmvDetailEntity.businessCharacteristicsName;
            tableSection.columns = new ArrayList<>();
            if (feGmvDataType == FEGmvDataType.GMV) {
                completeGmvData(feGmvDetailEntity, tableSection);
            } else {
                completeCategoryGmvData(feGmvDetailEntity, tableSection);
            }
            List<String> floatDatas = new ArrayList<>();
            // A preset time limit takes precedence over a custom one; with neither set, the list
            // stays empty and no float columns are added.
            if (timeScope != null) {
                if (timeScope.timeLimitEnum != null) {
                    floatDatas = feGmvDetailEntity.getFloatDatas(FETimeLimit.valueOf(timeScope.timeLimitEnum));
                } else if (timeScope.timeLimitCustomEnum != null) {
                    floatDatas = feGmvDetailEntity.getFloatDatas(FETimeLimitCustom.valueOf(timeScope.timeLimitCustomEnum));
                }
            }
            // Uses the same condition as getSection, so the header and data rows gain float
            // columns together and keep the same column count.
            if (index == 0 || feGmvDataType == FEGmvDataType.CATEGORY_GMV) {
                for (String floatData : floatDatas) {
                    if (PlaceholderTextUtils.hasText(floatData)) {
                        tableSection.columns.add(getFeContentEntity(floatData, false));
                    } else {
                        tableSection.columns.add(getFeContentEntity(String.format("%s%%", floatData), true));
                    }
                }
            }
            tableSections.add(tableSection);
        }
        iView.responseDataToView(true, tableSections);
    }

    /**
     * 生成相关数据类型
     *
     * @param str       row值
     * @param highlight 是否高亮显示
     * @return 单元格数据
     */
    private TableSection.Settings getFeContentEntity(String str, boolean highlight) {
        TableSection.Settings headerRowColumnEntity = new TableSection.Settings();
        headerRowColumnEntity.text = str;
        headerRowColumnEntity.highlighted = highlight;
        return headerRowColumnEntity;
    }

    /**
     * The header row's columns carry no highlight flag, unlike the data cells built by
     * getFeContentEntity.
     */
    private TableSection getSection() {
        TableSection headerRowEntity = new TableSection();
        headerRowEntity.columns = new ArrayList<>();
        headerRowEntity.title = "场景";

        // For example, GMV mode with isActually false and a preset limit yields GMV, target, rate,
        // then that limit's float remarks; in category mode, the float remarks are added whatever
        // the index.
        List<String> gmvAchievingTitles = new ArrayList<>(Arrays.asList((feGmvDataType == FEGmvDataType.GMV) ? (isActually ? ACTUALLY_SECTIONS : GMV_SECTIONS) : CATEGORY_GMV_SECTIONS));
        if (index == 0 || feGmvDataType == FEGmvDataType.CATEGORY_GMV) {
            if (timeScope != null) {
                if (timeScope.timeLimitEnum != null) {
                    FETimeLimit timeLimit = FETimeLimit.valueOf(timeScope.timeLimitEnum);
                    gmvAchievingTitles.addAll(Arrays.asList(timeLimit.getFloatRemarks()));
                } else if (timeScope.timeLimitCustomEnum != null) {
                    FETimeLimitCustom feTimeLimitCustom = FETimeLimitCustom.valueOf(timeScope.timeLimitCustomEnum);
                    gmvAchievingTitles.addAll(Arrays.asList(feTimeLimitCustom.getFloatRemarks()));
                }
            }
        }
        for (String title : gmvAchievingTitles) {
            TableSection.Settings headerRowColumnEntity = new TableSection.Settings();
            headerRowColumnEntity.text = title;
            headerRowEntity.columns.add(headerRowColumnEntity);
        }
        return headerRowEntity;
    }

    public GMVCategoryDetaislParams getGmvCategoryDetaislParams() {
        if (gmvCategoryDetaislParams == null) {
            gmvCategoryDetaislParams = new GMVCategoryDetaislParams();
        }
        return gmvCategoryDetaislParams;
    }

    /**
     * The time scope is copied only when the object is created here; setGmvParams replaces the
     * whole object and takes the time scope from it instead.
     */
    public GMVParams getGmvParams() {
        if (gmvParams == null) {
            gmvParams = new GMVParams();
            gmvParams.timeScope = timeScope;
        }
        return gmvParams;
    }

    /**
     * Repeats the last request for the current type; category mode reuses the stored category id,
     * so requestCategoryGMVData must have run first to create those params.
     */
    public void reloadData() {
        if (feGmvDataType == FEGmvDataType.GMV) {
            requestGMVData();
        } else {
            requestCategoryGMVData(gmvCategoryDetaislParams.categoryId);
        }
    }

    /**
     * 请求 GMV类目数据
     */
    public void requestCategoryGMVData(long categoryId) {
        // The id is stored in the shared params object so reloadData can repeat the same request.
        getGmvCategoryDetaislParams().categoryId = categoryId;

        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.shopApi.listGmvContributionBusinessFeatureRate(getGmvCategoryDetaislParams()))
            .subscribe(new ResponseObserver<GMVCategoryDetailsResponse>() {
                @Override
                public void showError(String errorMessage) {
                    super.showError(errorMessage);
                    iView.responseDataToView(false, null);
                }

                @Override
                public void onSuccess(GMVCategoryDetailsResponse feGMVDetailResponse) {
                    super.onSuccess(feGMVDetailResponse);
                    // An empty or null list reports success with no table, rather than a
                    // header-only table.
                    if (EmptyChecker.isNotEmptyList(feGMVDetailResponse.gmvContributionBusinessFeatureRateList)) {
                        covertData(feGMVDetailResponse.gmvContributionBusinessFeatureRateList);
                    } else {
                        iView.responseDataToView(true, null);
                    }
                }
            });
    }

    /**
     * 请求 GMV达成率数据
     */
    public void requestGMVData() {
        // Both endpoints take the same GMVParams; only isActually decides between income and GMV
        // achievement, and it also shapes the header and rows later.
        uiRequest.request(UIRequest.DialogType.NORMAL, isActually ? ApiServices.shopApi.indexIncomeAchievingDetail(getGmvParams()) : ApiServices.shopApi.indexGmvAchievingDetail(getGmvParams()))
            .subscribe(new ResponseObserver<GMVDetailResponse>() {
                @Override
                public void showError(String errorMessage) {
                    super.showError(errorMessage);
                    iView.responseDataToView(false, null);
                }

                @Override
                public void onSuccess(GMVDetailResponse feGMVDetailResponse) {
                    super.onSuccess(feGMVDetailResponse);
                    // Only an index inside the list is converted; for example, index 2 with a list
                    // of size 2 fails 2 <= 1 and reports success with null.
                    if (index <= feGMVDetailResponse.gmvAchievingDetailList.size() - 1) {
                        covertData(feGMVDetailResponse.gmvAchievingDetailList.get(index));
                    } else {
                        iView.responseDataToView(true, null);
                    }
                }
            });
    }

    public void setActually(boolean actually) {
        isActually = actually;
    }

    public void setGMVType(FEGmvDataType feGmvDataType) {
        this.feGmvDataType = feGmvDataType;
    }

    /**
     * Null is ignored; otherwise managerData and timeScope are copied into the category params,
     * and the same time scope also selects the header and float columns.
     */
    public void setGmvCategoryParams(GMVCateogryParams gmvCateogryParams) {
        if (gmvCateogryParams != null) {
            getGmvCategoryDetaislParams().managerData = gmvCateogryParams.managerData;
            getGmvCategoryDetaislParams().timeScope = gmvCateogryParams.timeScope;
            timeScope = gmvCateogryParams.timeScope;
        }

    }

    /**
     * Unlike the category setter, null is stored here too, with timeScope left unchanged;
     * getGmvParams would then build a new object using the current timeScope.
     */
    public void setGmvParams(GMVParams gmvParams) {
        this.gmvParams = gmvParams;
        if (gmvParams != null) {
            timeScope = gmvParams.timeScope;
        }
    }

    /**
     * Affects which list entry requestGMVData converts and whether float columns are shown in GMV
     * mode.
     */
    public void setIndex(int index) {
        this.index = index;
    }
}
