/*
 * Lists work order status filters with display labels, and getWorkOrderStatus maps a status name
 * string to its constant.
 */
package com.quabetra.star.observatory.module.messagecenter.entity;

public enum FEWorkOrderStatus {
    ALL("全部"),
    APPLIED("处理中"),
    FINISHED("已完结");

    FEWorkOrderStatus(String remark) {
        this.remark = remark;
    }

    public final String remark;

    public String getRemark() {
        return remark;
    }

    /**
     * Calls equals on the argument, so null input throws NullPointerException. A non-null string
     * that matches no name returns null.
     */
    public static FEWorkOrderStatus getWorkOrderStatus(String value) {
        if (value.equals(ALL.name())) {
            return ALL;
        }
        if (value.equals(APPLIED.name())) {
            return APPLIED;
        }
        if (value.equals(FINISHED.name())) {
            return FINISHED;
        }
        return null;
    }
}
