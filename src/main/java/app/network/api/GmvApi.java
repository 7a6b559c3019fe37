/*
 * Declares the Retrofit endpoints for revenue reporting: GMV achievement with its detail and rank,
 * GMV contribution by category and by business feature, the matching income achievement calls, and
 * GMV loss detail. GMV and income are mirrored. indexGmvAchieving and indexIncomeAchieving share
 * GMVParams and FERevenueGMVContentEntity, and the two detail calls share GMVDetailResponse. The
 * two rank calls share CommListParams and a paged PageBodyResponse of FEGMVReachRankEntity. Each
 * pair differs only in its v1/gmv or v1/income path.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.main.entity.revenue.FEGMVReachRankEntity;
import com.quabetra.star.observatory.module.main.entity.revenue.FERevenueGMVContentEntity;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.CommListParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCategoryDetaislParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVCateogryParams;
import com.quabetra.star.observatory.tools.network.http.request.gmv.GMVParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;
import com.quabetra.star.observatory.tools.network.http.response.gmv.GMVCategoryDetailsResponse;
import com.quabetra.star.observatory.tools.network.http.response.gmv.GMVCategoryResponse;
import com.quabetra.star.observatory.tools.network.http.response.gmv.GMVDetailResponse;
import com.quabetra.star.observatory.tools.network.http.response.gmvloss.FEGmvLossResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Because each mirrored pair decodes into one class, a change to that class affects both the GMV
 * and income replies. The loss call alone sits under v1/loss and takes the generic
 * CommFilterParams.
 */
public interface GmvApi {

    /**
     * 获取GMV达成
     */
    @POST("v1/gmv/indexGmvAchieving")
    Observable<BaseResponse<FERevenueGMVContentEntity>> indexGmvAchieving(@Body GMVParams params);

    /**
     * 获取GMV达成-达成详情
     */
    @POST("v1/gmv/indexGmvAchievingDetail")
    Observable<BaseResponse<GMVDetailResponse>> indexGmvAchievingDetail(@Body GMVParams params);

    /**
     * 获取GMV达成-达成排名
     */
    @POST("v1/gmv/listGmvAchievingRank")
    Observable<BaseResponse<PageBodyResponse<FEGMVReachRankEntity>>> listGmvAchievingRank(@Body CommListParams params);

    /**
     * 获取GMV贡献
     */
    @POST("v1/gmv/listGmvContributionCategory")
    Observable<BaseResponse<GMVCategoryResponse>> listGmvContributionCategory(@Body GMVCateogryParams params);

    /**
     * 获取GMV贡献详情
     */
    @POST("v1/gmv/listGmvContributionBusinessFeatureRate")
    Observable<BaseResponse<GMVCategoryDetailsResponse>> listGmvContributionBusinessFeatureRate(@Body GMVCategoryDetaislParams params);

    /**
     * 获取收入达成
     */
    @POST("v1/income/indexAchieving")
    Observable<BaseResponse<FERevenueGMVContentEntity>> indexIncomeAchieving(@Body GMVParams params);

    /**
     * 获取收入达成-收入达成详情
     */
    @POST("v1/income/indexAchievingDetail")
    Observable<BaseResponse<GMVDetailResponse>> indexIncomeAchievingDetail(@Body GMVParams params);

    /**
     * 获取收入达成-收入达成排名
     */
    @POST("v1/income/listIncomeAchievingRank")
    Observable<BaseResponse<PageBodyResponse<FEGMVReachRankEntity>>> listIncomeAchievingRank(@Body CommListParams params);

    /**
     * 获取GMV损失-详情
     */
    @POST("v1/loss/getGmvLossDetail")
    Observable<BaseResponse<FEGmvLossResponse>> getGmvLossDetail(@Body CommFilterParams params);

}
