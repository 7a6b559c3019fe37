/*
 * Shows one category GMV block in a pull-to-refresh list on the home screen, and loads it only
 * when permission allows and the page is actually shown. The fragment owns a single
 * FEGMVCategoryEntity that the adapter also holds, so each step changes that object's isLoading or
 * list field and then redraws adapter position 0. Requests go through the view model's
 * requestCategoryGMV from four places: afterCreate when this is the parent's first page,
 * pageSelected the first time, filter results and pulls. Results come back through
 * responseDataToCateogryGMV. afterCreate relies on initView having created the adapter and on
 * onAttach having stored the parent.
 */
package com.quabetra.star.observatory.module.main.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterRsp;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryContentEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVCategoryEntity;
import com.quabetra.star.observatory.module.main.ui.adapter.FEHomeProductAdapter;
import com.quabetra.star.observatory.module.main.viewmodel.FEHomeProductViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.um.UMEventFrom;

import app.util.EmptyChecker;
import app.util.Logger;
import app.observatory.config.PermissionManager;
import app.tab.view.DrawerView;
import app.dashboard.view.GmvCategoryView;
import app.dashboard.view.HomeView;

import java.util.List;

/**
 * 首页-品类
 */
public class FEHomeProductFragment extends FEStarObservatoryBaseFragment<FEHomeProductViewModel> implements FEHomeFragment.FilterDelegate, GmvCategoryView {

    /**
     * Filled in by the generated binding class from the inflated layout, and set back to null when
     * that binding is unbound.
     */
    @BindView(R.id.fe_pull_refresh)
    public PullRefreshRecyclerView fePullRefresh;

