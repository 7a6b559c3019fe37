/*
 * Declares the Retrofit endpoints for requesting a message code and logging in. Each POSTs its
 * params object as the request body and yields an RxJava Observable of BaseResponse.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.tools.network.http.request.account.LoginParams;
import com.quabetra.star.observatory.tools.network.http.request.account.SendMsgCodeParams;
import com.quabetra.star.observatory.tools.network.http.response.account.LoginRsp;
import com.quabetra.star.observatory.tools.network.http.response.account.SendCodeRsp;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountApi {

    /**
     * Paths here are relative and resolve against the base URL of the Retrofit instance that
     * builds this interface.
     */
    @POST("v1/admin/sendCode")
    io.reactivex.Observable<BaseResponse<SendCodeRsp>> sendCode(@Body SendMsgCodeParams params);

    @POST("v1/admin/login")
    io.reactivex.Observable<BaseResponse<LoginRsp>> login(@Body LoginParams params);

}
