/*
 * Loads a paged store-efficiency ranking from the goods API and passes each page to the bound
 * EfficiencyRankView. The parameters live in one reused object: its sort is fixed at creation, and
 * its time scope is re-read from this view model on every request. setCityType and setTimeScope
 * only change stored state, which the next requestData call sends.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.operation.FEEfficiencyRankParams;
import com.quabetra.star.observatory.tools.network.http.response.PageResponse;

import app.util.EmptyChecker;
import app.tab.view.EfficiencyRankView;
import app.network.ApiServices;
import app.network.ResponseObserver;

public class FEEfficiencyRankViewModel extends FEBaseViewModel<EfficiencyRankView> {

    private FEEfficiencyRankParams feEfficiencyRankParams;
    private TimeScope timeScope;

    public FEEfficiencyRankViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sort is fixed at creation to descending FILL_EFFECT, and later calls only refresh the time
     * scope.
     */
    public FEEfficiencyRankParams getFeEfficiencyRankParams() {
        if (feEfficiencyRankParams == null) {
            feEfficiencyRankParams = new FEEfficiencyRankParams();
            feEfficiencyRankParams.pageRequest = new PageRequestParams();
            feEfficiencyRankParams.pageRequest.sortEnum = "DESC";
            feEfficiencyRankParams.pageRequest.sortKey = "FILL_EFFECT";
        }
        feEfficiencyRankParams.timeScope = getTimeScope();
        return feEfficiencyRankParams;
    }

    /**
     * Lazily defaults to a real-time scope, so the params never carry a null time scope.
     */
    public TimeScope getTimeScope() {
        if (timeScope == null) {
            timeScope = new TimeScope();
            timeScope.timeLimitEnum = FETimeLimit.REAL_TIME.name();
        }
        return timeScope;
    }

    /**
     * When isFresh is true, the page is reset to 1; otherwise the current page number is sent
     * unchanged, and nothing in this class advances it. isFresh is echoed to the view so it can
     * replace rows rather than append them.
     */
    public void requestData(final boolean isFresh) {
        if (isFresh) {
            getFeEfficiencyRankParams().pageRequest.page = 1;
        }
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.goodsApi.getStoreEffectRank(getFeEfficiencyRankParams()))
            .subscribe(new ResponseObserver<PageResponse<FEEfficiencyRankEntity>>() {
                @Override
                public void showError(String message) {
                    super.showError(message);
                    iView.responseDataToView(false, isFresh, null, message);
                }

                @Override
                public void onSuccess(PageResponse<FEEfficiencyRankEntity> feRankDataResponseEntity) {
                    super.onSuccess(feRankDataResponseEntity);
                    // A null response or empty records still reports success, with null data, so
                    // the view can show an empty list rather than an error.
                    if (feRankDataResponseEntity != null && EmptyChecker.isNotEmptyList(feRankDataResponseEntity.records)) {
                        iView.responseDataToView(true, isFresh, feRankDataResponseEntity.records, null);
                    } else {
                        iView.responseDataToView(true, isFresh, null, null);
                    }
                }
            });
    }

    /**
     * Goes through the getter so the params object exists; the new range is sent only on the next
     * requestData call.
     */
    public void setCityType(String newType) {
        getFeEfficiencyRankParams().areaRange = newType;
    }

    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }
}
