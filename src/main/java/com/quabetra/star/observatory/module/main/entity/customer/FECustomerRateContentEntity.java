/*
 * Pairs per-level rate figures with named trend series for one rate metric.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: FECustomerRateContentEntity
 */

public class FECustomerRateContentEntity {

    public FECustomerRateEntity feCustomerRateEntity;

    public List<FECustomerTrendEntity> list;
}
