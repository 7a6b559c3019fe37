/*
 * Turns the complaints detail response into table columns and handles the table's taps.
 * requestData sends the shared filter parameters, and on success covertData keeps the raw response
 * list and builds one label column followed by one column per category. Later taps read that kept
 * list by index: a row header opens the details screen again for that row's city, a cell opens the
 * web list for its category and city, and a column header shows the tip file chosen by the
 * column's position.
 */
package com.quabetra.star.observatory.module.customercomplaints.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.FEKVEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsDetailsEntity;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsDetailsRspEntity;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsType;
import com.quabetra.star.observatory.module.customercomplaints.ui.activity.FECustomerComplaintsDetailsActivity;
import com.quabetra.star.observatory.module.web.entity.FEH5QueryParams;
import com.quabetra.star.observatory.module.web.entity.FEH5Type;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.response.customercomplaints.FECustomerComplaintsDetailsResponse;
import com.google.gson.Gson;

import app.observatory.config.TipLoader;
import app.complaint.view.ComplaintListView;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.ui.table.listener.click.OnTableClickListener;
import app.model.table.report.Report;
import app.util.ActivityNavigator;
import app.util.EmptyChecker;

import java.util.ArrayList;
import java.util.List;

public class FECustomerComplaintsDetailsViewModel extends FEBaseViewModel<ComplaintListView> implements OnTableClickListener {

  /**
   * Created lazily with a current-month time scope. The same instance serves both the request and
   * the navigation, so any change to it affects both.
   */
  private CommFilterParams commFilterParams;
  /**
   * Raw response kept for the click handlers. Clicks index into it directly, so they work only
   * after a non-empty response has arrived.
   */
  private List<FECustomerComplaintsDetailsRspEntity> reportList;

  public FECustomerComplaintsDetailsViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Returns null for a null or empty list. In that case the kept raw list is not replaced and
   * still holds the last non-empty response.
   */
  private List<Report> covertData(List<FECustomerComplaintsDetailsRspEntity> data) {
    if (!EmptyChecker.isNotEmptyList(data)) {
      return null;
    }

    // The local list declared below has the same name as this field, so only this line writes the
    // field.
    this.reportList = data;

    List<Report> reportList = new ArrayList<>();

    // first column: row labels taken from the first category
    Report report = new Report();
    report.header = new Report.Column();
    report.header.label = "分类";
    report.rows = new ArrayList<>();
    reportList.add(report);
    // The label column takes its rows from the first category alone, so every category is expected
    // to list its rows in that same order and count.
    for (FECustomerComplaintsDetailsEntity entity : data.get(0).reportDetails) {
      Report.Row row = new Report.Row();
      row.text = entity.label;
      row.indented = entity.hole;
      report.rows.add(row);
    }

    for (FECustomerComplaintsDetailsRspEntity rspEntity : data) {
      Report customerReport = new Report();
      customerReport.header = new Report.Column(rspEntity.categoryName);
      customerReport.rows = new ArrayList<>();

      for (FECustomerComplaintsDetailsEntity entity : rspEntity.reportDetails) {
        // For each value: null gives "-" and false, 0 gives "0" and false, 5 with a tree node
        // gives "5" and true.
        customerReport.rows.add(new Report.Row(getNumber(entity.num), hasNext(entity.num) && entity.treeNode != null));
      }
      reportList.add(customerReport);
    }

    return reportList;
  }

  private String getNumber(Integer num) {
    if (num == null) {
      return "-";
    }

    return String.valueOf(num);
  }

  private boolean hasNext(Integer num) {
    return num != null && num > 0;
  }

  /**
   * Packs the time scope, the row's city node and the category name into one query object and
   * hands it to the web list page as a JSON string.
   */
  private void toDetails(String typeName, FEFilterCityEntity treeNode) {
    FEH5QueryParams queryEntity = new FEH5QueryParams();
    queryEntity.timeScope = getCommFilterParams().timeScope;
    queryEntity.city = treeNode;
    FEKVEntity categoryEntity = new FEKVEntity();
    categoryEntity.name = typeName;
    queryEntity.customerCategory = categoryEntity;

    FEH5Type.CUSTOMER_COMPLAINTS_LIST.toWeb(iView.getCtx(), new Gson().toJson(queryEntity));
  }

  @Override
  public void columnClick(int columnIndex) {
    // The column index is used as a position in the enum's declared order, so it must be less than
    // the number of constants. Any type not matched below falls through to the last tip file.
    FECustomerComplaintsType complaintsType = FECustomerComplaintsType.values()[columnIndex];
    if (complaintsType == FECustomerComplaintsType.SHELF_OPERATION) {
      TipLoader.loadTips(iView.getCtx(), TipLoader.TipFile.SHELF_OPERATION);
    } else if (complaintsType == FECustomerComplaintsType.SALE_AFTER) {
      TipLoader.loadTips(iView.getCtx(), TipLoader.TipFile.USER_SALE_AFTER);
    } else if (complaintsType == FECustomerComplaintsType.REMOVE_SHELF) {
      TipLoader.loadTips(iView.getCtx(), TipLoader.TipFile.REMOVE_SHELF);
    } else if (complaintsType == FECustomerComplaintsType.SALE_AFTER_1) {
      TipLoader.loadTips(iView.getCtx(), TipLoader.TipFile.USER_SALE_AFTER_1);
    } else {
      TipLoader.loadTips(iView.getCtx(), TipLoader.TipFile.SIGN);
    }
  }

  @Override
  public void columnClick(int sectionIndex, int headerIndex) {
  }

  @Override
  public void sectionClick(int sectionIndex) {
    Bundle bundle = new Bundle();
    // Reads the city from the first category's details, which match the rows of the label column
    // built by covertData.
    bundle.putParcelable("city", reportList.get(0).reportDetails.get(sectionIndex).treeNode);
    bundle.putParcelable("timeScope", getCommFilterParams().timeScope);
    ActivityNavigator.startActivityWithBundle((Activity) iView.getCtx(), FECustomerComplaintsDetailsActivity.class, bundle);
  }

  @Override
  public void contentClick(int sectionIndex, int headerIndex, int rowIndex) {

  }

  @Override
  public void contentClick(int sectionIndex, int rowIndex) {
    // The section index is used directly as a position in the raw response list, and the row index
    // as a position in that category's details.
    FECustomerComplaintsDetailsRspEntity rspEntity = reportList.get(sectionIndex);
    toDetails(rspEntity.categoryName, rspEntity.reportDetails.get(rowIndex).treeNode);
  }

  public CommFilterParams getCommFilterParams() {
    if (commFilterParams == null) {
      commFilterParams = new CommFilterParams();

      TimeScope timeScope = new TimeScope();
      timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
      commFilterParams.timeScope = timeScope;
    }
    return commFilterParams;
  }

  public void requestData() {
    uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.storeApi.queryIssuesDetail(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerComplaintsDetailsResponse>() {
      @Override
      public void showError(String errorMsg) {
        super.showError(errorMsg);
        iView.responseDataToView(false, null, errorMsg);
      }

      @Override
      public void onSuccess(FECustomerComplaintsDetailsResponse response) {
        super.onSuccess(response);
        // An empty or missing list still counts as success, and the view gets null data.
        if (response == null || !EmptyChecker.isNotEmptyList(response.reportList)) {
          iView.responseDataToView(true, null, null);
          return;
        }

        iView.responseDataToView(true, covertData(response.reportList), null);
      }
    });
  }
}
