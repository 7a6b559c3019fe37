/*
 * A named trend series: a text label and its list of chart points.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: FECustomerTrendEntity
 */

public class FECustomerTrendEntity {

    public String text;

    public List<FECustomerTrendItemEntity> trendChartInfoList;
}
