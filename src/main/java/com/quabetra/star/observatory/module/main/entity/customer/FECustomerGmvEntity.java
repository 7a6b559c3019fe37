/*
 * Carries GMV swing rates as one list over all levels and as lists grouped by customer level.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: FECustomerGmvEntity
 */
public class FECustomerGmvEntity {

    public List<FECustomerGmvUndulateEntity> allCusLevelUndulateVoList;

    public List<FECustomerGmvLevelEntity> cusUndulateLevelVoList;
}
