/*
 * Holds the V1 shelf stock-out detail entities, which come in the list bizSiteList.
 */
package com.quabetra.star.observatory.tools.network.http.response.operation;

import com.quabetra.star.observatory.module.main.entity.operation.FEOperationShelfStockOutDetailV1Entity;

import java.util.List;

public class FEOperationShelfStockOutDetailV1Response {

    public List<FEOperationShelfStockOutDetailV1Entity> bizSiteList;
}
