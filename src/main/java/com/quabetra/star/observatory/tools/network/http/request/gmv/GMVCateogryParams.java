/*
 * Request parameters for a GMV category query that can also be passed between Android components
 * as a Parcelable. writeToParcel writes managerData, productNewFlag, productSalesFlag and
 * timeScope in that order. The Parcel constructor reads them back in the same order, and CREATOR
 * uses that constructor to rebuild instances.
 */
package com.quabetra.star.observatory.tools.network.http.request.gmv;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class GMVCateogryParams extends CommFilterParams implements Parcelable {

    public String productNewFlag;
    public String productSalesFlag;

    public static final Creator<GMVCateogryParams> CREATOR = new Creator<GMVCateogryParams>() {
        @Override
        public GMVCateogryParams createFromParcel(Parcel in) {
            return new GMVCateogryParams(in);
        }

        @Override
        public GMVCateogryParams[] newArray(int size) {
            return new GMVCateogryParams[size];
        }
    };

    /**
     * No-argument constructor for normal use, with every field left null.
     */
    public GMVCateogryParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly; swapping two writes would
        // make each read land on the wrong field.
        dest.writeParcelable(managerData, flags);
        dest.writeString(productNewFlag);
        dest.writeString(productSalesFlag);
        dest.writeParcelable(timeScope, flags);
    }


    public GMVCateogryParams(Parcel in) {
        // Each nested Parcelable is read with its own class loader so its class can be resolved
        // during unmarshalling.
        managerData = in.readParcelable(ManagerDataParams.class.getClassLoader());
        productNewFlag = in.readString();
        productSalesFlag = in.readString();
        timeScope = in.readParcelable(TimeScope.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
