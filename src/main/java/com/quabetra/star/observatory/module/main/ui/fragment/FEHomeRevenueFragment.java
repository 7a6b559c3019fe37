/*
 * Shows the home revenue page in a pull-to-refresh list: one block for revenue GMV and one for
 * actual GMV, each with a content summary and a reach ranking. The fragment owns both
 * FERevenueGMVEntity objects and hands them to the adapter in initView. After that it only changes
 * their fields and calls notifyDataSetChanged. Each reload goes through the view model's
 * requestData, and results arrive through the four response callbacks. Drawer filters, the
 * adapter's city toggles and pulls all write their settings into the view model first. A date
 * filter also arms a one-shot tip that is checked after the next revenue GMV response.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.FlexibleDividerDecoration;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.HorizontalDividerItemDecoration;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FEShelfAgeType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVReachRankEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVContentEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.FEHomeRevenueAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEHomeRevenueViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.um.UMEventFrom;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.Logger;
import app.tab.view.DrawerView;
import app.dashboard.view.HomeView;
import app.dashboard.view.RevenueView;

import java.util.List;

/**
 * 首页-营收数据
 */
public class FEHomeRevenueFragment extends FEStarObservatoryBaseFragment<FEHomeRevenueViewModel> implements FEHomeFragment.FilterDelegate, RevenueView {


