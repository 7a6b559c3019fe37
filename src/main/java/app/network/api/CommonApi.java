/*
 * Declares the shared Retrofit endpoints the app uses outside any one report: permission cities, a
 * configuration dictionary, version checks, upload token and domain lookups, privileges, feedback,
 * API log upload, open notices, shelf/store/product search and the category tree. Nearly every
 * method POSTs a params object and expects a BaseResponse envelope. The exception is postToUrl,
 * whose bare @POST with an @Url argument sends the body to whatever absolute address the caller
 * passes, bypassing the base URL, and returns the decoded Object with no envelope.
 * getFullDataAuth, getOpenAnnounce and getCategoryTree take no body, so Retrofit sends them with
 * an empty request body.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.comm.entity.FEBusinessFeatureEntity;
import com.quabetra.star.observatory.module.comm.entity.FEKVEntity;
import com.quabetra.star.observatory.module.comm.entity.FEWeChatBotEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;
import com.quabetra.star.observatory.tools.appupdate.FEVersionUpdateEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.CheckAppVersionParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.CheckVersionParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.CommParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.FeedbackParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.GetBusinessFeatureParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.GetFunctionPermissionParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.ImageParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.SearchPointParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.SearchProductParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.SearchStoreParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.ShelfListParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.UploadLogParams;
import com.quabetra.star.observatory.tools.network.http.response.comm.FENoticeResponse;
import com.quabetra.star.observatory.tools.network.http.response.comm.ProductCateogryResponse;
import com.quabetra.star.observatory.tools.network.http.response.comm.SearchPointResponse;
import com.quabetra.star.observatory.tools.network.http.response.comm.SearchProductResponse;
import com.quabetra.star.observatory.tools.network.http.response.comm.SearchStoreResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Several methods share types, so they can only be told apart by the method called. getUploadToken
 * and getDomain both send ImageParams and both return a bare String payload. getDataAuth and
 * getFullDataAuth both yield List<FECityEntity>; the first sends CommParams and the second sends
 * nothing. checkVersion, suggest and uploadApiLog declare an Object payload, so callers get no
 * typed result from them. listRelationConfig sends ShelfListParams and returns List<FEKVEntity>,
 * so any change to ShelfListParams alters that request too.
 */
public interface CommonApi {

    /**
     * 获取权限城市列表
     */
    @POST("v1/admin/getDataAuth")
    Observable<BaseResponse<List<FECityEntity>>> getDataAuth(@Body CommParams params);

    /**
     * 通用-配置字典表
     */
    @POST("v1/common/listRelationConfig")
    Observable<BaseResponse<List<FEKVEntity>>> listRelationConfig(@Body ShelfListParams params);

    /**
     * 获取检测APP升级版本
     */
    @POST("v1/admin/getVersionInfo")
    Observable<BaseResponse<FEVersionUpdateEntity>> getVersionInfo(@Body CheckAppVersionParams params);

    /**
     * 系统版本检测
     */
    @POST("v1/admin/checkVersion")
    Observable<BaseResponse<Object>> checkVersion(@Body CheckVersionParams params);

    /**
     * 通用-上传令牌
     */
    @POST("v1/common/getUploadToken")
    Observable<BaseResponse<String>> getUploadToken(@Body ImageParams params);

    /**
     * 获取功能权限清单
     */
    @POST("v1/admin/privilege")
    Observable<BaseResponse<List<String>>> getPrivilege(@Body GetFunctionPermissionParams params);

    /**
     * 获取域名
     */
    @POST("v1/common/getDomain")
    Observable<BaseResponse<String>> getDomain(@Body ImageParams params);

    /**
     * 意见反馈
     */
    @POST("v1/admin/suggest")
    Observable<BaseResponse<Object>> suggest(@Body FeedbackParams params);

    /**
     * API日志上报
     */
    @POST("v1/common/apiLogUpload")
    Observable<BaseResponse<Object>> uploadApiLog(@Body UploadLogParams params);

    /**
     * 向指定地址推送微信机器人消息
     */
    @POST
    Observable<Object> postToUrl(@Url String url, @Body FEWeChatBotEntity params);

    /**
     * 获取业务特征清单
     */
    @POST("v1/common/businessFeatureList")
    Observable<BaseResponse<List<FEBusinessFeatureEntity>>> listBusinessFeature(@Body GetBusinessFeatureParams params);

    /**
     * 获取所有城市权限
     */
    @POST("v1/admin/getFullDataAuth")
    Observable<BaseResponse<List<FECityEntity>>> getFullDataAuth();

    /**
     * 公告-获取开启的公告
     */
    @POST("v1/announce/getOpenAnnounce")
    Observable<BaseResponse<FENoticeResponse>> getOpenAnnounce();

    /**
     * 搜索货架
     */
    @POST("v1/common/searchShelf")
    Observable<BaseResponse<SearchPointResponse>> searchShelf(@Body SearchPointParams params);

    /**
     * 搜索门店
     */
    @POST("v1/common/searchStore")
    Observable<BaseResponse<SearchStoreResponse>> searchStore(@Body SearchStoreParams params);

    /**
     * 根据商品名称搜索
     */
    @POST("v1/common/productNameSearch")
    Observable<BaseResponse<SearchProductResponse>> searchProductByName(@Body SearchProductParams params);

    /**
     * 分类树查询
     */
    @POST("v1/common/categoryTree")
    Observable<BaseResponse<ProductCateogryResponse>> getCategoryTree();

}
