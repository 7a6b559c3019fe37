/*
 * Holds shelf-removal breakdowns for one time scope, split three ways: by reason, by follow-up
 * visit count and by removal duration. It also carries a loading flag.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

/**
 * description: FECustomerSendBackEntity
 */

public class FECustomerSendBackEntity {

    public List<FECustomerShelfRevokeEntity> reasonList;

    public List<FECustomerShelfRevokeEntity> visitNumList;

    public List<FECustomerShelfRevokeEntity> timeList;

    public TimeScope timeScope;

    public boolean isLoading;
}
