/*
 * Parcelable request parameters for out-of-stock operation data that carry just the inherited
 * timeScope and managerData. writeToParcel stores them in that order, and the Parcel constructor
 * reads them back the same way. This lets CREATOR rebuild the object after it crosses a component
 * boundary.
 */
package com.quabetra.star.observatory.tools.network.http.request.operation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;

public class OperationOutOfStockParams extends CommFilterParams implements Parcelable {

    public static final Creator<OperationOutOfStockParams> CREATOR = new Creator<OperationOutOfStockParams>() {
        @Override
        public OperationOutOfStockParams createFromParcel(Parcel in) {
            return new OperationOutOfStockParams(in);
        }

        @Override
        public OperationOutOfStockParams[] newArray(int size) {
            return new OperationOutOfStockParams[size];
        }
    };

    public OperationOutOfStockParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(timeScope, flags);
        dest.writeParcelable(managerData, flags);
    }

    /**
     * Reads must mirror the order in writeToParcel; each readParcelable is given the nested type's
     * class loader so it can resolve the class.
     */
    public OperationOutOfStockParams(Parcel in) {
        timeScope = in.readParcelable(TimeScope.class.getClassLoader());
        managerData = in.readParcelable(ManagerDataParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
