/*
 * Drives the operation tab of the home screen: a pull-to-refresh list whose adapter draws three
 * cards (out-of-stock index, offline index and efficiency index) from three entity objects the
 * fragment owns and shares with the adapter. The view model answers through the EfficiencyView
 * callbacks, which write results into those entities, clear their loading flags and notify the
 * adapter. Data is requested once, either in afterCreate or on the first pageSelected, with
 * isLoadData preventing a second load. After that, only pull-to-refresh, city toggles and filter
 * results request again.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.HorizontalDividerItemDecoration;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyTrendEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEHomeOperationOutOfStockEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationRateRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockIndexItemEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockTrendEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.FEHomeOperationAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEHomeOperationViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.um.UMEventFrom;

import app.util.EmptyChecker;
import app.util.DensityUtils;
import app.util.Logger;
import app.tab.view.DrawerView;
import app.dashboard.view.EfficiencyView;
import app.dashboard.view.HomeView;

import java.util.List;

/**
 * <p>功能: 首页->运营
 */

public class FEOperationFragment extends FEStarObservatoryBaseFragment<FEHomeOperationViewModel> implements
        EfficiencyView, FEHomeFragment.FilterDelegate {

    /**
     * Assigned by FEOperationFragment_ViewBinding from pull_refresh_rv and set back to null on
     * unbind, so it is only usable while the view is bound.
     */
    @BindView(R.id.pull_refresh_rv)
    public PullRefreshRecyclerView feRv;


    /**
     * The adapter and the three entities below are created together in initView; callbacks change
     * the entities in place and then notify the adapter rather than passing it new objects.
     */
    private FEHomeOperationAdapter feHomeOperationAdapter;
    private FEHomeOperationOutOfStockEntity feHomeOperationOutOfStockEntity;
    private FEOperationOfflineEntity feOperationOfflineEntity;
    private FEOperationEfficiencyEntity feOperationEfficiencyEntity;

    /**
     * Set in onAttach only when the host activity implements DrawerView; when it stays null,
     * openFilterByIndex does nothing.
     */
    private DrawerView mainActivityDelegate;
    /**
     * 用来标记是否已经请求过数据
     * 切换后首次进入才调用接口请求卡片数据
     */
    public boolean isLoadData = false;
    /**
     * Bound to the main looper so the delayed finishRefreshing touches the list on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The parent fragment, kept only when it implements HomeView; afterCreate uses it to tell
     * whether this is the first page.
     */
    private HomeView iHomeView;

    /**
     * 下拉刷新
     */
    private void refreshData(PullToRefreshBase refreshView) {
        // Marks all three cards as loading, and each flag is cleared only by its card's primary
        // response, not by trend or rank responses.
        feOperationOfflineEntity.isLoading = true;
        feHomeOperationOutOfStockEntity.isLoading = true;
        feOperationEfficiencyEntity.isLoading = true;
        feHomeOperationAdapter.notifyDataSetChanged();
        getViewModel().requestData();
        // The refresh indicator is closed after a fixed 800 ms, whether or not the responses have
        // come back.
        handler.postDelayed(this::finishRefreshing, 800);
    }

    /**
     * 缺货指数城市切换
     */
    private void onOutOfStockCityChanged(int index) {
        // The index comes from the adapter's city toggle and selects from CITY_TYPE_LIST; an index
        // outside the array throws. The constant's name is stored on the card and also sent to the
        // view model.
        feHomeOperationOutOfStockEntity.areaRange = feHomeOperationOutOfStockEntity.CITY_TYPE_LIST[index].name();
        getViewModel().setOutOfStockCityType(feHomeOperationOutOfStockEntity.CITY_TYPE_LIST[index].name());
    }

    /**
     * 离线指数城市切换
     */
    private void onOfflineCityChanged(int index) {
        // Reads the city list held by the out-of-stock entity, so all three toggles map an index
        // to the same constants.
        feOperationOfflineEntity.areaRange = feHomeOperationOutOfStockEntity.CITY_TYPE_LIST[index].name();
        getViewModel().setOfflineCityType(feHomeOperationOutOfStockEntity.CITY_TYPE_LIST[index].name());
    }

    /**
     * 人效指数城市切换
     */
    private void onEfficiencyCityChanged(int index) {
        // Same mapping as the other two toggles, applied to the efficiency card and its view model
        // setter.
        feOperationEfficiencyEntity.areaRange = feHomeOperationOutOfStockEntity.CITY_TYPE_LIST[index].name();
        getViewModel().setEfficiencyCityType(feHomeOperationOutOfStockEntity.CITY_TYPE_LIST[index].name());
    }

    /**
     * 结束刷新
     */
    private void finishRefreshing() {
        feRv.onRefreshComplete();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_operation;
    }

    @Override
    public Class<FEHomeOperationViewModel> getViewModelClass() {
        return FEHomeOperationViewModel.class;
    }


    @Override
    public void afterCreate() {
        super.afterCreate();
        //绑定UI
        getViewModel().bindView(this);
        // Gives each card the view model's current parameter objects; this expects initView to
        // have created the entities already.
        feHomeOperationOutOfStockEntity.params = getViewModel().getOutOfStockParams();
        feOperationOfflineEntity.operationOfflineParams = getViewModel().getOperationOfflineParams();
        feOperationEfficiencyEntity.feEfficiencyParams = getViewModel().getFeEfficiencyParams();
        // An empty adapter is taken to mean the user has no modules here, so no request is made.
        if (feHomeOperationAdapter.getItemCount() == 0) {
            //无模块权限
            showNoPermission();
        } else {
            // Loads immediately only when the parent reports this fragment as its first page;
            // otherwise pageSelected loads on first display.
            if (iHomeView != null && iHomeView.getFirstPageFragment() instanceof FEOperationFragment) {
                getViewModel().requestData();
                isLoadData = true;
            }
        }
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public void initView() {
        //RecyclerView分割线
        HorizontalDividerItemDecoration dividerDecoration = new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.C_F5F6FA))
                .size(DensityUtils.dpToPx(10, getActivity()))
                .build();
        feRv.getRefreshableView().getRecyclerView().addItemDecoration(dividerDecoration);
        //首页CellAdapter
        feHomeOperationAdapter = new FEHomeOperationAdapter(getActivity());
        //缺货指数实体
        feHomeOperationOutOfStockEntity = new FEHomeOperationOutOfStockEntity();
        //离线指数实体
        feOperationOfflineEntity = new FEOperationOfflineEntity();
        //人效指数实体
        feOperationEfficiencyEntity = new FEOperationEfficiencyEntity();
        //设置实体到Adapter
        feHomeOperationAdapter.setFeHomeOperationOutOfStockEntity(feHomeOperationOutOfStockEntity);
        feHomeOperationAdapter.setFeOperationOfflineEntity(feOperationOfflineEntity);
        feHomeOperationAdapter.setFeOperationEfficiencyEntity(feOperationEfficiencyEntity);
        //设置Adapter
        feRv.getRefreshableView().getRecyclerView().setAdapter(feHomeOperationAdapter);
        feRv.setOnRefreshListener(this::refreshData);
        feHomeOperationAdapter.setOutOfStockCheckedListener(this::onOutOfStockCityChanged);
        feHomeOperationAdapter.setOfflineCheckedListener(this::onOfflineCityChanged);
        feHomeOperationAdapter.setEfficiencyCheckedListener(this::onEfficiencyCityChanged);
    }

    @Override
    public String getModuleName() {
        return FEModule.OPERATION.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public String getModule() {
        return FEModule.OPERATION.name();
    }

    @Override
    public String getPageName() {
        return FEModule.OPERATION.getRemark();
    }

    @Override
    public void responseDataToOutOfStock(boolean isSuccess,
                                         List<FEOutOfStockIndexItemEntity> outOfStockIndexList,
                                         String msg) {
        // A failure still clears the flag so the spinner stops, and the previous list stays in the
        // entity.
        feHomeOperationOutOfStockEntity.isLoading = false;
        if (isSuccess) {
            feHomeOperationOutOfStockEntity.outOfStockIndexList = outOfStockIndexList;
        } else {
            Logger.show(getActivity(), msg);
        }
        feHomeOperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseDataToOutOfStockTrend(boolean isSuccess, List<FEOutOfStockTrendEntity> trendList, String msg) {
        // Failed trend responses are ignored, but the adapter is refreshed either way.
        if (isSuccess) {
            feHomeOperationOutOfStockEntity.trendList = trendList;
        }
        feHomeOperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseDataToOutOfStockRankList(boolean isSuccess, List<FEOperationRateRankEntity> rankList, String msg) {
        // Rank responses notify the adapter only on success.
        if (isSuccess) {
            feHomeOperationOutOfStockEntity.rankList = rankList;
            feHomeOperationAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void responseDataToOffline(boolean isSuccess,
                                      FEOperationOfflineContentEntity feOperationOfflineContentEntity,
                                      String msg) {
        feOperationOfflineEntity.isLoading = false;
        if (isSuccess) {
            feOperationOfflineEntity.content = feOperationOfflineContentEntity;
            // The shelf type is copied from the view model's parameters at the moment the response
            // arrives, so it reflects any SHELF filter applied in filterCallBack.
            feOperationOfflineEntity.shelfType = getViewModel().getOperationOfflineParams().shelfTypeEnum;
        } else {
            Logger.show(getActivity(), msg);
        }
        feHomeOperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseDataToOfflineRankList(boolean isSuccess, List<FEOperationRateRankEntity> rankList, String msg) {
        if (isSuccess) {
            feOperationOfflineEntity.rankList = rankList;
            feHomeOperationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseDataToEfficiencyIndex(boolean isSuccess, FEOperationEfficiencyContentEntity content, String msg) {
        // Like the other primary responses, this clears loading on success and on failure, and on
        // failure shows msg.
        feOperationEfficiencyEntity.isLoading = false;
        if (isSuccess) {
            feOperationEfficiencyEntity.content = content;
        } else {
            Logger.show(getActivity(), msg);
        }
        feHomeOperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void responseDataToEfficiencyRank(boolean isSuccess, List<FEEfficiencyRankEntity> rankList, String msg) {
        if (isSuccess) {
            feOperationEfficiencyEntity.rankList = rankList;
            feHomeOperationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseDataToEfficiencyTrend(boolean isSuccess, FEEfficiencyTrendEntity efficiencyTrendEntity, String msg) {
        if (isSuccess) {
            feOperationEfficiencyEntity.trendEntity = efficiencyTrendEntity;
            feHomeOperationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both lookups are optional; a host that is not a DrawerView, or a parent that is not a
        // HomeView, leaves the field null.
        if (context instanceof DrawerView) {
            mainActivityDelegate = (DrawerView) context;
        }
        if (getParentFragment() != null && getParentFragment() instanceof HomeView) {
            iHomeView = (HomeView) getParentFragment();
        }
    }

    @Override
    public void openFilterByFilter() {

    }


    @Override
    public View getCustomFilterView() {
        return null;
    }


    @Override
    public void openFilterByIndex(int position) {
        if (mainActivityDelegate != null) {
            // Sends the fixed code 4 with the view model's filter list and the HOME_OPERATION
            // source name to the host's filter drawer.
            mainActivityDelegate.openFilterDrawer(4, getViewModel().getFilterList(), UMEventFrom.HOME_OPERATION.name());
        }
    }

    @Override
    public boolean isShowFilter() {
        // This tab reports no filter bar and no selected filter.
        return false;
    }

    @Override
    public boolean isFilterSelected() {
        return false;
    }

    @Override
    public String[] getFilterTitles() {
        // Turns the view model's title list into an array; an empty list gives an empty array.
        return getViewModel().getFilterTitles().toArray(new String[0]);
    }

    @Override
    public void scrollToTop() {
        // 滑动到最顶部
        if (feRv.isAtTop()) {
            // When the list is already at the top, a second tap starts the refreshing state,
            // unless a refresh is already running. Otherwise it jumps to the first item with no
            // offset.
            if (!feRv.isRefreshing()) {
                feRv.setRefreshing(true);
            }
        } else {
            ((LinearLayoutManager) feRv.getRefreshableView().getRecyclerView().getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public void pageSelected() {
        // Runs at most once while isLoadData stays true, and never when the adapter has no cards.
        if (!isLoadData && feHomeOperationAdapter.getItemCount() != 0) {
            //切换后第一次显示请求接口
            getViewModel().requestData();
            isLoadData = true;
        }
    }


    @Override
    public void filterCallBack(FEFilterRsp feFilterRsp) {
        // A null response or an empty result list is ignored, so nothing is requested.
        if (feFilterRsp != null && EmptyChecker.isNotEmptyList(feFilterRsp.resultList)) {
            for (FEFilterResultEntity entity : feFilterRsp.resultList) {
                // valueOf throws for a type string that matches no FEFilterType constant, or for a
                // null type.
                FEFilterType type = FEFilterType.valueOf(entity.type);
                switch (type) {
                    //城市
                    case LOCATION:
                        getViewModel().setFeFilterCityEntity(entity.city);
                        break;
                    case DATE:
                        getViewModel().setTimeScope(entity.getTimeScope());
                        break;
                    case SHELF:
                        // Both offline parameter objects get the same shelf value so the card and
                        // its rank list agree; a null selection clears the shelf filter on both.
                        if (entity.selectedValue != null) {
                            getViewModel().getOperationOfflineParams().shelfTypeEnum = entity.selectedValue.value;
                            getViewModel().getOperationOfflineRankListParams().shelfTypeEnum = entity.selectedValue.value;
                        } else {
                            getViewModel().getOperationOfflineRankListParams().shelfTypeEnum = null;
                            getViewModel().getOperationOfflineParams().shelfTypeEnum = null;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Request code 5 reloads only the offline card, notifying adapter position 1 and
            // issuing its two requests. Any other code reloads all three cards. For example,
            // results LOCATION and SHELF with code 5 set the city and shelf, then refetch offline
            // data only.
            if (feFilterRsp.requestCode == 5) {
                feOperationOfflineEntity.isLoading = true;
                feHomeOperationAdapter.notifyItemChanged(1);
                getViewModel().requestOfflineData();
                getViewModel().requestOfflineRankListData();
            } else {
                feOperationOfflineEntity.isLoading = true;
                feHomeOperationOutOfStockEntity.isLoading = true;
                feOperationEfficiencyEntity.isLoading = true;
                feHomeOperationAdapter.notifyDataSetChanged();
                getViewModel().requestData();
            }

        }
    }
}
