/*
 * Shows the contracts tied to one in-site message as a pull-to-refresh list, with a single-choice
 * deadline filter and a search box. afterOnCreate puts the message id into the view model's
 * contract params and asks for the first page with the ALL deadline filter. The filter menu, the
 * search box, pull-down and pull-up then either write into that same params object or call
 * requestData. The view model answers through responseDataToView, where a refresh replaces the
 * adapter's rows and a load-more appends to them. The message id is written to the saved state
 * under the key afterOnCreate reads.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.lib.ui.widget.pullrefresh.PullToRefreshBase;
import com.quabetra.lib.ui.widget.recyclerView.FERecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.PullRefreshRecyclerView;
import com.quabetra.lib.ui.widget.recyclerView.flexibledivider.HorizontalDividerItemDecoration;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEDropDownFilterAdapter;
import com.quabetra.star.observatory.module.customer.ui.adapter.FEContractListAdapter;
import com.quabetra.star.observatory.module.customer.viewmodel.FEContractListViewModel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractDeadlineType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractEntity;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.textview.ClearEditView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.Logger;
import app.observatory.config.TouchEventHelper;
import app.contract.view.ContractView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：FEContractListActivity 类 合同列表
 *
 */
public class FEContractListActivity extends FEStarObservatoryBaseActivity<FEContractListViewModel> implements ContractView {

