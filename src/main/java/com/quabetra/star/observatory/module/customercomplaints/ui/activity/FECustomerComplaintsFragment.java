/*
 * Home-section fragment for the complaint board: a header of whole-report figures above a list of
 * category nodes, both fed by the view model's three callbacks. The whole-report callback updates
 * the header component. The category-report callback starts a new chartList with its node, and the
 * top-three callback appends sorted categories and hands the list to the adapter. A parent
 * fragment that implements HomeSectionView, found in onAttach, is told about configuration,
 * refresh completion and scroll state, and drives reloads through loadData and setTimeScope.
 * Tapping an item opens the details activity with the current time scope.
 */
package com.quabetra.star.observatory.module.customercomplaints.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.customercomplaints.component.FECustomerComplaintsHeaderComponent;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsEntity;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsWholeReportEntity;
import com.quabetra.star.observatory.module.customercomplaints.ui.adapter.FECustomerComplaintsAdapter;
import com.quabetra.star.observatory.module.customercomplaints.viewmodel.FECustomerComplaintsViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollHelper;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.complaint.view.ComplaintReportView;
import app.home.view.HomeSectionView;
import app.home.view.ScrollableSectionView;
import app.ui.table.listener.click.OnTableClickListener;
import app.util.ActivityNavigator;
import app.util.EmptyChecker;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * description 客诉看板
 */

public class FECustomerComplaintsFragment extends FEStarObservatoryBaseFragment<FECustomerComplaintsViewModel> implements ComplaintReportView, ScrollableSectionView {
    public static final String TAG = "CustomerComplaints";

    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;
    @BindView(R.id.fe_rv)
    public RecyclerView feRv;

    private FECustomerComplaintsHeaderComponent feCustomerComplaintsHeaderComponent;
    private FECustomerComplaintsAdapter feCustomerComplaintsAdapter;
    /**
     * Set only when the parent fragment implements HomeSectionView; every use checks for null, so
     * the fragment also runs without such a parent.
     */
    private HomeSectionView iWorkFlowDelegate;
    /**
     * Created only in responseDataToCategoryReport, so responseDataToTop3 relies on that callback
     * arriving first for each request.
     */
    private List<FECustomerComplaintsEntity> chartList;
    private long lastRefreshTime;

    @Override
    public Class<FECustomerComplaintsViewModel> getViewModelClass() {
        return FECustomerComplaintsViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_customer_complaints;
    }

    @Override
    public String getPageName() {
        return "客诉监控";
    }

    @Override
    public String getRemarkStr() {
        return getViewModel().getReportRemark();
    }

    @Override
    public OnTableClickListener getFeScrollClickListener() {
        return null;
    }

    @Override
    public FEScrollHelper getFeScrollHelper() {
        return null;
    }

