/*
 * Enumerates customer levels from none up to four, each with a display label, and maps the
 * numbered levels to icon resources.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import com.quabetra.star.observatory.R;

/**
 * description: 客户级别
 */

public enum FECustomerLevel {

    NONE("无等级"),
    LV_ZERO("LV0"),
    LV_ONE("LV1"),
    LV_TWO("LV2"),
    LV_THREE("LV3"),
    LV_FOUR("LV4");

    public final String remark;

    FECustomerLevel(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * NONE has no icon and falls through to the default, so it returns -1. A caller that uses the
     * result as a resource id must first rule out -1.
     */
    public int getResource() {
        switch (this) {
            case LV_ZERO:
                return R.mipmap.ic_customer_level_zero;
            case LV_ONE:
                return R.mipmap.ic_customer_level_one;
            case LV_TWO:
                return R.mipmap.ic_customer_level_two;
            case LV_THREE:
                return R.mipmap.ic_customer_level_three;
            case LV_FOUR:
                return R.mipmap.ic_customer_level_four;
            default:
                break;
        }
        return -1;
    }
}
