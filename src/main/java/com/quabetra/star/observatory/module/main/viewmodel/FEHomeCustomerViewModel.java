/*
 * Loads the figures for a customer dashboard screen and hands each result to the attached
 * CustomerView. Every request method builds its filter from a single lazily created TimeScope. By
 * default that scope is the current month, or the previous calendar month when today is the first
 * day of a month. Each method sends one or more calls through ApiServices.cityApi via uiRequest.
 * The outcome is passed to a matching responseDataTo… method on iView as a success flag, the data
 * and an error message. Calling setTimeScope changes the range used by every request sent after
 * it.
 */
package com.quabetra.star.observatory.module.main.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quabetra.lib.http.UIRequest;
import com.quabetra.star.observatory.module.base.viewmodel.FEBaseViewModel;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimitCustom;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerOverviewEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRivalEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerWorkFlowEntity;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.customer.CustomerShelfRevokeParams;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerGmvResponse;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerShelfRevokeResponse;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerTrendResponse;

import app.util.DateUtil;
import app.util.EmptyChecker;
import app.dashboard.view.CustomerView;
import app.network.ApiServices;
import app.network.ResponseObserver;

import java.util.Calendar;
import java.util.Locale;

/**
 * Every observer below calls the superclass handler first and then calls the view. On error it
 * passes false, null data and the message. On success it passes true, the data and a null message,
 * so the view can branch on the flag alone.
 */
public class FEHomeCustomerViewModel extends FEBaseViewModel<CustomerView> {

    /**
     * Created on first use and then reused, so every request that reads it sends the same instance
     * with its timeScope refreshed.
     */
    private CommFilterParams commFilterParams;

    /**
     * Used only by the shelf-revoke-reason call; the other requests in requestCustomerShelfRevoke
     * send commFilterParams instead.
     */
    private CustomerShelfRevokeParams customerShelfRevokeParams;

    /**
     * Stays null until getTimeScope builds the default or setTimeScope stores one; setting it back
     * to null makes the next getTimeScope rebuild the default.
     */
    private TimeScope timeScope;

    public FEHomeCustomerViewModel(@NonNull Application application) {
        super(application);
    }

    public CommFilterParams getCommFilterParams() {
        if (commFilterParams == null) {
            commFilterParams = new CommFilterParams();
        }
        // Reassigned on every call rather than only at creation, so a scope replaced through
        // setTimeScope reaches the next request without rebuilding the params object.
        commFilterParams.timeScope = getTimeScope();
        return commFilterParams;
    }

    public CustomerShelfRevokeParams getCustomerShelfRevokeParams() {
        if (customerShelfRevokeParams == null) {
            customerShelfRevokeParams = new CustomerShelfRevokeParams();
            // Set only when the object is first built, so any limit a caller writes into the
            // returned object stays for later calls.
            customerShelfRevokeParams.limit = 5;
        }
        customerShelfRevokeParams.timeScope = getTimeScope();
        return customerShelfRevokeParams;
    }

    public TimeScope getTimeScope() {
        if (timeScope == null) {
            timeScope = new TimeScope();
            // On the first day of a month the current month holds almost no data, so the default
            // becomes a custom month range pointing at the month before.
            if (DateUtil.isFirstDayOfMonth()) {
                // Default to the previous month as a custom month range
                timeScope.timeLimitCustomEnum = FETimeLimitCustom.MONTH.name();
                Calendar calendar = Calendar.getInstance();
                // Calendar months are zero-based. For example, month index 0 becomes -1, which the
                // default lenient Calendar rolls into index 11 of the previous year. Since this
                // branch runs only on day 1, the day of month cannot overflow into another month.
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
                // Adds 1 to turn the zero-based index back into a calendar month number,
                // zero-padded to two digits. Month index 3 therefore prints as the year followed
                // by "-04".
                timeScope.customTime = String.format(Locale.CHINA, "%d-%02d",
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1);
            } else {
                // In this branch only the enum name is set, and customTime is left unset.
                timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
            }
        }
        return timeScope;
    }

