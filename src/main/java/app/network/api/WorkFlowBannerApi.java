/*
 * Declares a single body-less POST that fetches the leading GMV achievement entries as one
 * FEWorkFlowBannerResponse inside BaseResponse; Retrofit sends it with an empty body.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.tools.network.http.response.workflow.FEWorkFlowBannerResponse;

import io.reactivex.Observable;
import retrofit2.http.POST;

public interface WorkFlowBannerApi {

    /**
     * 工作流-GMV达成排名前列
     */
    @POST("v1/gmv/listGmvAchievingTop")
    Observable<BaseResponse<FEWorkFlowBannerResponse>> listGmvAchievingTop();
}
