package com.quabetra.star.observatory.module.main.entity.operation;

import java.util.List;

/**
 * description: FEHomeOperationOutOfStockContentEntity
 */

public class FEHomeOperationOutOfStockContentEntity {

    /**
     * 总缺货率
     */
    public double totalStockOutRate;

    /**
     * 缺货货架等级
     */
    public List<FEOperationShelfLevelEntity> shelfLevelList;

    /**
     * 缺货率-标签
     */
    public List<FEOperationOutOfStockRateEntity> labelStockOutList;

}
