/*
 * Declares the Retrofit endpoints for customer statement reports under v1/customerStatement. These
 * cover cut-off, stock-out and competitor figures by customer level, shelf revocation and visit
 * counts, workflow statistics, the overview and GMV fluctuation. Most calls send CommFilterParams;
 * countShelfRevokeReason uses CustomerShelfRevokeParams, and the two overview-detail calls use
 * CustomerDetailsParams. Both trend calls decode FECustomerTrendResponse. The cut-off and
 * stock-out totals decode FECustomerRateEntity, while the competitor total has its own
 * FECustomerRivalEntity.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerOverviewEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRateEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerRivalEntity;
import com.quabetra.star.observatory.module.main.entity.customer.FECustomerWorkFlowEntity;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.customer.CustomerDetailsParams;
import com.quabetra.star.observatory.tools.network.http.request.customer.CustomerShelfRevokeParams;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerGmvResponse;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerOverviewResponse;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerShelfRevokeResponse;
import com.quabetra.star.observatory.tools.network.http.response.customer.FECustomerTrendResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * getCusOverviewDetail and getCusOverviewDetailSecond declare the same path, body type and
 * response type, so they send identical requests; editing one without the other makes them
 * diverge. countShelfRevokeReason, countCusVisitNum and countCusRevokeTime all decode
 * FECustomerShelfRevokeResponse. A field added to that class for one report therefore changes
 * decoding for all three.
 */
public interface CustomerStatementApi {


    /**
     * 按等级获取客户断网趋势
     */
    @POST("v1/customerStatement/cutoffNetTrendByLevel")
    Observable<BaseResponse<FECustomerTrendResponse>> getCutoffNetTrendByLevel(@Body CommFilterParams params);

    /**
     * 按照货架回撤原因统计客户
     */
    @POST("v1/customerStatement/countShelfRevokeReason")
    Observable<BaseResponse<FECustomerShelfRevokeResponse>> countShelfRevokeReason(@Body CustomerShelfRevokeParams params);

    /**
     * 客户工作流报表
     */
    @POST("v1/customerStatement/cusWorkflowStatement")
    Observable<BaseResponse<FECustomerWorkFlowEntity>> getCusWorkflowStatement(@Body CommFilterParams params);

    /**
     * 统计客户拜访次数
     */
    @POST("v1/customerStatement/countCusVisitNum")
    Observable<BaseResponse<FECustomerShelfRevokeResponse>> countCusVisitNum(@Body CommFilterParams params);

    /**
     * 统计客户发生回撤的时间情况
     */
    @POST("v1/customerStatement/countCusRevokeTime")
    Observable<BaseResponse<FECustomerShelfRevokeResponse>> countCusRevokeTime(@Body CommFilterParams params);

    /**
     * 获取客户总览
     */
    @POST("v1/customerStatement/getCusOverview")
    Observable<BaseResponse<FECustomerOverviewEntity>> getCusOverview(@Body CommFilterParams params);

    /**
     * 按等级获取客户断网总量
     */
    @POST("v1/customerStatement/cutoffNetWholeByLevel")
    Observable<BaseResponse<FECustomerRateEntity>> getCutoffNetWholeByLevel(@Body CommFilterParams params);

    /**
     * 客户波动报告 - 客户销售金额波动
     */
    @POST("v1/customerStatement/listCusUndulateGmv")
    Observable<BaseResponse<FECustomerGmvResponse>> listCusUndulateGmv(@Body CommFilterParams params);

    /**
     * 客户总览明细
     */
    @POST("v1/customerStatement/getCusOverviewDetail")
    Observable<BaseResponse<FECustomerOverviewResponse>> getCusOverviewDetail(@Body CustomerDetailsParams params);

    /**
     * 按等级获取客户缺货总量
     */
    @POST("v1/customerStatement/stockoutWholeByLevel")
    Observable<BaseResponse<FECustomerRateEntity>> getStockoutWholeByLevel(@Body CommFilterParams params);

    /**
     * 客户总览明细
     */
    @POST("v1/customerStatement/getCusOverviewDetail")
    Observable<BaseResponse<FECustomerOverviewResponse>> getCusOverviewDetailSecond(@Body CustomerDetailsParams params);

    /**
     * 按等级获取客户缺货趋势
     */
    @POST("v1/customerStatement/stockoutTrendByLevel")
    Observable<BaseResponse<FECustomerTrendResponse>> getStockoutTrendByLevel(@Body CommFilterParams params);

    /**
     * 按等级获取客户竞对总量
     */
    @POST("v1/customerStatement/competitiveWholeByLevel")
    Observable<BaseResponse<FECustomerRivalEntity>> getCompetitiveWholeByLevel(@Body CommFilterParams params);
}
