package com.quabetra.star.observatory.module.main.entity.customer;

/**
 * description: FECustomerLevelRateEntity
 */

public class FECustomerLevelRateEntity {

    /**
     * 客户级别 example:NONE,LV_ZERO,LV_ONE,LV_TWO 无 零级客户 一级客户 二级客户
     */
    public String cusLevel;

    /**
     * 同比 (小数)
     */
    public Double compareRate;
}
