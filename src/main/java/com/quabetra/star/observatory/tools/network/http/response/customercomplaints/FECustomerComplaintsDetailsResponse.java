/*
 * Holds the customer complaint detail entities, which come as the list reportList.
 */
package com.quabetra.star.observatory.tools.network.http.response.customercomplaints;

import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsDetailsRspEntity;

import java.util.List;

public class FECustomerComplaintsDetailsResponse {
    public List<FECustomerComplaintsDetailsRspEntity> reportList;
}
