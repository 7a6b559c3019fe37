/*
 * Loads the two data sets of the workflow screen: a banner list from the revenue API and the
 * latest message-center messages from the report API. requestData starts both requests back to
 * back without waiting, so their results may arrive in either order. Each callback reports to the
 * view with a success flag and a list that may be null. The message query parameters are built
 * once in the constructor and reused.
 */
package com.quabetra.star.observatory.module.workflow.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.tools.network.http.request.message.MessageListParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;
import com.quabetra.star.observatory.tools.network.http.response.workflow.FEWorkFlowBannerResponse;

import app.home.view.BannerMessageView;
import app.network.ApiServices;
import app.network.ResponseObserver;

public class FEWorkFlowViewModel extends FEBaseViewModel<BannerMessageView> {
    private MessageListParams messageListParams;

    public FEWorkFlowViewModel(@NonNull Application application) {
        super(application);
        init();
    }

    private void init() {
        // Built once, so each requestMsgData call sends the same parameters with the limit of 3.
        messageListParams = new MessageListParams();
        // 每次只请求 3 条消息
        messageListParams.pageRequest.limit = 3;
    }

    private void requestBannerData() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.revenueApi.listGmvAchievingTop()).subscribe(new ResponseObserver<FEWorkFlowBannerResponse>() {

            @Override
            public void showError(String message) {
                super.showError(message);
                // On failure the view gets false with no list.
                iView.responseDataToBanner(false, null);
            }

            @Override
            public void onSuccess(FEWorkFlowBannerResponse response) {
                super.onSuccess(response);
                iView.responseDataToBanner(true, response.gmvAchievingTopList);
            }
        });
    }

    private void requestMsgData() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.reportApi.listMessageCenter(messageListParams)).subscribe(new ResponseObserver<PageBodyResponse<FEMessageEntity>>() {

            @Override
            public void showError(String message) {
                super.showError(message);
                iView.responseDataToMsg(false, null);
            }

            @Override
            public void onSuccess(PageBodyResponse<FEMessageEntity> response) {
                super.onSuccess(response);
                // A missing body or page still counts as success, just with a null list.
                if (response == null || response.pageResponse == null) {
                    iView.responseDataToMsg(true, null);
                    return;
                }

                iView.responseDataToMsg(true, response.pageResponse.records);
            }
        });
    }

    public void requestData() {
        // Neither request waits for the other, and each has its own callback on the view.
        requestBannerData();
        requestMsgData();
    }
}
