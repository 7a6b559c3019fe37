/*
 * Shows a GMV loss table for a time range passed in as native parameters, and lets the user change
 * that range from a right-side filter drawer. afterOnCreate binds the view model to this screen,
 * hands it the parameters, labels the filter tab from the time scope and starts the first request.
 * The view model answers through responseDataToView, which fills the table or shows the empty or
 * error placeholder. Picking a date in the drawer comes back through filterCallBack, which passes
 * the new time scope to the view model. The rotate button shares the current table rows with a
 * landscape screen through a singleton holder.
 */
package com.quabetra.star.observatory.module.loss.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterResultEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterType;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.comm.ui.activity.FEFloatHorizontalActivity;
import com.quabetra.star.observatory.module.comm.ui.fragment.FEFilterFragment;
import com.quabetra.star.observatory.module.loss.viewmodel.FEGmvLossViewModel;
import com.quabetra.star.observatory.module.web.entity.FENativeParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.um.UMEventFrom;
import com.quabetra.star.observatory.tools.um.UMEventManager;
import com.quabetra.star.observatory.tools.um.UMScreenShotEntity;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;

import app.util.ActivityNavigator;
import app.util.EmptyChecker;
import app.util.StatusBarUtils;
import app.observatory.config.ObjectHolder;
import app.observatory.config.ScreenUtils;
import app.filter.view.FilterCallback;
import app.list.view.ItemListView;
import app.model.table.TableSection;

import java.util.List;

/**
 * @Desc GMV损失场景
 */
