/*
 * Sales-level options HOT, BEST and COMMON, each with a display label.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 筛选-销量等级
 */
public enum FEFilterSaleType {
    HOT("爆款"),
    BEST("畅销"),
    COMMON("平销"),
    ;

    public String remark;

    FEFilterSaleType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Only an exact constant name matches, and anything else returns null. Because equals is
     * called on name, a null name throws NullPointerException.
     */
    public static FEFilterSaleType getFilterSaleType(String name) {
        if (name.equals(HOT.name())) {
            return HOT;
        }
        if (name.equals(BEST.name())) {
            return BEST;
        }
        if (name.equals(COMMON.name())) {
            return COMMON;
        }
        return null;
    }
}
