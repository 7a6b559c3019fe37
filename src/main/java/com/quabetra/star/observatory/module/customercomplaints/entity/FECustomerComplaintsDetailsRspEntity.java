/*
 * Pairs a category name with its list of detail rows, forming one entry of a detail response.
 */
package com.quabetra.star.observatory.module.customercomplaints.entity;

import java.util.List;

/**
 * description 客诉明细
 */
public class FECustomerComplaintsDetailsRspEntity {
    public String categoryName;
    public List<FECustomerComplaintsDetailsEntity> reportDetails;
}
