/*
 * Carries a time scope and a city as a Parcelable, so the pair can be put into an Intent or Bundle
 * and rebuilt through CREATOR.
 */
package com.quabetra.star.observatory.module.web.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

/**
 * @PackAge: com.quabetra.star.observatory.module.web.entity
 */

public class FENativeParams implements Parcelable {

    /**
     * 时间维度
     */
    public TimeScope timeScope;
    /**
     * 地点
     */
    public FEFilterCityEntity city;

    public static final Creator<FENativeParams> CREATOR = new Creator<FENativeParams>() {
        @Override
        public FENativeParams createFromParcel(Parcel in) {
            return new FENativeParams(in);
        }

        @Override
        public FENativeParams[] newArray(int size) {
            return new FENativeParams[size];
        }
    };


    public FENativeParams(Parcel in) {
        // Fields must be read in the order writeToParcel writes them, timeScope then city;
        // swapping either side misreads the parcel.
        timeScope = in.readParcelable(TimeScope.class.getClassLoader());
        city = in.readParcelable(FEFilterCityEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero flags that the written contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(timeScope, i);
        parcel.writeParcelable(city, i);
    }

}
