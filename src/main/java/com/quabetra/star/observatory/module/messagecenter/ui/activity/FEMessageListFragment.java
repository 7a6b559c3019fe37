/*
 * One page of the message center: a pull-to-refresh list of FEMessageEntity items for the message
 * type named in the "messageType" argument. Pull-down and the placeholder's reload button call
 * requestData(true) and pull-up calls requestData(false). The view model answers through
 * responseDataToView, which builds the adapter on the first success and later replaces or appends
 * items. A placeholder view moves from loading to empty or error as results arrive. The hosting
 * activity pushes filters through the public setters, each updating the view model before putting
 * the list into refreshing state.
 */
package com.quabetra.star.observatory.module.messagecenter.ui.activity;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.fragment.FEStarObservatoryBaseFragment;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractDeadlineType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEWorkOrderStatus;
import com.quabetra.star.observatory.module.messagecenter.ui.adapter.FEMessageListAdapter;
import com.quabetra.star.observatory.module.messagecenter.viewmodel.FEMessageListViewModel;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.messagecenter.view.MessageListView;
import app.util.EmptyChecker;

import java.util.List;

public class FEMessageListFragment extends FEStarObservatoryBaseFragment<FEMessageListViewModel> implements MessageListView {

    @BindView(R.id.fe_pull_rv)
    public PullRefreshRecyclerView pullRv;
    private FEMessageListAdapter feMessageListAdapter;
    public FEPlaceholderView fePlaceholderView;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_list_message;
    }

    @Override
    public void afterCreate() {
        super.afterCreate();
        getViewModel().bindView(this);
        // getArguments() must be set and hold "messageType"; getPageName also parses it with
        // FEMessageType.valueOf, which throws on a null or unknown name.
        getViewModel().setMessageType(getArguments().getString("messageType"));
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public void initView() {
        fePlaceholderView = new FEPlaceholderView(getActivity());
        // Starts in the loading state and serves as the list's empty view, so it shows until data
        // arrives.
        fePlaceholderView.switchEmptyType(EmptyView.ViewState.LOADING, true);
        fePlaceholderView.setReloadListener(this::refreshData);
        pullRv.getRefreshableView().setEmptyView(fePlaceholderView);

        pullRv.setOnRefreshListener(this::onPullDownRefresh);
        pullRv.setOnPullUpListener(this::onPullUpLoadMore);
    }

    private void refreshData() {
        getViewModel().requestData(true);
    }

    private void onPullDownRefresh(PullToRefreshBase refreshView) {
        getViewModel().requestData(true);
    }

    private void onPullUpLoadMore() {
        getViewModel().requestData(false);
    }

    @Override
    public void responseDataToView(boolean isSuccess, boolean isRefresh, List<FEMessageEntity> data) {
        if (isRefresh) {
            // The refresh indicator is stopped before success is checked, so a failed refresh does
            // not leave it spinning.
            pullRv.onRefreshComplete();
        }
        if (isSuccess) {
            // The adapter is created on the first successful response; switching the placeholder
            // to EMPTY then makes an empty result show the empty state instead of the spinner.
            if (feMessageListAdapter == null) {
                feMessageListAdapter = new FEMessageListAdapter(getActivity(), data);
                pullRv.getRefreshableView().setAdapter(feMessageListAdapter);
                fePlaceholderView.switchEmptyType(EmptyView.ViewState.EMPTY, true);
            } else {
                // Refresh replaces the current items; load-more appends to them.
                if (isRefresh) {
                    feMessageListAdapter.replace(data);
                } else {
                    feMessageListAdapter.add(data);
                }
            }
            pullRv.refreshHelper.finishLoad();
            // 满一页时仍可继续加载
            if (EmptyChecker.isNotEmpty(data) && data.size() >= 15) {
                pullRv.refreshHelper.markAtEnd();
            } else {
                pullRv.refreshHelper.enableLoad();
            }

        } else if (!isRefresh) {
            // A failed load-more stops loading and stays open, so the same page is asked for again.
            pullRv.refreshHelper.finishLoad();
            pullRv.refreshHelper.markAtEnd();
        } else if (feMessageListAdapter == null) {
            fePlaceholderView.switchEmptyType(EmptyView.ViewState.ERROR, true);
        }
    }

    public void reload() {
        // Called by the activity after a successful clear.
        pullRv.setRefreshing(true);
    }

    /**
     * Null clears this filter in the view model, which the activity sends for its "all" choice.
     */
    public void setCustomerLevel(FECustomerLevel customerLevel) {
        getViewModel().setCustomerLevel(customerLevel);
        pullRv.setRefreshing(true);
    }

    public void setWorkOrderStatus(FEWorkOrderStatus workOrderStatus) {
        getViewModel().setWorkOrderStatus(workOrderStatus);
        pullRv.setRefreshing(true);
    }

    public void setDeadlineType(FEContractDeadlineType deadlineType) {
        getViewModel().setDeadlineType(deadlineType);
        pullRv.setRefreshing(true);
    }

    @Override
    public Class<FEMessageListViewModel> getViewModelClass() {
        return FEMessageListViewModel.class;
    }


    @Override
    public String getModule() {
        return FEModule.MSG_CENTER.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.MSG_CENTER.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public String getPageName() {
        return FEMessageType.valueOf(getArguments().getString("messageType")).remark;
    }
}
