package com.quabetra.star.observatory.module.main.entity.customer;

import com.quabetra.star.observatory.module.main.entity.operation.FEOverviewLevelCustomerEntity;

import java.util.List;

/**
 * description: FECustomerOverviewEntity
 */

public class FECustomerOverviewEntity {

    /**
     * 大客户数目
     */
    public Integer cusCount;

    /**
     * 老板GMV 同比(小数)
     */
    public Double gmvCompareRate;

    /**
     * 老板GMV 金额
     */
    public Double gmvCurr;

    /**
     * 各级客户分布
     */
    public List<FEOverviewLevelCustomerEntity> list;

    /**
     * 同比
     */
    public Integer compareCusCount;


}
