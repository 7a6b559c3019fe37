/*
 * One rival table row: a customer level code with its rival reasons and their comparison rates.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: 竞对table
 */

public class FECustomerRivalTableEntity {

    /**
     * 【0，1，2】
     */
    public String cusLevelEnum;

    public List<FECustomerRivalReasonEntity> reasonCompareList;

}
