/*
 * Shows a table of offline operation data for the sale type or time scope passed in the launch
 * bundle. afterOnCreate reads the request params, sale type and time scope from that bundle, hands
 * them to the view model, requests data and sets up the filter label. The view model answers
 * through responseDataToView, which fills the scroll table or switches the placeholder to its
 * empty or error state. For an hourly time scope, tapping the label opens an hour picker that
 * rewrites the scope's time and requests again. onSaveInstanceState writes the three values back
 * under the same keys afterOnCreate reads.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineSaleType;
import com.quabetra.star.observatory.module.main.viewmodel.FEOperationOfflineRateDetailsViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineParams;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.DateUtil;
import app.util.EmptyChecker;
import app.tab.view.RankDataView;
import app.filter.FilterDialogs;
import app.model.table.TableSection;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FEOperationOfflineRateDetailsActivity extends FEStarObservatoryBaseActivity<FEOperationOfflineRateDetailsViewModel> implements RankDataView {

    @BindView(R.id.scroll_table_view)
    public FEScrollTableView feScrollTableView;

    @BindView(R.id.fe_placeholder_view)
    public FEPlaceholderView fePlaceholderView;

    // 筛选组件
    @BindView(R.id.tv_filter)
    public TextView tvFilter;

    @BindView(R.id.rl_filter)
    public RelativeLayout rlFilter;

    /**
     * onHourSelected changes customTime on this object and then calls requestData without passing
     * the scope to the view model again.
     */
    private TimeScope customTimeScope;

    // 请求参数
    private OperationOfflineParams operationOfflineParams;

    // 销售类型
    private String saleType;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_operation_details;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.offline_details;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // The placeholder shows loading until responseDataToView replaces that state. If the
        // bundle is null, nothing is requested and loading stays on screen.
        fePlaceholderView.setEmptyType(EmptyView.ViewState.LOADING);
        // The view must be bound before requestData, so that responses reach responseDataToView.
        getViewModel().bindView(this);
        if (null != bundle) {
            operationOfflineParams = bundle.getParcelable("offlineParams");
            getViewModel().setOperationOfflineParams(operationOfflineParams);
            // The key is spelled "offlieSaleType" and must match the one written in
            // onSaveInstanceState. valueOf throws IllegalArgumentException for a name that is not
            // an FEOperationOfflineSaleType constant.
            saleType = bundle.getString("offlieSaleType");
            customTimeScope = bundle.getParcelable("timeScope");
            getViewModel().setCustomTimeScope(customTimeScope);
            if (null != saleType) {
                getViewModel().setFeOperationOfflineSaleType(FEOperationOfflineSaleType.valueOf(saleType));
            }
            getViewModel().requestData();
            initFilter();
        }
    }


    /**
     * The time scope takes precedence over the sale type. Only an HOUR custom scope with hour > 0
     * keeps its drawable and becomes clickable. Every other time case removes the drawable and
     * just shows a remark. With no time scope, a sale type sets the label text and hides the whole
     * filter row.
     */
    private void initFilter() {
        if (null != customTimeScope) {
            String customEnum = customTimeScope.timeLimitCustomEnum;
            if (null != customEnum) {
                FETimeLimitCustom timeLimitCustom = FETimeLimitCustom.valueOf(customEnum);
                if (timeLimitCustom == FETimeLimitCustom.HOUR) {
                    int hour = DateUtil.parseHour(customTimeScope.customTime, DateUtil.dateHourFormat);
                    // Example: hour 9 shows "09:00-10:00"; hour 23 shows "23:00-24:00". Hour 0
                    // shows "00:00-01:00" and loses the drawable instead of getting a click
                    // listener.
                    tvFilter.setText(String.format(Locale.CHINA, "%02d:00-%02d:00", hour, hour + 1));
                    if (hour > 0) {
                        tvFilter.setOnClickListener(this::onFilterClick);
                    } else {
                        tvFilter.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    tvFilter.setCompoundDrawables(null, null, null, null);
                    tvFilter.setText(timeLimitCustom.getXRemark(customTimeScope.customTime, true));
                }
            } else {
                String timeLimit = customTimeScope.timeLimitEnum;
                if (null != timeLimit) {
                    FETimeLimit timeLimitEnum = FETimeLimit.valueOf(timeLimit);
                    tvFilter.setCompoundDrawables(null, null, null, null);
                    tvFilter.setText(timeLimitEnum.getRemark());
                }
            }
        } else {
            if (null != this.saleType) {
                FEOperationOfflineSaleType feOperationOfflineSaleType = FEOperationOfflineSaleType.valueOf(saleType);
                tvFilter.setText(feOperationOfflineSaleType.getRemark());
                rlFilter.setVisibility(View.GONE);
            }
        }
    }

    private void onFilterClick(View view) {
        showTimeScopePicker();
    }

    private void showTimeScopePicker() {
        // The picker opens on the hour currently held in customTimeScope.
        int initValue = DateUtil.parseHour(customTimeScope.customTime, DateUtil.dateHourFormat);
        FilterDialogs.showListPicker(this, "时段", initValue, false, this::onHourSelected);
    }

    private void onHourSelected(int hour) {
        // Only the hour is set; every other field keeps the current date and time before being
        // formatted with dateHourFormat into customTime.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        customTimeScope.customTime = DateUtil.dateHourFormat.format(calendar.getTime());

        tvFilter.setText(String.format(Locale.CHINA, "%02d:00-%02d:00", hour, hour + 1));
        // The transparent loading state receives whether the table already has data, and then the
        // data is requested again.
        fePlaceholderView.showTransparentLoading(feScrollTableView.hasData());
        getViewModel().requestData();
    }

    @Override
    public void initView() {
        fePlaceholderView.setReloadListener(this::reloadData);
    }

    /**
     * The keys and values mirror what afterOnCreate reads, and each value is written only when it
     * is non-null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != operationOfflineParams) {
            outState.putParcelable("offlineParams", operationOfflineParams);
        }
        if (null != saleType) {
            outState.putString("offlieSaleType", saleType);
        }
        if (null != customTimeScope) {
            outState.putParcelable("timeScope", customTimeScope);
        }

    }


    @Override
    public void reloadData() {
        super.reloadData();
        getViewModel().requestData();
    }

    @Override
    public void responseDataToView(boolean isSuccess, List<TableSection> sections, String errorMsg) {
        // On success, a non-empty list hides the placeholder and an empty or null list shows the
        // empty state. The table receives the sections in both cases, so old rows are replaced. On
        // failure only the error state is set, and the table keeps whatever it showed before.
        if (isSuccess) {
            if (EmptyChecker.isNotEmptyList(sections)) {
                fePlaceholderView.setVisibility(View.GONE);
            } else {
                fePlaceholderView.setVisibility(View.VISIBLE);
                fePlaceholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            }
            feScrollTableView.setData(sections);
        } else {
            fePlaceholderView.setEmptyType(EmptyView.ViewState.ERROR);
        }
    }

    @Override
    public String getPageName() {
        // The page name is the header title's string resource, so it changes whenever
        // getHeaderTitle does.
        return getResources().getString(getHeaderTitle());
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }

    @Override
    public String getModule() {
        return FEModule.OPERATION.name();
    }

    @Override
    public String getModuleName() {
        return FEModule.OPERATION.getRemark();
    }

    @Override
    public String getPage() {
        return getClass().getName();
    }


    @Override
    public Class<FEOperationOfflineRateDetailsViewModel> getViewModelClass() {
        return FEOperationOfflineRateDetailsViewModel.class;
    }
}
