/*
 * Holds the customer shelf revoke entities, returned as a plain list named list.
 */
package com.quabetra.star.observatory.tools.network.http.response.customer;

import com.quabetra.star.observatory.module.main.entity.customer.FECustomerShelfRevokeEntity;

import java.util.List;

public class FECustomerShelfRevokeResponse {

    public List<FECustomerShelfRevokeEntity> list;
}
