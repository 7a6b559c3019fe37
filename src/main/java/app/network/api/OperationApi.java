/*
 * Declares the Retrofit endpoints for operations reporting in three groups: network cut-off under
 * v1/CutOffNet, shelf stock-out under v1/stockout, and store efficiency under v1/storeEffect.
 * OperationOutOfStockParams drives four stock-out calls: the compared detail, the index, the
 * per-site list and the trend. One filter object can therefore feed all of them. The cut-off calls
 * each take their own params type, and the efficiency index and trend share FEEfficiencyParams.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyRankEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEEfficiencyTrendEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationEfficiencyContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationOfflineContentEntity;
import com.quabetra.star.observatory.module.main.entity.operation.FEOperationRateRankEntity;
import com.quabetra.star.observatory.tools.network.http.request.operation.FEEfficiencyParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.FEEfficiencyRankParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineRankListParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineTrendParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockParams;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockRankListParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;
import com.quabetra.star.observatory.tools.network.http.response.PageResponse;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationOutOfStockIndexResponse;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationOutOfStockTrendResponse;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationShelfStockOutDetailResponse;
import com.quabetra.star.observatory.tools.network.http.response.operation.FEOperationShelfStockOutDetailV1Response;
import com.quabetra.star.observatory.tools.network.http.response.operation.GetOfflineTrendDetailsResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paging wrappers differ. listCutOffNetAreaTop decodes PageBodyResponse, whereas
 * getStoreEffectRank and areaStockOutRateSort decode PageResponse, so code reading ranks must use
 * the wrapper each method declares. The cut-off and stock-out area ranks share
 * FEOperationRateRankEntity items despite those different wrappers. Retrofit sends paths exactly
 * as written, including the capitalised CutOffNet segment and the V2 suffixes on the
 * store-efficiency calls.
 */
public interface OperationApi {

    /**
     * 断网趋势明细
     */
    @POST("v1/CutOffNet/listCutOffNetTrendDetail")
    Observable<BaseResponse<GetOfflineTrendDetailsResponse>> listCutOffNetTrendDetail(@Body OperationOfflineTrendParams params);

    /**
     * 货架缺货对比明细查询
     */
    @POST("v1/stockout/shelfStockOutComparedDetail")
    Observable<BaseResponse<FEOperationShelfStockOutDetailResponse>> shelfStockOutComparedDetail(@Body OperationOutOfStockParams param);

    /**
     * 门店效率指标
     */
    @POST("v1/storeEffect/indexV2")
    Observable<BaseResponse<FEOperationEfficiencyContentEntity>> getStoreEffectIndex(@Body FEEfficiencyParams param);

    /**
     * 门店效率排名
     */
    @POST("v1/storeEffect/rankV2")
    Observable<BaseResponse<PageResponse<FEEfficiencyRankEntity>>> getStoreEffectRank(@Body FEEfficiencyRankParams param);

    /**
     * 门店效率趋势
     */
    @POST("v1/storeEffect/trendV2")
    Observable<BaseResponse<FEEfficiencyTrendEntity>> getStoreEffectTrend(@Body FEEfficiencyParams param);

    /**
     * 货架缺货指标
     */
    @POST("v1/stockout/newShelfStockOutIndex")
    Observable<BaseResponse<FEOperationOutOfStockIndexResponse>> newShelfStockOutIndex(@Body OperationOutOfStockParams param);

    /**
     * 按站点查询缺货列表
     */
    @POST("v1/stockout/listStockOutByBizSite")
    Observable<BaseResponse<FEOperationShelfStockOutDetailV1Response>> listStockOutByBizSite(@Body OperationOutOfStockParams param);

    /**
     * 区域断网排名
     */
    @POST("v1/CutOffNet/listCutOffNetAreaTop")
    Observable<BaseResponse<PageBodyResponse<FEOperationRateRankEntity>>> listCutOffNetAreaTop(@Body OperationOfflineRankListParams params);

    /**
     * 断网趋势
     */
    @POST("v1/CutOffNet/listCutOffNetTrend")
    Observable<BaseResponse<FEOperationOfflineContentEntity>> listCutOffNetTrend(@Body OperationOfflineParams params);


    /**
     * 缺货趋势
     */
    @POST("v1/stockout/getStockOutTrend")
    Observable<BaseResponse<FEOperationOutOfStockTrendResponse>> getStockOutTrend(@Body OperationOutOfStockParams param);


    /**
     * 区域缺货率排名
     */
    @POST("v1/stockout/areaStockOutRateSort")
    Observable<BaseResponse<PageResponse<FEOperationRateRankEntity>>> areaStockOutRateSort(@Body OperationOutOfStockRankListParams params);
}
