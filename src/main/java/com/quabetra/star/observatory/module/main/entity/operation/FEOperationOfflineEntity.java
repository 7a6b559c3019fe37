/*
 * Holds the offline-network section of an area tab: the hard or soft type string, request params,
 * content and area ranking.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import com.quabetra.star.observatory.module.main.entity.comm.FEAreaTabEntity;
import com.quabetra.star.observatory.tools.network.http.request.operation.OperationOfflineParams;

import java.util.List;

/**
 * 运营断网
 */

public class FEOperationOfflineEntity extends FEAreaTabEntity {

    /**
     * 类型-硬断软断
     */
    public String shelfType;

    /**
     * operationOfflineParams
     */
    public OperationOfflineParams operationOfflineParams;

    /**
     * main data
     */
    public FEOperationOfflineContentEntity content;

    /**
     * rank data
     */
    public List<FEOperationRateRankEntity> rankList;

    /**
     * Starts true, so a new instance is treated as loading.
     */
    public boolean isLoading = true;
}
