/*
 * Out-of-stock card state: request params, content and rank rows.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOutOfStockParams;

import java.util.List;

public class FEHomeOperationOutOfStockEntity {

    /**
     * 接口请求参数
     */
    public OperationOutOfStockParams params;
    /**
     * True on construction, so a new instance reads as loading until something clears it.
     */
    public boolean isLoading = true;
    public FEHomeOperationOutOfStockContentEntity content;
    /**
     * 运营缺货率排名信息
     */
    public List<FEOperationRateRankEntity> rankList;

}
