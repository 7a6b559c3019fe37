package com.quabetra.star.observatory.module.main.entity.customer;

/**
 * 竞对 reason list
 */
public class FECustomerRivalReasonEntity {

    /**
     * 竞品存在原因code
     */
    public String existReasonCode;

    /**
     * 竞品存在原因值
     */
    public String existReasonValue;

    /**
     * 同比
     */
    public Double compareRate;
}
