/*
 * Pages through the message list for one message type, keeping a single MessageListParams that
 * carries the page number and the filters. setMessageType must come first, since it creates that
 * object; the filter setters and requestData dereference it and would throw before then. Filter
 * setters only change the parameters and send nothing, so a caller applies them with
 * requestData(true). Each response reaches the view through responseDataToView with a success
 * flag, the refresh flag and the records.
 */
package com.quabetra.star.observatory.module.messagecenter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerLevel;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractDeadlineType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageType;
import com.quabetra.star.observatory.module.messagecenter.entity.FEWorkOrderStatus;
import com.quabetra.star.observatory.tools.network.http.request.message.MessageListParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;

import app.messagecenter.view.MessageListView;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.ArrayList;

/**
 * @Desc : 消息列表请求
 */
public class FEMessageListViewModel extends FEBaseViewModel<MessageListView> {

  /**
   * 消息列表请求参数
   */
  private MessageListParams messageListParams;

  public FEMessageListViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Replaces the whole parameter object, so filters set for a previous type are dropped.
   */
  private void config(String messageType) {
    messageListParams = new MessageListParams(messageType);
  }

  /**
   * 请求数据
   *
   * @param isRefresh 是否刷新
   */
  public void requestData(boolean isRefresh) {
    // Refresh always restarts at page 1; load-more advances one page, for example from 3 to 4.
    if (isRefresh) {
      messageListParams.pageRequest.page = 1;
    } else {
      messageListParams.pageRequest.page++;
    }
    // Keeps a reference to the same object, not a copy, so a failure after setMessageType has
    // swapped the parameters rolls back the old object's page.
    final MessageListParams requestParams = messageListParams;
    uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.reportApi.listMessageCenter(messageListParams))
        .subscribe(new ResponseObserver<PageBodyResponse<FEMessageEntity>>() {
          @Override
          public void showError(String errorMessage) {
            super.showError(errorMessage);
            // A failed load-more steps the page back, so the next load-more asks for the same page.
            if (!isRefresh) {
              requestParams.pageRequest.page--;
            }
            iView.responseDataToView(false, isRefresh, null);
          }

          @Override
          public void onSuccess(PageBodyResponse<FEMessageEntity> feMessageEntityPageBodyResponse) {
            super.onSuccess(feMessageEntityPageBodyResponse);
            // A missing body or page section is still reported as a success with an empty list, so
            // the view finishes loading normally.
            if (feMessageEntityPageBodyResponse == null || feMessageEntityPageBodyResponse.pageResponse == null) {
              iView.responseDataToView(true, isRefresh, new ArrayList<>());
            } else {
              iView.responseDataToView(true, isRefresh, feMessageEntityPageBodyResponse.pageResponse.records);
            }
          }
        });
  }

  /**
   * 设置客户等级
   *
   * @param feCustomerLevel feCustomerLevel
   */
  public void setCustomerLevel(FECustomerLevel feCustomerLevel) {
    if (feCustomerLevel != null) {
      // The enum name is sent as the filter value; null clears the filter.
      messageListParams.cusLevel = feCustomerLevel.name();
    } else {
      messageListParams.cusLevel = null;
    }
  }

  /**
   * 设置合同到期时间
   *
   * @param feContractDeadlineType feContractDeadlineType
   */
  public void setDeadlineType(FEContractDeadlineType feContractDeadlineType) {
    if (feContractDeadlineType != null) {
      // As with customer level, the name is sent and null removes the filter.
      messageListParams.contractDeadLineEnum = feContractDeadlineType.name();
    } else {
      messageListParams.contractDeadLineEnum = null;
    }
  }

  /**
   * 设置消息类型
   *
   * @param messageType messageType
   */
  public void setMessageType(String messageType) {
    config(messageType);
    // valueOf throws IllegalArgumentException for a string that names no type. For REMINDING the
    // first deadline type becomes the default filter, set after config so it lands in the new
    // parameters.
    if (FEMessageType.valueOf(messageType) == FEMessageType.REMINDING) {
      setDeadlineType(FEContractDeadlineType.values()[0]);
    }
    // Selecting a type loads its first page at once.
    requestData(true);
  }

  /**
   * 设置工单状态
   *
   * @param feWorkOrderStatus feWorkOrderStatus
   */
  public void setWorkOrderStatus(FEWorkOrderStatus feWorkOrderStatus) {
    //-- 若为全部的操作不添加参数
    if (feWorkOrderStatus != null && feWorkOrderStatus != FEWorkOrderStatus.ALL) {
      messageListParams.workOrderSimpleStatusEnum = feWorkOrderStatus.name();
    } else {
      // Both null and ALL clear any earlier status filter here.
      messageListParams.workOrderSimpleStatusEnum = null;
    }
  }
}
