/*
 * Home-screen section that shows business report rows in a scrollable table and shares
 * FEBusinessReportViewModel with the details activity. When the parent fragment implements
 * HomeSectionView, onAttach makes it the delegate. That delegate is then told when configuration
 * and each refresh finish, and it receives the first report row for its section header.
 * afterCreate binds the view model and makes the first request, while loadData reloads with a
 * loading state. The time scope getter and setter read and write the view model's params directly,
 * so the host can change the filter before calling loadData.
 */
package com.quabetra.star.observatory.module.businessreport.ui.activity;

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
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.businessreport.viewmodel.FEBusinessReportViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollContentAdapter;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollHelper;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollTableContentEmptyAdapter;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FEScrollTableContentView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.business.report.view.BusinessReportView;
import app.home.view.HomeSectionView;
import app.home.view.ScrollableSectionView;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;
import app.ui.table.listener.click.TableMeasurer;
import app.util.EmptyChecker;
import app.util.ToastUtils;

import java.util.List;

public class FEBusinessReportFragment extends FEStarObservatoryBaseFragment<FEBusinessReportViewModel> implements BusinessReportView , ScrollableSectionView {

    public static final String TAG = "BusinessReport";

    @BindView(R.id.scroll_content_table_view)
    public FEScrollTableContentView feScrollTableContentView;

    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    /**
     * Stays null when the parent is not a HomeSectionView, so every use is guarded.
     */
    private HomeSectionView iWorkFlowDelegate;

    /**
     * Created in initView; the same instance goes to the content view and is returned by
     * getFeScrollHelper.
     */
    private FEScrollHelper feScrollHelper;

