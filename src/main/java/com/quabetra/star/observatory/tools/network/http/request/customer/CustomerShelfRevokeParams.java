/*
 * Adds a nullable Integer limit to the fields inherited from CommFilterParams and has no behavior.
 */
package com.quabetra.star.observatory.tools.network.http.request.customer;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;

public class CustomerShelfRevokeParams extends CommFilterParams {
    public Integer limit;
}
