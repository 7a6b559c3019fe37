/*
 * Fetches a single message by its id and forwards the outcome to the attached view through
 * responseDataToView. Success passes the entity with a null error; failure passes a null entity
 * with the error text, so the view can branch on the first argument alone.
 */
package com.quabetra.star.observatory.module.messagecenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.tools.network.http.request.message.GetMessageContentParams;

import app.messagecenter.view.MessageDetailView;
import app.network.ApiServices;
import app.network.ResponseObserver;

/**
 * @Desc : 消息中心内容viewModel
 */
public class FEMessageContentViewModel extends FEBaseViewModel<MessageDetailView> {

  public FEMessageContentViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * 请求数据
   *
   * @param msgId 消息id
   */
  public void requestData(int msgId) {
    // NORMAL dialog type is used here, unlike the LOADING type used when clearing messages.
    uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.reportApi.getMessageById(
        new GetMessageContentParams(msgId)))
        .subscribe(new ResponseObserver<FEMessageEntity>() {
          @Override
          public void showError(String errorMessage) {
            // Base error handling runs before the view callback.
            super.showError(errorMessage);
            iView.responseDataToView(false, null, errorMessage);
          }

          @Override
          public void onSuccess(FEMessageEntity feMessageEntity) {
            super.onSuccess(feMessageEntity);
            // The entity is forwarded as received from the response.
            iView.responseDataToView(true, feMessageEntity, null);
          }
        });
  }
}