    /**
     * The adapter holds this same instance, so changes to its fields show on screen only after
     * notifyItemChanged(0).
     */
    private FEGMVCategoryEntity fegmvCategoryEntity;
    private FEHomeProductAdapter feHomeProductAdapter;
    /**
     * Set only when the host activity implements DrawerView; while it is null, openFilterByIndex
     * does nothing.
     */
    private DrawerView mainActivityDelegate;
    /**
     * Parent fragment when it implements HomeView; afterCreate uses it to decide whether this is
     * the first page.
     */
    private HomeView iHomeView;
    /**
     * Main-looper handler that ends the pull animation after a fixed delay.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 是否加载数据，ViewPager缓存机制，在跳转到品类时，才加载数据
     */
    public boolean isLoadData = false;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home_product;
    }

    @Override
    public void initView() {
        // The entity and adapter are created here and the entity is shared by reference, so later
        // field changes need no second setter call.
        this.fegmvCategoryEntity = new FEGMVCategoryEntity();
        this.feHomeProductAdapter = new FEHomeProductAdapter(getActivity());
        this.feHomeProductAdapter.setFeHomeGMVEntity(this.fegmvCategoryEntity);
        this.fePullRefresh.getRefreshableView().getRecyclerView().setAdapter(this.feHomeProductAdapter);
        this.fePullRefresh.setOnRefreshListener(this::onPullRefresh);
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        // Binding comes before configData and any request so that responses reach this fragment's
        // callbacks.
        getViewModel().bindView(this);
        configData();
        // An empty adapter is treated as no access. Otherwise data loads right away only if the
        // parent's first page is this fragment, and other pages wait for pageSelected.
        if (this.feHomeProductAdapter.getItemCount() == 0) {
            showNoPermission();
        } else {
            if (this.iHomeView != null) {
                if (this.iHomeView.getFirstPageFragment() instanceof FEHomeProductFragment) {
                    // Setting the flag here stops pageSelected from sending a second request for
                    // the same page.
                    isLoadData = true;
                    getViewModel().requestCategoryGMV();
                }
            }
        }
    }

    @Override
    public String getModuleName() {
        return FEModule.PRODUCT.getRemark();
    }

    @Override
    public String getModule() {
        return FEModule.PRODUCT.name();
    }

    @Override
    public String getPageName() {
        return FEModule.PRODUCT.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public Class<FEHomeProductViewModel> getViewModelClass() {
        return FEHomeProductViewModel.class;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof DrawerView) {
            this.mainActivityDelegate = (DrawerView) context;
        }
        if (this.getParentFragment() != null) {
            if (this.getParentFragment() instanceof HomeView) {
                this.iHomeView = (HomeView) this.getParentFragment();
            }
        }
    }

    @Override
    public boolean isShowFilter() {
        return false;
    }

    @Override
    public boolean isFilterSelected() {
        return false;
    }

    @Override
    public View getCustomFilterView() {
        return null;
    }

    @Override
    public void openFilterByFilter() {

    }

    /**
     * 通知本地筛选器
     */
    @Override
    public void filterCallBack(FEFilterRsp feFilterRsp) {
        // A null response or an empty result list changes no filter and sends no request.
        if (feFilterRsp == null) {
            return;
        }
        if (!EmptyChecker.isNotEmptyList(feFilterRsp.resultList)) {
            return;
        }
        for (FEFilterResultEntity feFilterResultEntity : feFilterRsp.resultList) {
            // Enum valueOf throws IllegalArgumentException for a type name not in FEFilterType,
            // and types other than the three cases below are skipped.
            switch (FEFilterType.valueOf(feFilterResultEntity.type)) {
                case DATE:
                    TimeScope timeScope = feFilterResultEntity.getTimeScope();
                    getViewModel().setTimeScope(timeScope);
                    break;
                case LOCATION:
                    getViewModel().setFeFilterCityEntity(feFilterResultEntity.city);
                    break;
                case SALE_RULE:
                    // A cleared sale-rule selection sets the level to null rather than leaving the
                    // old value.
                    if (feFilterResultEntity.selectedValue != null) {
                        getViewModel().setSaleLevel(feFilterResultEntity.selectedValue.value);
                    } else {
                        getViewModel().setSaleLevel(null);
                    }
                    break;
            }
        }
        // After all filters are applied, the block is marked loading, only position 0 is redrawn,
        // and one request carries the combined settings.
        this.fegmvCategoryEntity.isLoading = true;
        this.feHomeProductAdapter.notifyItemChanged(0);
        getViewModel().requestCategoryGMV();
    }

    @Override
    public void openFilterByIndex(int index) {
        if (this.mainActivityDelegate != null) {
            // The index argument is not used; the drawer always opens with the view model's full
            // filter list.
            this.mainActivityDelegate.openFilterDrawer(2, getViewModel().getFilterList(), UMEventFrom.HOME_PRODUCT.name());
        }
    }

    /**
     * 获取筛选器的标题
     */
    @Override
    public String[] getFilterTitles() {
        if (getViewModel() == null) {
            // Fixed default titles are used while no view model exists yet.
            return new String[]{"今日实时", "区域-全部", "销售等级-全部"};
        }
        return getViewModel().getFilterText().toArray(new String[0]);
    }

    @Override
    public void pageSelected() {
        // Without category permission nothing is requested and isLoadData stays false, so a later
        // call can still load once permission is granted.
        if (!PermissionManager.getInstance().canViewProductCategory()) {
            return;
        }
        if (!isLoadData) {
            // The flag is set only when a request was really sent; a null view model leaves it
            // false for the next call.
            if (getViewModel() != null) {
                getViewModel().requestCategoryGMV();
                isLoadData = true;
            }
        }
    }

    private void configData() {
        // The block shows as loading until the first response arrives, and it keeps the view
        // model's params object for the adapter.
        this.fegmvCategoryEntity.isLoading = true;
        this.fegmvCategoryEntity.gmvCateogryParams = getViewModel().getGmvCateogryParams();
    }

    @Override
    public void responseDataToCateogryGMV(boolean isSuccess, List<FEGMVCategoryContentEntity> list, String errMsg) {
        // Loading ends on both outcomes; on failure the previous list is kept and errMsg is shown
        // instead.
        this.fegmvCategoryEntity.isLoading = false;
        if (isSuccess) {
            this.fegmvCategoryEntity.list = list;
        } else {
            Logger.show(getActivity(), errMsg);
        }
        this.feHomeProductAdapter.notifyItemChanged(0);
    }

    @Override
    public void scrollToTop() {
        // At the top, refreshing starts unless it is already running. Otherwise the list jumps
        // to its first item, and the cast requires a LinearLayoutManager.
        if (this.fePullRefresh.isAtTop()) {
            boolean isRefreshing = this.fePullRefresh.isRefreshing();
            if (!isRefreshing) {
                this.fePullRefresh.setRefreshing(true);
            }
        } else {
            ((LinearLayoutManager) (this.fePullRefresh.getRefreshableView().getRecyclerView().getLayoutManager())).scrollToPositionWithOffset(0, 0);
        }
    }

    /**
     * A pull marks the block loading, redraws position 0 and sends a new request with the current
     * filters.
     */
    private void onPullRefresh(PullToRefreshBase refreshView) {
        this.fegmvCategoryEntity.isLoading = true;
        this.feHomeProductAdapter.notifyItemChanged(0);
        getViewModel().requestCategoryGMV();
        // The pull indicator closes after 500 ms whether or not the response has arrived; the
        // isLoading flag tracks the data itself.
        handler.postDelayed(this::stopRefreshing, 500);
    }

    private void stopRefreshing() {
        this.fePullRefresh.onRefreshComplete();
    }

}
