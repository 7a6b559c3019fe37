/*
 * Shows the shelf-down table inside a parent home section: onAttach keeps the parent fragment when
 * it is a HomeSectionView, and afterCreate binds the view model, requests data and notifies that
 * parent. Table clicks are handled by the view model, and the scroll helper reports an index range
 * that is written into every Report row. The time scope is fixed to the current month, and the
 * other ScrollStateView values are constant zeros or null.
 */
package com.quabetra.star.observatory.module.ashelfdown.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.ashelfdown.viewmodel.FEAShelfDownViewModel;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollContentAdapter;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollHelper;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollTableContentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.home.view.HomeSectionView;
import app.home.view.ScrollableSectionView;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;
import app.shared.lib.ui.scroll.ScrollStateView;

import java.util.List;

public class FEAShelfDownFragment extends FEStarObservatoryBaseFragment<FEAShelfDownViewModel> implements ScrollableSectionView, ScrollStateView {

    @BindView(R.id.scroll_content_table_view)
    public FEScrollTableContentView feScrollTableContentView;

    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    private HomeSectionView iWorkFlowDelegate;

    private FEScrollHelper feScrollHelper;

    public static final String TAG = "AShelfDown";

    /**
     * Writes the reported start and end indices into width and height of every row, e.g. a
     * callback of (3, 10) sets each Report to width 3 and height 10.
     */
    private void updateDatasWithRange(int startIndex, int endIndex) {
        FEScrollContentAdapter feScrollContentAdapter = (FEScrollContentAdapter) feScrollTableContentView.getAdapter();
        List<Report> datas = feScrollContentAdapter.getDatas();
        for (Report datum : datas) {
            datum.width = startIndex;
            datum.height = endIndex;
        }

    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        getViewModel().bindView(this);
        // The parent is told responseDataToBusinessSection(false, null) right after the request is
        // made, not when its data arrives.
        getViewModel().requestData();
        iWorkFlowDelegate.fragmentConfigComplete(this);
        iWorkFlowDelegate.responseDataToBusinessSection(false, null);
    }

    @Override
    public OnTableClickListener getFeScrollClickListener() {
        return getViewModel();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_work_flow_a_shelf_down;
    }

    @Override
    public FEScrollHelper getFeScrollHelper() {
        return feScrollHelper;
    }

    public RecyclerView getNestedScrollView() {
        return feScrollTableContentView;
    }

    @Override
    public Class<FEAShelfDownViewModel> getViewModelClass() {
        return FEAShelfDownViewModel.class;
    }

    @Override
    public void initView() {
        // The helper exists only after initView, so getFeScrollHelper returns null before then.
        feScrollHelper = new FEScrollHelper();
        feScrollHelper.setCallback(this::updateDatasWithRange);
        feScrollTableContentView.setFeScrollHelper(feScrollHelper);
        // The table starts in the LOADING empty state until data replaces it.
        feScrollTableContentView.setEmptyType(EmptyView.ViewState.LOADING);
    }

    @Override
    public boolean isInTop() {
        return feScrollTableContentView.isCanPullStart();
    }

    @Override
    public void loadData() {
        getViewModel().requestData();
        iWorkFlowDelegate.responseDataToBusinessSection(false, null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // iWorkFlowDelegate stays null when the parent fragment is missing or is not a
        // HomeSectionView.
        if (getParentFragment() != null && getParentFragment() instanceof HomeSectionView)
            iWorkFlowDelegate = ((HomeSectionView) getParentFragment());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any running fling before the view hierarchy is torn down.
        feScrollTableContentView.stopScroll();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted to the view's queue so it runs after onViewCreated returns rather than during it.
        feScrollTableContentView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) feScrollTableContentView.getLayoutManager();
                // If the parent allows it, jumps to the first row at offset zero, otherwise calls
                // setCanScrollToTop on the parent instead; the else belongs to the inner if.
                if (layoutManager != null && iWorkFlowDelegate != null)
                    if (iWorkFlowDelegate.isCanScrollToTop()) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    } else
                        iWorkFlowDelegate.setCanScrollToTop();
                // Nested vertical scrolling starts even when the layout manager or parent is null.
                feScrollTableContentView.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
            }
        });
    }


    /**
     * Left empty, so responses sent here do not change the view.
     */
    public void responseDataToView(boolean success, String toastMsg) {

    }

    /**
     * Jumps to row 0 with zero offset, using the LinearLayoutManager set on the table.
     */
    @Override
    public void scrollToTop() {
        ((LinearLayoutManager) feScrollTableContentView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void setTimeScope(TimeScope timeScope) {

    }

    @Override
    public TimeScope getTimeScope() {
        TimeScope timeScope = new TimeScope();
        // Always reports the current-month limit; setTimeScope is empty, so this never changes.
        timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
        return timeScope;
    }

    @Override
    public double getTimeProgress() {
        // Progress, remark and refresh time are fixed at 0, null and 0.
        return 0;
    }

    @Override
    public String getRemarkStr() {
        return null;
    }

    @Override
    public long getLastRefreshTime() {
        return 0;
    }


}
