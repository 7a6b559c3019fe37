/*
 * Shows return-reason statistics as a scrolling table in which each section carries a reason and
 * each row a customer level. Tapping a cell opens the REMOVE_SHELF_LIST web page for that reason
 * and level; tapping a section header loads the reason tips. afterOnCreate hands the bundle's time
 * scope to the view model, binds the view and requests the data, which comes back through
 * responseDataToTableView. The scope read from the bundle is saved back under the same key.
 */
package com.quabetra.star.observatory.module.customer.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.quabetra.lib.ui.widget.empty.EmptyView;
import com.quabetra.star.observatory.R;
import com.quabetra.star.observatory.module.base.activity.FEStarObservatoryBaseActivity;
import com.quabetra.star.observatory.module.customer.viewmodel.FECustomerSendBackReasonDetailsViewModel;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.widget.scroll.view.FEScrollTableView;
import com.quabetra.star.observatory.tools.widget.view.FEPlaceholderView;

import app.util.DensityUtils;
import app.util.EmptyChecker;
import app.util.Logger;
import app.observatory.config.TipLoader;
import app.contract.view.ContractTableView;
import app.model.table.TableSection;

import java.util.List;

/**
 * 描述：FECustomerSendBackReasonDetailsActivity 类 退货原因统计
 *
 */
public class FECustomerSendBackReasonDetailsActivity extends FEStarObservatoryBaseActivity<FECustomerSendBackReasonDetailsViewModel> implements ContractTableView {

    @BindView(R.id.placeholderView)
    public FEPlaceholderView placeholderView;
    @BindView(R.id.scroll_table_view)
    public FEScrollTableView feScrollTableView;
    /**
     * Set only from the bundle in afterOnCreate and written out unchanged by onSaveInstanceState.
     */
    private TimeScope timeScope;

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // Without a bundle, the view model's time scope is left as it is.
        if (bundle != null) {
            timeScope = (TimeScope) bundle.getParcelable("timeScope");
            getViewModel().setTimeScope(timeScope);
        }
        // The view is bound before the request is made.
        getViewModel().bindView(this);
        getViewModel().requestData();
    }

    @Override
    public Class<FECustomerSendBackReasonDetailsViewModel> getViewModelClass() {
        return FECustomerSendBackReasonDetailsViewModel.class;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_send_back_reason_details;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.send_back_reason_statistics;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void initView() {

        // 设置加载中状态
        placeholderView.setEmptyType(EmptyView.ViewState.LOADING);

        // 设置首个单元格宽度
        feScrollTableView.setFirstColumnWidth(DensityUtils.dp2px(160, this));

        // A tap on a section header opens the CUSTOMER_SHELF_REVOKE_REASON tips.
        feScrollTableView.setSectionClickListener(this::openRevokeReasonPage);

        // 重新加载按钮
        placeholderView.setReloadListener(this::reloadData);

        feScrollTableView.setFeScrollClickListener((sectionPosition, rowPosition) -> {
            openRemoveShelfList(sectionPosition, rowPosition);
        });

    }

    /**
     * 打开撤架列表H5页面
     *
     * @param sectionPosition 表section坐标
     * @param rowPosition     表item坐标
     */
    private void openRemoveShelfList(int sectionPosition, int rowPosition) {
        // sectionPosition and rowPosition index straight into the view model's list and each
        // section's subList, so the table rows must keep that order. existReason joins the
        // section's two reason fields with a comma; for example, A and B give "A,B". The params
        // are serialised to JSON with gson and passed to REMOVE_SHELF_LIST.toWeb.
        FEH5QueryParams params = new FEH5QueryParams();
        params.timeScope = getViewModel().getTimeScope();
        // 客户层级
        params.cusLevel = getViewModel().getList().get(sectionPosition).subList.get(rowPosition).cusLevel;
        // 退货原因
        params.existReason = getViewModel().getList().get(sectionPosition).revokeReasonNew + "," + getViewModel().getList().get(sectionPosition).revokeReasonSecondNew;
        FEH5Type.REMOVE_SHELF_LIST.toWeb(this, gson.toJson(params));
    }

    /**
     * 显示退货原因说明
     *
     * @param v {@link View}
     */
    private void openRevokeReasonPage(View v) {
        TipLoader.loadTips(this, TipLoader.TipFile.CUSTOMER_SHELF_REVOKE_REASON);
    }


    /**
     * 加载数据
     */
    public void reloadData() {
        // Requests again with the time scope the view model already holds.
        getViewModel().requestData();
    }


    @Override
    public void responseDataToTableView(boolean success, List<TableSection> sectionList, String msg) {
        // On success, a non-empty list hides the placeholder, while an empty or null one leaves it
        // visible in the EMPTY state.
        if (success) {
            feScrollTableView.setData(sectionList);

            placeholderView.setVisibility(EmptyChecker.isNotEmptyList(sectionList) ? View.GONE : View.VISIBLE);

            if (!EmptyChecker.isNotEmptyList(sectionList)) {
                placeholderView.setEmptyType(EmptyView.ViewState.EMPTY);
            }
        } else {

            // On failure, the error state appears only when the table has no rows. Otherwise the
            // old rows stay, the placeholder is hidden and the message is shown.
            if (!EmptyChecker.isNotEmptyList(feScrollTableView.getDataList())) {
                placeholderView.setEmptyType(EmptyView.ViewState.ERROR);
            } else {
                placeholderView.setVisibility(View.GONE);
                Logger.show(this, msg);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The base state is saved first, then the scope received in afterOnCreate, which may be
        // null.
        super.onSaveInstanceState(outState);
        // 时间控件
        outState.putParcelable("timeScope", timeScope);
    }

}