    public void requestCustomerGMV() {
        // Only the cusUndulateGmvVo field of the response reaches the view, not the response
        // object itself.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.listCusUndulateGmv(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerGmvResponse>() {

            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToGmv(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerGmvResponse response) {
                super.onSuccess(response);
                iView.responseDataToGmv(true, response.cusUndulateGmvVo, null);
            }
        });
    }

    public void requestCustomerOverviewData() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getCusOverview(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerOverviewEntity>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToCustomerOverview(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerOverviewEntity response) {
                super.onSuccess(response);
                iView.responseDataToCustomerOverview(true, response, null);
            }
        });
    }

    public void requestCustomerRival() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getCompetitiveWholeByLevel(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerRivalEntity>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToCustomerRival(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerRivalEntity response) {
                super.onSuccess(response);
                iView.responseDataToCustomerRival(true, response, null);
            }
        });
    }

    public void requestCustomerShelfRevoke() {
        // Starts three independent requests without waiting between them, so their three view
        // callbacks can arrive in any order. Each one has its own loading and error outcome.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.countShelfRevokeReason(getCustomerShelfRevokeParams())).subscribe(new ResponseObserver<FECustomerShelfRevokeResponse>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToShelfRevokeReason(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerShelfRevokeResponse response) {
                super.onSuccess(response);
                // A null response and an empty list are both reported as success with null data.
                // The view therefore has to treat null as "no entries" rather than as a failure.
                if (response == null || !EmptyChecker.isNotEmptyList(response.list)) {
                    iView.responseDataToShelfRevokeReason(true, null, null);
                } else {
                    iView.responseDataToShelfRevokeReason(true, response.list, null);
                }
            }
        });

        // Uses the common params, so the limit set on the shelf-revoke params does not apply to
        // this request or to the visit-count request below.
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.countCusRevokeTime(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerShelfRevokeResponse>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToRevokeTime(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerShelfRevokeResponse response) {
                super.onSuccess(response);
                if (response == null || !EmptyChecker.isNotEmptyList(response.list)) {
                    iView.responseDataToRevokeTime(true, null, null);
                } else {
                    iView.responseDataToRevokeTime(true, response.list, null);
                }
            }
        });

        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.countCusVisitNum(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerShelfRevokeResponse>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToVisitNum(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerShelfRevokeResponse response) {
                super.onSuccess(response);
                if (response == null || !EmptyChecker.isNotEmptyList(response.list)) {
                    iView.responseDataToVisitNum(true, null, null);
                } else {
                    iView.responseDataToVisitNum(true, response.list, null);
                }
            }
        });
    }

    /**
     * Sends the rate and trend requests back to back. Each reports to its own view method, so one
     * can succeed while the other fails.
     */
    public void requestOfflineNetwork() {
        requestOfflineNetworkRate();
        requestOfflineNetworkTrend();
    }

    public void requestOfflineNetworkRate() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getCutoffNetWholeByLevel(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerRateEntity>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToOfflineNetwork(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerRateEntity response) {
                super.onSuccess(response);
                iView.responseDataToOfflineNetwork(true, response, null);
            }
        });
    }

    public void requestOfflineNetworkTrend() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getCutoffNetTrendByLevel(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerTrendResponse>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToOfflineNetworkTrend(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerTrendResponse response) {
                super.onSuccess(response);
                // Passes only cutoffNetTrendList to the view, not the whole response.
                iView.responseDataToOfflineNetworkTrend(true, response.cutoffNetTrendList, null);
            }
        });
    }

    public void requestStockOut() {
        requestStockOutRate();
        requestStockOutTrend();
    }

    public void requestStockOutRate() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getStockoutWholeByLevel(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerRateEntity>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToStockOut(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerRateEntity response) {
                super.onSuccess(response);
                iView.responseDataToStockOut(true, response, null);
            }
        });
    }

    public void requestStockOutTrend() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getStockoutTrendByLevel(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerTrendResponse>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToStockOutTrend(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerTrendResponse response) {
                super.onSuccess(response);
                // Reads the same cutoffNetTrendList field of FECustomerTrendResponse as the
                // offline-network trend does, even though this call goes to the stock-out trend
                // endpoint.
                iView.responseDataToStockOutTrend(true, response.cutoffNetTrendList, null);
            }
        });
    }

    public void requestWorkFlowOrder() {
        uiRequest.request(UIRequest.DialogType.NORMAL, ApiServices.cityApi.getCusWorkflowStatement(getCommFilterParams())).subscribe(new ResponseObserver<FECustomerWorkFlowEntity>() {
            @Override
            public void showError(String errorMsg) {
                super.showError(errorMsg);
                iView.responseDataToWorkFlowOrder(false, null, errorMsg);
            }

            @Override
            public void onSuccess(FECustomerWorkFlowEntity response) {
                super.onSuccess(response);
                iView.responseDataToWorkFlowOrder(true, response, null);
            }
        });
    }

    /**
     * Stores the given object by reference without sending anything. The change takes effect when
     * the next request reads it through getCommFilterParams or getCustomerShelfRevokeParams, and
     * passing null restores the default range on the next read.
     */
    public void setTimeScope(TimeScope timeScope) {
        this.timeScope = timeScope;
    }
}
