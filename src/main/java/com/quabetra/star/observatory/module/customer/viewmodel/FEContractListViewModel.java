/*
 * Loads paged contract lists for a ContractView. The query object is created lazily and kept
 * across calls, so the filter text, deadline value and page counter persist between refreshes and
 * load-more requests. Each request stores the filters, moves the page cursor, sends the query
 * through uiRequest with a normal dialog, and reports the outcome to iView. When a load-more
 * fails, the page step is undone.
 */
package com.quabetra.star.observatory.module.customer.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractEntity;
import com.quabetra.star.observatory.tools.network.http.request.message.ContractListParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;

import app.util.EmptyChecker;
import app.contract.view.ContractView;
import app.network.ApiServices;
import app.network.ResponseObserver;

/**
 * 合同列表-ViewModel
 */
public class FEContractListViewModel extends FEBaseViewModel<ContractView> {

    /**
     * 查询条件
     */
    private ContractListParams contractListParams;

    public FEContractListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取页面请求参数
     *
     * @return 请求参数
     */
    public ContractListParams getContractListParams() {
        // Lazy creation means callers that read or edit the params before any request share the
        // same instance that is later sent to the server.
        if (contractListParams == null) {
            contractListParams = new ContractListParams();
        }
        return contractListParams;
    }

    /**
     * 请求数据
     *
     * @param isRefresh 是否刷新
     */
    public void requestData(boolean isRefresh) {
        // Reuses the stored filters, so a refresh or load-more without new arguments keeps the
        // last condition and deadline.
        requestData(getContractListParams().condition, getContractListParams().contractDeadLineEnum, isRefresh);
    }

    /**
     * 请求数据
     *
     * @param condition 查询条件
     * @param contractDeadLineEnum 合同期限
     * @param isRefresh 是否刷新
     */
    public void requestData(String condition, String contractDeadLineEnum, final boolean isRefresh) {
        getContractListParams().condition = condition;
        getContractListParams().contractDeadLineEnum = contractDeadLineEnum;
        // A refresh resets the page request; otherwise the page number advances by one, e.g. page
        // 2 becomes 3 before sending.
        if (isRefresh) {
            getContractListParams().pageRequest.reset();
        } else {
            getContractListParams().pageRequest.page++;
        }
        // The field is read directly here; it is non-null because getContractListParams was called
        // above.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.reportApi.listMsgContract(contractListParams))
                .subscribe(new ResponseObserver<PageBodyResponse<FEContractEntity>>() {
                    @Override
                    public void showError(String errorMsg) {
                        super.showError(errorMsg);
                        // Rolls back the increment so the next load-more retries the same page
                        // instead of skipping it; a refresh has nothing to roll back.
                        if (!isRefresh) {
                            getContractListParams().pageRequest.page--;
                        }
                        iView.responseDataToView(false, isRefresh, null, errorMsg);
                    }

                    @Override
                    public void onSuccess(PageBodyResponse<FEContractEntity> response) {
                        super.onSuccess(response);
                        // A missing or empty records list is still reported as success, with null
                        // records, so the view can tell "no data" apart from an error.
                        if (response != null && response.pageResponse != null && EmptyChecker.isNotEmptyList(response.pageResponse.records)) {
                            iView.responseDataToView(true, isRefresh, response.pageResponse.records, null);
                        } else {
                            iView.responseDataToView(true, isRefresh, null, null);
                        }
                    }
                });
    }
}
