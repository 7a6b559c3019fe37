/*
 * Holds shelf stock-out detail entities in details, together with the period string that comes
 * with them.
 */
package com.quabetra.star.observatory.tools.network.http.response.operation;

import com.quabetra.star.observatory.module.main.entity.operation.FEOperationShelfStockOutDetailEntity;

import java.util.List;

public class FEOperationShelfStockOutDetailResponse {

    public List<FEOperationShelfStockOutDetailEntity> details;
    public String period;
}
