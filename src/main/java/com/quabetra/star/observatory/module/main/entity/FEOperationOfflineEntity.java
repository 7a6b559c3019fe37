/*
 * Offline card state: request params, a shelf type string, content and rank rows; isLoading is
 * true on construction.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineParams;

import java.util.List;

public class FEOperationOfflineEntity {

    public OperationOfflineParams operationOfflineParams;
    public String shelfType;

    public boolean isLoading = true;

    public FEOperationOfflineContentEntity content;

    /**
     * 排名信息
     */
    public List<FEOperationRateRankEntity> rankList;


}
