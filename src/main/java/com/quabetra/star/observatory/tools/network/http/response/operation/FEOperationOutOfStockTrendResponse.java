/*
 * Holds the out-of-stock trend entities, returned in the list trendList.
 */
package com.quabetra.star.observatory.tools.network.http.response.operation;

import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockTrendEntity;

import java.util.List;

public class FEOperationOutOfStockTrendResponse {

    public List<FEOutOfStockTrendEntity> trendList;
}