public class FEGmvLossActivity extends FEStarObservatoryBaseActivity<FEGmvLossViewModel> implements ItemListView, FilterCallback {
    /**
     * 导航栏返回按钮
     */
    @BindView(R.id.btn_nav_back) public ImageButton btnNavBack;
    /**
     * 导航栏标题
     */
    @BindView(R.id.tv_nav_title) public TextView tvNavTitle;
    /**
     * 筛选条件控件
     */
    @BindView(R.id.filter_tab_view) public FEFilterTabView filterTabView;
    /**
     * 抽屉控件
     */
    @BindView(R.id.drawer_layout) public DrawerLayout drawerLayout;
    /**
     * 表格控件
     */
    @BindView(R.id.fe_scroll_table_view) public FEScrollTableView feScrollTableView;
    /**
     * 筛选控件容器
     */
    @BindView(R.id.fl_filter) public FrameLayout flFilter;
    /**
     * 导航栏容器控件
     */
    @BindView(R.id.layout_nav) public RelativeLayout rlNav;
    /**
     * 空容器
     */
    @BindView(R.id.fl_empty) public FrameLayout flEmpty;
    /**
     * 筛选控件
     */
    private FEFilterFragment feFilterFragment;
    /**
     * 筛选参数
     */
    private FENativeParams feNativeParams;
    /**
     * 请求码
     */
    private static final int REQUEST_CODE = 0;

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    /**
     * No base header is used; initView sets up the layout's own white navigation bar instead.
     */
    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_gmv_loss;
    }

    @Override
    public Class<FEGmvLossViewModel> getViewModelClass() {
        return FEGmvLossViewModel.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, 0);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    public void initView() {
        // The nav bar keeps its fixed height but gets a top margin equal to the status bar height,
        // so it starts just below the status bar rather than under it.
        int height = getResources().getDimensionPixelSize(R.dimen.nav_bar_height);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);
        rlNav.setLayoutParams(layoutParams);
        rlNav.setBackgroundColor(Color.WHITE);
        // The back button is wired here by hand; the generated binder only adds click handling for
        // the filter tab and the rotate button.
        btnNavBack.setOnClickListener(this::onNavBackClick);
        btnNavBack.setImageResource(R.mipmap.ic_pop_back);
        tvNavTitle.setTextColor(ContextCompat.getColor(this, R.color.C_2C2C2E));
        tvNavTitle.setText(getResources().getString(R.string.gmv_loss_scenes_details));
        ViewGroup.LayoutParams drawLayoutParams = flFilter.getLayoutParams();
        // The filter drawer takes 76.8% of the screen width, truncated to whole pixels: a 1080 px
        // wide screen gives 829.44, so 829 px.
        drawLayoutParams.width = (int) (ScreenUtils.getScreenWidth(this) * 0.768);
        flFilter.setLayoutParams(drawLayoutParams);
        feFilterFragment = new FEFilterFragment();
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, though that transaction may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_filter, feFilterFragment).commitAllowingStateLoss();
        // While locked closed, the drawer cannot be opened or closed by swiping; openFilter and
        // filterCallBack still open and close it from code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The base class's placeholder view is hosted in this container, above the table.
        flEmpty.addView(getFePlaceholderView());
    }

    /**
     * 导航栏返回事件
     */
    private void onNavBackClick(View view) {
        finish();
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // The view must be bound before requestData so the result can reach responseDataToView.
        // setParams must also run first so the request uses the passed time scope.
        getViewModel().bindView(this);
        if (bundle != null) {
            // The params may be null. The view model still receives them and the request still
            // runs; only the tab label is skipped.
            feNativeParams = (FENativeParams) bundle.getParcelable("nativeParams");
            //将获得的数据设置到ViewModel中
            getViewModel().setParams(feNativeParams);
            //初始化筛选条件控件显示
            if (feNativeParams != null) {
                TimeScope timeScope = feNativeParams.timeScope;
                if (timeScope != null) {
                    String timeLimitEnum = timeScope.timeLimitEnum;
                    if (timeLimitEnum != null) {
                        // valueOf throws IllegalArgumentException if the stored name matches no
                        // FETimeLimit constant.
                        FETimeLimit feTimeLimit = FETimeLimit.valueOf(timeLimitEnum);
                        filterTabView.setText(feTimeLimit.getRemark());
                    } else {
                        // With no preset range, a custom range is tried, and its remark is built
                        // from customTime and the custom enum. If both enum names are null, the
                        // tab keeps its layout text.
                        String timeLimitCustomEnum = timeScope.timeLimitCustomEnum;
                        if (timeLimitCustomEnum != null) {
                            String remark = FEFilterDateEntity.getFilterDateEntity(timeScope.customTime, FETimeLimitCustom.valueOf(timeLimitCustomEnum)).getRemark(FETimeLimitCustom.valueOf(feNativeParams.timeScope.timeLimitCustomEnum));
                            filterTabView.setText(remark);
                        }
                    }
                }
            }
        }
        // Runs whether or not a bundle was present.
        getViewModel().requestData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        //保存Activity销毁前的状态
        if (feNativeParams != null) {
            // Uses the same "nativeParams" key that afterOnCreate reads back.
            outState.putParcelable("nativeParams", feNativeParams);
        }
    }

    /**
     * 筛选事件
     */
    @Override
    public void filterCallBack(int requestCode, List<FEFilterResultEntity> filterResultList) {
        //关闭筛选条件
        drawerLayout.closeDrawer(Gravity.RIGHT);
        // Each result is handled by its type name. Only DATE changes anything; other types fall to
        // the default and are ignored. An empty list changes nothing but still shows the loading
        // overlay below.
        for (FEFilterResultEntity filterResult : filterResultList) {
            // valueOf throws if a result carries a type name that FEFilterType does not define.
            FEFilterType filterType = FEFilterType.valueOf(filterResult.type);
            switch (filterType) {
                //时间
                case DATE:
                    TimeScope timeScope = filterResult.getTimeScope();
                    //刷新筛选条件按钮
                    filterTabView.setText(timeScope.timeRemark);
                    // Here the tab text comes from the scope's own timeRemark, whereas
                    // afterOnCreate builds it from the enum names.
                    getViewModel().updateTimeScope(timeScope);
                    break;
                default:
                    break;
            }
        }
        // A see-through loading overlay covers the table until responseDataToView hides the
        // placeholder or switches it to the empty or error state.
        fePlaceholderView.showTransparentLoading(true);
    }

    @Override
    public void filterCallBack(String extra) {

    }

    /**
     * 刷新视图
     *
     * @param isSuccess success状态
     * @param sections 数据源
     */
    @Override
    public void responseDataToView(boolean isSuccess, List<TableSection> sections) {
        // There are three outcomes. Success with rows hides the placeholder and shows the table.
        // Success with a null or empty list clears the table and shows the empty state. Failure
        // shows the error state and leaves the previous rows in the table.
        if (isSuccess) {
            if (!EmptyChecker.isNotEmptyList(sections)) {
                feScrollTableView.setData(null);
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
                feScrollTableView.setData(sections);
            }
        } else {
            fePlaceholderView.setVisibility(View.VISIBLE);
            fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
        }

    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Re-requests with whatever params and time scope the view model currently holds, so a
        // retry keeps the last chosen filter.
        getViewModel().requestData();
    }

    /**
     * 打开筛选抽屉
     */
    @OnClick(R.id.filter_tab_view)
    public void openFilter() {
        // The filter list is fetched from the view model on every open, so it reflects the latest
        // chosen time. Request code 0 is passed back to filterCallBack, which does not look at it.
        feFilterFragment.setFilterList(0, getViewModel().getFilterList(), UMEventFrom.GMV_LOSS.name());
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * 旋转按钮事件
     */
    @OnClick(R.id.btn_rotate)
    public void rotate() {
        //Table横屏数据准备
        ObjectHolder.getInstance().setValue(feScrollTableView.getDataList());
        // The table rows are passed through the ObjectHolder singleton, so they must be set
        // before the landscape screen starts.
        ActivityNavigator.startActivity(this, FEFloatHorizontalActivity.class);
    }

    @Override
    public void screenShot() {
        super.screenShot();
        // Reports the screenshot with this class name and a fixed page title, not the current nav
        // title.
        UMEventManager.getInstance().screenShot(this, new UMScreenShotEntity(getClass().getName(),
            "GMV损失详情", false));
    }


    @Override
    public String getModule() {
        return FEModule.REVENUE_TARGET.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.REVENUE_TARGET.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public String getPageName() {
        // Reads the title text set in initView, so it depends on the views already being bound.
        return tvNavTitle.getText().toString();
    }
}
