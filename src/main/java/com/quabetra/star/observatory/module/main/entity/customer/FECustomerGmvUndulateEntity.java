/*
 * One GMV swing bucket: a level code string and its rate, which may be null.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

/**
 * description: FECustomerGmvUndulateEntity
 */

public class FECustomerGmvUndulateEntity {

    public String gmvUndulateLevelEnum;

    public Double gmvUndulateRate;
}
