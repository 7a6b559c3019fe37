package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * desc   : 等级客户数概况
 *
 */
public class FEOverviewLevelCustomerEntity {
    /**
     * 等级
     */
    public String cusLevel;
    /**
     * gmv当前占比
     */
    public Double gmvCurrRate;
    /**
     * gmv对比占比
     */
    public Double gmvCompareRate;
    /**
     * 当前动销客户数
     */
    public Integer cusCount;
    /**
     * 对比动销客户数
     */
    public Integer compareCusCount;
    /**
     * 当前动销客户比例
     */
    public Double cusCountRate;
    /**
     * 对比动销客户比例
     */

    public Double compareCusCountRate;
}
