/*
 * Runs the work-flow screen: a header with banners and messages, two tabs whose child fragments
 * swap inside one content frame, a month filter, a time-progress bar and two report tables. The
 * view model is bound in afterCreate and answers through the responseDataTo methods and
 * refreshComplete. The current child fragment reports itself through fragmentConfigComplete and
 * becomes the delegate; the delegate owns the time scope and loads its own data. A
 * pull-to-refresh, a pick in the date picker and a stale current month all call updateUI and then
 * the delegate's loadData. The current tab index survives recreation through the saved-state
 * bundle.
 */
package com.quabetra.star.observatory.module.workflow.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.businessreport.ui.activity.FEBusinessReportFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.customercomplaints.ui.activity.FECustomerComplaintsFragment;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.workflow.component.FEWorkFlowHeaderComponent;
import com.quabetra.star.observatory.module.workflow.entity.FEBannerEntity;
import com.quabetra.star.observatory.module.workflow.entity.FEWorkFlowTabEntity;
import com.quabetra.star.observatory.module.workflow.viewmodel.FEWorkFlowViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.coordinator.FEPullRefreshCoordinatorLayout;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollTableSectionView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import app.util.DateUtil;
import app.util.StatusBarUtils;
import app.tab.view.TabChangeListener;
import app.home.view.BannerMessageView;
import app.home.view.HomeSectionView;
import app.home.view.ScrollableSectionView;
import app.filter.DateType;
import app.filter.FilterDialogs;
import app.model.table.report.Report;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FEWorkFlowFragment extends FEStarObservatoryBaseFragment<FEWorkFlowViewModel> implements BannerMessageView, HomeSectionView, TabChangeListener {
    @BindView(R.id.section_table_view_a_shelf)
    public FEScrollTableSectionView aShelfScrollTableSectionView;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    /**
     * Position in tabEntities of the tab on screen: 0 is the business report tab and 1 the
     * customer complaints tab. onCreate restores it and onSaveInstanceState saves it.
     */
    private int currentTabIndex;
    @BindView(R.id.tab_date)
    public FEFilterTabView feFilterTabView;
    @BindView(R.id.section_table_view)
    public FEScrollTableSectionView feScrollTableSectionView;
    /**
     * Created in initView. The banner and message callbacks use it, so they need initView to have
     * run first.
     */
    private FEWorkFlowHeaderComponent feWorkFlowHeaderComponent;
    @BindView(R.id.fl_header)
    public FrameLayout flHeader;
    @BindView(R.id.fl_tab_content)
    public FrameLayout flTabContent;
    /**
     * Set in fragmentConfigComplete. showDatePicker, refreshData and updateUI need it to be set.
     * checkTimeChange and onTabChange do nothing while it is null.
     */
    private ScrollableSectionView iWorkFlowFragmentDelegate;
    @BindView(R.id.ll_time_progress)
    public LinearLayout llTimeProgress;
    @BindView(R.id.pull_refresh_rv)
    public FEPullRefreshCoordinatorLayout pullRefreshCoordinatorLayout;
    @BindView(R.id.space_view)
    public View spaceView;
    @BindView(R.id.status_bar_view)
    public View statusBarView;
    /**
     * Filled in setDataToView, and the order in which tabs are added there fixes each tab's
     * position.
     */
    private List<FEWorkFlowTabEntity> tabEntities;
    @BindView(R.id.pager_tab_layout)
    public FESlidingTabStrip tabLayout;

    @BindView(R.id.time_progressBar)
    public ProgressBar timeProgressBar;
    @BindView(R.id.tv_business_report_remark)
    public TextView tvBusinessReportRemark;
    @BindView(R.id.tv_time_progress)
    public TextView tvTimeProgress;
    /**
     * Set to false when the view is destroyed or the fragment detaches, and set back to true by
     * setCanScrollToTop.
     */
    private boolean isCanScrollToTop = true;

    /**
     * Shows the fragment for the chosen position and detaches all the others, so each one keeps
     * its instance and can be attached again later. On the first visit the fragment is created
     * from its class and added under its tag; setDataToView uses that tag to find it again after
     * recreation. Each change runs as its own transaction and is committed with state loss
     * allowed, so it still runs after state has been saved.
     */
    private void showTab(int position) {
        this.currentTabIndex = position;
        FEWorkFlowTabEntity entity = this.tabEntities.get(position);
        if (entity.fragment == null) {
            entity.fragment = Fragment.instantiate(getActivity(), entity.mClass.getName());
            getChildFragmentManager().beginTransaction().add(R.id.fl_tab_content, entity.fragment, entity.tag).commitAllowingStateLoss();
        } else {
            getChildFragmentManager().beginTransaction().attach(entity.fragment).commitAllowingStateLoss();
        }
        for (int i = 0; i < this.tabEntities.size(); i++) {
            FEWorkFlowTabEntity other = this.tabEntities.get(i);
            if (i != position) {
                Fragment fragment = other.fragment;
                // Skips tabs that were never created and fragments that are already detached, so
                // no extra detach transaction is queued.
                if (fragment != null && !fragment.isDetached()) {
                    getChildFragmentManager().beginTransaction().detach(other.fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Reloads a current-month view whose last load happened on an earlier day, so old data is
     * fetched again when the screen is resumed or reconfigured.
     */
    private void checkTimeChange() {
        String str;
        ScrollableSectionView delegate = this.iWorkFlowFragmentDelegate;
        if (delegate == null) {
            return;
        }
        TimeScope timeScope = delegate.getTimeScope();
        // Returns early when there has been no refresh yet (time 0 or less), when there is no
        // scope, when the scope is not CURR_MONTH, or when daysBetween gives less than 1. Example:
        // a CURR_MONTH scope last refreshed yesterday gives daysBetween 1, so the data reloads.
        if (this.iWorkFlowFragmentDelegate.getLastRefreshTime() <= 0 || timeScope == null || (str = timeScope.timeLimitEnum) == null || !str.equals(FETimeLimit.CURR_MONTH.name()) || DateUtil.daysBetween(System.currentTimeMillis(), this.iWorkFlowFragmentDelegate.getLastRefreshTime()) < 1) {
            return;
        }
        updateUI();
        this.iWorkFlowFragmentDelegate.loadData();
    }

    private void showDatePicker(View view) {
        TimeScope currentScope = this.iWorkFlowFragmentDelegate.getTimeScope();
        // Opens a year-month picker set to the delegate's current date, or with no preset date
        // when there is no scope. The flag passed is whether the second tab is the current one.
        FilterDialogs.showDateTimePicker(DateType.YYYY_MM, null, null, currentScope == null ? null : currentScope.getDate(), null, this.currentTabIndex == 1, getActivity(), new FilterDialogs.DateSelectListener() {
            @Override
            public void onDateSelected(FEFilterDateEntity dateEntity) {
                // The current month is stored as the relative CURR_MONTH scope and not as a fixed
                // date, which keeps checkTimeChange's stale check working. Any other month becomes
                // a custom MONTH scope holding the formatted date.
                if (dateEntity.isCurrentMonth()) {
                    TimeScope timeScope = new TimeScope();
                    timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
                    FEWorkFlowFragment.this.iWorkFlowFragmentDelegate.setTimeScope(timeScope);
                } else {
                    TimeScope customScope = new TimeScope();
                    FETimeLimitCustom timeLimitCustom = FETimeLimitCustom.MONTH;
                    customScope.timeLimitCustomEnum = timeLimitCustom.name();
                    customScope.customTime = dateEntity.getFormatDate(timeLimitCustom);
                    FEWorkFlowFragment.this.iWorkFlowFragmentDelegate.setTimeScope(customScope);
                }
                // The label is updated before the load starts, so the filter text already names
                // the month being fetched.
                FEWorkFlowFragment.this.updateUI();
                FEWorkFlowFragment.this.iWorkFlowFragmentDelegate.loadData();
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * A pull-to-refresh starts the view model's request and the delegate's own load together.
     * refreshComplete closes the pull indicator when it is called.
     */
    private void refreshData(PullToRefreshBase pullToRefreshBase) {
        updateUI();
        getViewModel().requestData();
        this.iWorkFlowFragmentDelegate.loadData();
    }

    /**
     * Copies the delegate's state into the shared views: the time progress, then the remark, then
     * the filter label.
     */
    private void updateUI() {
        // Only the first tab shows time progress, because fragmentConfigComplete hides
        // llTimeProgress on every other tab.
        if (this.currentTabIndex < 1) {
            double timeProgress = this.iWorkFlowFragmentDelegate.getTimeProgress();
            // Example: 43.27 is shown as "43.3%", and the bar is set to 43 because the int cast
            // drops the fraction.
            this.tvTimeProgress.setText(String.format(Locale.CHINA, "%.1f%%", Double.valueOf(timeProgress)));
            this.timeProgressBar.setProgress((int) timeProgress);
        }
        this.tvBusinessReportRemark.setText(this.iWorkFlowFragmentDelegate.getRemarkStr());
        // A null scope or a CURR_MONTH scope shows the fixed current-month label. Any other scope
        // shows its customTime text.
        TimeScope timeScope = this.iWorkFlowFragmentDelegate.getTimeScope();
        if (timeScope == null) {
            this.feFilterTabView.setText("本月");
            return;
        }
        String str = timeScope.timeLimitEnum;
        if (str == null || !str.equals(FETimeLimit.CURR_MONTH.name())) {
            this.feFilterTabView.setText(timeScope.customTime);
        } else {
            this.feFilterTabView.setText("本月");
        }
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        // The fragment is bound as the view model's view before the first request, so the
        // responses have somewhere to go.
        getViewModel().bindView(this);
        getViewModel().requestData();
    }

    @Override
    public void fragmentConfigComplete(ScrollableSectionView delegate) {
        this.iWorkFlowFragmentDelegate = delegate;
        this.spaceView.setVisibility(this.currentTabIndex == 0 ? View.VISIBLE : View.GONE);
        this.llTimeProgress.setVisibility(this.currentTabIndex == 0 ? View.VISIBLE : View.GONE);
        if (this.currentTabIndex == 0) {
            // A table with no data keeps its current visibility here;
            // responseDataToBusinessSection decides it once a report arrives.
            if (this.feScrollTableSectionView.getFeScrollTableEntity() != null) {
                this.feScrollTableSectionView.setVisibility(View.VISIBLE);
            }
            this.tvBusinessReportRemark.setVisibility(View.VISIBLE);
            this.aShelfScrollTableSectionView.setVisibility(View.GONE);
            // Clicks and scroll handling on the first table go through the delegate that now owns
            // it.
            this.feScrollTableSectionView.setFeScrollClickListener(delegate.getFeScrollClickListener());
            this.feScrollTableSectionView.setFeScrollHelper(delegate.getFeScrollHelper());
        } else {
            this.feScrollTableSectionView.setVisibility(View.GONE);
            if (this.aShelfScrollTableSectionView.getFeScrollTableEntity() != null) {
                this.aShelfScrollTableSectionView.setVisibility(View.VISIBLE);
            }
            this.tvBusinessReportRemark.setVisibility(View.VISIBLE);
        }
        updateUI();
        checkTimeChange();
    }

    @Override
    public String getModule() {
        return FEModule.WORK.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.WORK.getRemark();
    }

    @Override
    public String getPage() {
        return getClass().getName();
    }

    @Override
    public String getPageName() {
        return FEModule.WORK.getRemark();
    }

    @Override
    public Class<FEWorkFlowViewModel> getViewModelClass() {
        return FEWorkFlowViewModel.class;
    }

    @Override
    public void initView() {
        // The cast works only if the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        this.statusBarView.setLayoutParams(layoutParams);
        FEWorkFlowHeaderComponent headerComponent = new FEWorkFlowHeaderComponent(this);
        this.feWorkFlowHeaderComponent = headerComponent;
        this.flHeader.addView(headerComponent.getContentView());
        this.tabLayout.setTabChangeListener(i -> showTab(i));
        this.feFilterTabView.setOnClickListener(view -> showDatePicker(view));
        this.pullRefreshCoordinatorLayout.setOnRefreshListener(base -> refreshData(base));
    }

    @Override
    public boolean isCanScrollToTop() {
        return this.isCanScrollToTop;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result of -1 (Activity.RESULT_OK) for request code 8 that carries isClear set to
        // true puts the pull layout into refreshing; anything else is ignored.
        if (resultCode != -1 || requestCode != 8 || intent == null || !intent.getBooleanExtra("isClear", false)) {
            return;
        }
        this.pullRefreshCoordinatorLayout.setRefreshing(true);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Brings back the saved tab so that setDataToView can select it in the strip.
            this.currentTabIndex = bundle.getInt("flowWorkTabIndex");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown turns off scroll-to-top until setCanScrollToTop turns it on again; onDetach
        // does the same.
        this.isCanScrollToTop = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        super.onDetach();
        this.isCanScrollToTop = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // Coming back to the screen reloads a current-month view whose data was loaded on an
        // earlier day.
        checkTimeChange();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("flowWorkTabIndex", this.currentTabIndex);
    }

    @Override
    public void onTabChange(int position) {
        ScrollableSectionView delegate;
        if (position != 2 || (delegate = this.iWorkFlowFragmentDelegate) == null) {
            return;
        }
        if (!delegate.isInTop()) {
            this.iWorkFlowFragmentDelegate.scrollToTop();
            return;
        }
        if (this.pullRefreshCoordinatorLayout.isAtTop()) {
            this.pullRefreshCoordinatorLayout.setRefreshing(true);
            return;
        }
        // An offset of 0 on the app bar behavior opens the bar fully, and the pull layout's own
        // offset is reset to 0 to match.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            this.pullRefreshCoordinatorLayout.setVerticalOffset(0);
        }
    }

    @Override
    public void refreshComplete() {
        if (this.pullRefreshCoordinatorLayout.isRefreshing()) {
            this.pullRefreshCoordinatorLayout.onRefreshComplete();
        }
    }

    @Override
    public void responseDataToBanner(boolean isSuccess, List<FEBannerEntity> list) {
        this.feWorkFlowHeaderComponent.setBannerList(list);
    }

    @Override
    public void responseDataToBusinessSection(boolean isBusinessReport, Report report) {
        // isBusinessReport picks the table: true goes to the first tab's table and false to the
        // second's. Each table is shown only with data and only while its tab is current.
        if (isBusinessReport) {
            this.feScrollTableSectionView.setData(report);
            this.feScrollTableSectionView.setVisibility((report == null || this.currentTabIndex != 0) ? View.GONE : View.VISIBLE);
            return;
        }
        this.aShelfScrollTableSectionView.setData(report);
        this.aShelfScrollTableSectionView.setVisibility((report == null || this.currentTabIndex != 1) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void responseDataToMsg(boolean isSuccess, List<FEMessageEntity> list) {
        this.feWorkFlowHeaderComponent.setMessageList(list);
    }

    @Override
    public void setCanScrollToTop() {
        this.isCanScrollToTop = true;
    }

    @Override
    public void setDataToView() {
        this.tabEntities = new ArrayList<>();
        this.tabEntities.add(new FEWorkFlowTabEntity("经营总览", "BusinessReport", FEBusinessReportFragment.class));
        this.tabEntities.add(new FEWorkFlowTabEntity("客诉监控", "CustomerComplaints", FECustomerComplaintsFragment.class));
        int size = this.tabEntities.size();
        String[] titles = new String[size];
        for (int i = 0; i < size; i++) {
            titles[i] = this.tabEntities.get(i).title;
            // Picks up any fragments the child manager still holds under each tag, so after
            // recreation showTab attaches them again instead of adding duplicates.
            this.tabEntities.get(i).fragment = getChildFragmentManager().findFragmentByTag(this.tabEntities.get(i).tag);
        }
        this.tabLayout.setTabs(titles);
        this.tabLayout.setCurrentPosition(this.currentTabIndex);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_work_flow_v1;
    }
}
