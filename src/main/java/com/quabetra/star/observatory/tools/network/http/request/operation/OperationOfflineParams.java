/*
 * Parcelable request parameters for offline operation data, adding a shelf type name to the
 * inherited time and area fields. The parcel layout is timeScope, then managerData, then
 * shelfTypeEnum. writeToParcel and the Parcel constructor must both follow it for CREATOR to
 * restore the same fields.
 */
package com.quabetra.star.observatory.tools.network.http.request.operation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;

public class OperationOfflineParams extends CommFilterParams implements Parcelable {

    public String shelfTypeEnum;

    public static final Creator<OperationOfflineParams> CREATOR = new Creator<OperationOfflineParams>() {
        @Override
        public OperationOfflineParams createFromParcel(Parcel in) {
            return new OperationOfflineParams(in);
        }

        @Override
        public OperationOfflineParams[] newArray(int size) {
            return new OperationOfflineParams[size];
        }
    };

    public OperationOfflineParams() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(timeScope, flags);
        dest.writeParcelable(managerData, flags);
        // Written last, so any new field must be added at the same position in both writeToParcel
        // and the Parcel constructor.
        dest.writeString(shelfTypeEnum);
    }

    public OperationOfflineParams(Parcel in) {
        timeScope = in.readParcelable(TimeScope.class.getClassLoader());
        managerData = in.readParcelable(ManagerDataParams.class.getClassLoader());
        shelfTypeEnum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
