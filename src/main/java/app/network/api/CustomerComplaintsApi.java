/*
 * Declares the Retrofit endpoints for customer problem-ticket reports under v1/customerReport. All
 * four send the same CommFilterParams body type, so one filter object can be reused for the
 * overall totals, the grouping by second-level category, the top-three work orders and the single
 * issue detail. The first three decode lists; the last decodes a single detail response.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsEntity;
import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsWholeReportEntity;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.response.customercomplaints.FECustomerComplaintsDetailsResponse;
import com.quabetra.star.observatory.tools.network.http.response.customercomplaints.FECustomerComplaintsListResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerComplaintsApi {

    /**
     * 问题单总量统计
     */
    @POST("v1/customerReport/wholeReport")
    Observable<BaseResponse<List<FECustomerComplaintsWholeReportEntity>>> getWholeReport(@Body CommFilterParams body);

    /**
     * 查询问题单-按二级分类分组
     */
    @POST("v1/customerReport/groupByCategory2")
    Observable<BaseResponse<List<FECustomerComplaintsEntity>>> groupByCategory2(@Body CommFilterParams body);

    /**
     * 问题单详情-查询二级分类工单top3
     */
    @POST("v1/customerReport/queryTop3Category2WorkOrders")
    Observable<BaseResponse<List<FECustomerComplaintsListResponse>>> listTop3Category2WorkOrders(@Body CommFilterParams params);

    /**
     * 问题单详情-查询问题单详情
     */
    @POST("v1/customerReport/queryCustomerIssuesDetail")
    Observable<BaseResponse<FECustomerComplaintsDetailsResponse>> queryIssuesDetail(@Body CommFilterParams body);
}
