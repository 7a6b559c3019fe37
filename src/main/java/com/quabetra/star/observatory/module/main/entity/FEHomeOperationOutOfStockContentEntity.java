/*
 * Out-of-stock content: the overall rate with its period, a per-shelf ranking and per-shelf-level
 * rates.
 */
package com.quabetra.star.observatory.module.main.entity;

import java.util.List;

public class FEHomeOperationOutOfStockContentEntity {

    /**
     * 整体缺货率数据
     */
    public double totalStockOutRate;
    public String period;

    /**
     * 货架缺货率排名
     */
    public List<FEOperationShelfStockOutDetailEntity> shelfStockOutRateList;
    public List<FEOperationShelfLevelEntity> shelfLevelList;
}
