/*
 * Requests BD trend details for the given BDParams and turns the response into one TableSection
 * list per time slot for a DataView. requestData sends the call through the inherited uiRequest
 * with a normal loading dialog. Failures pass the message to responseDataToView with isSuccess
 * false. Successes go through covert, which always reports isSuccess true.
 */
package com.quabetra.star.observatory.module.bd.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.bd.entity.FEBDTrendDetailsEntity;
import com.quabetra.star.observatory.tools.network.http.request.bd.BDParams;
import com.quabetra.star.observatory.tools.network.http.response.bd.FEBDTrendDetailsResponse;

import app.util.EmptyChecker;
import app.util.PlaceholderTextUtils;
import app.data.view.DataView;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.model.table.TableSection;

import java.util.ArrayList;
import java.util.List;

public class FEBDDetailsViewModel extends FEBaseViewModel<DataView> {
  public FEBDDetailsViewModel(@NonNull final Application application) {
    super(application);
  }

  public void requestData(BDParams bdParams) {
    uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.bannerApi.applyTrendDetail(bdParams)).subscribe(new ResponseObserver<FEBDTrendDetailsResponse>() {
      @Override
      public void showError(final String message) {
        super.showError(message);
        iView.responseDataToView(false, null, null, message);
      }

      @Override
      public void onSuccess(final FEBDTrendDetailsResponse data) {
        super.onSuccess(data);
        covert(data);
      }
    });
  }

  private void covert(FEBDTrendDetailsResponse data) {
    // A null response or an empty detail list reports success with null tables and labels.
    if (data == null || !EmptyChecker.isNotEmptyList(data.applyTrendDetailList)) {
      iView.responseDataToView(true, null, null, null);
    } else {
      List<List<TableSection>> resultList = new ArrayList<>();
      // Each non-empty inner list becomes one table and empty ones are skipped, so resultList can
      // be shorter than applyTrendDetailList while timeTextList is passed on unchanged.
      for (List<FEBDTrendDetailsEntity> timeNumList : data.applyTrendDetailList) {
        if (EmptyChecker.isNotEmptyList(timeNumList)) {
          List<TableSection> sectionList = new ArrayList<>();
          TableSection head = new TableSection();
          head.title = "场景";
          head.columns = new ArrayList<>();
          // Header column labels come from the first entity only; the third label appears only
          // when its timeName3 is non-null.
          head.columns.add(new TableSection.Settings(false, timeNumList.get(0).timeName1));
          head.columns.add(new TableSection.Settings(false, timeNumList.get(0).timeName2));
          if (timeNumList.get(0).timeName3 != null) {
            head.columns.add(new TableSection.Settings(false, timeNumList.get(0).timeName3));
          }
          sectionList.add(head);
          for (FEBDTrendDetailsEntity entity : timeNumList) {
            TableSection item = new TableSection();
            item.title = entity.businessCharacteristicsName;
            item.columns = new ArrayList<>();
            // Missing values show placeholder text instead of null.
            item.columns.add(new TableSection.Settings(false, entity.timeNum1 == null ? PlaceholderTextUtils.getPlaceholder() : entity.timeNum1));
            item.columns.add(new TableSection.Settings(false, entity.timeNum2 == null ? PlaceholderTextUtils.getPlaceholder() : entity.timeNum2));
            // Rows follow the header's width: with timeName3 null the header has two columns, so
            // every row gets two cells even where timeNum3 is set.
            if (head.columns.size() > 2) {
              item.columns.add(new TableSection.Settings(false, entity.timeNum3 == null ? PlaceholderTextUtils.getPlaceholder() : entity.timeNum3));
            }
            sectionList.add(item);
          }
          resultList.add(sectionList);
        }
      }
      iView.responseDataToView(true, resultList, data.timeTextList, null);
    }
  }
}
