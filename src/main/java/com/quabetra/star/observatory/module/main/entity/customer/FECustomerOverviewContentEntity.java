/*
 * Wraps a customer overview payload with the time scope it belongs to and a loading flag.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

/**
 * description: FECustomerOverviewContentEntity
 */

public class FECustomerOverviewContentEntity {

    public TimeScope timeScope;

    public FECustomerOverviewEntity content;

    public boolean isLoading;
}
