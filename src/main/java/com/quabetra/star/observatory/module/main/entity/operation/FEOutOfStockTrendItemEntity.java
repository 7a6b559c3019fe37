/*
 * Holds one trend point: a time label with current and comparison values.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

public class FEOutOfStockTrendItemEntity {

    public String timeStr;

    public double compareValue;

    public double currValue;
}
