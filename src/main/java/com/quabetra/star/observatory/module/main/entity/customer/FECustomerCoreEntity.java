/*
 * Holds the key-customer section for one time scope: GMV, stock-out and offline-network rate
 * blocks, work-order and rival figures, plus a loading flag.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

/**
 * description: FECustomerCoreEntity
 */
public class FECustomerCoreEntity {

    public TimeScope timeScope;

    public FECustomerGmvEntity feCustomerGmvEntity;

    /**
     * Same type as the offline-network field below; only the field tells the two metrics apart.
     */
    public FECustomerRateContentEntity feCustomerStockOutContentEntity;

    public FECustomerRateContentEntity feCustomerOfflineNetworkContentEntity;

    public FECustomerWorkFlowEntity feCustomerWorkFlowEntity;

    public FECustomerRivalEntity feCustomerRivalEntity;

    public boolean isLoading;
}