    /**
     * Filled in by the generated binding class and set back to null when that binding is unbound.
     */
    @BindView(R.id.pull_refresh_rv)
    public PullRefreshRecyclerView feRv;
    private FEHomeRevenueAdapter feHomeRevenueAdapter;
    /**
     * State of the revenue block; the adapter holds the same instance.
     */
    private FERevenueGMVEntity feRevenueGMVEntity;
    /**
     * State of the actual-GMV block, kept separately so that each block has its own loading flag,
     * content, ranking and city range.
     */
    private FERevenueGMVEntity feHomeActuallyGMVEntity;
    private DrawerView feMainActivityDelegate;
    private HomeView iHomeView;
    /**
     * Armed by a DATE filter and consumed by the next showRefreshTip call.
     */
    private boolean isNeedShowTip = false;
    /**
     * Reported through isFilterSelected. It is read from the cached params in afterCreate and
     * replaced by each filter response.
     */
    private boolean filterSelected = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isShowFilter() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_revenue;
    }

    @Override
    public void initView() {
        // Places a 10 dp divider in colour C_F5F6FA between rows of the inner RecyclerView.
        RecyclerView recyclerView = feRv.getRefreshableView().getRecyclerView();
        FlexibleDividerDecoration.Builder builder = new HorizontalDividerItemDecoration.Builder(getActivity());
        builder.color(ContextCompat.getColor(getActivity(), R.color.C_F5F6FA));
        builder.size(DensityUtils.dp2px(10, getActivity()));
        recyclerView.addItemDecoration(((HorizontalDividerItemDecoration.Builder) builder).build());

        this.feHomeRevenueAdapter = new FEHomeRevenueAdapter(getActivity());
        this.feRevenueGMVEntity = new FERevenueGMVEntity();
        this.feHomeActuallyGMVEntity = new FERevenueGMVEntity();
        this.feHomeRevenueAdapter.setFeHomeActualGMVEntity(this.feHomeActuallyGMVEntity);
        this.feHomeRevenueAdapter.setFeHomeGMVEntity(this.feRevenueGMVEntity);
        this.feRv.getRefreshableView().getRecyclerView().setAdapter(this.feHomeRevenueAdapter);
        this.feRv.setOnRefreshListener(this::onPullRefresh);
        // The adapter reports a city index for each block through its own listener, so the two
        // blocks can use different ranges.
        this.feHomeRevenueAdapter.setRevenueGMVCheckedListener(this::onRevenueCityChecked);
        this.feHomeRevenueAdapter.setActualGMVCheckedListener(this::onActualCityChecked);
    }


    @Override
    public void afterCreate() {
        super.afterCreate();
        getViewModel().bindView(this);
        // An empty adapter is treated as no access, and nothing is loaded.
        if (this.feHomeRevenueAdapter.getItemCount() == 0) {
            showNoPermission();
        } else {
            // The cache is loaded first so that the params read below and the filterSelected flag
            // reflect it.
            getViewModel().loadDataFromCache();
            this.feRevenueGMVEntity.gmvParams = getViewModel().getGmvParams();
            this.feRevenueGMVEntity.isLoading = true;
            this.feHomeActuallyGMVEntity.gmvParams = getViewModel().getGmvParams();
            this.feHomeActuallyGMVEntity.isLoading = true;
            // filterSelected is set before refreshFilterTab so that the parent sees the current
            // state when it refreshes.
            this.filterSelected = getViewModel().getGmvParams().isFilterSelected();
            if (this.iHomeView != null) {
                this.iHomeView.refreshFilterTab();
            }
            getViewModel().requestData();
        }
    }

    @Override
    public String getModuleName() {
        return FEModule.REVENUE.getRemark();
    }

    @Override
    public String getModule() {
        return FEModule.REVENUE.name();
    }

    @Override
    public String getPageName() {
        return FEModule.REVENUE.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public Class<FEHomeRevenueViewModel> getViewModelClass() {
        return FEHomeRevenueViewModel.class;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof DrawerView) {
            this.feMainActivityDelegate = (DrawerView) context;
        }
        if (this.getParentFragment() != null) {
            if (this.getParentFragment() instanceof HomeView) {
                this.iHomeView = (HomeView) this.getParentFragment();
            }
        }
    }

    @Override
    public boolean isFilterSelected() {
        return this.filterSelected;
    }

    @Override
    public View getCustomFilterView() {
        return null;
    }

    @Override
    public void openFilterByFilter() {
        // Opens the drawer with the common filters and the logic filters combined; with no
        // delegate nothing happens.
        if (this.feMainActivityDelegate != null) {
            List<FEFilterEntity> commFilterList = getViewModel().getCommFilterList();
            // addAll adds the logic filters to whatever list getCommFilterList returned.
            commFilterList.addAll(getViewModel().getLogicFilterList());
            this.feMainActivityDelegate.openFilterDrawer(1, commFilterList, UMEventFrom.HOME_REVENUE.name());
        }
    }

    @Override
    public void openFilterByIndex(int index) {
        if (this.feMainActivityDelegate != null) {
            // The index is not used, and only the common filter list is shown, unlike
            // openFilterByFilter.
            this.feMainActivityDelegate.openFilterDrawer(0, getViewModel().getCommFilterList(), UMEventFrom.HOME_REVENUE.name());
        }
    }

    @Override
    public String[] getFilterTitles() {
        if (getViewModel() == null) {
            // Fixed default titles are used while no view model exists yet.
            return new String[]{"今日实时", "区域-全部"};
        }
        return getViewModel().getFilterTitles().toArray(new String[0]);
    }

    /**
     * 通知本地筛选器
     */
    @Override
    public void filterCallBack(FEFilterRsp feFilterRsp) {
        // A null response or an empty result list changes nothing and sends no request.
        if (feFilterRsp == null) {
            return;
        }
        if (!EmptyChecker.isNotEmptyList(feFilterRsp.resultList)) {
            return;
        }
        for (FEFilterResultEntity feFilterResultEntity : feFilterRsp.resultList) {
            // Enum valueOf throws IllegalArgumentException for an unknown type name, and types
            // without a case here are skipped.
            switch (FEFilterType.valueOf(feFilterResultEntity.type)) {
                case DATE:
                    // Any date choice arms the tip, even one equal to the current range.
                    this.isNeedShowTip = true;
                    TimeScope timeScope = feFilterResultEntity.getTimeScope();
                    getViewModel().setTimeScope(timeScope);
                    break;
                case LOCATION:
                    getViewModel().setFeFilterCityEntity(feFilterResultEntity.city);
                    break;
                case SHELF:
                    if (feFilterResultEntity.selectedValue != null) {
                        // The selected value must be decimal integer text, or parseInt throws
                        // NumberFormatException. A cleared selection writes null into the shared
                        // params.
                        getViewModel().getGmvParams().shelfType = Integer.parseInt(feFilterResultEntity.selectedValue.value);
                    } else {
                        getViewModel().getGmvParams().shelfType = null;
                    }
                    break;
                case SHELF_AGE:
                    // Stores the enum name, or null when no shelf age is chosen.
                    FEShelfAgeType shelfAgeType = feFilterResultEntity.getShelfAgeType();
                    if (shelfAgeType != null) {
                        getViewModel().getGmvParams().shelfAgeType = shelfAgeType.name();
                    } else {
                        getViewModel().getGmvParams().shelfAgeType = null;
                    }
                    break;
            }
        }
        // After all filters are applied, the selection flag comes from the response, both blocks
        // show as loading, the whole list redraws and one request is sent.
        this.filterSelected = feFilterRsp.isFilterSelected();
        this.feRevenueGMVEntity.isLoading = true;
        this.feHomeActuallyGMVEntity.isLoading = true;
        this.feHomeRevenueAdapter.notifyDataSetChanged();
        getViewModel().requestData();
    }

    @Override
    public void responseDataToGMV(boolean isSuccess, boolean isShowLoading, FERevenueGMVContentEntity feHomeGMVContentEntity, String errMsg) {
        // The loading flag is cleared only when isShowLoading is false. On success the content is
        // replaced; on failure the old content stays and errMsg is shown.
        if (!isShowLoading) {
            this.feRevenueGMVEntity.isLoading = false;
        }
        if (isSuccess) {
            this.feRevenueGMVEntity.content = feHomeGMVContentEntity;
        } else {
            Logger.show(getActivity(), errMsg);
        }
        this.feHomeRevenueAdapter.notifyDataSetChanged();
        // The tip check runs after every revenue GMV response, including failures, so a failed
        // request still uses up the armed tip.
        showRefreshTip();
    }

    @Override
    public void responseDataToReachRank(boolean isSuccess, boolean isShowLoading, List<FEGMVReachRankEntity> reachRankEntityList, String errMsg) {
        // A failed ranking response is ignored: no message, the old ranking stays and nothing is
        // redrawn.
        if (isSuccess) {
            this.feRevenueGMVEntity.reachRankList = reachRankEntityList;
            this.feHomeRevenueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseDataToActuallyReachRank(boolean isSuccess, boolean isShowLoading, List<FEGMVReachRankEntity> reachRankEntityList, String errMsg) {
        // Same handling as the revenue ranking, applied to the actual-GMV block.
        if (isSuccess) {
            this.feHomeActuallyGMVEntity.reachRankList = reachRankEntityList;
            this.feHomeRevenueAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseDataToActuallyGMV(boolean isSuccess, boolean isShowLoading, FERevenueGMVContentEntity feHomeActuallyGMVContentEntity, String errMsg) {
        // Follows the same loading, content and error rules as responseDataToGMV, but shows no
        // tip.
        if (!isShowLoading) {
            this.feHomeActuallyGMVEntity.isLoading = false;
        }
        if (isSuccess) {
            this.feHomeActuallyGMVEntity.content = feHomeActuallyGMVContentEntity;
        } else {
            Logger.show(getActivity(), errMsg);
        }
        this.feHomeRevenueAdapter.notifyDataSetChanged();
    }

    @Override
    public void pageSelected() {
    }

    @Override
    public void scrollToTop() {
        // A tap while at the top starts the refresh animation if it is not already running.
        // Further down, the list jumps to the first item, which needs a LinearLayoutManager for
        // the cast.
        if (this.feRv.isAtTop()) {
            boolean isRefreshing = this.feRv.isRefreshing();
            if (!isRefreshing) {
                this.feRv.setRefreshing(true);
            }
        } else {
            ((LinearLayoutManager) (this.feRv.getRefreshableView().getRecyclerView().getLayoutManager())).scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * A pull marks both blocks loading and reloads all data with the current settings.
     */
    private void onPullRefresh(PullToRefreshBase refreshView) {
        this.feRevenueGMVEntity.isLoading = true;
        this.feHomeActuallyGMVEntity.isLoading = true;
        this.feHomeRevenueAdapter.notifyDataSetChanged();
        getViewModel().requestData();
        // The pull indicator closes after 800 ms whether or not any response has arrived.
        handler.postDelayed(this::stopRefreshing, 800);
    }

    private void onRevenueCityChecked(int cityValue) {
        // cityValue indexes CITY_TYPE_LIST, and an index outside it throws. For example, index 0
        // stores CITY_TYPE_LIST[0].name() on the entity and sends the same name to the view model.
        this.feRevenueGMVEntity.areaRange = (this.feRevenueGMVEntity.CITY_TYPE_LIST[cityValue]).name();
        getViewModel().setGMVCityType(this.feRevenueGMVEntity.CITY_TYPE_LIST[cityValue].name());
    }

    private void onActualCityChecked(int cityValue) {
        // The same mapping is applied to the actual-GMV block through its own view-model setter.
        this.feHomeActuallyGMVEntity.areaRange = (this.feHomeActuallyGMVEntity.CITY_TYPE_LIST[cityValue]).name();
        getViewModel().setActuallyCityType(this.feHomeActuallyGMVEntity.CITY_TYPE_LIST[cityValue].name());
    }

    private void stopRefreshing() {
        this.feRv.onRefreshComplete();
    }

    public void showRefreshTip() {
        // The flag is cleared before the time range is checked, so a null time limit still uses up
        // the tip.
        if (!this.isNeedShowTip) {
            return;
        }
        this.isNeedShowTip = false;
        String timeLimitEnum = getViewModel().getTimeScope().timeLimitEnum;
        if (timeLimitEnum == null) {
            return;
        }
        // Enum valueOf throws IllegalArgumentException if the stored time limit is not an
        // FETimeLimit name.
        FETimeLimit timeLimit = FETimeLimit.valueOf(timeLimitEnum);
        switch (timeLimit) {
            // Real-time and yesterday ranges show no tip; any other range asks the parent to show
            // that the data runs only up to yesterday.
            case REAL_TIME:
            case YESTERDAY:
                break;
            default:
                if (this.iHomeView != null) {
                    this.iHomeView.showRefreshTip("数据统计截止昨日");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
