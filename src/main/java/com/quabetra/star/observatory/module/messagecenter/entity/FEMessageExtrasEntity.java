/*
 * Carries the extra push parameters attached to a message: the manager type as a raw string, a
 * time scope, an organization tree node, an optional history time point and a work order id.
 * FEManagerType.getManagerType turns the raw string into an enum only when it is read. Parcelable
 * support writes and reads the fields in one fixed order, with a presence byte in front of the
 * nullable historyTime.
 */
package com.quabetra.star.observatory.module.messagecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

/**
 * 功能描述：消息推送额外参数
 *
 */
public class FEMessageExtrasEntity implements Parcelable {

    /**
     * 类型
     *
     * @see FEManagerType#getManagerType(String)
     */
    public String managerType;

    /**
     * 时间
     */
    public TimeScope timeScope;

    /**
     * 组织树
     */
    public FEFilterCityEntity treeNode;

    /**
     * 持续坏时间点
     */
    public Long historyTime;

    /**
     * 工单id
     */
    public String workOrderId;

    /**
     * Parcelable requires this static CREATOR, which rebuilds instances through the Parcel
     * constructor below.
     */
    public static final Creator<FEMessageExtrasEntity> CREATOR = new Creator<FEMessageExtrasEntity>() {
        @Override
        public FEMessageExtrasEntity createFromParcel(Parcel in) {
            return new FEMessageExtrasEntity(in);
        }

        @Override
        public FEMessageExtrasEntity[] newArray(int size) {
            return new FEMessageExtrasEntity[size];
        }
    };

    public enum FEManagerType {
        TOP_MANAGER,
        REGION_MANAGER,
        AREA_MANAGER,
        STORE_MANAGER;

        /**
         * Matching is exact and case-sensitive: "AREA_MANAGER" resolves, but "area_manager" or
         * null returns null. Callers treat that null as having no manager-specific destination.
         */
        public static FEManagerType getManagerType(String value) {
            if (null == value) {
                return null;
            }

            if (value.equals(TOP_MANAGER.name())) {
                return TOP_MANAGER;
            }

            if (value.equals(REGION_MANAGER.name())) {
                return REGION_MANAGER;
            }

            if (value.equals(AREA_MANAGER.name())) {
                return AREA_MANAGER;
            }

            if (value.equals(STORE_MANAGER.name())) {
                return STORE_MANAGER;
            }
            return null;
        }
    }

    public FEMessageExtrasEntity() {
    }

    /**
     * The read order must match writeToParcel: managerType, timeScope, treeNode, then the null
     * flag and historyTime, then workOrderId.
     */
    public FEMessageExtrasEntity(Parcel in) {
        managerType = in.readString();
        timeScope = in.readParcelable(TimeScope.class.getClassLoader());
        treeNode = in.readParcelable(FEFilterCityEntity.class.getClassLoader());
        // Reads the presence flag written in writeToParcel; 0 means no long follows, so reading
        // one here would shift workOrderId.
        if (in.readByte() == 0) {
            historyTime = null;
        } else {
            historyTime = in.readLong();
        }
        workOrderId = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(managerType);
        dest.writeParcelable(timeScope, flags);
        dest.writeParcelable(treeNode, flags);
        // Parcel has no nullable long, so a flag byte comes first. For example, historyTime 1700
        // writes byte 1 and then long 1700, while null writes only byte 0.
        if (historyTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(historyTime);
        }
        dest.writeString(workOrderId);
    }
}
