/*
 * Stock-out rate of one shelf level, with its comparisons and a remark.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * 货架缺货等级
 */

public class FEOperationShelfLevelEntity {

    /**
     * 货架等级
     */
    public String shelfLevel;

    /**
     * 货架缺货率
     */
    public double stockOutRate;

    /**
     * 同比
     */
    public double compared;

    /**
     * Same-period comparison rate; 0 when absent, since it is primitive.
     */
    public double sameCompareRate;

    /**
     * 同比备注
     */
    public String compareRemark;
}
