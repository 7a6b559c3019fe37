/*
 * Holds a complaint list reply: a title string alongside the complaint entities in
 * customerWorkOrderInfoList.
 */
package com.quabetra.star.observatory.tools.network.http.response.customercomplaints;

import com.quabetra.star.observatory.module.customercomplaints.entity.FECustomerComplaintsEntity;

import java.util.List;

public class FECustomerComplaintsListResponse {
    public String title;
    public List<FECustomerComplaintsEntity> customerWorkOrderInfoList;
}
