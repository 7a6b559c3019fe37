/*
 * Plain chart data point: a series name with x and y values kept as strings.
 */
package com.quabetra.star.observatory.module.comm.entity.chart;

/**
 * 图表格式实体
 */
public class FEChartEntity {

    public String name;

    public String x;

    public String y;
}
