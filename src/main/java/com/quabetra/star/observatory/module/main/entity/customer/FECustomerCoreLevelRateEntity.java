/*
 * Pairs one overall rate with a list of value and remark string items; the constructor sets both
 * at once.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: 竞对分析总数
 */

public class FECustomerCoreLevelRateEntity {

    public Double rate;

    public List<FECustomerCoreLevelRateItemEntity> list;

    /**
     * Keeps the list reference it is given, so later changes to that list show here.
     */
    public FECustomerCoreLevelRateEntity(Double rate, List<FECustomerCoreLevelRateItemEntity> list) {
        this.rate = rate;
        this.list = list;
    }

    public static class FECustomerCoreLevelRateItemEntity {
        public String value;

        public String remark;
    }
}
