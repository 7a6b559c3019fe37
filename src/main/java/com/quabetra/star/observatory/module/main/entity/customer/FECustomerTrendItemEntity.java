/*
 * One chart point: x label, y value and comparison value; missing numbers stay 0.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

public class FECustomerTrendItemEntity {

    public String x;

    public double y;

    public double compare;
}
