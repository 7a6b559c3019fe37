/*
 * One labelled stock-out rate compared with the same period and with the whole; boxed, so null
 * means absent.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * description: FEOperationShelfStockOutDetailItemEntity
 */

public class FEOperationShelfStockOutDetailItemEntity {

    public String bizLabel;

    public Double currRate;

    public Double compareSameRate;

    public Double compareAllRate;
}
