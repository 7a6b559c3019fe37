/*
 * Declares the Retrofit endpoints for the message centre: a paged message list, clearing messages,
 * fetching one message by id, and a paged contract message list. The list and detail calls share
 * FEMessageEntity, so a list item and a fetched message decode into the same class. clearMessage
 * declares an Object payload and so gives callers no typed result.
 */
package app.network.api;

import com.quabetra.lib.http.response.BaseResponse;
import com.quabetra.star.observatory.module.messagecenter.entity.FEContractEntity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.tools.network.http.request.message.ClearMessageParams;
import com.quabetra.star.observatory.tools.network.http.request.message.ContractListParams;
import com.quabetra.star.observatory.tools.network.http.request.message.GetMessageContentParams;
import com.quabetra.star.observatory.tools.network.http.request.message.MessageListParams;
import com.quabetra.star.observatory.tools.network.http.response.PageBodyResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both paged calls wrap their items in PageBodyResponse, and each takes its own params type for
 * the request.
 */
public interface MessageApi {

    /**
     * 消息中心: 消息列表
     */
    @POST("v1/message/listMessageCenter")
    Observable<BaseResponse<PageBodyResponse<FEMessageEntity>>> listMessageCenter(@Body MessageListParams params);

    /**
     * 消息中心: 清除消息
     */
    @POST("v1/message/clearMessage")
    Observable<BaseResponse<Object>> clearMessage(@Body ClearMessageParams params);

    /**
     * 消息中心: 消息详情
     */
    @POST("v1/message/getMessageById")
    Observable<BaseResponse<FEMessageEntity>> getMessageById(@Body GetMessageContentParams params);


    /**
     * 合同消息列表
     */
    @POST("v1/message/listMsgContract")
    Observable<BaseResponse<PageBodyResponse<FEContractEntity>>> listMsgContract(@Body ContractListParams params);
}
