package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * 货架缺货率-小类详情
 */
public class FEOperationShelfStockOutDetailEntity {

    /**
     * 业务特点名字
     */
    public String businessCharacteristicsName;

    /**
     * 货架缺货率
     */
    public double stockOutRate;

    /**
     * 同比
     */
    public Double compared1;

    /**
     * 同比
     */
    public Double sameCompareRate;


}
