/*
 * Groups the GMV swing rates of one customer level, given as a string code.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: FECustomerGmvLevelEntity
 */
public class FECustomerGmvLevelEntity {

    public String cusLevelEnum;

    public List<FECustomerGmvUndulateEntity> cusLevelUndulateVoList;
}
