package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: 竞对
 */

public class FECustomerRivalEntity {

    /**
     * 总的
     */
    public Double wholeCompareRate;

    /**
     * LV0，LV1，LV2，LV3，LV4
     */
    public List<FECustomerLevelRateEntity> cusLvCutoffNetRateList;

    /**
     * LV0，LV1，LV2
     */
    public List<FECustomerRivalTableEntity> lvReasonCompareList;
}
