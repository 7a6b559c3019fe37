/*
 * Plain data holder for one complaint detail row: a text label, a count, a boolean flag and a city
 * filter node.
 */
package com.quabetra.star.observatory.module.customercomplaints.entity;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;

/**
 * description 客诉明细
 */
public class FECustomerComplaintsDetailsEntity {
    public String label;
    public Integer num;
    public boolean hole;
    public FEFilterCityEntity treeNode;
}
