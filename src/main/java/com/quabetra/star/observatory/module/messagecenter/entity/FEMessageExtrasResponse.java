package com.quabetra.star.observatory.module.messagecenter.entity;

import com.google.gson.Gson;

/**
 * 消息额外参数的包装
 *
 * JSON form of a message's extras, {"msgParam":{…}}, as stored in FEMessageEntity.jsonReq and
 * FEPushEntity.msgExtras.
 */
public class FEMessageExtrasResponse {

    public FEMessageExtrasEntity msgParam;

    public FEMessageExtrasResponse() {
    }

    /**
     * Parses jsonReq. Malformed JSON throws JsonSyntaxException; an empty string gives an empty
     * response, so msgParam may be null.
     */
    public static FEMessageExtrasResponse covert(String json) {
        FEMessageExtrasResponse response = new Gson().fromJson(json, FEMessageExtrasResponse.class);
        return response != null ? response : new FEMessageExtrasResponse();
    }
}
