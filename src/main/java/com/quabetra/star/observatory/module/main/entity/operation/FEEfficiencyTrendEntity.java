/*
 * Store efficiency trend points for one time scope, each with time labels and a total efficiency.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

/**
 * 店铺运营效能trend
 */
public class FEEfficiencyTrendEntity {

    public TimeScope timeScope;

    public List<FEEfficiencyTrendItemEntity> storeEffectTrendList;
}
