package com.quabetra.star.observatory.module.customer.entity;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;

import java.util.List;

/**
 * 客户管理
 * 描述：FECustomerOverviewDetailsEntity 类
 */
public class FECustomerOverviewDetailsEntity{

    /** 区域 */
    public FEFilterCityEntity statementAreaDTO;
    /** 客户层级集合 */
    public List<FECustomerOverviewDetailsLevelEntity> lvList;


}