    private long lastRefreshTime;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_work_flow_business_report;
    }

    @Override
    public String getPageName() {
        return "经营总览";
    }

    @Override
    public void initView() {
        feScrollTableContentView.setFeScrollHelper(feScrollHelper);
        feScrollTableContentView.setEmptyType(EmptyView.ViewState.LOADING);
        feScrollHelper = new FEScrollHelper();
        // Each scroll callback writes its offsets into every displayed row.
        feScrollHelper.setCallback((paddingHorizontal, padding) -> setScrollOffset(paddingHorizontal, padding));
        feScrollTableContentView.setFeScrollHelper(feScrollHelper);
    }

    @Override
    public void setDataToView() {

    }

    private void setScrollOffset(int paddingHorizontal, int padding) {
        // Assumes the adapter is an FEScrollContentAdapter, and stores the horizontal value as
        // each row's width and the other as its height.
        List<Report> data = ((FEScrollContentAdapter) feScrollTableContentView.getAdapter()).getDatas();
        for (Report entity : data) {
            entity.width = paddingHorizontal;
            entity.height = padding;
        }
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        getViewModel().bindView(this);
        getViewModel().requestData();
        // The view model itself handles table clicks, which getFeScrollClickListener also returns.
        feScrollTableContentView.setFeScrollClickListener(getViewModel());
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public Class<FEBusinessReportViewModel> getViewModelClass() {
        return FEBusinessReportViewModel.class;
    }

    @Override
    public Context getCtx() {
        return getActivity();
    }

    @Override
    public void responseBusinessReportToView(boolean result, List<Report> reportList, String errorMsg) {
        // Any loading overlay shown by loadData is removed first, whatever the result.
        fePlaceholderView.setVisibility(View.GONE);
        if (iWorkFlowDelegate != null) {
            iWorkFlowDelegate.refreshComplete();
        }
        if (result) {
            if (EmptyChecker.isNotEmptyList(reportList)) {
                // The whole list is measured, then split: with 5 reports, report 0 goes to the
                // delegate as section data and the other 4 fill the table.
                TableMeasurer.applyLayout(getActivity(), reportList);
                if (iWorkFlowDelegate != null) {
                    iWorkFlowDelegate.responseDataToBusinessSection(true, reportList.get(0));
                }
                feScrollTableContentView.setData(reportList.subList(1, reportList.size()));
            } else {
                feScrollTableContentView.setEmptyType(EmptyView.ViewState.EMPTY);
                if (iWorkFlowDelegate != null) {
                    iWorkFlowDelegate.responseDataToBusinessSection(true, null);
                }
            }
        } else {
            // A failure is always toasted, but the empty state and the null section data are only
            // set when the table has no rows to keep.
            ToastUtils.showToast(getActivity(), errorMsg);
            if (!EmptyChecker.isNotEmptyList(feScrollTableContentView.getList())) {
                feScrollTableContentView.setEmptyType(EmptyView.ViewState.EMPTY);
                if (iWorkFlowDelegate != null) {
                    iWorkFlowDelegate.responseDataToBusinessSection(true, null);
                }
            }
        }
    }

    @Override
    public String getRemarkStr() {
        return getViewModel().getBusinessReportRemark();
    }

    @Override
    public double getTimeProgress() {
        return getViewModel().getTimeProgress();
    }

    @Override
    public TimeScope getTimeScope() {
        return getViewModel().getBusinessReportParams().timeScope;
    }

    @Override
    public void setTimeScope(TimeScope timeScope) {
        getViewModel().getBusinessReportParams().timeScope = timeScope;
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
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
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The instanceof test also rejects a null parent.
        if (getParentFragment() != null && getParentFragment() instanceof HomeSectionView) {
            iWorkFlowDelegate = (HomeSectionView) getParentFragment();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any scroll still running when the view is destroyed.
        feScrollTableContentView.stopScroll();
    }

    @Override
    public void scrollToTop() {
        // Assumes the table uses a LinearLayoutManager; the offset of 0 puts row 0 flush with the
        // top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) feScrollTableContentView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public FEScrollHelper getFeScrollHelper() {
        return feScrollHelper;
    }

    @Override
    public OnTableClickListener getFeScrollClickListener() {
        return getViewModel();
    }

    @Override
    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    @Override
    public void loadData() {
        // With a real data adapter, the rows stay visible under a loading overlay; with the empty
        // adapter or none, the table itself shows LOADING.
        lastRefreshTime = System.currentTimeMillis();
        if (getViewModel() != null) {
            if (feScrollTableContentView.getAdapter() != null && !(feScrollTableContentView.getAdapter() instanceof FEScrollTableContentEmptyAdapter)) {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.switchEmptyType(EmptyView.ViewState.LOADING, true);

            } else {
                feScrollTableContentView.setEmptyType(EmptyView.ViewState.LOADING);
            }
            getViewModel().requestData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) feScrollTableContentView.getLayoutManager();
        if (layoutManager != null) {
            // Posted so the scroll logic runs after the table has been laid out.
            feScrollTableContentView.post(() -> {
                scrollToTopOrDelegate(layoutManager);
            });
        }
        if (iWorkFlowDelegate != null) {
            // Tells the host that this section is ready once its view exists.
            iWorkFlowDelegate.fragmentConfigComplete(this);
        }
    }

    /**
     * When the delegate allows it, the list jumps to the top; otherwise the delegate's
     * setCanScrollToTop is called instead. Either way the table then starts a vertical nested
     * scroll, since 2 is the vertical axis flag.
     */
    private void scrollToTopOrDelegate(LinearLayoutManager layoutManager) {
        if (iWorkFlowDelegate != null) {
            if (iWorkFlowDelegate.isCanScrollToTop()) {
                layoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                iWorkFlowDelegate.setCanScrollToTop();
            }
        }
        feScrollTableContentView.startNestedScroll(2);
    }

    @Override
    public boolean isInTop() {
        // Reports whether the table can still be pulled from its start, which the host uses as "at
        // top".
        return feScrollTableContentView.isCanPullStart();
    }

    public RecyclerView getNestedScrollView() {
        return feScrollTableContentView;
    }

}
