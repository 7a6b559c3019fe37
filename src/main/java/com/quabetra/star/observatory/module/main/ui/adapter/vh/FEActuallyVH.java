/*
 * Binds a revenue entity to a card that shows actual-receipt achievement: a header, a floating row
 * of today's figures, circular progress rings, a health block, a bar chart and an area ranking.
 * The constructor builds every sub-component once and stacks them in llContent. Each later
 * setDataToView call reads the shared data field and pushes slices of it into those components.
 * The time scope's preset enum or custom enum decides the labels, the bar layout and whether the
 * header's "more" link shows. Clicks open H5 pages with query params rebuilt from the same data,
 * or open the GMV details activity.
 */
package com.quabetra.star.observatory.module.main.ui.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.quabetra.lib.ui.adapter.FEBaseVH;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.comm.entity.chart.FEChartEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEShelfAgeType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentBarChartEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FECardComponentRankEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FECardDataProgressEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVReachRankEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGmvDataType;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVEntity;
import com.quabetra.star.observatory.module.main.ui.activity.FEGmvDataDetailsActivity;
import com.quabetra.star.observatory.module.main.ui.component.FECardBarChartComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardDataCircleProgressComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardHealthyComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardHorizontalFloatComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardRankComponent;
import com.quabetra.star.observatory.module.main.ui.component.FECardTopComponent;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.widget.tab.FECardTabLayout;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.observatory.config.CacheManager;
import app.observatory.config.UnitFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The item type is FERevenueGMVEntity; every bind helper reads data.content, data.gmvParams,
 * data.reachRankList or data.areaRange from it.
 */
public class FEActuallyVH extends FEBaseVH<FERevenueGMVEntity> {

    @BindView(R.id.ll_content)
    public LinearLayoutCompat llContent;

    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    //顶部信息
    private FECardTopComponent feCardTopComponent;
    //实时收益数据进度
    private FECardDataCircleProgressComponent feCardDataCircleProgressComponent;
    //今日实收
    private FECardHorizontalFloatComponent feCardHorizontalFloatComponent;
    //实收达成历史数据
    private FECardBarChartComponent feCardBarChartComponent;
    //健康度
    private FECardHealthyComponent feCardHealthyComponent;
    //达成率排名
    private FECardRankComponent feCardRankComponent;

    /**
     * Stored until setDataToView hands it to the rank component, so it must be set before binding
     * for the tabs to report clicks.
     */
    private FECardTabLayout.TabCheckedListener checkedListener;
    /**
     * Created once on first use, then overwritten field by field on every getFeh5QueryParams call
     * so it always reflects the current data.
     */
    private FEH5QueryParams feh5QueryParams;

    public FEActuallyVH(View itemView, Context context) {
        super(itemView, context);
        // initView adds views to llContent, so it runs only after the superclass constructor has
        // returned.
        initView();
    }

    private void openReachRankWeb() {
        // The rank component's callback calls this; the query string is built from the current
        // data at click time.
        FEH5Type.ACTUALLY_REACH_RANK.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
    }

    /**
     * Builds one ring config per ring to show, in the same order setDataToProgressView later
     * supplies values. With an achieving rate there are two rings: the rate ring in the theme
     * color, then time progress in C_477BF6. Without one, only the time ring exists and it takes
     * the theme color.
     */
    private void configProgressView() {
        List<FECardDataCircleProgressComponent.CardDataConfigEntity> cardDataConfigEntities = new ArrayList<>();
        if(data.content.achievingRate != null) {
            cardDataConfigEntities.add(getCardDataConfigEntity("月达成率", ContextCompat.getColor(ctx, R.color.C_ECECEC), ContextCompat.getColor(ctx, R.color.theme_color)));
        }
        cardDataConfigEntities.add(getCardDataConfigEntity("时间进度", ContextCompat.getColor(ctx, R.color.C_ECECEC), ContextCompat.getColor(ctx, data.content.achievingRate != null ? R.color.C_477BF6 : R.color.theme_color)));
        // Two rings get a 32dp outer space; a single ring gets 0.
        feCardDataCircleProgressComponent.setOutSpace(DensityUtils.dpToPx(cardDataConfigEntities.size() == 2 ? 32 : 0, ctx));
        feCardDataCircleProgressComponent.setSpace(DensityUtils.dpToPx(82,ctx));
        feCardDataCircleProgressComponent.configViews(cardDataConfigEntities);
    }