    public RecyclerView getNestedScrollView() {
        return null;
    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        feRv.setLayoutManager(linearLayoutManager);
        // The header component must exist before setDataToView, which adds its content view to the
        // adapter as a header.
        feCustomerComplaintsHeaderComponent = new FECustomerComplaintsHeaderComponent(getActivity());
        fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);

    }

    @Override
    public void responseDataToReport(boolean success, List<FECustomerComplaintsWholeReportEntity> wholeReportEntityList, String errorStr) {
        if (iWorkFlowDelegate != null) {
            // The parent is told the refresh finished before the data is applied, whether or not
            // the request succeeded.
            iWorkFlowDelegate.refreshComplete();
        }
        // The list is passed to the header even when success is false.
        feCustomerComplaintsHeaderComponent.setData(wholeReportEntityList);
        if (!success) {
            Logger.show(getActivity(), errorStr);
        }
    }

    @Override
    public void responseDataToTop3(boolean success, List<FECustomerComplaintsEntity> sortCategoryResult, String errorStr) {
        fePlaceholderView.setVisibility(View.GONE);
        if(EmptyChecker.isNotEmptyList(sortCategoryResult)){
            chartList.addAll(sortCategoryResult);
        }
        // The adapter is refreshed even when no sorted categories arrive, so a lone
        // category-report node still appears.
        feCustomerComplaintsAdapter.replace(chartList);
        if (!success) {
            Logger.show(getActivity(), errorStr);
        }
    }

    @Override
    public void responseDataToCategoryReport(boolean success, FECustomerComplaintsEntity complaintsEntity, String errorStr) {
        // Replacing the list instead of clearing it drops the previous request's nodes; a null
        // entity leaves it empty for the top-three callback to fill.
        chartList = new ArrayList<>();
        if(complaintsEntity != null){
            chartList.add(complaintsEntity);
        }

        if (!success) {
            Logger.show(getActivity(), errorStr);
        }
    }

    @Override
    public boolean isInTop() {
        // With no items, the list counts as at the top. Otherwise it is at the top only when a
        // child is laid out, the first visible position is 0 or less, and the first child's top
        // edge is not above the list. For example, a top of 0 counts but -1 does not.
        RecyclerView.Adapter adapter = feRv.getAdapter();
        if (adapter != null && adapter.getItemCount() != 0) {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) feRv.getLayoutManager());
            return feRv.getChildAt(0) != null && layoutManager.findFirstVisibleItemPosition() <= 0 && feRv.getChildAt(0).getTop() >= 0;
        }else{
            return true;
        }
    }

    @Override
    public TimeScope getTimeScope() {
        return getViewModel().getCommFilterParams().timeScope;
    }

    @Override
    public double getTimeProgress() {
        return 0;
    }

    @Override
    public void scrollToTop() {
        ((LinearLayoutManager) feRv.getLayoutManager()).scrollToPositionWithOffset(0, 0);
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
    public void afterCreate() {
        super.afterCreate();
        getViewModel().bindView(this);
        getViewModel().requestData();
        // fragmentConfigComplete is also sent from onViewCreated, so the parent can receive it
        // more than once.
        if(iWorkFlowDelegate != null){
            iWorkFlowDelegate.fragmentConfigComplete(this);
        }
        // The refresh time is recorded when the request is sent, not when the response arrives.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void setDataToView() {
        feCustomerComplaintsAdapter = new FECustomerComplaintsAdapter(getActivity(), new ArrayList<>());
        feCustomerComplaintsAdapter.setFeCustomerComplaintsAdapterDelegate(this::openDetails);
        feCustomerComplaintsAdapter.addHeaderView(feCustomerComplaintsHeaderComponent.getContentView());
        feRv.setAdapter(feCustomerComplaintsAdapter);
    }


    /**
     * When the parent allows it, the list jumps to its first item; otherwise setCanScrollToTop is
     * called on the parent and no scroll happens this time. A vertical nested scroll is started in
     * both cases, and also when there is no parent.
     */
    private void scrollListToTopIfNeeded(LinearLayoutManager p_feRvLayoutManager) {
        if (iWorkFlowDelegate != null) {
            if (iWorkFlowDelegate.isCanScrollToTop()) {
                p_feRvLayoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                iWorkFlowDelegate.setCanScrollToTop();
            }
        }
        feRv.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }



    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() != null && getParentFragment() instanceof HomeSectionView) {
            iWorkFlowDelegate = (HomeSectionView) getParentFragment();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) feRv.getLayoutManager();
        if (linearLayoutManager != null) {
            // Posting defers the check until the RecyclerView's message queue runs it, after this
            // view setup has finished.
            feRv.post(() -> scrollListToTopIfNeeded(linearLayoutManager));
        }

        if (iWorkFlowDelegate != null) {
            iWorkFlowDelegate.fragmentConfigComplete(this);
        }
    }

    private void openDetails() {
        Bundle bundle = new Bundle();
        // Only the time scope is passed, so the details activity starts with no city and leaves
        // the view model's manager data unchanged.
        bundle.putParcelable("timeScope",getTimeScope());
        ActivityNavigator.startActivityWithBundle(getActivity(),FECustomerComplaintsDetailsActivity.class,bundle);
    }

    @Override
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    /**
     * Called by the parent for reloads; the refresh time is updated before the request is sent.
     */
    @Override
    public void loadData() {
        lastRefreshTime = System.currentTimeMillis();
        getViewModel().requestData();
        fePlaceholderView.showTransparentLoading(true);
    }

    /**
     * Only stores the scope; nothing is requested until loadData or afterCreate runs.
     */
    @Override
    public void setTimeScope(TimeScope p_commScope) {
        getViewModel().getCommFilterParams().timeScope = p_commScope;
    }


}
