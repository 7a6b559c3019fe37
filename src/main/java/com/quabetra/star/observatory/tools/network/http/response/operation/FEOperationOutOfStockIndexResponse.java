/*
 * Holds the out-of-stock index item entities, which arrive in the list labelList.
 */
package com.quabetra.star.observatory.tools.network.http.response.operation;

import com.quabetra.star.observatory.module.main.entity.operation.FEOutOfStockIndexItemEntity;

import java.util.List;

public class FEOperationOutOfStockIndexResponse {

    public List<FEOutOfStockIndexItemEntity> labelList;
}
