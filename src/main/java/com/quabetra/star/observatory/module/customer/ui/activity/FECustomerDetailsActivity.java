/*
 * Shows the customer distribution report for one city and one month as a scrolling table, with a
 * month picker above it. setDataToView binds the view model, copies the city and time scope from
 * the bundle into it, requests the report and sets the picker text. Picking a month builds a new
 * TimeScope, requests again and updates the text. The answer arrives in responseDataToView, which
 * fills the table and chooses the placeholder state. The activity keeps its own copy of the time
 * scope only so it can write it to the saved state.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.customer.viewmodel.FECustomerDetailsViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.EmptyChecker;
import app.util.Logger;
import app.contract.view.ContractListView;
import app.filter.FilterDialogs;
import app.filter.DateType;
import app.model.table.report.Report;

import java.util.List;

/**
 * 描述：FECustomerDetailsActivity 类 客户量分布-详情
 */
public class FECustomerDetailsActivity extends FEStarObservatoryBaseActivity<FECustomerDetailsViewModel> implements ContractListView {

    @BindView(R.id.tab_date)
    public FEFilterTabView feFilterTabView;
    @BindView(R.id.fe_comb_scroll_table_view)
    public FECombScrollTableView feCombScrollTableView;
    @BindView(R.id.placeholderView)
    public FEPlaceholderView fePlaceholderView;
    /**
     * A copy of the view model's time scope, taken after each request. Only onSaveInstanceState
     * reads it.
     */
    private TimeScope timeScope;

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
        return getClass().getName();
    }

    @Override
    public Class<FECustomerDetailsViewModel> getViewModelClass() {
        return FECustomerDetailsViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_details;
    }

    @Override
    public String getPageName() {
        return "客户分布";
    }

    @Override
    public int getHeaderTitle() {
        return R.string.customer_distribution;
    }

    @Override
    public void initView() {

        // 设置加载中状态
        fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);

        // 日期选择器
        feFilterTabView.setOnClickListener(this::showTimeSelector);

        // 重新加载按钮
        fePlaceholderView.setReloadListener(this::reloadData);

    }

    /**
     * 加载数据
     */
    public void reloadData() {
        // Requests again with whatever city and time scope the view model already holds.
        getViewModel().requestData();
    }


    /**
     * 时间选择器
     *
     * @param v 点击时间控件
     */
    private void showTimeSelector(View v) {
        // The current scope's date preselects the month in the picker. With no scope, no month is
        // preselected.
        TimeScope timeScope = getViewModel().getTimeScope();
        FilterDialogs.showDateRangePicker(DateType.YYYY_MM,
                null,
                timeScope != null ? timeScope.getDate() : null,
                null,
                this, new FilterDialogs.DateSelectListener() {
                    @Override
                    public void onDateSelected(FEFilterDateEntity dateEntity) {
                        // The current month is sent as the CURR_MONTH limit alone. Any other month
                        // is sent as a MONTH custom limit with its formatted date in customTime,
                        // and updateUI later shows that text on the tab.
                        if (dateEntity.isCurrentMonth()) {
                            TimeScope timeScope = new TimeScope();
                            timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
                            getViewModel().setTimeScope(timeScope);
                        } else {
                            TimeScope timeScope = new TimeScope();
                            timeScope.timeLimitCustomEnum = FETimeLimitCustom.MONTH.name();
                            timeScope.customTime = dateEntity.getFormatDate(FETimeLimitCustom.MONTH);
                            getViewModel().setTimeScope(timeScope);
                        }

                        // The request is made first and the loading overlay shown after it. The
                        // flag tells the placeholder whether table rows are already on screen
                        // behind it.
                        getViewModel().requestData();
                        fePlaceholderView.showTransparentLoading(EmptyChecker.isNotEmptyList(feCombScrollTableView.getFeScrollTableEntities()));
                        updateUI();
                        // The copy is kept in step with the view model, so the saved state holds
                        // the latest pick.
                        FECustomerDetailsActivity.this.timeScope = getViewModel().getTimeScope();
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
    }

    /**
     * 更新UI
     */
    private void updateUI() {

        TimeScope timeScope = getViewModel().getTimeScope();

        // A null scope, as when the bundle held none, and a CURR_MONTH scope both read 本月. Every
        // other scope shows its customTime text.
        if (timeScope != null) {
            if (timeScope.timeLimitEnum != null && timeScope.timeLimitEnum.equals(FETimeLimit.CURR_MONTH.name())) {
                feFilterTabView.setText("本月");
            } else {
                feFilterTabView.setText(timeScope.customTime);
            }
        } else {
            feFilterTabView.setText("本月");
        }

    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public void setDataToView() {
        getViewModel().bindView(this);

        // Clicks on the table are handled by the view model itself.
        feCombScrollTableView.setFeScrollClickListener(getViewModel());

        // 读取传入的城市与时间参数
        if (bundle != null) {
            // Both values may be absent. "timeScope" is the same key onSaveInstanceState writes,
            // so a saved scope comes back through this path.
            getViewModel().setFeFilterCityEntity((FEFilterCityEntity) bundle.getParcelable("city"));
            getViewModel().setTimeScope((TimeScope) bundle.getParcelable("timeScope"));
        }
        getViewModel().requestData();
        // The copy is taken after the bundle values are applied, so it matches what was just
        // requested.
        timeScope = getViewModel().getTimeScope();
        updateUI();
    }


    @Override
    public void responseDataToView(boolean success, List<Report> reportList, String msg) {
        // On success, a non-empty list hides the placeholder, while an empty or null list keeps it
        // visible in the EMPTY state.
        if (success) {
            feCombScrollTableView.setData(reportList);
            fePlaceholderView.setVisibility(EmptyChecker.isNotEmptyList(reportList) ? View.GONE : View.VISIBLE);
            if (!EmptyChecker.isNotEmptyList(reportList)) {
                fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            }
        } else {
            // On failure, the error state appears only when the table has no rows. Otherwise the
            // old rows stay, the placeholder is hidden and the message is shown.
            if (!EmptyChecker.isNotEmptyList(feCombScrollTableView.getFeScrollTableEntities())) {
                fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
                Logger.show(this, msg);
            }
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 时间控件
        outState.putParcelable("timeScope", timeScope);
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }
}
