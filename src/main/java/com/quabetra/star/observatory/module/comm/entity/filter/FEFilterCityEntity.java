/*
 * Carries one chosen region between Android components as a Parcelable. Gson also fills it,
 * reading name and code under either of two JSON keys each.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 筛选-城市选择实体
 */
public class FEFilterCityEntity implements Parcelable {

    public int areaId; // id

    @SerializedName(value = "name", alternate = "areaName")
    public String name; // 名称

    public String type; // 类型

    @SerializedName(value = "code", alternate = "areaCode")
    public String code; // 地区编码

    public int cityCount; // 数量

    public FEFilterCityEntity() {
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in the same
     * order. Reordering only one side mixes up the values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(code);
        dest.writeInt(cityCount);
    }

    public FEFilterCityEntity(Parcel in) {
        areaId = in.readInt();
        name = in.readString();
        type = in.readString();
        code = in.readString();
        cityCount = in.readInt();
    }

    /**
     * The Parcelable contract uses this static CREATOR to rebuild single instances and arrays from
     * a Parcel.
     */
    public static final Creator<FEFilterCityEntity> CREATOR = new Creator<FEFilterCityEntity>() {
        @Override
        public FEFilterCityEntity createFromParcel(Parcel in) {
            return new FEFilterCityEntity(in);
        }

        @Override
        public FEFilterCityEntity[] newArray(int size) {
            return new FEFilterCityEntity[size];
        }
    };

    /**
     * 0 means no special objects, such as file descriptors, are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
