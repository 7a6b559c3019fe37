/*
 * Holds the stock-out section of an area tab: request params, current content, and KPI lists for
 * this and the previous period. It also holds an area ranking, trend series and a loading flag.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import com.quabetra.star.observatory.module.main.entity.comm.FEAreaTabEntity;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockParams;

import java.util.List;

/**
 * 运营缺货
 */

public class FEHomeOperationOutOfStockEntity extends FEAreaTabEntity {

    /**
     * 数据参数
     */
    public OperationOutOfStockParams params;

    /**
     * 本期数据
     */
    public FEHomeOperationOutOfStockContentEntity content;

    /**
     * 缺货预览Kpi 上期数据
     */
    public List<FEOutOfStockIndexItemEntity> previewOutOfStockIndexList;

    /**
     * 缺货kpi 本期数据
     */
    public List<FEOutOfStockIndexItemEntity> outOfStockIndexList;

    public List<FEOperationRateRankEntity> rankList;

    public List<FEOutOfStockTrendEntity> trendList;

    /**
     * Starts true, so a new instance reads as loading until the flag is cleared.
     */
    public boolean isLoading = true;
}
