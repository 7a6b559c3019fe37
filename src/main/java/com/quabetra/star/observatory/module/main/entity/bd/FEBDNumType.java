/*
 * Kinds of counts in a BD card, each carrying a display label that is read through remark or
 * getRemark.
 */
package com.quabetra.star.observatory.module.main.entity.bd;

/**
 * BD卡片中的数量类型
 **/
public enum FEBDNumType {

    /**
     * 激活量
     */
    ACTIVATED_NUM("激活量"),

    /**
     * 审核通过量
     */
    AUDIT_PASSED_NUM("审核通过量"),

    /**
     * 申请量
     */
    APPLIED_NUM("申请量"),
    ;

    public final String remark;

    FEBDNumType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
