/*
 * Searches stores by keyword within one city. getFeFilterCityEntity supplies the city and falls
 * back to the first authorised city in CacheManager. searchStore sends the keyword with that
 * city's code through uiRequest, and the answer goes to the view's searchResponseToView.
 * setFeFilterCityEntity replaces the city for later searches.
 */
package com.quabetra.star.observatory.module.comm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.SearchStoreParams;
import com.quabetra.star.observatory.tools.network.http.response.comm.SearchStoreResponse;

import app.observatory.config.CacheManager;
import app.network.ApiServices;
import app.network.ResponseObserver;
import app.search.view.SearchStoreView;

public class FEStoreSearchViewModel extends FEBaseViewModel<SearchStoreView> {

	public FEStoreSearchViewModel(@NonNull Application application) {
		super(application);
	}

	/**
	 * Private here; it stays null until it is set or first read through the getter.
	 */
	private FEFilterCityEntity feFilterCityEntity;

	/**
	 * Defaults to the first authorised city, so the cached list must not be empty or get(0)
	 * throws. code is copied too, so the search is limited to that city.
	 */
	public FEFilterCityEntity getFeFilterCityEntity() {
		if (feFilterCityEntity == null) {
			feFilterCityEntity = new FEFilterCityEntity();
			FECityEntity feCityEntity = CacheManager.getInstance().getAuthCities().get(0);
			feFilterCityEntity.name = feCityEntity.name;
			feFilterCityEntity.type = feCityEntity.type;
			feFilterCityEntity.areaId = feCityEntity.id;
			feFilterCityEntity.code = feCityEntity.code;
		}
		return feFilterCityEntity;
	}

	public void setFeFilterCityEntity(FEFilterCityEntity feFilterCityEntity) {
		this.feFilterCityEntity = feFilterCityEntity;
	}

	public void searchStore(String key) {
		// The city code is read when the request is built, so setFeFilterCityEntity must run
		// before searchStore for the new city to apply.
		uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.orderApi.searchStore(new SearchStoreParams(key,getFeFilterCityEntity().code)))
			.subscribe(new ResponseObserver<SearchStoreResponse>() {
				// Error handling adds nothing to the base observer's behaviour.
				@Override
				public void showError(String errorMsg) {
					super.showError(errorMsg);
				}

				@Override
				public void onSuccess(SearchStoreResponse searchStoreResponse) {
					super.onSuccess(searchStoreResponse);
					// Every answer reaches the view, which shows a missing list as empty.
					iView.searchResponseToView(searchStoreResponse != null ? searchStoreResponse.shelfAreaInfoList : null);
				}
			});
	}
}
