/*
 * Shows the complaint detail table for one month, optionally narrowed to a city. The launch bundle
 * supplies a time scope and a city, which afterOnCreate copies into the view model's shared filter
 * params before the first request. After that, the date tab rewrites the time scope and requests
 * again. The view model answers through responseDataToView, which fills the table or moves the
 * placeholder between loading, empty and error states. The view model also acts as the table's
 * click listener.
 */
package com.quabetra.star.observatory.module.customercomplaints.ui.activity;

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
import com.quabetra.star.observatory.module.customercomplaints.viewmodel.FECustomerComplaintsDetailsViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.v1.FECombScrollTableView;
import com.quabetra.star.observatory.tools.widget.tab.FEFilterTabView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.complaint.view.ComplaintListView;
import app.filter.DateType;
import app.filter.FilterDialogs;
import app.model.table.report.Report;
import app.util.EmptyChecker;
import app.util.Logger;

import java.util.List;

public class FECustomerComplaintsDetailsActivity extends FEStarObservatoryBaseActivity<FECustomerComplaintsDetailsViewModel> implements ComplaintListView {

    @BindView(R.id.tab_date)
    public FEFilterTabView feFilterTabView;
    @BindView(R.id.fe_comb_scroll_table_view)
    public FECombScrollTableView feCombScrollTableView;
    @BindView(R.id.placeholderView)
    public FEPlaceholderView fePlaceholderView;
    /**
     * Read from the bundle in setDataToView and used once to seed the view model; later month
     * picks do not update this field.
     */
    private TimeScope timeScope;
    private FEFilterCityEntity city;

    @Override
    public Class<FECustomerComplaintsDetailsViewModel> getViewModelClass() {
        return FECustomerComplaintsDetailsViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_complaints_details;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.customer_complaints_details;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        getViewModel().bindView(this);
        feCombScrollTableView.setFeScrollClickListener(getViewModel());
        // Bundle values override the params only when present, so a launch without them keeps
        // whatever time scope and manager data the view model starts with.
        if (timeScope != null) {
            getViewModel().getCommFilterParams().timeScope = timeScope;
        }
        if(city != null){
            getViewModel().getCommFilterParams().managerData = new ManagerDataParams(city);
        }
        updateUI();
        getViewModel().requestData();
    }

    @Override
    public void initView() {
        fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
        feFilterTabView.setOnClickListener(this::showDatePicker);
        fePlaceholderView.setReloadListener(this::reloadData);
    }

    private void showDatePicker(View view) {
        // The current filter date, if there is one, is passed as the picker's initial selection;
        // otherwise null is passed.
        FilterDialogs.showDateTimePicker(DateType.YYYY_MM, null, null, getViewModel().getCommFilterParams().timeScope != null ? getViewModel().getCommFilterParams().timeScope.getDate():null, null, true, this, new FilterDialogs.DateSelectListener() {

            @Override
            public void onDateSelected(FEFilterDateEntity entity) {
                // The current month is stored as the CURR_MONTH limit, and any other month becomes
                // a custom MONTH scope whose customTime is the formatted date. updateUI relies on
                // this split to choose between the fixed label and customTime.
                if (entity.isCurrentMonth()) {
                    TimeScope timeScope = new TimeScope();
                    timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
                    getViewModel().getCommFilterParams().timeScope = timeScope;
                } else {
                    TimeScope timeScope = new TimeScope();
                    timeScope.timeLimitCustomEnum = FETimeLimitCustom.MONTH.name();
                    timeScope.customTime = entity.getFormatDate(FETimeLimitCustom.MONTH);
                    getViewModel().getCommFilterParams().timeScope = timeScope;
                }
                getViewModel().requestData();
                // The flag passed is whether the table already holds rows.
                fePlaceholderView.showTransparentLoading(EmptyChecker.isNotEmptyList(feCombScrollTableView.getFeScrollTableEntities()));
                updateUI();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public void reloadData() {
        getViewModel().requestData();
    }

    /**
     * Shows the fixed current-month label when there is no scope or its limit is CURR_MONTH.
     * Otherwise it shows customTime as is, which is null for a scope that sets neither field.
     */
    private void updateUI() {
        TimeScope ts = getViewModel().getCommFilterParams().timeScope;
        if (ts != null) {
            if (ts.timeLimitEnum != null && ts.timeLimitEnum.equals(FETimeLimit.CURR_MONTH.name())) {
                feFilterTabView.setText("本月");
            } else {
                feFilterTabView.setText(ts.customTime);
            }
        } else{
            feFilterTabView.setText("本月");
        }
    }

    @Override
    public void setDataToView() {
        // Fills the two fields from the bundle; afterOnCreate uses them only if this method has
        // already run.
        if (bundle != null) {
            timeScope = bundle.getParcelable("timeScope");
            city = bundle.getParcelable("city");
        }
    }
    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the launch values. A month chosen later in the picker lives in the view
        // model's params and is not written here.
        outState.putParcelable("timeScope",timeScope);
        outState.putParcelable("city",city);

    }

    @Override
    public void responseDataToView(boolean success, List<Report> report, String errorStr) {
        // On success, the placeholder is shown with the EMPTY state only for a null or empty
        // report; otherwise it is hidden and the table shows.
        if (success) {
            feCombScrollTableView.setData(report);
            fePlaceholderView.setVisibility(!EmptyChecker.isNotEmptyList(report) ? View.VISIBLE : View.GONE);
            if (!EmptyChecker.isNotEmptyList(report)) {
                fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            }
        } else {
            // On failure with an empty table, the placeholder switches to ERROR, whose reload
            // listener calls reloadData. If rows are already shown, they stay, the placeholder is
            // hidden and the error text goes to Logger.show.
            if (!EmptyChecker.isNotEmptyList(feCombScrollTableView.getFeScrollTableEntities())) {
                fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
            } else {
                fePlaceholderView.setVisibility(View.GONE);
                Logger.show(this, errorStr);
            }
        }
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
    public android.content.Context getCtx() {
        return this;
    }

    @Override
    public String getPageName() {
        return getResources().getString(getHeaderTitle());
    }
}
