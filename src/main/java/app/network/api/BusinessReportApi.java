/*
 * Declares a single Retrofit endpoint that POSTs BusinessReportParams to list operating statements
 * and decodes one BusinessReportResponse inside BaseResponse.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.tools.network.http.request.businessreport.BusinessReportParams;
import com.quabetra.star.observatory.tools.network.http.response.businessreport.BusinessReportResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * HTTP failures reach callers through the Observable's error channel, not as thrown exceptions.
 */
public interface BusinessReportApi {

    /**
     * 经营报表列表
     */
    @POST("v1/statement/listOperatingStatement")
    Observable<BaseResponse<BusinessReportResponse>> listOperatingStatement(@Body BusinessReportParams params);
}
