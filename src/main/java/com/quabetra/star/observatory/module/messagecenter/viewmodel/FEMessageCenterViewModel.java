/*
 * Sends a request to clear all messages of one type, showing a loading dialog while it runs, and
 * reports the result to the attached view. On success the view gets clearMessageComplete(true,
 * null); on failure it gets false with the error text.
 */
package com.quabetra.star.observatory.module.messagecenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.tools.network.http.request.message.ClearMessageParams;

import app.messagecenter.view.ClearMessageView;
import app.network.ApiServices;
import app.network.ResponseObserver;

/**
 * @Desc : 消息中心清空消息
 */
public class FEMessageCenterViewModel extends FEBaseViewModel<ClearMessageView> {

  public FEMessageCenterViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * 清空消息
   *
   * @param messageType messageType
   */
  public void clearMessage(String messageType) {
    // The type string is wrapped in ClearMessageParams as given, with no check that it names a
    // known type.
    uiRequest.request(UIRequest.DialogType.LOADING, ApiServices.reportApi.clearMessage(new ClearMessageParams(messageType)))
        .subscribe(new ResponseObserver<Object>() {
          @Override
          public void showError(String errorMessage) {
            // The base observer handles the error first, then the view is told so it can react.
            super.showError(errorMessage);
            iView.clearMessageComplete(false, errorMessage);
          }

          @Override
          public void onSuccess(Object object) {
            super.onSuccess(object);
            // No response body reaches the view; success alone is reported.
            iView.clearMessageComplete(true, null);
          }
        });
  }
}
