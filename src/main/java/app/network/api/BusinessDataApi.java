/*
 * Declares the Retrofit endpoints for BD application reporting. The trend, trend-detail and
 * apply-detail calls all POST the same BDParams type, so one filled params object can drive all
 * three. The activation rank takes its own BDRankRequestParams and returns a paged
 * PageBodyResponse of FEBDRankEntity.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDContentEntity;
import com.quabetra.star.observatory.module.main.entity.bd.FEBDRankEntity;
import com.quabetra.star.observatory.tools.network.http.request.bd.BDParams;
import com.quabetra.star.observatory.tools.network.http.request.bd.BDRankRequestParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;
import com.quabetra.star.observatory.tools.network.http.response.bd.FEBDTrendDetailsResponse;
import com.quabetra.star.observatory.tools.network.http.response.bd.FEBDTrendResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method returns a cold RxJava Observable. No request is sent until it is subscribed, and
 * each new subscription issues a fresh HTTP call.
 */
public interface BusinessDataApi {

    /**
     * 获取BD申请趋势
     */
    @POST("v1/bd/newApplyTrend")
    Observable<BaseResponse<FEBDTrendResponse>> applyTrend(@Body BDParams params);

    /**
     * 获取BD申请趋势详情
     */
    @POST("v1/bd/newApplyTrendDetail")
    Observable<BaseResponse<FEBDTrendDetailsResponse>> applyTrendDetail(@Body BDParams params);

    /**
     * 获取BD申请详情
     */
    @POST("v1/bd/applyDetail")
    Observable<BaseResponse<FEBDContentEntity>> applyDetail(@Body BDParams params);

    /**
     * 获取激活排行
     */
    @POST("v1/bd/listActivateRank")
    Observable<BaseResponse<PageBodyResponse<FEBDRankEntity>>> listActivateRank(@Body BDRankRequestParams params);
}
