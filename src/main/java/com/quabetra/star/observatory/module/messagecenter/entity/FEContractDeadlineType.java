/*
 * Enumerates contract deadline filter categories, each holding a fixed Chinese display label that
 * getRemark returns.
 */
package com.quabetra.star.observatory.module.messagecenter.entity;

public enum FEContractDeadlineType {
    ALL("全部"),
    LEFT_2_MONTH("临期2月"),
    LEFT_1_MONTH("临期1月"),
    RENEW("未临期"),
    OVER_TIME("已过期");

    FEContractDeadlineType(String remark) {
        this.remark = remark;
    }

    public final String remark;

    public String getRemark() {
        return remark;
    }
}
