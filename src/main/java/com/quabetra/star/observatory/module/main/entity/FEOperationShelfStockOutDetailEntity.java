/*
 * Out-of-stock rate for one business characteristic; compared1 is a boxed Double, so it can be
 * null.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEOperationShelfStockOutDetailEntity {

    public double stockOutRate;

    /**
     * 业务特性名称
     */
    public String businessCharacteristicsName;

    public Double compared1;

}
