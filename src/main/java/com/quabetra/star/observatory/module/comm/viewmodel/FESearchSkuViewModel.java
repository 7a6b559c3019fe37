/*
 * Searches products by name. searchProduct sends the keyword through uiRequest with the normal
 * dialog type and, on success, passes productSimpleInfoList to the view's responseDataToView.
 * Errors are left to the base observer.
 */
package com.quabetra.star.observatory.module.comm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.tools.network.http.request.comm.SearchProductParams;
import com.quabetra.star.observatory.tools.network.http.response.comm.SearchProductResponse;

import app.network.ApiServices;
import app.network.ResponseObserver;
import app.search.view.SearchProductView;

public class FESearchSkuViewModel extends FEBaseViewModel<SearchProductView> {

	public FESearchSkuViewModel(@NonNull Application application) {
		super(application);
	}

	public void searchProduct(String key) {
		// Only the keyword is sent, so product search is not limited to a city.
		uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.orderApi.searchProductByName(new SearchProductParams(key)))
			.subscribe(new ResponseObserver<SearchProductResponse>() {
				@Override
				public void showError(String errorMsg) {
					super.showError(errorMsg);
				}

				@Override
				public void onSuccess(SearchProductResponse searchProductResponse) {
					super.onSuccess(searchProductResponse);
					iView.responseDataToView(searchProductResponse.productSimpleInfoList);
				}
			});
	}
}
