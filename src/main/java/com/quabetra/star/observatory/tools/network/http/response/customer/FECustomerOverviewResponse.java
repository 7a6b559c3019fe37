/*
 * Holds the customer overview detail entities as a single list in the field list.
 */
package com.quabetra.star.observatory.tools.network.http.response.customer;

import com.quabetra.star.observatory.module.customer.entity.FECustomerOverviewDetailsEntity;

import java.util.List;

public class FECustomerOverviewResponse {
    public List<FECustomerOverviewDetailsEntity> list;
}
