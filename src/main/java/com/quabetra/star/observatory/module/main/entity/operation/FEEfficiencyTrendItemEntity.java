/*
 * One store efficiency trend point with its day labels and summed efficiency.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * 店铺运营效能trend Item
 */
public class FEEfficiencyTrendItemEntity {

    /**
     * 日期
     */
    public String time;

    /**
     * 日期
     */
    public String dayEnum;

    /**
     * Primitive double, so a missing total reads as 0.
     */
    public double allEffectQty;

    /**
     * 如果本字段不为空，代表是自定义时间(大颗粒度)
     */
    public String timeLimitCustomEnum;
}
