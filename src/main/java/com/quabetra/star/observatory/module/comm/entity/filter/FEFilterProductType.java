/*
 * Product type filter with one option, NEW. getFilterProductType maps the exact name NEW to it and
 * returns null for anything else, including null.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 筛选-商品类型
 */
public enum FEFilterProductType {
    NEW("新品"),
    ;

    public String remark;

    FEFilterProductType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public static FEFilterProductType getFilterProductType(String name) {
        if (NEW.name().equals(name)) {
            return NEW;
        }
        return null;
    }
}
