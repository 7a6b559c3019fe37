/*
 * Home screen BD page: a pull-to-refresh list whose adapter draws two shared entities, febdEntity
 * for the trend and detail block and febdCardRankEntity for the ranking. The fragment never builds
 * rows itself; it sets loading flags or parameters on these entities, calls notifyDataSetChanged,
 * and asks the view model to fetch. Results come back through the BdView response methods, which
 * clear the loading flags, store the data and notify again. initView must run before afterCreate,
 * since afterCreate writes into the entities and adapter it creates. The first fetch happens in
 * afterCreate when this is the parent's first page, otherwise in pageSelected.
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
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.HorizontalDividerItemDecoration;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDCardRankEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDContentEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDNumType;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDRankEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.FEHomeBDAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEBDViewModel;
import com.quabetra.star.observatory.tools.network.http.response.bd.FEBDTrendResponse;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.um.UMEventFrom;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMEventType;

import app.dashboard.view.BdView;
import app.dashboard.view.HomeView;
import app.tab.view.DrawerView;
import app.util.EmptyChecker;
import app.util.DensityUtils;
import app.util.Logger;

import java.util.List;

/**
 * 首页-BD
 */

public class FEBDFragment extends FEStarObservatoryBaseFragment<FEBDViewModel> implements FEHomeFragment.FilterDelegate, BdView {

    /**
     * Set in onAttach only if the host activity is a DrawerView; while null, openFilterByIndex
     * does nothing.
     */
    private DrawerView mainActivityDelegate;

    private FEHomeBDAdapter feHomeBDAdapter;

    @BindView(R.id.pull_refresh_rv)
    public PullRefreshRecyclerView pullRefreshRecyclerView;

    /**
     * Only pageSelected reads and sets this, so it fetches at most once per fragment instance.
     */
    public boolean isLoadData = false;


    private FEBDEntity febdEntity;
    private FEBDCardRankEntity febdCardRankEntity;

    /**
     * Main-thread handler used only to end the refresh animation after a delay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The parent fragment when it is a HomeView; used to check whether this fragment is its first
     * page.
     */
    private HomeView iHomeView;

    @Override
    public boolean isShowFilter() {
        return false;
    }

