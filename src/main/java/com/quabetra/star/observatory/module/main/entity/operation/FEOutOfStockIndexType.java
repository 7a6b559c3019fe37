/*
 * Lists the out-of-stock indicators, each with a numeric code and a Chinese display label. getType
 * turns a constant name back into a constant. isHavePermission decides from the user's permissions
 * whether an indicator is available, and isShowArrow tells whether the indicator shows an arrow.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import app.observatory.config.PermissionManager;

/**
 * desc   : 缺货指标类型
 */
public enum FEOutOfStockIndexType {

    /**
     * Codes run from 1 to 11 in declaration order, so type is always ordinal() + 1. For example,
     * ALL_LOSS_RATE has ordinal 0 and type 1.
     */
    ALL_LOSS_RATE(1, "全量损失占比"),
    CHECK_STOCK_OUT_RATE(2, "考核缺货率"),
    CHECK_IMPLEMENTATION_RATE(3, "动态考核执行率"),
    APPRAISE_LOSS_RATE(4, "爆畅平损失占比"),
    NEW_SKU_LOSS_RATE(5, "新品损失占比"),
    NEW_SKU_STOCK_OUT_RATE(6, "新品缺货率"),
    SERIOUS_UNSALABLE_RATE(7, "严重滞销占比"),
    TRANSFER_FINISH_RATE(8, "调货单执行率"),
    OVERDUE_DEVICE_COUNT(9, "过期提示设备数"),
    FORWARD_WAREHOUSE_FILL_RATE(10, "前置仓满足率"),
    MAIN_WAREHOUSE_FILL_RATE(11, "大仓满足率"),
    ;
    public final int type;
    public final String remark;

    FEOutOfStockIndexType(int type, String remark) {
        this.type = type;
        this.remark = remark;
    }


    /**
     * Only an exact, case-sensitive constant name is matched. Any other string, such as
     * "all_loss_rate", falls to the default and returns MAIN_WAREHOUSE_FILL_RATE, which has no
     * case of its own. A null name throws NullPointerException from the string switch.
     */
    public static FEOutOfStockIndexType getType(String name) {
        switch (name) {
            case "CHECK_STOCK_OUT_RATE":
                return CHECK_STOCK_OUT_RATE;
            case "NEW_SKU_STOCK_OUT_RATE":
                return NEW_SKU_STOCK_OUT_RATE;
            case "FORWARD_WAREHOUSE_FILL_RATE":
                return FORWARD_WAREHOUSE_FILL_RATE;
            case "APPRAISE_LOSS_RATE":
                return APPRAISE_LOSS_RATE;
            case "SERIOUS_UNSALABLE_RATE":
                return SERIOUS_UNSALABLE_RATE;
            case "TRANSFER_FINISH_RATE":
                return TRANSFER_FINISH_RATE;
            case "CHECK_IMPLEMENTATION_RATE":
                return CHECK_IMPLEMENTATION_RATE;
            case "OVERDUE_DEVICE_COUNT":
                return OVERDUE_DEVICE_COUNT;
            case "NEW_SKU_LOSS_RATE":
                return NEW_SKU_LOSS_RATE;
            case "ALL_LOSS_RATE":
                return ALL_LOSS_RATE;
            default:
                return MAIN_WAREHOUSE_FILL_RATE;
        }

    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    /**
     * Superusers get every indicator. For anyone else, the constant's name() must be in the
     * permission collection, and a null collection denies access. The && is evaluated before the
     * ||, so the null check only guards the contains call.
     */
    public boolean isHavePermission() {
        return PermissionManager.getInstance().isSuperUser()
                || PermissionManager.getInstance().getPermissions() != null && PermissionManager.getInstance().getPermissions().contains(name());
    }

    /**
     * Only the two fill-rate indicators return false; every other constant shows the arrow.
     */
    public boolean isShowArrow() {
        if (this == FORWARD_WAREHOUSE_FILL_RATE || this == MAIN_WAREHOUSE_FILL_RATE) {
            return false;
        }
        return true;
    }
}
