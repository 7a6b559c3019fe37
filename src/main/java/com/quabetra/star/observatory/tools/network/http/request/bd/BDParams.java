/*
 * Parcelable filter holding a time scope, manager data and a numType string, so it can travel in
 * Intents and Bundles.
 */
package com.quabetra.star.observatory.tools.network.http.request.bd;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;

public class BDParams implements Parcelable {

    public BDParams() {
    }

    public TimeScope timeScope;
    public ManagerDataParams managerData;
    public String numType;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is numType, timeScope, managerData, and it must match the read order in
        // the Parcel constructor. Nested objects are written through their own Parcelable code.
        dest.writeString(this.numType);
        dest.writeParcelable(this.timeScope, flags);
        dest.writeParcelable(this.managerData, flags);
    }

    public BDParams(Parcel in) {
        this.numType = in.readString();
        // Each nested value is read with its own class's loader. A null written by writeToParcel
        // comes back as null.
        this.timeScope = in.readParcelable(TimeScope.class.getClassLoader());
        this.managerData = in.readParcelable(ManagerDataParams.class.getClassLoader());
    }

    /**
     * Parcelable needs this CREATOR to rebuild instances. newArray returns an array filled with
     * nulls.
     */
    public static final Creator<BDParams> CREATOR = new Creator<BDParams>() {
        @Override
        public BDParams createFromParcel(Parcel source) {
            return new BDParams(source);
        }

        @Override
        public BDParams[] newArray(int size) {
            return new BDParams[size];
        }
    };
}