    @Override
    public boolean isFilterSelected() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_bd;
    }

    @Override
    public Class<FEBDViewModel> getViewModelClass() {
        return FEBDViewModel.class;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public String getPageName() {
        return FEModule.BD.getRemark();
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        getViewModel().bindView(this);
        // Copies the view model's current request parameters into the entities the adapter reads,
        // so the list shows the scope that will be requested.
        febdEntity.timeScope = getViewModel().getBdParams().timeScope;
        febdEntity.params = getViewModel().getBdParams();
        febdCardRankEntity.params = getViewModel().getBdRankRequestParams();
        // An adapter with no items is treated as no permission, and nothing is requested.
        if (feHomeBDAdapter.getItemCount() == 0) {
            showNoPermission();
        } else if (iHomeView != null && iHomeView.getFirstPageFragment() instanceof FEBDFragment) {
            getViewModel().requestData();
        }
    }

    @Override
    public void initView() {
        febdEntity = new FEBDEntity();
        febdCardRankEntity = new FEBDCardRankEntity();
        feHomeBDAdapter = new FEHomeBDAdapter(getActivity());
        feHomeBDAdapter.setFebdEntity(febdEntity);
        feHomeBDAdapter.setFebdCardRankEntity(febdCardRankEntity);
        // The refreshable view wraps a FERecyclerView; the divider and adapter go on its inner
        // RecyclerView.
        RecyclerView refreshableView = ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).getRecyclerView();
        refreshableView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.C_F5F6FA))
                .size(DensityUtils.dp2px(10, getActivity())).build());
        ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).getRecyclerView().setAdapter(feHomeBDAdapter);
        // Pull-to-refresh, city type picks and number type tabs all route through the handlers
        // below.
        pullRefreshRecyclerView.setOnRefreshListener(this::onPullRefresh);
        feHomeBDAdapter.setCheckedListener(this::onCityTypeSelected);
        feHomeBDAdapter.setFeTabChangeListener(this::onNumTypeSelected);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof DrawerView) {
            mainActivityDelegate = (DrawerView) context;
        }
        if (getParentFragment() != null && getParentFragment() instanceof HomeView) {
            iHomeView = (HomeView) getParentFragment();
        }
    }

    @Override
    public View getCustomFilterView() {
        return null;
    }

    @Override
    public void openFilterByIndex(int index) {
        if (mainActivityDelegate != null) {
            // The drawer gets the view model's filter list and the HOME_BD source name for event
            // tracking.
            mainActivityDelegate.openFilterDrawer(6, ((FEBDViewModel) getViewModel()).getFilterList(),
                    UMEventFrom.HOME_BD.name());
        }
    }


    @Override
    public void openFilterByFilter() {

    }

    @Override
    public void scrollToTop() {
        // At the top, a pull refresh is started if one is not already running; otherwise the list
        // jumps to the first item.
        if (pullRefreshRecyclerView.isAtTop()) {
            if (!pullRefreshRecyclerView.isRefreshing()) {
                pullRefreshRecyclerView.setRefreshing(true);
            }
        } else {
            ((LinearLayoutManager) ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void pageSelected() {
        if (!isLoadData) {
            getViewModel().requestData();
            isLoadData = true;
        }
    }

    private void onPullRefresh(PullToRefreshBase refreshView) {
        // Both blocks are marked loading and redrawn before the fetch, so stale data shows its
        // loading state at once.
        febdEntity.isLoading = true;
        febdCardRankEntity.isLoading = true;
        feHomeBDAdapter.notifyDataSetChanged();
        getViewModel().requestData();
        // The refresh indicator is stopped after 800 ms whether or not the responses have arrived.
        handler.postDelayed(this::stopRefreshing, 800);
    }

    @Override
    public void filterCallBack(FEFilterRsp feFilterResponse) {
        // A null or empty result list changes nothing and triggers no fetch.
        if (feFilterResponse != null && EmptyChecker.isNotEmptyList(feFilterResponse.resultList)) {
            for (FEFilterResultEntity feFilterResultEntity : feFilterResponse.resultList) {
                // Enum valueOf throws IllegalArgumentException if the type name matches no
                // FEFilterType constant.
                FEFilterType feFilterType = FEFilterType.valueOf(feFilterResultEntity.type);
                switch (feFilterType) {
                    case LOCATION:
                        getViewModel().setCity(feFilterResultEntity.city);
                        break;
                    case DATE:
                        getViewModel().setTimeScope(feFilterResultEntity.getTimeScope());
                        break;
                    // Only location and date results change request state; any other filter type
                    // is ignored.
                    default:
                        break;
                }
            }
            // One fetch is made after all results are applied, not one per result.
            febdEntity.isLoading = true;
            febdCardRankEntity.isLoading = true;
            feHomeBDAdapter.notifyDataSetChanged();
            getViewModel().requestData();
        }
    }

    @Override
    public String getModule() {
        return FEModule.BD.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.BD.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public String[] getFilterTitles() {
        return ((FEBDViewModel) getViewModel()).getFilterTitles().toArray(new String[0]);
    }

    /**
     * 城市类型选择
     */
    private void onCityTypeSelected(int position) {
        // position indexes CITY_TYPE_LIST; the same constant name is stored for the adapter and
        // passed to the view model.
        febdCardRankEntity.areaRange = febdCardRankEntity.CITY_TYPE_LIST[position].name();
        getViewModel().setCityType(febdCardRankEntity.CITY_TYPE_LIST[position].name());
    }

    private void onNumTypeSelected(int position) {
        // position follows FEBDNumType declaration order; a position outside it throws.
        FEBDNumType feBDNumType = FEBDNumType.values()[position];
        UMEventManager.getInstance().bd(getActivity(), UMEventType.BD_TREND, feBDNumType.name());
        getViewModel().setFebdNumType(feBDNumType);
        // Only the trend block is marked loading and only the trend is fetched again; the ranking
        // is left as is.
        febdEntity.isLoading = true;
        feHomeBDAdapter.notifyDataSetChanged();
        getViewModel().requestApplyTrend();
    }

    private void stopRefreshing() {
        pullRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void responseDataToApplyTrend(boolean success, FEBDTrendResponse febdTrendResponse, String message) {
        febdEntity.isLoading = false;
        if (success) {
            // On failure, the previous trend list stays, and no message is shown.
            febdEntity.febdTrendSetEntityList = febdTrendResponse.list;
        }
        feHomeBDAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseDataToApplyDetail(final boolean success, FEBDContentEntity febdContentEntity, String message) {
        febdEntity.isLoading = false;
        if (success) {
            // The time scope is refreshed only on success, so the shown scope stays matched to the
            // shown content.
            febdEntity.timeScope = getViewModel().getTimeScope();
            febdEntity.content = febdContentEntity;
        } else {
            Logger.showMessage(getActivity(), message);
        }
        feHomeBDAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseDataToRankList(boolean success, List<FEBDRankEntity> febdRankList, String message) {
        febdCardRankEntity.isLoading = false;
        if (success) {
            // On failure, the previous ranking stays and the error message is shown instead.
            febdCardRankEntity.list = febdRankList;
        } else {
            Logger.showMessage(getActivity(), message);
        }
        feHomeBDAdapter.notifyDataSetChanged();
    }
}
