/*
 * Carries a push message as a Parcelable: an id, two levels of message type and an extras string.
 * covert maps it into a FEMessageEntity. The names cross over: tableType becomes msgType, msgType
 * becomes msgSubType, and msgExtras becomes jsonReq.
 */
package com.quabetra.star.observatory.tools.jpush.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.module.messagecenter.entity.FEMessageEntity;

public class FEPushEntity implements Parcelable {

    public int id;
    public String msgType;// 二级消息类型
    public String tableType;// 一级消息类型
    public String msgExtras;// 跳转用对象

    public FEPushEntity() {
    }

    public FEMessageEntity covert() {

        FEMessageEntity feMessageEntity = new FEMessageEntity();
        feMessageEntity.id = id;
        // tableType holds the first-level type, so it fills msgType, and the second-level msgType
        // fills msgSubType.
        feMessageEntity.msgType = tableType;
        feMessageEntity.msgSubType = msgType;
        feMessageEntity.jsonReq = msgExtras;

        return feMessageEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields are
        // swapped on restore.
        dest.writeInt(this.id);
        dest.writeString(this.msgType);
        dest.writeString(this.tableType);
        dest.writeString(this.msgExtras);
    }

    public FEPushEntity(Parcel in) {
        this.id = in.readInt();
        this.msgType = in.readString();
        this.tableType = in.readString();
        this.msgExtras = in.readString();
    }

    public static final Creator<FEPushEntity> CREATOR = new Creator<FEPushEntity>() {
        @Override
        public FEPushEntity createFromParcel(Parcel source) {
            return new FEPushEntity(source);
        }

        @Override
        public FEPushEntity[] newArray(int size) {
            return new FEPushEntity[size];
        }
    };
}
