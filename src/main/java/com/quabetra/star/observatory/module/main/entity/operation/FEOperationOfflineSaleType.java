/*
 * Display labels for the two hard-offline share series: low-sales points and other points.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * description: offline saletype
 */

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
