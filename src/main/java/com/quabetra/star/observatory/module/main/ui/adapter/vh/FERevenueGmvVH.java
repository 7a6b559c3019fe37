/*
 * Builds a GMV achievement card inside a list item from a bound FERevenueGMVEntity. The
 * constructor creates six card components once and stacks them in llContent. setDataToView then
 * refills them on each bind: the rank section always, and the other sections only when
 * data.content is present, otherwise an opaque placeholder covers the card. Clicks open web pages
 * through FEH5Type, using query params that getFeh5QueryParams rebuilds from gmvParams, timeScope
 * and areaRange. Bar-chart clicks instead go to the details activity with the chart's x-axis
 * labels. The tab listener must be set through setCheckedListener before a bind, because it is
 * only handed on during setDataToView.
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

import app.observatory.config.CacheManager;
import app.observatory.config.TipLoader;
import app.observatory.config.UnitFormatter;
import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FERevenueGmvVH extends FEBaseVH<FERevenueGMVEntity> {

    @BindView(R.id.ll_content)
    public LinearLayoutCompat llContent;
    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;
    /**
     * Each component is created once per holder and reused across binds; later binds change only
     * its data and visibility.
     */
    private FECardTopComponent feCardTopComponent;
    private FECardDataCircleProgressComponent feCardDataCircleProgressComponent;
    private FECardHorizontalFloatComponent feCardHorizontalFloatComponent;
    private FECardBarChartComponent feCardBarChartComponent;
    private FECardHealthyComponent feCardHealthyComponent;
    private FECardRankComponent feCardRankComponent;
    /**
     * One instance is kept but every field is overwritten on each getFeh5QueryParams call, so a
     * click always sends values from the current data, not from an earlier bind.
     */
    private FEH5QueryParams feh5QueryParams;
    /**
     * Held until setDataToView passes it to the rank component, so setting it after a bind takes
     * effect only on the next bind.
     */
    private FECardTabLayout.TabCheckedListener checkedListener;

    public FERevenueGmvVH(View itemView, Context ctx) {
        super(itemView, ctx);
        initView();
    }

    /**
     * 达成排名
     */
    private void toReachRankWeb() {
        FEH5Type.REACH_RANK_RATE.toWeb(this.ctx, getFeh5QueryParams().getQueryParamsStr());
    }


    /**
     * Gives two rings (GMV and time progress) when achievingRate is null, and three when it is
     * set. The time ring switches color in the three-ring case, so it does not share the
     * achievement ring's color.
     */
    private void configProgressView() {
        List<FECardDataCircleProgressComponent.CardDataConfigEntity> cardDataConfigEntities = new ArrayList<>();
        //占比
        cardDataConfigEntities.add(getCardDataConfigEntity("GMV", ContextCompat.getColor(ctx, R.color.C_ECECEC), ContextCompat.getColor(ctx, R.color.theme_color)));
        // The order and condition here must match setDataToProgressView, which supplies one
        // progress entity per config in the same positions.
        if (data.content.achievingRate != null) {
            //达成率
            cardDataConfigEntities.add(getCardDataConfigEntity("达成率", ContextCompat.getColor(ctx, R.color.C_ECECEC), ContextCompat.getColor(ctx, R.color.C_477BF6)));
        }
        //时间进度
        cardDataConfigEntities.add(getCardDataConfigEntity("时间进度", ContextCompat.getColor(ctx, R.color.C_ECECEC), ContextCompat.getColor(ctx, data.content.achievingRate != null ? R.color.C_976CF9 : R.color.C_477BF6)));
        feCardDataCircleProgressComponent.setOutSpace(DensityUtils.dpToPx(32, ctx));
        // With achievingRate null there are 2 rings and an 82dp gap between them; with it set
        // there are 3 rings and no extra gap.
        feCardDataCircleProgressComponent.setSpace(DensityUtils.dpToPx(cardDataConfigEntities.size() == 2 ? 82 : 0, ctx));
        feCardDataCircleProgressComponent.configViews(cardDataConfigEntities);
    }

    private FECardDataCircleProgressComponent.CardDataConfigEntity getCardDataConfigEntity(String text, int unfinishedColor, int finishedColor) {
        FECardDataCircleProgressComponent.CardDataConfigEntity cardDataConfigEntity = new FECardDataCircleProgressComponent.CardDataConfigEntity();
        cardDataConfigEntity.text = text;
        cardDataConfigEntity.unfinishedStrokeColor = unfinishedColor;
        cardDataConfigEntity.finishedStrokeColor = finishedColor;
        return cardDataConfigEntity;
    }

    /**
     * Margins are in pixels, so callers convert dp first; width fills the parent and height wraps
     * the content.
     */
    private LinearLayoutCompat.LayoutParams getLayoutParams(int topMargin, int leftMargin, int rightMargin) {
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = topMargin;
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        return layoutParams;
    }


    private FECardDataProgressEntity getProgressEntity(double progress, String value) {
        FECardDataProgressEntity cardProgressEntity = new FECardDataProgressEntity();
        cardProgressEntity.progress = progress;
        cardProgressEntity.value = value;
        return cardProgressEntity;
    }

    /**
     * Labels keep the order of realBarChartModelList, and a null list yields an empty array.
     * toGmvDetails later reads these labels back from the chart's data to pick the selected time.
     */
    private String[] getXAxisRemarks() {
        if (data.content.realBarChartModelList != null) {
            String[] xAxisDates = new String[data.content.realBarChartModelList.size()];
            int index = 0;
            for (FEChartEntity feChartEntity : data.content.realBarChartModelList) {
                xAxisDates[index] = feChartEntity.x;
                index++;
            }
            return xAxisDates;
        }
        return new String[]{};
    }

    /**
     * The addView order fixes the vertical order of the sections. Only the top component has no
     * left margin, and only the healthy and rank sections have no top margin.
     */
    private void initView() {
        feCardTopComponent = new FECardTopComponent(ctx);
        feCardDataCircleProgressComponent = new FECardDataCircleProgressComponent(ctx);
        feCardHorizontalFloatComponent = new FECardHorizontalFloatComponent(ctx);
        feCardBarChartComponent = new FECardBarChartComponent(ctx);
        feCardHealthyComponent = new FECardHealthyComponent(ctx);
        feCardRankComponent = new FECardRankComponent(ctx);
        llContent.addView(feCardTopComponent.getContentView(), getLayoutParams(0, 0, DensityUtils.dpToPx(16, ctx)));
        llContent.addView(feCardDataCircleProgressComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(8, ctx), DensityUtils.dpToPx(16, ctx), DensityUtils.dpToPx(16, ctx)));
        llContent.addView(feCardHorizontalFloatComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(8, ctx), DensityUtils.dpToPx(16, ctx), DensityUtils.dpToPx(16, ctx)));
        llContent.addView(feCardBarChartComponent.getContentView(), getLayoutParams(DensityUtils.dpToPx(8, ctx), DensityUtils.dpToPx(16, ctx), DensityUtils.dpToPx(16, ctx)));
        llContent.addView(feCardHealthyComponent.getContentView(), getLayoutParams(0, DensityUtils.dpToPx(16, ctx), DensityUtils.dpToPx(16, ctx)));
        llContent.addView(feCardRankComponent.getContentView(), getLayoutParams(0, DensityUtils.dpToPx(16, ctx), DensityUtils.dpToPx(16, ctx)));
        feCardTopComponent.setTitle("GMV达成");
        feCardTopComponent.setMoreText("时段趋势");
        feCardBarChartComponent.setTitle("GMV达成数据");
        feCardBarChartComponent.setYAxisRemark("GMV (万)");
        feCardBarChartComponent.setDetailsText("场景分布");
        // The more and exception links build their params at click time, so they reflect whatever
        // data the holder is bound to then.
        feCardTopComponent.setCallBack(new FECardTopComponent.CardTopCallBack() {
            @Override
            public void onMoreClick() {
                FEH5Type.GMV_TIME_RANGE.toWeb(FERevenueGmvVH.this.ctx, getFeh5QueryParams().getQueryParamsStr());
            }

            @Override
            public void onTipClick() {
                TipLoader.showGmvTip(FERevenueGmvVH.this.ctx);
            }

            @Override
            public void onExceptionClick() {
                FEH5Type.GMV_WARN.toWeb(FERevenueGmvVH.this.ctx, getFeh5QueryParams().getQueryParamsStr());
            }
        });
        // Tapping a bar opens details at that bar's index, while the details link always opens at
        // index 0.
        feCardBarChartComponent.setCallBack(new FECardBarChartComponent.CallBack() {
            @Override
            public void onItemSelected(int position) {
                toGmvDetails(position);
            }

            @Override
            public void onDetailsClick() {
                toGmvDetails(0);
            }
        });
        feCardRankComponent.setCallBack(this::toReachRankWeb);
    }

    /**
     * 设置柱状图数据
     */
    private void setDataToBarChartView() {
        FECardComponentBarChartEntity feCardComponentBarChartEntity = new FECardComponentBarChartEntity();
        feCardComponentBarChartEntity.xAxisRemarks = getXAxisRemarks();
        feCardComponentBarChartEntity.feUnitType = UnitFormatter.UnitScale.W;
        List<List<FEChartEntity>> datas = new ArrayList<>();
        // The real series is always the first series, even when its list is null; the target
        // series is added second only if it has items.
        datas.add(data.content.realBarChartModelList);
        //如果targetBarChartModelList 不为空
        if (EmptyChecker.isNotEmptyList(data.content.targetBarChartModelList)) {
            //设置data
            datas.add(data.content.targetBarChartModelList);
            //设置固定的两个图例文案
            feCardComponentBarChartEntity.legends = new String[]{"实际达成", "目标"};
        } else {
            //设置图例文案
            feCardComponentBarChartEntity.legends = new String[]{"实际达成"};
        }
        feCardComponentBarChartEntity.chartEntityList = datas;
        //适合显示两个图例或者一个图例
        feCardComponentBarChartEntity.isSingle = datas.size() == 1;
        feCardBarChartComponent.setData(feCardComponentBarChartEntity);
    }

    /**
     * 设置圈图数据
     */
    private void setDataToProgressView() {
        // Must run first so the ring configs line up one-to-one with the progress entities built
        // below.
        configProgressView();
        List<FECardDataProgressEntity> progressEntities = new ArrayList<>();
        //占比
        progressEntities.add(getProgressEntity(data.content.achievingRate != null ? data.content.achievingRate : 0, UnitFormatter.formatWithUnit(UnitFormatter.UnitScale.W, data.content.gmv)));
        if (data.content.achievingRate != null) {
            //达成率圈图
            progressEntities.add(getProgressEntity(data.content.achievingRate, String.format("%s%%", data.content.achievingRate)));
        }
        //达成时间 圈图
        progressEntities.add(getProgressEntity(data.content.timeSchedule, String.format("%s%%", data.content.timeSchedule)));
        feCardDataCircleProgressComponent.setData(progressEntities);
    }

    /**
     * 设置达成排名数据
     */
    private void setDataToRank() {
        // A null or empty list clears and hides the rank section. Otherwise it is re-shown,
        // because a recycled holder may have hidden it on an earlier bind.
        if (!EmptyChecker.isNotEmptyList(data.reachRankList)) {
            feCardRankComponent.setData(null);
            feCardRankComponent.getContentView().setVisibility(View.GONE);
        } else {
            if (feCardRankComponent.getContentView().getVisibility() == View.GONE) {
                feCardRankComponent.getContentView().setVisibility(View.VISIBLE);
            }
            List<FECardComponentRankEntity> cardComponentRankEntities = new ArrayList<>();
            for (FEGMVReachRankEntity feGMVReachRankEntity : data.reachRankList) {
                FECardComponentRankEntity cardComponentRankEntity = new FECardComponentRankEntity();
                cardComponentRankEntity.personName = feGMVReachRankEntity.areaResponsibleName;
                cardComponentRankEntity.areaName = feGMVReachRankEntity.areaName;
                // achievingRate is printed as-is after a fixed prefix, e.g. 92.3 ends in "92.3%".
                cardComponentRankEntity.value = String.format("达成率%s%%", feGMVReachRankEntity.achievingRate);
                cardComponentRankEntities.add(cardComponentRankEntity);

            }
            feCardRankComponent.setData(cardComponentRankEntities);
        }
    }

    /**
     * 设置漂浮区域内容
     */
    private void setDataToViewFloatView() {
        // Remarks and values are resolved separately from the same time scope. When both enums are
        // set, the custom range wins because it is assigned second. Enum valueOf throws
        // IllegalArgumentException for a name it does not know.
        List<String> values = null;
        String[] remarks = null;
        TimeScope timeScope = data.content.timeScope;
        //普通区间范围remark
        if (timeScope != null && timeScope.timeLimitEnum != null) {
            remarks = FETimeLimit.valueOf(timeScope.timeLimitEnum).getFloatRemarks();
        }
        //自定义区间范围remark
        if (timeScope != null && timeScope.timeLimitCustomEnum != null) {
            remarks = FETimeLimitCustom.valueOf(timeScope.timeLimitCustomEnum).getFloatRemarks();
        }

        if (data.content.timeScope != null) {
            if (data.content.timeScope.timeLimitEnum != null) {
                values = data.content.getFloatDatas(FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum));
            }
            if (data.content.timeScope.timeLimitCustomEnum != null) {
                values = data.content.getFloatDatas(FETimeLimitCustom.valueOf(data.content.timeScope.timeLimitCustomEnum));
            }
        }

        // If either side is missing, the float area is cleared. Entry i pairs remarks[i] with
        // values.get(i), so values needs at least remarks.length items.
        if (remarks != null && EmptyChecker.isNotEmptyList(values)) {
            List<FECardComponentEntity> cardComponentTextEntities = new ArrayList<>();
            // The loop runs over remarks, so any extra values are ignored.
            for (int i = 0; i < remarks.length; i++) {
                FECardComponentEntity floatCardEntity = new FECardComponentEntity();
                floatCardEntity.key = remarks[i];
                floatCardEntity.value = values.get(i);
                cardComponentTextEntities.add(floatCardEntity);
            }
            feCardHorizontalFloatComponent.setData(cardComponentTextEntities);
        } else {
            // An empty list rather than null makes the component drop entries left over from a
            // previously bound item.
            feCardHorizontalFloatComponent.setData(new ArrayList<>());
        }
    }

    /**
     * Sends the index, every bar label, and the label at that index, which is null when the index
     * is out of range (e.g. index 0 on an empty chart). It also sends the GMV data type and
     * gmvParams when set. ctx is cast to Activity, so this holder must be built with an Activity
     * context.
     */
    private void toGmvDetails(int index) {
        ArrayList<String> filterList = new ArrayList<>(Arrays.asList(feCardBarChartComponent.getData().xAxisRemarks));
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putStringArrayList("filterList", filterList);
        bundle.putString("time", index < filterList.size() ? filterList.get(index) : null);
        bundle.putString("gmvDataType", FEGmvDataType.GMV.name());
        if (data.gmvParams != null) {
            bundle.putParcelable("gmvParams", data.gmvParams);
        }
        ActivityNavigator.startActivityWithBundle((Activity) ctx, FEGmvDataDetailsActivity.class, bundle);
    }

    /**
     * data.gmvParams is dereferenced without a check, so it must be set before any click that
     * builds params. Each field is assigned in both branches so no value from an earlier bind
     * survives.
     */
    public FEH5QueryParams getFeh5QueryParams() {
        if (feh5QueryParams == null) {
            feh5QueryParams = new FEH5QueryParams();
        }
        if (data.gmvParams.managerData != null) {
            feh5QueryParams.city = data.gmvParams.managerData.treeNode;
        } else {
            feh5QueryParams.city = null;
        }
        //两种 不同的时间参数
        if (data.content != null) {
            feh5QueryParams.timeScope = data.content.timeScope;
        } else {
            feh5QueryParams.timeScope = data.gmvParams.timeScope;
        }
        if (data.gmvParams.shelfType != null) {
            FEFilterEntity.FEValueEntity shelfType = new FEFilterEntity.FEValueEntity();
            // key is the display name taken from the cached shelf-name map for this type; value is
            // the type as a string.
            shelfType.key = CacheManager.getInstance().getShelfNames().get(data.gmvParams.shelfType);
            shelfType.value = String.valueOf(data.gmvParams.shelfType);
            feh5QueryParams.shelfType = shelfType;
        } else {
            feh5QueryParams.shelfType = null;
        }
        if (data.gmvParams.shelfAgeType != null) {
            FEFilterEntity.FEValueEntity shelfAgeType = new FEFilterEntity.FEValueEntity();
            // Stored as the enum's remark and name, so an unknown shelfAgeType string makes
            // valueOf throw.
            FEShelfAgeType feShelfAgeType = FEShelfAgeType.valueOf(data.gmvParams.shelfAgeType);
            shelfAgeType.key = feShelfAgeType.remark;
            shelfAgeType.value = feShelfAgeType.name();
            feh5QueryParams.shelfAgeType = shelfAgeType;
        } else {
            feh5QueryParams.shelfAgeType = null;
        }
        feh5QueryParams.areaRange = data.areaRange;
        return feh5QueryParams;
    }

    public void setCheckedListener(FECardTabLayout.TabCheckedListener tabCheckedListener) {
        this.checkedListener = tabCheckedListener;
    }

    @Override
    public void setDataToView() {
        super.setDataToView();
        // The listener is handed over on every bind, and the tabs and selected index are set
        // before the rank rows are filled.
        feCardRankComponent.setTabCheckedListener(checkedListener);
        //设置标签
        feCardRankComponent.setTabs(data.getCityTabs());
        //选中的index
        feCardRankComponent.setSelectedIndex(data.getCityTabIndex(data.areaRange));
        //达成率排名
        setDataToRank();
        // While content is present and loading, the placeholder overlays it with a transparent
        // background, so the previous values stay visible beneath the loading state.
        if (data.content != null) {
            if (data.isLoading) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setBackgroundColor(Color.TRANSPARENT);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
            }
            //进度 环形图
            setDataToProgressView();

            //成本预算
            if (data.content.balance != null || data.content.scheduleVariance != null) {
                feCardHealthyComponent.getContentView().setVisibility(View.VISIBLE);
                feCardHealthyComponent.setData(data.content.health);
                feCardHealthyComponent.setDatas(data.content.balance, data.content.scheduleVariance);
            } else {
                feCardHealthyComponent.getContentView().setVisibility(View.GONE);
                //健康卡片没有数据
            }
            //几点跟新至
            setDataToViewFloatView();
            //柱状图
            setDataToBarChartView();
            //选中实时数据才显示实时趋势图标
            if (data.content.timeScope != null) {
                if (data.content.timeScope.timeLimitEnum != null) {
                    FETimeLimit timeLimit = FETimeLimit.valueOf(data.content.timeScope.timeLimitEnum);
                    feCardTopComponent.hideMore(timeLimit != FETimeLimit.REAL_TIME);
                } else {
                    feCardTopComponent.hideMore(true);
                }
            } else {
                feCardTopComponent.hideMore(true);
            }

        } else {
            // This branch leaves the components as they were, so the white background is what
            // hides values from an earlier bind.
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setBackgroundColor(Color.WHITE);
            fePlaceholderView.setEmptyType(data.isLoading ? EmptyView.ViewState.LOADING : EmptyView.ViewState.EMPTY);
        }
    }
}
