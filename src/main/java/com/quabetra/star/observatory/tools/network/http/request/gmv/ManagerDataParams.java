/*
 * Wraps a selected area tree node so it can be sent as the managerData part of a request and
 * carried in a Parcel. writeToParcel writes only treeNode. The Parcel constructor reads it back
 * with the entity's class loader, so a null node written on one side comes back null on the other.
 */
package com.quabetra.star.observatory.tools.network.http.request.gmv;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;

public class ManagerDataParams implements Parcelable {
    /**
     * 区域节点数据
     */
    public FEFilterCityEntity treeNode;

    public ManagerDataParams(FEFilterCityEntity treeNode) {
        this.treeNode = treeNode;
    }

    public static final Creator<ManagerDataParams> CREATOR = new Creator<ManagerDataParams>() {
        @Override
        public ManagerDataParams createFromParcel(Parcel in) {
            return new ManagerDataParams(in);
        }

        @Override
        public ManagerDataParams[] newArray(int size) {
            return new ManagerDataParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the tree node makes up the parcel, so any new field must be written here and read
        // in the Parcel constructor at the same position.
        dest.writeParcelable(treeNode, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ManagerDataParams(Parcel in) {
        treeNode = in.readParcelable(FEFilterCityEntity.class.getClassLoader());
    }
}
