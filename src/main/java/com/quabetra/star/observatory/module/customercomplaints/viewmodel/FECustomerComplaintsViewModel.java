/*
 * Loads the three parts of the complaints overview one after another: the whole report, then the
 * per-category chart, then the per-category work orders. The next request starts from both the
 * success and the error callback of the previous one, so a failed step still lets the later ones
 * load, and each part reaches the view through its own callback with a success flag. All three use
 * the same lazily created filter parameters, which default to the current month.
 */
package com.quabetra.star.observatory.module.customercomplaints.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsEntity;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsWholeReportEntity;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.response.customercomplaints.FECustomerComplaintsListResponse;

import app.complaint.view.ComplaintReportView;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FECustomerComplaintsViewModel extends FEBaseViewModel<ComplaintReportView> {

  private CommFilterParams commFilterParams;

  public FECustomerComplaintsViewModel(@NonNull Application application) {
    super(application);
  }

  private void requestCategoryReport() {
    // Runs only after the whole-report request has finished, whether it succeeded or failed.
    uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.storeApi.groupByCategory2(getCommFilterParams())).subscribe(new ResponseObserver<List<FECustomerComplaintsEntity>>() {
      @Override
      public void showError(String errorMsg) {
        super.showError(errorMsg);
        iView.responseDataToCategoryReport(false, null, errorMsg);
        requestTop3();
      }

      @Override
      public void onSuccess(List<FECustomerComplaintsEntity> data) {
        super.onSuccess(data);
        if (EmptyChecker.isNotEmptyList(data)) {
          // The whole list is wrapped into one chart entity whose children are the categories, so
          // the adapter draws it as a single chart with one bar per category and a visible details
          // link.
          FECustomerComplaintsEntity entity = new FECustomerComplaintsEntity();
          // The count shown in the title is the number of categories returned, so 5 entries give
          // TOP5.
          entity.areaName = String.format(Locale.CHINA, "各业务分类客诉(TOP%d)", data.size());
          entity.isShowDetails = true;
          entity.subNode = data;
          if (EmptyChecker.isNotEmptyList(entity.subNode)) {
            for (FECustomerComplaintsEntity customerComplaintsEntity : entity.subNode) {
              // The flag makes the adapter label each bar with category2 instead of category3.
              customerComplaintsEntity.isShowCategory2 = true;
            }
          }
          iView.responseDataToCategoryReport(true, entity, null);
        } else {
          iView.responseDataToCategoryReport(true, null, null);
        }

        // Also called after an empty result, so the last request runs in every case.
        requestTop3();
      }
    });
  }

  private void requestReport() {
    uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.storeApi.getWholeReport(getCommFilterParams())).subscribe(new ResponseObserver<List<FECustomerComplaintsWholeReportEntity>>() {
      @Override
      public void showError(String errorMsg) {
        super.showError(errorMsg);
        iView.responseDataToReport(false, null, errorMsg);
        requestCategoryReport();
      }

      @Override
      public void onSuccess(List<FECustomerComplaintsWholeReportEntity> categoryReportList) {
        super.onSuccess(categoryReportList);
        //客诉报告
        iView.responseDataToReport(true, categoryReportList, null);

        requestCategoryReport();
      }
    });

  }

  private void requestTop3() {
    // Last request in the chain; it starts no further request.
    uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.storeApi.listTop3Category2WorkOrders(getCommFilterParams())).subscribe(new ResponseObserver<List<FECustomerComplaintsListResponse>>() {
      @Override
      public void showError(String errorMsg) {
        super.showError(errorMsg);
        iView.responseDataToTop3(false, null, errorMsg);
      }

      @Override
      public void onSuccess(List<FECustomerComplaintsListResponse> data) {
        super.onSuccess(data);
        List<FECustomerComplaintsEntity> top3 = new ArrayList<>();
        // Each response item becomes one chart entity titled with its title plus a fixed suffix,
        // with its work order list as the bars. The item order is kept.
        for (FECustomerComplaintsListResponse response : data) {
          FECustomerComplaintsEntity customerComplaintsEntity = new FECustomerComplaintsEntity();
          customerComplaintsEntity.areaName = response.title + "客诉";
          customerComplaintsEntity.subNode = response.customerWorkOrderInfoList;
          top3.add(customerComplaintsEntity);
        }

        iView.responseDataToTop3(true, top3, null);
      }
    });
  }

  /**
   * The same instance is reused by every request and by getReportRemark, so changes made by
   * callers apply to the next requestData.
   */
  public CommFilterParams getCommFilterParams() {
    if (commFilterParams == null) {
      commFilterParams = new CommFilterParams();

      TimeScope timeScope = new TimeScope();
      timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
      commFilterParams.timeScope = timeScope;
    }

    return commFilterParams;
  }

  public String getReportRemark() {
    // The true flag is passed to getTimeRange of the shared time scope, and a fixed suffix is
    // appended.
    return getCommFilterParams().timeScope.getTimeRange(true) + "客诉报告";
  }

  /**
   * Starting the chain here means all three parts reload in the same order on every call.
   */
  public void requestData() {
    requestReport();
  }
}
