/*
 * Shows a detailed business report table for one time scope and an optional city, and leaves all
 * loading to FEBusinessReportViewModel. afterOnCreate reads the scope and city from the inherited
 * bundle, copies them into the view model's shared BusinessReportParams and requests data. The
 * view model answers through responseBusinessReportToView, which either fills the table or
 * switches the placeholder to an empty or error state. The date tab opens a month picker whose
 * choice replaces params.timeScope and requests again. onResume requests again once a day has
 * passed, but only while the scope is the current month, and onSaveInstanceState writes the scope
 * and city under the keys afterOnCreate reads.
 */
package com.quabetra.star.observatory.module.businessreport.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.businessreport.viewmodel.FEBusinessReportViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterDateEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.tools.network.http.request.businessreport.BusinessReportParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.business.report.view.BusinessReportView;
import app.filter.DateType;
import app.filter.FilterDialogs;
import app.model.table.report.Report;
import app.ui.table.listener.click.OnTableClickListener;
import app.util.DateUtil;
import app.util.EmptyChecker;
import app.util.ToastUtils;

import java.util.List;

/**
 * Acts as the BusinessReportView bound to the view model, so report results and errors come back
 * through responseBusinessReportToView.
 */
public class FEBusinessReportDetailsActivity extends FEStarObservatoryBaseActivity<FEBusinessReportViewModel> implements BusinessReportView {

    @BindView(R.id.combine_scroll_table_view)
    public FECombScrollTableView feCombScrollTableView;

    @BindView(R.id.tv_time_progress)
    public TextView tvTimeProgress;

    @BindView(R.id.time_progressBar)
    public ProgressBar timeProgressBar;


    @BindView(R.id.tab_date)
    public FEFilterTabView feFilterTabView;

    @BindView(R.id.placeholderView)
    public FEPlaceholderView fePlaceholderView;


    /**
     * Milliseconds of the last request this screen started; it stays 0 until afterOnCreate sets
     * it, so checkTimeChange does nothing before the first load.
     */
    private long lastRefreshTime;
    /**
     * Scope as read from the bundle; after startup the live scope sits in the view model's params,
     * which the picker overwrites, so later code reads the params and not this field.
     */
    private TimeScope timeScope;
    /**
     * Optional city filter; when it is null, afterOnCreate leaves statementAreaDTO as the params
     * already hold it.
     */
    private FEFilterCityEntity feFilterCityEntity;

