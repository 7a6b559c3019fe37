/*
 * One stock-out KPI item like the detail item, but its primitive doubles read 0 when absent.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * description: FEOutOfStockIndexItemEntity
 */

public class FEOutOfStockIndexItemEntity {

    public String bizLabel;

    public double currRate;

    public double compareSameRate;

    public double compareAllRate;

}
