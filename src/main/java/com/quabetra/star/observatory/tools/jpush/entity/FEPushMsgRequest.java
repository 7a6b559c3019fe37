/*
 * Wraps a push entity and an optional extras object, read by Gson and passed in a Parcel. covert
 * builds a FEMessageEntity with the same type crossover as the push entity. When extras are
 * present, they are wrapped in a FEMessageExtrasResponse and stored as a JSON string in jsonReq.
 */
package com.quabetra.star.observatory.tools.jpush.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageExtrasEntity;
import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageExtrasResponse;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FEPushMsgRequest implements Parcelable {

    /**
     * Gson fills this field from the JSON key managerId_msgId instead of the field name.
     */
    @SerializedName("managerId_msgId")
    public FEPushEntity fePushEntity;
    public FEMessageExtrasEntity msgParam;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as nested Parcelables in this order, and the Parcel constructor
        // reads them back in the same order.
        dest.writeParcelable(this.fePushEntity, flags);
        dest.writeParcelable(this.msgParam, flags);
    }

    public FEPushMsgRequest() {
    }

    public FEPushMsgRequest(Parcel in) {
        this.fePushEntity = in.readParcelable(FEPushEntity.class.getClassLoader());
        this.msgParam = in.readParcelable(FEMessageExtrasEntity.class.getClassLoader());
    }

    public static final Creator<FEPushMsgRequest> CREATOR = new Creator<FEPushMsgRequest>() {
        @Override
        public FEPushMsgRequest createFromParcel(Parcel source) {
            return new FEPushMsgRequest(source);
        }

        @Override
        public FEPushMsgRequest[] newArray(int size) {
            return new FEPushMsgRequest[size];
        }
    };

    public FEMessageEntity covert() {
        FEMessageEntity feMessageEntity = new FEMessageEntity();
        // fePushEntity must be set, or this line throws a NullPointerException.
        feMessageEntity.id = fePushEntity.id;
        feMessageEntity.msgType = fePushEntity.tableType;
        feMessageEntity.msgSubType = fePushEntity.msgType;
        // Without msgParam, jsonReq stays unset on the new entity.
        if (msgParam != null) {
            FEMessageExtrasResponse feMessageExtrasResponse = new FEMessageExtrasResponse();
            feMessageExtrasResponse.msgParam = msgParam;
            // Wrapping before serializing gives jsonReq the JSON shape of FEMessageExtrasResponse,
            // not that of the bare extras object.
            feMessageEntity.jsonReq = new Gson().toJson(feMessageExtrasResponse);
        }
        return feMessageEntity;
    }
}