    private FECardDataCircleProgressComponent.CardDataConfigEntity getCardDataConfigEntity(String title, int unFinish, int finish) {
        FECardDataCircleProgressComponent.CardDataConfigEntity cardDataConfigEntity = new FECardDataCircleProgressComponent.CardDataConfigEntity();
        cardDataConfigEntity.text = title;
        cardDataConfigEntity.unfinishedStrokeColor = unFinish;
        cardDataConfigEntity.finishedStrokeColor = finish;
        return cardDataConfigEntity;
    }

    /**
     * Always MATCH_PARENT width and WRAP_CONTENT height; the two side arguments set left and right
     * margins, not padding.
     */
    private LinearLayoutCompat.LayoutParams getLayoutParams(int topMargin, int leftPadding, int rightPadding) {
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftPadding;
        layoutParams.rightMargin = rightPadding;
        return layoutParams;
    }

    /**
     * Pairs a numeric progress with its display text, e.g. 72.5 and "72.5%".
     */
    private FECardDataProgressEntity getProgressEntity(double progress, String value) {
        FECardDataProgressEntity feCardDataProgressEntity = new FECardDataProgressEntity();
        feCardDataProgressEntity.progress = progress;
        feCardDataProgressEntity.value = value;
        return feCardDataProgressEntity;
    }

