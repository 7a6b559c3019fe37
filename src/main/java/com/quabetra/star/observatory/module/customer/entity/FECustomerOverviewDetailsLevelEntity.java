package com.quabetra.star.observatory.module.customer.entity;

/**
 * 客户管理
 * 描述：FECustomerOverviewDetailsLevelEntity 类 客户层级
 */
public class FECustomerOverviewDetailsLevelEntity {

    /** 客户层级  */
    public String cusLevel;

    /** 客户数 */
    public Integer cusCount;

    /** 对比客户数 */
    public Integer compareCusCount;

    /** 周期 Gmv占比 */
    public Double gmvCurrRate;

    /** 周期 Gmv占比同比 */
    public Double gmvCompareRate;

}
