/*
 * Holds a labelled series of out-of-stock trend points.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import java.util.List;

public class FEOutOfStockTrendEntity {

    public String bizLabel;

    public List<FEOutOfStockTrendItemEntity> trendPointList;

}
