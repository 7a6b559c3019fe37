/*
 * Shows the out-of-stock rate details as a scrollable table, with a caption for the filter
 * condition. The request parameters come from the bundle in setDataToView and are written back in
 * onSaveInstanceState. afterOnCreate and reloadData pass them to the view model's requestData. The
 * result comes back through responseDataToView, which either hides the placeholder and fills the
 * views or switches the placeholder to empty or error. The request sends whatever outOfStockParams
 * holds when it runs, so the bundle must have been read before then for the passed parameters to
 * be used.
 */
package com.quabetra.star.observatory.module.main.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.main.viewmodel.FEOperationOutOfStockDetailsViewModel;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockParams;
import com.quabetra.star.observatory.tools.um.FEModule;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;

import app.util.EmptyChecker;
import app.tab.view.OverviewDataView;
import app.model.table.TableSection;

import java.util.List;

/**
 * @desc 缺货率详情页
 */
public class FEOperationOutOfStockDetailsActivity extends FEStarObservatoryBaseActivity<FEOperationOutOfStockDetailsViewModel> implements OverviewDataView {
    /**
     * Filter parameters for the request. It stays null when there is no bundle or the key is
     * absent, and requestData then receives null.
     */
    private OperationOutOfStockParams outOfStockParams;

    /** 缺货率表格视图 */
    @BindView(R.id.scroll_table_view)
    public FEScrollTableView feScrollTableView;
    /** 筛选条件文字 */
    @BindView(R.id.tv_filter)
    public TextView tvFilter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_operation_out_of_details;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.out_of_stock_rate_details;
    }

    @Override
    public Class<FEOperationOutOfStockDetailsViewModel> getViewModelClass() {
        return FEOperationOutOfStockDetailsViewModel.class;
    }

    @Override
    public void initView() {
    }

    /**
     * The view is bound to the view model before the request is sent. The loading placeholder is
     * set before the request, so it stays visible until responseDataToView hides it or changes it
     * to empty or error.
     */
    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        addPlaceholderView();
        getViewModel().bindView(this);
        setPlaceholderType(EmptyView.ViewState.LOADING);
        getViewModel().requestData(outOfStockParams);
    }

    /**
     * Reads the parameters under the key "outOfStockParams". When bundle is null, the field keeps
     * its current value.
     */
    @Override
    public void setDataToView() {
        if (bundle != null) {
            outOfStockParams = bundle.getParcelable("outOfStockParams");
        }
    }
    /**
     * Saves the parameters under the same key that setDataToView reads, so a recreated screen can
     * request the same data again. Nothing is stored when the field is null.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outOfStockParams != null) {
            outState.putParcelable("outOfStockParams", outOfStockParams);
        }
    }

    /**
     * Sends the request again with the current parameters, unchanged from the first load.
     */
    @Override
    public void reloadData() {
        super.reloadData();
        getViewModel().requestData(outOfStockParams);
    }

    /**
     * Handles three cases. On success with a list that EmptyChecker counts as non-empty, it hides
     * the placeholder and shows the filter text and table. On success with an empty list, it shows
     * the EMPTY state. On failure, it shows ERROR. In the last two cases the filter text and table
     * keep what they showed before.
     */
    @Override
    public void responseDataToView(boolean isSuccess, List<TableSection> sectionList, String filterCondition) {
        if (isSuccess) {
            if (EmptyChecker.isNotEmptyList(sectionList)) {
                hidePlaceholderView();
                tvFilter.setText(filterCondition);
                feScrollTableView.setData(sectionList);
            } else {
                setPlaceholderType(EmptyView.ViewState.EMPTY);
            }
        } else {
            setPlaceholderType(EmptyView.ViewState.ERROR);
        }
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
        return this.getClass().getName();
    }

    /**
     * Resolves the header title resource, so the page name is the same text as the screen title.
     */
    @Override
    public String getPageName() {
        return this.getResources().getString(this.getHeaderTitle());
    }

    @Override
    public boolean isOpenListenScreenShot() {
        return true;
    }
}
