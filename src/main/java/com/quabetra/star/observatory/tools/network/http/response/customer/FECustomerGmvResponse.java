/*
 * Holds one customer GMV entity in the field cusUndulateGmvVo.
 */
package com.quabetra.star.observatory.tools.network.http.response.customer;

import com.quabetra.star.observatory.module.main.entity.customer.FECustomerGmvEntity;

public class FECustomerGmvResponse {

    public FECustomerGmvEntity cusUndulateGmvVo;
}
