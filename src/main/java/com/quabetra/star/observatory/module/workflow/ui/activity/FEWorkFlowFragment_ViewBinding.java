/*
 * Fills the fragment's fourteen view fields from its root view and clears them again on unbind.
 * Every lookup is required, so a missing id stops binding with an exception instead of leaving a
 * field null. The typed lookup also checks the view's class. statusBarView and spaceView use the
 * plain lookup because their fields are typed as View. unbind may run only once per binding.
 */
package com.quabetra.star.observatory.module.workflow.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.tools.widget.coordinator.FEPullRefreshCoordinatorLayout;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollTableSectionView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.tab.FESlidingTabStrip;
import com.google.android.material.appbar.AppBarLayout;

public class FEWorkFlowFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind sets it to null, and that null is what marks the bindings as cleared.
     */
    public FEWorkFlowFragment target;

    @UiThread
    public FEWorkFlowFragment_ViewBinding(FEWorkFlowFragment target, View view) {
        this.target = target;
        target.pullRefreshCoordinatorLayout = Utils.findRequiredViewAsType(view, R.id.pull_refresh_rv, "field 'pullRefreshCoordinatorLayout'", FEPullRefreshCoordinatorLayout.class);
        // No class is checked here, since the field accepts any View.
        target.statusBarView = Utils.findRequiredView(view, R.id.status_bar_view, "field 'statusBarView'");
        target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.flHeader = Utils.findRequiredViewAsType(view, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.pager_tab_layout, "field 'tabLayout'", FESlidingTabStrip.class);
        target.feScrollTableSectionView = Utils.findRequiredViewAsType(view, R.id.section_table_view, "field 'feScrollTableSectionView'", FEScrollTableSectionView.class);
        target.aShelfScrollTableSectionView = Utils.findRequiredViewAsType(view, R.id.section_table_view_a_shelf, "field 'aShelfScrollTableSectionView'", FEScrollTableSectionView.class);
        target.feFilterTabView = Utils.findRequiredViewAsType(view, R.id.tab_date, "field 'feFilterTabView'", FEFilterTabView.class);
        target.tvTimeProgress = Utils.findRequiredViewAsType(view, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
        target.timeProgressBar = Utils.findRequiredViewAsType(view, R.id.time_progressBar, "field 'timeProgressBar'", ProgressBar.class);
        target.tvBusinessReportRemark = Utils.findRequiredViewAsType(view, R.id.tv_business_report_remark, "field 'tvBusinessReportRemark'", TextView.class);
        target.flTabContent = Utils.findRequiredViewAsType(view, R.id.fl_tab_content, "field 'flTabContent'", FrameLayout.class);
        target.llTimeProgress = Utils.findRequiredViewAsType(view, R.id.ll_time_progress, "field 'llTimeProgress'", LinearLayout.class);
        target.spaceView = Utils.findRequiredView(view, R.id.space_view, "field 'spaceView'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        FEWorkFlowFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so even a call that fails partway counts as
        // unbound.
        this.target = null;
        // After this the fragment must not touch its bound views until the bindings are made
        // again.
        target.pullRefreshCoordinatorLayout = null;
        target.statusBarView = null;
        target.appBarLayout = null;
        target.flHeader = null;
        target.tabLayout = null;
        target.feScrollTableSectionView = null;
        target.aShelfScrollTableSectionView = null;
        target.feFilterTabView = null;
        target.tvTimeProgress = null;
        target.timeProgressBar = null;
        target.tvBusinessReportRemark = null;
        target.flTabContent = null;
        target.llTimeProgress = null;
        target.spaceView = null;
    }
}
