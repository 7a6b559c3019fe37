/*
 * Bar chart input: series of FEChartEntity points, legend and x-axis label arrays, a
 * single-comparison flag and a unit.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.module.comm.entity.chart.FEChartEntity;
import com.quabetra.star.observatory.tools.unit.FEUnitType;

import java.util.List;

public class FECardCompoentBarChartEntity {

    /**
     * Outer list holds one inner list of points per series.
     */
    public List<List<FEChartEntity>> chartEntityList;
    public String[] legends;
    public String[] xAxisRemarks;
    /**
     * 是否是单个对比
     */
    public boolean isSingle;
    /**
     * 单位
     */
    public FEUnitType feUnitType;
}
