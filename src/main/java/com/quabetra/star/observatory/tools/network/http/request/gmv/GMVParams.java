/*
 * Request parameters for a GMV query, adding shelf filters to the inherited area and time fields,
 * and Parcelable so they can be passed between components. isFilterSelected reports whether any
 * filter departs from the default. writeToParcel and the Parcel constructor share one field order:
 * shelfAgeType, shelfType, timeScope, managerData.
 */
package com.quabetra.star.observatory.tools.network.http.request.gmv;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class GMVParams extends CommFilterParams implements Parcelable {

    public String shelfAgeType;
    public Integer shelfType;

    public static final Creator<GMVParams> CREATOR = new Creator<GMVParams>() {
        @Override
        public GMVParams createFromParcel(Parcel in) {
            return new GMVParams(in);
        }

        @Override
        public GMVParams[] newArray(int size) {
            return new GMVParams[size];
        }
    };

    public GMVParams() {
    }

    public boolean isFilterSelected() {
        // 已选管理区域、非实时日期或货架筛选条件之一即视为已筛选

        if (managerData != null && managerData.treeNode != null) return true;

        // A time scope counts only when its limit name is set and differs from the name of
        // FETimeLimit.REAL_TIME. A null limit falls through to the shelf checks.
        if (timeScope != null && timeScope.timeLimitEnum != null &&
                !timeScope.timeLimitEnum.equals(FETimeLimit.REAL_TIME.name())) {
            return true;
        }

        // Reached only with no area node and a real-time or absent limit. For example, both shelf
        // fields null gives false, while shelfType 2 alone gives true.
        if (shelfAgeType == null && shelfType == null) {
            return false;
        }

        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shelfAgeType);
        // The nullable Integer is written with a presence byte: null writes only 0, while
        // shelfType 3 writes 1 followed by the int 3.
        if (shelfType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(shelfType);
        }
        dest.writeParcelable(timeScope, flags);
        dest.writeParcelable(managerData, flags);
    }


    public GMVParams(Parcel in) {
        shelfAgeType = in.readString();
        // Reads the presence byte written by writeToParcel; 0 means no int follows and shelfType
        // stays null.
        if (in.readByte() == 0) {
            shelfType = null;
        } else {
            shelfType = in.readInt();
        }
        timeScope = in.readParcelable(TimeScope.class.getClassLoader());
        managerData = in.readParcelable(ManagerDataParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
