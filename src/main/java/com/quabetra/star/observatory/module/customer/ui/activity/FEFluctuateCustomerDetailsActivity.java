/*
 * Shows a scrollable report table of fluctuating customers, filtered by a month and a fluctuation
 * level. afterOnCreate copies the time scope, city and level from the bundle into the view model,
 * asks it for data and labels the two filter tabs. The view model returns its result through
 * responseDataToView, which fills the table or switches the placeholder between empty, error and
 * hidden. Tab 1 opens a popup list of levels and any other tab opens a year-month picker. Either
 * choice updates both the view model and this activity's fields, then calls requestData. The
 * activity fields mirror the view model so onSaveInstanceState can write them back under the same
 * bundle keys.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quabetra.lib.gallery.view.PopMenu;
import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.comm.ui.adapter.FEDropDownFilterAdapter;
import com.quabetra.star.observatory.module.customer.viewmodel.FEFluctuateCustomerDetailsViewModel;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVUndulateLevel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabLayout;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.contract.view.ContractReportView;
import app.filter.DateType;
import app.filter.FilterDialogs;
import app.model.table.report.Report;
import app.util.EmptyChecker;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * [波动客户分布]页面
 */
public class FEFluctuateCustomerDetailsActivity
        extends FEStarObservatoryBaseActivity<FEFluctuateCustomerDetailsViewModel> implements ContractReportView {

    @BindView(R.id.filter_tab_layout)
    public FEFilterTabLayout feFilterTabLayout;
    @BindView(R.id.fe_comb_scroll_table_view)
    public FECombScrollTableView feCombScrollTableView;
    @BindView(R.id.placeholderView)
    public FEPlaceholderView fePlaceholderView;
    @BindView(R.id.pop_menu)
    public PopMenu popMenu;
    @BindView(R.id.rv_filter)
    public RecyclerView rvFilter;
    /**
     * Drives the level list inside the popup menu. Its index is the highlighted row, and positions
     * map to the reversed level list built in initView.
     */
    private FEDropDownFilterAdapter filterAdapter;


    /**
     * 时间范围
     */
    private TimeScope timeScope;

    /**
     * 城市
     */
    private FEFilterCityEntity feFilterCityEntity;

    /**
     * 波动等级
     */
    private FEGMVUndulateLevel fegmvUndulateLevel;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // The view model receives this activity before the first request below is made.
        getViewModel().bindView(this);
        // Reads the same keys that onSaveInstanceState writes. Without a bundle, the request below
        // uses whatever the view model already holds.
        if (this.bundle != null) {
            this.timeScope = this.bundle.getParcelable("timeScope");
            this.feFilterCityEntity = this.bundle.getParcelable("city");
            getViewModel().setTimeScope(this.timeScope);
            getViewModel().setFeFilterCityEntity(this.feFilterCityEntity);
            if (this.bundle.getString("customerFluctuateLevel") != null) {
                // The stored value is an enum name(), so valueOf restores the same constant. A
                // string that matches no constant name would throw IllegalArgumentException.
                this.fegmvUndulateLevel = FEGMVUndulateLevel.valueOf(this.bundle.getString("customerFluctuateLevel"));
                getViewModel().setFeGmvUndulateLevel(this.fegmvUndulateLevel);
            } else {
                // Only the view model gets MORE_THEN_THIRTY_PERCENT. The activity field stays null
                // in this branch, so a later save writes no level.
                getViewModel().setFeGmvUndulateLevel(FEGMVUndulateLevel.MORE_THEN_THIRTY_PERCENT);
            }
        }
        getViewModel().requestData();
        updateUI();
        // Click events from the table's scroll cells are passed to the view model.
        this.feCombScrollTableView.setFeScrollClickListener(getViewModel());
    }

    @Override
    public String getModule() {
        return FEModule.CUSTOMER.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.CUSTOMER.getRemark();
    }

    @Override
    public String getPage() {
        return this.getClass().getName();
    }

    @Override
    public Class<FEFluctuateCustomerDetailsViewModel> getViewModelClass() {
        return FEFluctuateCustomerDetailsViewModel.class;
    }

    @Override
    public void initView() {
        this.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Arrays.asList gives a fixed-size view, and reversing it in place is allowed because that
        // only swaps elements. For constants declared A, B, C, the rows show C, B, A, and the
        // click handler maps positions back through this same list.
        List<FEGMVUndulateLevel> undulateLevels = Arrays.asList(FEGMVUndulateLevel.values());
        Collections.reverse(undulateLevels);
        // Stays 0, the last-declared constant, when no level was passed in or the level is not
        // found.
        int defaultPosition = 0;
        List<String> stringList = new ArrayList<>();
        for (FEGMVUndulateLevel feGMVUndulateLevel : undulateLevels) {
            stringList.add(feGMVUndulateLevel.getRemark());
        }
        if (this.bundle.getString("customerFluctuateLevel") != null) {
            this.fegmvUndulateLevel = FEGMVUndulateLevel.valueOf(this.bundle.getString("customerFluctuateLevel"));
            for (int i = 0; i < undulateLevels.size(); i++) {
                if (undulateLevels.get(i) == this.fegmvUndulateLevel) {
                    defaultPosition = i;
                    break;
                }
            }
        }
        this.filterAdapter = new FEDropDownFilterAdapter(this, stringList);
        this.filterAdapter.setIndex(defaultPosition);
        this.rvFilter.setAdapter(this.filterAdapter);
        // Closes the popup, moves the highlight, stores the chosen level in both places, then
        // reloads the data and relabels the tabs.
        this.filterAdapter.setItemClickListener((position, mode, view) -> {
            this.popMenu.dismiss();
            this.filterAdapter.setIndex(position);
            this.fegmvUndulateLevel = undulateLevels.get(position);
            getViewModel().setFeGmvUndulateLevel(this.fegmvUndulateLevel);
            requestData();
        });
        // However the popup closes, the tab highlight is cleared so the level tab does not stay
        // selected.
        this.popMenu.setPopMenuListener(new PopMenu.PopMenuListener() {
            @Override
            public void onDismiss() {
                feFilterTabLayout.clearSelection();
            }

            @Override
            public void onShow() {
            }
        });
        // The placeholder shows loading until the first response arrives.
        this.fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
        this.feFilterTabLayout.setCallBack(this::onDateTabSelected);
        this.fePlaceholderView.setReloadListener(this::reloadData);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null values are skipped, so their keys are absent and getParcelable or getString return
        // null on restore.
        if (this.timeScope != null) {
            outState.putParcelable("timeScope", this.timeScope);
        }
        if (this.feFilterCityEntity != null) {
            outState.putParcelable("city", this.feFilterCityEntity);
        }
        if (this.fegmvUndulateLevel != null) {
            outState.putString("customerFluctuateLevel", this.fegmvUndulateLevel.name());
        }
    }

    @Override
    public void responseDataToView(boolean result, List<Report> tableList, String errorTip) {
        // On success the table gets the list even when it is empty. The placeholder is shown in
        // its EMPTY state only when the list is null or empty.
        if (result) {
            this.feCombScrollTableView.setData(tableList);
            this.fePlaceholderView.setVisibility(!EmptyChecker.isNotEmptyList(tableList) ? View.VISIBLE : View.GONE);
            if (!EmptyChecker.isNotEmptyList(tableList)) {
                this.fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            }
        } else {
            // On failure with no rows on screen, the placeholder switches to ERROR. If rows are
            // already shown, they are kept, the placeholder is hidden, and errorTip is shown as a
            // message.
            if (!EmptyChecker.isNotEmptyList(this.feCombScrollTableView.getFeScrollTableEntities())) {
                this.fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
            } else {
                this.fePlaceholderView.setVisibility(View.GONE);
                Logger.show(this, errorTip);
            }
        }
    }

    /**
     * 处理筛选标签点击事件
     */
    private void onDateTabSelected(int index) {
        // Closes an open level popup first so it cannot stay on screen beside the date picker.
        if (this.popMenu.showing) {
            this.popMenu.dismiss();
        }
        if (index == 1) {
            // 点击[波动等级]
            this.popMenu.show();
        } else {
            // Opens a year-month picker starting from the view model's current date, so
            // getTimeScope() must be non-null at this point.
            FilterDialogs.showDateTimePicker(DateType.YYYY_MM, null, null, getViewModel().getTimeScope().getDate(), null,
                    false, this, new FilterDialogs.DateSelectListener() {
                        @Override
                        public void onDateSelected(FEFilterDateEntity feFilterDateEntity) {
                            // The current month is sent as timeLimitEnum CURR_MONTH with no
                            // customTime. Any other month is sent as timeLimitCustomEnum MONTH
                            // plus its formatted date, and updateUI uses that date as the tab
                            // label.
                            if (feFilterDateEntity.isCurrentMonth()) {
                                TimeScope timeScope = new TimeScope();
                                timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
                                getViewModel().setTimeScope(timeScope);
                                FEFluctuateCustomerDetailsActivity.this.timeScope = timeScope;
                            } else {
                                TimeScope timeScope = new TimeScope();
                                timeScope.timeLimitCustomEnum = FETimeLimitCustom.MONTH.name();
                                timeScope.customTime = feFilterDateEntity.getFormatDate(FETimeLimitCustom.MONTH);
                                getViewModel().setTimeScope(timeScope);
                                FEFluctuateCustomerDetailsActivity.this.timeScope = timeScope;
                            }
                            requestData();
                        }

                        @Override
                        public void onDismiss() {
                            feFilterTabLayout.clearSelection();
                        }
                    });
        }
    }

    /**
     * 异常状态页的点击事件
     */
    public void reloadData() {
        // Repeats the request with the current filters, without the loading overlay or the tab
        // relabelling that requestData adds.
        getViewModel().requestData();
    }

    /**
     * 数据请求
     */
    private void requestData() {
        // Tells the placeholder whether the table already has rows before the new request starts.
        this.fePlaceholderView.showTransparentLoading(
                EmptyChecker.isNotEmptyList(this.feCombScrollTableView.getFeScrollTableEntities()));
        getViewModel().requestData();
        updateUI();
    }

    /**
     * 更新UI
     */
    private void updateUI() {
        TimeScope timeScope = getViewModel().getTimeScope();
        // Tab 0 is the date and tab 1 the level, matching the index check in onDateTabSelected.
        // CURR_MONTH gives {"本月", level remark}, a custom month gives {customTime, level remark},
        // and a null scope also falls back to "本月".
        if (timeScope != null && timeScope.timeLimitEnum != null && timeScope.timeLimitEnum.equals(FETimeLimit.CURR_MONTH.name())) {
            this.feFilterTabLayout.setTabs(new String[]{"本月", getViewModel().getFegmvUndulateLevel().getRemark()});
        } else if (timeScope != null){
            this.feFilterTabLayout.setTabs(new String[]{timeScope.customTime,
                    getViewModel().getFegmvUndulateLevel().getRemark()});
        } else {
            this.feFilterTabLayout.setTabs(new String[]{"本月", getViewModel().getFegmvUndulateLevel().getRemark()});
        }
    }

    @Override
    public String getPageName() {
        return "波动客户分布";
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.fluctuate_customer_distribution;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_fluctuate_customer_details;
    }

    @Override
    public Context getCtx() {
        // The activity itself serves as the Context for the report view contract.
        return this;
    }

    @Override
    public void setDataToView() {

    }
}