    @Override
    public Class<FEBusinessReportViewModel> getViewModelClass() {
        return FEBusinessReportViewModel.class;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        if (bundle != null) {
            // These keys must match the ones written in onSaveInstanceState, or a recreated
            // activity loses its filter.
            timeScope = bundle.getParcelable("timeScope");
            feFilterCityEntity = bundle.getParcelable("city");
        }
        // The view is bound before requestData so the response has somewhere to go.
        getViewModel().bindView(this);
        getViewModel().getBusinessReportParams().timeScope = timeScope;
        if (feFilterCityEntity != null) {
            getViewModel().getBusinessReportParams().statementAreaDTO = new BusinessReportParams.FECityEntity(feFilterCityEntity);
        }
        // ManagerDataParams is built every time, with a null city when none was supplied.
        getViewModel().getBusinessReportParams().managerData = new ManagerDataParams(feFilterCityEntity);
        getViewModel().requestData();
        // Fills the remark, progress and tab label from the view model's current state right away,
        // without waiting for the response.
        updateUI();
        // Sets the baseline that checkTimeChange measures whole days against.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public String getPageName() {
        return "经营总览详情";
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
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public void initView() {
        // Passes each table click to the view model with the same coordinates; the column-only
        // callback is left empty.
        feCombScrollTableView.setFeScrollClickListener(new OnTableClickListener() {
            @Override
            public void columnClick(int row, int column) {
                getViewModel().columnClick(row, column);
            }

            @Override
            public void columnClick(int column) {

            }

            @Override
            public void contentClick(int row, int column) {
                getViewModel().contentClick(row, column);
            }

            @Override
            public void sectionClick(int sectionIndex) {
                getViewModel().sectionClick(sectionIndex);
            }

            @Override
            public void contentClick(int section, int row, int column) {
                getViewModel().contentClick(section, row, column);
            }
        });
        feFilterTabView.setOnClickListener(view -> showDatePicker(view));
        fePlaceholderView.setReloadListener(() -> reloadData());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen may start a new day, so a current-month report is checked for
        // staleness here.
        checkTimeChange();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the scope from the params rather than the field, so a month picked in the picker
        // survives recreation.
        if (getViewModel().getBusinessReportParams().timeScope != null) {
            outState.putParcelable("timeScope", getViewModel().getBusinessReportParams().timeScope);
        }
        if (feFilterCityEntity != null) {
            outState.putParcelable("city", feFilterCityEntity);
        }
    }

    /**
     * 当天刷新数据（仅支持数据默认加载本月和选择本月天天刷新）
     */
    private void checkTimeChange() {
        if (lastRefreshTime > 0) {
            if (getViewModel().getBusinessReportParams().timeScope != null) {
                if (getViewModel().getBusinessReportParams().timeScope.timeLimitEnum != null) {
                    // Only the relative current-month scope refreshes itself; a fixed custom month
                    // does not change from day to day.
                    if (FETimeLimit.CURR_MONTH.name().equals(getViewModel().getBusinessReportParams().timeScope.timeLimitEnum)) {
                        if (DateUtil.daysBetween(System.currentTimeMillis(), lastRefreshTime) >= 1) {
                            // The timestamp moves before the request, so further resumes on the
                            // same day do not fetch again.
                            lastRefreshTime = System.currentTimeMillis();
                            updateUI();
                            getViewModel().requestData();
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示日期选择
     *
     * @param view 点击选择器anchor
     */
    private void showDatePicker(View view) {
        // Opens a year-month picker with the current scope's date preselected, or nothing selected
        // when there is no scope.
        FilterDialogs.showDateRangePicker(DateType.YYYY_MM, null, getViewModel().getBusinessReportParams().timeScope != null ? getViewModel().getBusinessReportParams().timeScope.getDate() : null, null, this, new FilterDialogs.DateSelectListener() {
            @Override
            public void onDateSelected(FEFilterDateEntity feFilterDateEntity) {
                // The current month is stored as the CURR_MONTH enum so the daily refresh applies;
                // any other month becomes a custom MONTH scope whose formatted date is also used
                // as the tab label.
                if (feFilterDateEntity.isCurrentMonth()) {
                    TimeScope currMonth = new TimeScope();
                    currMonth.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
                    getViewModel().getBusinessReportParams().timeScope = currMonth;
                } else {
                    TimeScope month = new TimeScope();
                    FETimeLimitCustom custom = FETimeLimitCustom.MONTH;
                    month.timeLimitCustomEnum = custom.name();
                    month.customTime = feFilterDateEntity.getFormatDate(custom);
                    getViewModel().getBusinessReportParams().timeScope = month;
                }
                getViewModel().requestData();
                // The loading overlay is told whether the table already has rows.
                fePlaceholderView.showTransparentLoading(EmptyChecker.isNotEmptyList(feCombScrollTableView.getFeScrollTableEntities()));
                updateUI();
                lastRefreshTime = System.currentTimeMillis();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Called by the placeholder's reload action; it only asks the view model for data again.
     */
    public void reloadData() {
        getViewModel().requestData();
    }

    /**
     * 更新备注、时间进度和日期标签
     */
    private void updateUI() {
        uiHelper.showRemark(getViewModel().getBusinessReportRemark());
        double timeProgress = getViewModel().getTimeProgress();
        // Prints the raw double with a percent sign, for example 45.5 becomes "45.5%", while the
        // bar gets the truncated int 45.
        tvTimeProgress.setText(String.format("%s%%", timeProgress));
        timeProgressBar.setProgress((int) timeProgress);
        TimeScope timeScope = getViewModel().getBusinessReportParams().timeScope;
        if (timeScope != null) {
            String customTime = timeScope.customTime;
            // The current-month scope and a missing scope both show the fixed label; a custom
            // month shows its customTime.
            if (timeScope.timeLimitEnum != null && timeScope.timeLimitEnum.equals(FETimeLimit.CURR_MONTH.name())) {
                customTime = "本月";
            }
            feFilterTabView.setText(customTime);
        } else {
            feFilterTabView.setText("本月");
        }


        uiHelper.showRemark(getViewModel().getBusinessReportRemark());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_business_report_details;
    }

    @Override
    public Context getCtx() {
        return this;
    }

    @Override
    public void responseBusinessReportToView(boolean result, List<Report> reportList, String errorMsg) {
        // On success the table takes the list, and the placeholder is hidden when there are rows
        // or shown as EMPTY when there are none. On failure with an empty table the placeholder
        // switches to ERROR; with rows already shown, the old rows stay, the placeholder is hidden
        // and the error message is toasted.
        if (result) {
            feCombScrollTableView.setData(reportList);
            fePlaceholderView.setVisibility(EmptyChecker.isNotEmptyList(reportList) ? View.GONE : View.VISIBLE);
            if (!EmptyChecker.isNotEmptyList(reportList)) {
                fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            }
        } else {
            if (!EmptyChecker.isNotEmptyList(feCombScrollTableView.getFeScrollTableEntities())) {
                fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
                ToastUtils.showToast(this, errorMsg);
            }
        }
    }

}
