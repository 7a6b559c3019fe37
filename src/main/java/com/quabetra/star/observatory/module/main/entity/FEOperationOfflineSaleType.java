/*
 * Low-sales and non-low-sales point types, each holding its Chinese label in remark.
 */
package com.quabetra.star.observatory.module.main.entity;

public enum FEOperationOfflineSaleType {
    LOW_SALES("低销点位断网占比"),
    NOT_LOW_SALES("非低销点位断网占比");
    public String remark;

    FEOperationOfflineSaleType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
