/*
 * Parcelable request parameters for an efficiency query that carry only the inherited timeScope
 * and managerData. writeToParcel writes timeScope and then managerData. The Parcel constructor
 * reads them back in that order, and CREATOR relies on it to rebuild instances.
 */
package com.quabetra.star.observatory.tools.network.http.request.operation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;

public class FEEfficiencyParams extends CommFilterParams implements Parcelable {

    public static final Creator<FEEfficiencyParams> CREATOR = new Creator<FEEfficiencyParams>() {
        @Override
        public FEEfficiencyParams createFromParcel(Parcel in) {
            return new FEEfficiencyParams(in);
        }

        @Override
        public FEEfficiencyParams[] newArray(int size) {
            return new FEEfficiencyParams[size];
        }
    };

    public FEEfficiencyParams() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor; reordering only one side
        // would mismatch the two fields on read.
        dest.writeParcelable(timeScope, flags);
        dest.writeParcelable(managerData, flags);
    }

    public FEEfficiencyParams(Parcel in) {
        timeScope = in.readParcelable(TimeScope.class.getClassLoader());
        managerData = in.readParcelable(ManagerDataParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
