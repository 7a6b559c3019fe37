/*
 * A labelled stock-out rate with two comparisons; primitive doubles read 0 when absent.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * 区域缺货率和缺货率标签
 * 缺货率和分类缺货率
 */

public class FEOperationOutOfStockRateEntity {

    /**
     * 区域缺货率和缺货率标签
     * ALL:  总缺货率
     */
    public String label;

    public double stockOutRate;

    /**
     * 同比
     */
    public double comparedRate;

    /**
     * 同期占比
     */
    public double sameCompareRate;
}