    @BindView(R.id.filter_tab_layout)
    public FEFilterTabLayout feFilterTabLayout;
    @BindView(R.id.et_search)
    public ClearEditView etSearch;
    @BindView(R.id.pull_refresh_rv)
    public PullRefreshRecyclerView pullRefreshRecyclerView;
    @BindView(R.id.pop_menu)
    public PopMenu popMenu;
    @BindView(R.id.filter_rv)
    public RecyclerView rvFilter;
    /** 筛选适配器 */
    private FEDropDownFilterAdapter filterAdapter;
    /** 站内信消息id */
    private int msgID;
    /**
     * Empty view of the list. It starts as LOADING, becomes EMPTY once the first successful answer
     * creates the adapter, and becomes ERROR if a load fails before that.
     */
    private FEPlaceholderView fePlaceholderView;
    /**
     * Created on the first successful response, not in initView. Null therefore means no load has
     * succeeded yet, which responseDataToView uses to decide whether to show the error
     * placeholder.
     */
    private FEContractListAdapter feContractListAdapter;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // 获取传值
        msgID = bundle.getInt("msgId");
        // The id is set on the shared params before the view model is bound and the first request
        // is made, so even that first request carries it.
        getViewModel().getContractListParams().id = msgID;
        getViewModel().bindView(this);
        // The first request names the ALL deadline type directly; every later load uses the
        // one-argument requestData with only a refresh flag.
        getViewModel().requestData(null, FEContractDeadlineType.ALL.name() , true);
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
        return getClass().getName();
    }

    @Override
    public String getPageName() {
        return getString(getHeaderTitle());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_list_contract;
    }

    @Override
    public Class<FEContractListViewModel> getViewModelClass() {
        return FEContractListViewModel.class;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.temp_contract_info;
    }

    @Override
    public void setDataToView() {
    }

    @Override
    public void initView() {
        // The divider goes on the RecyclerView inside the FERecyclerView wrapper, giving an 8dp
        // gap in C_F5F6FA between contract rows.
        RecyclerView recyclerView = ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).getRecyclerView();
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(ContextCompat.getColor(this, R.color.C_F5F6FA))
                        .size(DensityUtils.dp2px(8, this))
                        .build());
        fePlaceholderView = new FEPlaceholderView(this);
        // Rows are not there yet, so the placeholder shows loading until the first answer arrives.
        fePlaceholderView.switchEmptyType(EmptyView.ViewState.LOADING, true);
        // Reloading from the placeholder is the same refresh request a pull-down makes.
        fePlaceholderView.setReloadListener(this::loadData);
        ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).setEmptyView(fePlaceholderView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFilter.setLayoutManager(linearLayoutManager);
        rvFilter.setHasFixedSize(true);
        // Labels are added in FEContractDeadlineType.values() order, so a position in this list is
        // also an index into values(); onFilterItemClick depends on that.
        List<String> filterDataList = new ArrayList<>();
        for (FEContractDeadlineType item : FEContractDeadlineType.values()) {
            filterDataList.add(item.getRemark());
        }
        filterAdapter = new FEDropDownFilterAdapter(this, filterDataList);
        filterAdapter.setItemClickListener(this::onFilterItemClick);
        rvFilter.setAdapter(filterAdapter);
        feFilterTabLayout.setCallBack(this::onFilterTabClick);
        // The tab holds a single label: at first the first filter entry, later whichever entry was
        // last picked.
        feFilterTabLayout.setTabs(new String[]{filterAdapter.getDatas().get(0)});

        // However the menu closes, by a pick or otherwise, the tab's selected look is cleared.
        popMenu.setPopMenuListener(new PopMenu.PopMenuListener() {
            @Override
            public void onDismiss() {
                feFilterTabLayout.clearSelection();
            }

            @Override
            public void onShow() {
            }
        });

        etSearch.setOnEditorActionListener(this::onSearchAction);
        pullRefreshRecyclerView.setOnRefreshListener(this::onRefresh);
        // Pull-up asks for a further page without clearing the rows already shown.
        pullRefreshRecyclerView.setOnPullUpListener(() -> onLoadMore());
    }

    /**
     * 加载数据
     */
    private void loadData() {
        getViewModel().requestData(true);
    }

    /**
     * 过滤item点击事件
     *
     * @param position 坐标
     * @param model    过滤entity
     * @param view     view
     */
    private void onFilterItemClick(int position, String model, View view) {
        // The picked row is marked in the adapter before the menu closes, so the menu shows the
        // current choice when it is reopened.
        filterAdapter.setIndex(position);
        popMenu.dismiss();
        feFilterTabLayout.setTabs(new String[]{filterAdapter.getDatas().get(position)});
        // The position indexes values() directly because the labels were built from values() in
        // the same order. For example, picking the third label stores the name of the third
        // constant.
        getViewModel().getContractListParams().contractDeadLineEnum = FEContractDeadlineType.values()[position].name();
        pullRefreshRecyclerView.setRefreshing(true);
    }

    /**
     * 过滤tab点击事件
     *
     * @param position 点击坐标
     */
    private void onFilterTabClick(int position) {
        popMenu.show();
    }


    /**
     * 搜索键盘回车事件
     *
     * @param v        view
     * @param actionId id
     * @param event    点击事件
     * @return false
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; other editor actions leave the params
        // untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String condition = v.getText().toString().trim();
            TouchEventHelper.hideKeyboard(this, etSearch);
            // The trimmed text replaces the previous condition. It becomes an empty string when
            // the box was cleared.
            getViewModel().getContractListParams().condition = condition;
            pullRefreshRecyclerView.setRefreshing(true);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    /**
     * 下拉刷新
     *
     * @param refreshView 刷新view
     */
    private void onRefresh(PullToRefreshBase refreshView) {
        // The true flag here, against false in onLoadMore, is the only difference between a
        // pull-down request and a pull-up request.
        getViewModel().requestData(true);
    }

    /**
     * 上拉加载更多
     */
    private void onLoadMore() {
        getViewModel().requestData(false);
    }

    @Override
    public void responseDataToView(boolean isSuccess, boolean isARefresh, List<FEContractEntity> contractEntities, String msg) {
        // Only a refresh stops the pull-down spinner. A load-more is closed through refreshHelper
        // instead.
        if (isARefresh) {
            pullRefreshRecyclerView.onRefreshComplete();
        }
        if (isSuccess) {
            // The adapter is made on the first success. The placeholder is switched to EMPTY at
            // the same time, so any later empty result shows the empty state rather than loading.
            if (feContractListAdapter == null) {
                feContractListAdapter = new FEContractListAdapter(this, new ArrayList<>());
                ((FERecyclerView) pullRefreshRecyclerView.getRefreshableView()).setAdapter(feContractListAdapter);
                fePlaceholderView.switchEmptyType(EmptyView.ViewState.EMPTY, true);
            }
            // A refresh swaps in the new rows; a load-more appends them after the current ones.
            if (isARefresh) {
                feContractListAdapter.replace(contractEntities);
            } else {
                feContractListAdapter.add(contractEntities);
            }
            // The loading state is ended on every success, before the load-more state is set from
            // the size of the returned list.
            pullRefreshRecyclerView.refreshHelper.finishLoad();
            if (EmptyChecker.isNotEmptyList(contractEntities) && contractEntities.size() >= 15) {
                pullRefreshRecyclerView.refreshHelper.markAtEnd();
            } else {
                pullRefreshRecyclerView.refreshHelper.enableLoad();
            }
        } else {
            // The message is shown for every failure, refresh or load-more.
            Logger.show(this, msg);
            // A failed load-more stops loading and stays open, so the same page is asked for again.
            if (!isARefresh) {
                pullRefreshRecyclerView.refreshHelper.finishLoad();
                pullRefreshRecyclerView.refreshHelper.markAtEnd();
            }
            // The error placeholder is shown only when no load has ever succeeded. Otherwise the
            // rows from earlier loads stay on screen.
            if (feContractListAdapter == null) {
                fePlaceholderView.switchEmptyType(EmptyView.ViewState.ERROR, true);
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The base state is saved first. msgId is then stored under the same key afterOnCreate
        // reads it from.
        super.onSaveInstanceState(outState);
        // 站内信消息id保存
        outState.putInt("msgId", this.msgID);
    }

    @Override
    public boolean isOpenListenScreenShot() {
        // Turns on the base activity's screenshot listening for this page.
        return true;
    }
}
