/*
 * Groups labelled stock-out detail rows under one business site string.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import java.util.List;

/**
 * description: FEOperationShelfStockOutDetailV1Entity
 */

public class FEOperationShelfStockOutDetailV1Entity {

    public String bizSite;

    public List<FEOperationShelfStockOutDetailItemEntity> labelList;

}
