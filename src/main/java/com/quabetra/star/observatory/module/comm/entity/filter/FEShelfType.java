/*
 * Shelf kinds with display labels returned by getRemark.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 货架类型
 */
public enum FEShelfType {
    WISDOM_CABINET("智能柜"),
    SLOT_MACHINE("自贩机"),
    NO_ONE_SHELF("无人货架"),
    VIRTUAL_SHELF("虚拟货架"),
    ;

    public String remark;

    FEShelfType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