    private void initView() {
        feCardTopComponent = new FECardTopComponent(ctx);
        feCardDataCircleProgressComponent = new FECardDataCircleProgressComponent(ctx);
        feCardHorizontalFloatComponent = new FECardHorizontalFloatComponent(ctx);
        feCardBarChartComponent = new FECardBarChartComponent(ctx);
        feCardHealthyComponent = new FECardHealthyComponent(ctx);
        feCardRankComponent = new FECardRankComponent(ctx);

        // The order of these addView calls fixes the vertical order on screen: header, float row,
        // progress rings, health, bar chart, rank. The header gets no left margin and a 16dp right
        // margin; the rest use 16dp on both sides.
        llContent.addView(feCardTopComponent.getContentView(), getLayoutParams(0, 0, DensityUtils.dpToPx(16,ctx)));
        llContent.addView(feCardHorizontalFloatComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(8,ctx), DensityUtils.dpToPx(16,ctx), DensityUtils.dpToPx(16,ctx)));
        llContent.addView(feCardDataCircleProgressComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(8,ctx), DensityUtils.dpToPx(16,ctx), DensityUtils.dpToPx(16,ctx)));
        llContent.addView(feCardHealthyComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(8,ctx), DensityUtils.dpToPx(16,ctx), DensityUtils.dpToPx(16,ctx)));
        llContent.addView(feCardBarChartComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(0,ctx), DensityUtils.dpToPx(16,ctx), DensityUtils.dpToPx(16,ctx)));
        llContent.addView(feCardRankComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(0,ctx), DensityUtils.dpToPx(16,ctx), DensityUtils.dpToPx(16,ctx)));

        feCardTopComponent.setTitle("实收达成");
        feCardTopComponent.setMoreText("时段趋势");
        // With the tip hidden, the empty onTipClick below has nothing to trigger it.
        feCardTopComponent.hideTip();

        feCardBarChartComponent.setTitle("实收达成数据");
        feCardBarChartComponent.setYAxisRemark("实收 (万)");
        feCardBarChartComponent.setDetailsText("场景分布");

        feCardHorizontalFloatComponent.showTop();
        feCardHorizontalFloatComponent.setTopTip("今日实收");

        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onTipClick() {}

            @Override
            public void onMoreClick() {
                FEH5Type.ACTUALLY_TIME_RANGE.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
            }

            @Override
            public void onExceptionClick() {
                FEH5Type.ACTUALLY_WARN.toWeb(ctx, getFeh5QueryParams().getQueryParamsStr());
            }
        });
        feCardRankComponent.setCallBack(() -> openReachRankWeb());
        // The details link opens the details page at index 0, while selecting a bar passes that
        // bar's index so the page opens on the same period.
        feCardBarChartComponent.setCallBack(new FECardBarChartComponent.CallBack() {
            @Override
            public void onDetailsClick() {
                toGMVDetails(0);
            }

            @Override
            public void onItemSelected(int index) {
                toGMVDetails(index);
            }
        });
    }

    /**
     * The preset timeLimitEnum is checked first; timeLimitCustomEnum counts only when the preset
     * is null. A quarter maps to the quarterly label, a year to the yearly one, and every other
     * case falls back to the monthly label. valueOf throws if the stored name matches no constant.
     */
    private String getRateRemark() {
        if(data.content != null && data.content.timeScope != null) {
            FETimeLimit timeLimit = null;
            if(data.content.timeScope.timeLimitEnum != null) {
                timeLimit = FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum);
                switch (timeLimit) {
                    case CURR_QUARTER:
                        return "季达成率";
                    case CURR_YEAR:
                        return "年达成率";
                    default:
                        return "月达成率";
                }
            } else if (data.content.timeScope.timeLimitCustomEnum != null) {
                FETimeLimitCustom timeLimitCustom = FETimeLimitCustom.valueOf(data.content.timeScope.timeLimitCustomEnum);
                switch (timeLimitCustom) {
                    case SEASON:
                        return "季达成率";
                    case YEAR:
                        return "年达成率";
                    default:
                        return "月达成率";
                }

            }
        }
        return "月达成率";
    }

    /**
     * Labels come from the real-value series, one per entry in list order; a null list gives an
     * empty array, which toGMVDetails later treats as having no periods.
     */
    private String[] getXAxisRemarks() {
        int i = 0;
        if (data.content.realBarChartModelList == null) return new String[0];
        String[] strArr = new String[data.content.realBarChartModelList.size()];
        for (FEChartEntity feChartEntity : data.content.realBarChartModelList) {
            strArr[i++] = feChartEntity.x;
        }
        return strArr;
    }

    /**
     * The preset enum's remark wins over timeRemark; e.g. a scope with only a timeRemark gets that
     * remark plus the receipt suffix, and a null scope gets the bare suffix.
     */
    public String getGMVTip(TimeScope timeScope) {
        if (timeScope == null) {
            return "实收";
        }
        if (timeScope.timeLimitEnum != null) {
            return FETimeLimit.valueOf(timeScope.timeLimitEnum).getRemark() + "实收";
        }
        else if (timeScope.timeRemark != null) {
            return timeScope.timeRemark + "实收";
        }
        return "实收";
    }

    /**
     * True for the real-time, current-week and yesterday presets, or for a custom DAY range. Any
     * other preset, a custom range other than DAY, or a missing time scope gives false.
     */
    private boolean isSingleBarChart() {
        if (data.content.timeScope != null) {
            if(data.content.timeScope.timeLimitEnum != null) {
                FETimeLimit timeLimit = FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum);
                if(timeLimit == FETimeLimit.REAL_TIME || timeLimit == FETimeLimit.CURR_WEEK || timeLimit == FETimeLimit.YESTERDAY) {
                    return true;
                }
            }
            else if(data.content.timeScope.timeLimitCustomEnum != null) {
                FETimeLimitCustom timeLimitCustom = FETimeLimitCustom.valueOf(data.content.timeScope.timeLimitCustomEnum);
                return timeLimitCustom == FETimeLimitCustom.DAY;
            }
        }
        return false;
    }

    public void setCheckedListener(FECardTabLayout.TabCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * A chart is single when the time scope says so or when no target series exists. E.g. a
     * current-quarter preset with an empty target list becomes single: only the real series and
     * the one-entry legend are sent.
     */
    private void setDataToBarChartView() {
        FECardComponentBarChartEntity feCardComponentBarChartEntity = new FECardComponentBarChartEntity();
        feCardComponentBarChartEntity.xAxisRemarks = getXAxisRemarks();
        feCardComponentBarChartEntity.feUnitType = UnitFormatter.UnitScale.W;
        feCardComponentBarChartEntity.isSingle = isSingleBarChart();
        if(!feCardComponentBarChartEntity.isSingle) {
            feCardComponentBarChartEntity.isSingle = !EmptyChecker.isNotEmptyList(data.content.targetBarChartModelList);
        }
        List<List<FEChartEntity>> chartEntityList = new ArrayList<>();
        // The real series is always index 0 and the target series, when present, index 1, matching
        // the legend order below.
        chartEntityList.add(data.content.realBarChartModelList);
        if(!feCardComponentBarChartEntity.isSingle) {
            chartEntityList.add(data.content.targetBarChartModelList);
        }
        feCardComponentBarChartEntity.chartEntityList = chartEntityList;
        if(!feCardComponentBarChartEntity.isSingle) {
            feCardComponentBarChartEntity.legends = new String[]{"实际达成", "目标"};
        } else {
            feCardComponentBarChartEntity.legends = new String[]{"实际达成"};
        }
        feCardBarChartComponent.setData(feCardComponentBarChartEntity);
    }

    /**
     * Ring configs are rebuilt first so the ring count matches the values added here.
     */
    private void setDataToProgressView() {
        configProgressView();
        List<FECardDataProgressEntity> feCardDataProgressEntities = new ArrayList<>();
        if(data.content.achievingRate != null) {
            // The rate is boxed and nullable; "%s%%" prints its Double text, e.g. 85.0 becomes
            // "85.0%".
            feCardDataProgressEntities.add(getProgressEntity(data.content.achievingRate, String.format("%s%%", data.content.achievingRate)));
        }
        feCardDataProgressEntities.add(getProgressEntity(data.content.timeSchedule, String.format("%s%%", data.content.timeSchedule)));
        feCardDataCircleProgressComponent.setData(feCardDataProgressEntities);
        if(data.content.achievingRate != null) {
            // Index 0 is the rate ring only when the rate exists, so its title is then swapped for
            // the label fitting the time scope.
            feCardDataCircleProgressComponent.changeTitleTip(0, getRateRemark());
        }
    }

    /**
     * A null or empty list clears the rank data and hides the whole rank view. Otherwise each
     * entry maps to a row of responsible person, area name and rate text, e.g. rate 92.3 gives the
     * rate label followed by "92.3%".
     */
    private void setDataToRank() {
        if (!EmptyChecker.isNotEmptyList(data.reachRankList)) {
            feCardRankComponent.setData(null);
            feCardRankComponent.getContentView().setVisibility(View.GONE);
        } else {
            feCardRankComponent.getContentView().setVisibility(View.VISIBLE);
            List<FECardComponentRankEntity> feCardComponentRankEntities = new ArrayList<>();
            for (FEGMVReachRankEntity feGMVReachRankEntity : data.reachRankList) {
                FECardComponentRankEntity feCardComponentRankEntity = new FECardComponentRankEntity();
                feCardComponentRankEntity.personName = feGMVReachRankEntity.areaResponsibleName;
                feCardComponentRankEntity.areaName = feGMVReachRankEntity.areaName;
                feCardComponentRankEntity.value = String.format("达成率%s%%", feGMVReachRankEntity.achievingRate);
                feCardComponentRankEntities.add(feCardComponentRankEntity);
            }
            feCardRankComponent.setData(feCardComponentRankEntities);
        }
    }

    /**
     * Labels and values each come from the time-scope enum. If both preset and custom enums are
     * set, the custom one is read second and wins. Rows are built only when labels and a non-empty
     * value list both exist; otherwise the row list is cleared.
     */
    private void setDataToViewFloatView() {
        String[] remarks = null;
        List<String> datas = null;
        if(data.content.timeScope != null && data.content.timeScope.timeLimitEnum != null) {
            FETimeLimit timeLimit = FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum);
            remarks = timeLimit.getFloatRemarks();
        }
        if(data.content.timeScope != null && data.content.timeScope.timeLimitCustomEnum != null) {
            FETimeLimitCustom timeLimitCustom = FETimeLimitCustom.valueOf(data.content.timeScope.timeLimitCustomEnum);
            remarks = timeLimitCustom.getFloatRemarks();
        }
        if(data.content.timeScope != null) {
            if(data.content.timeScope.timeLimitEnum != null) {
                datas = data.content.getFloatDatas(FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum));
            }
            if(data.content.timeScope.timeLimitCustomEnum != null) {
                datas = data.content.getFloatDatas(FETimeLimitCustom.valueOf(data.content.timeScope.timeLimitCustomEnum));
            }
        }
        if (remarks != null && EmptyChecker.isNotEmptyList(datas)) {
            List<FECardComponentEntity> feCardComponentEntities = new ArrayList<>();
            // The loop follows the label array's length and reads the value at the same index, so
            // the value list is expected to be at least that long.
            for (int i = 0; i < remarks.length; i++) {
                FECardComponentEntity feCardComponentEntity = new FECardComponentEntity();
                feCardComponentEntity.key = remarks[i];
                feCardComponentEntity.value = datas.get(i);
                feCardComponentEntities.add(feCardComponentEntity);
            }
            feCardHorizontalFloatComponent.setData(feCardComponentEntities);
        } else {
            feCardHorizontalFloatComponent.setData(new ArrayList<>());
        }

        //大实收数据
        feCardHorizontalFloatComponent.setTopValue(UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, data.content.gmv));
        feCardHorizontalFloatComponent.setTopTip(getGMVTip(data.content.timeScope));
        if(data.content.couponGmv != null) {
            // A null coupon value is passed on as null.
            feCardHorizontalFloatComponent.setCouponValue(UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, data.content.couponGmv));
        }  else {
            feCardHorizontalFloatComponent.setCouponValue(null);
        }
    }

    /**
     * Reads the x-axis labels back from the chart component's current data, so this only works
     * after setDataToBarChartView has run. An index outside those labels, such as the details
     * link's 0 with no labels, passes no time.
     */
    private void toGMVDetails(int index) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActually", true);
        bundle.putInt("index", index);
        // Arrays.asList needs a non-null array; getXAxisRemarks always yields one, at worst empty.
        ArrayList<String> filterList = new ArrayList<>(Arrays.asList(feCardBarChartComponent.getData().xAxisRemarks));
        bundle.putStringArrayList("filterList", filterList);
        bundle.putString("time", index < filterList.size() ? filterList.get(index) : null);
        bundle.putString("gmvDataType", FEGmvDataType.GMV.name());
        if(data.gmvParams != null) {
            bundle.putParcelable("gmvParams", data.gmvParams);
        }
        // The context is cast to Activity, so this holder must be created with an Activity
        // context.
        ActivityNavigator.startActivityWithBundle((Activity) ctx, FEGmvDataDetailsActivity.class, bundle);
    }

    /**
     * Rebuilt on each call from data: city from the manager tree node, time scope from content
     * when present or else from gmvParams, shelf and shelf-age filters as key/value pairs, and the
     * area range.
     */
    public FEH5QueryParams getFeh5QueryParams() {
        if(feh5QueryParams == null) {
            feh5QueryParams = new FEH5QueryParams();
        }
        // gmvParams is dereferenced directly here and below, unlike content.
        if(data.gmvParams.managerData != null) {
            feh5QueryParams.city = data.gmvParams.managerData.treeNode;
        } else {
            feh5QueryParams.city = null;
        }
        if(data.content != null) {
            feh5QueryParams.timeScope = data.content.timeScope;
        } else {
            feh5QueryParams.timeScope = data.gmvParams.timeScope;
        }
        if(data.gmvParams.shelfType != null) {
            FEFilterEntity.FEValueEntity feValueEntity = new FEFilterEntity.FEValueEntity();
            // The display name is looked up in the cached shelf-name map by shelf type, and the
            // value is the type rendered as a string.
            feValueEntity.key = (String) CacheManager.getInstance().getShelfNames().get(data.gmvParams.shelfType);
            feValueEntity.value = String.valueOf(data.gmvParams.shelfType);
            feh5QueryParams.shelfType = feValueEntity;
        } else {
            feh5QueryParams.shelfType = null;
        }
        if(data.gmvParams.shelfAgeType != null) {
            FEFilterEntity.FEValueEntity feValueEntity = new FEFilterEntity.FEValueEntity();
            // The stored shelf-age string must name an FEShelfAgeType constant, or valueOf throws.
            FEShelfAgeType feShelfAgeType = FEShelfAgeType.valueOf(data.gmvParams.shelfAgeType);
            feValueEntity.key = feShelfAgeType.remark;
            feValueEntity.value = feShelfAgeType.name();
            feh5QueryParams.shelfAgeType = feValueEntity;
        } else {
            feh5QueryParams.shelfAgeType = null;
        }
        feh5QueryParams.areaRange = data.areaRange;
        return feh5QueryParams;
    }

    @Override
    public void setDataToView() {
        super.setDataToView();
        feCardRankComponent.setTabCheckedListener(checkedListener);
        feCardRankComponent.setTabs(data.getCityTabs());
        // The selected tab index is derived from the current area range.
        feCardRankComponent.setSelectedIndex(data.getCityTabIndex(data.areaRange));
        setDataToRank();
        // With content, the placeholder only overlays a transparent loading state; without
        // content, it covers the card with a white background and shows loading or empty.
        if(data.content != null) {
            if (data.isLoading) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            setDataToProgressView();
            // Health is shown only when both balance and schedule variance are present; either one
            // missing hides the block.
            if(data.content.scheduleVariance != null && data.content.balance != null) {
                feCardHealthyComponent.getContentView().setVisibility(View.VISIBLE);
                feCardHealthyComponent.setData(data.content.health);
                feCardHealthyComponent.setDatas(data.content.balance, data.content.scheduleVariance);
            } else {
                feCardHealthyComponent.getContentView().setVisibility(View.GONE);
            }
            setDataToViewFloatView();
            // The bar chart is bound here, before any click can call toGMVDetails, which reads the
            // chart's stored labels.
            setDataToBarChartView();
            if(data.content.timeScope != null) {
                if(data.content.timeScope.timeLimitEnum != null) {
                    FETimeLimit timeLimit = FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum);
                    // The "more" link stays visible only for the real-time preset; other presets,
                    // custom ranges and a missing scope hide it.
                    feCardTopComponent.hideMore(timeLimit != FETimeLimit.REAL_TIME);
                } else {
                    feCardTopComponent.hideMore(true);
                }
            } else {
                feCardTopComponent.hideMore(true);
            }
        } else {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
        }
    }
}
