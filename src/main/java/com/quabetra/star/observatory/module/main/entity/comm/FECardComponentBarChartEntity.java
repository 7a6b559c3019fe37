/*
 * Data for a card's bar chart: unit scale, legend labels, one entity list per series, x-axis
 * notes, and an isSingle flag.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

import com.quabetra.star.observatory.module.comm.entity.chart.FEChartEntity;

import app.observatory.config.UnitFormatter;

import java.util.List;

/**
 * 卡片柱状图组件
 **/
public class FECardComponentBarChartEntity {
    public boolean isSingle;
    //单位
    public UnitFormatter.UnitScale feUnitType;
    //分类信息
    public String[] legends;
    //数据信息
    public List<List<FEChartEntity>> chartEntityList;
    //X轴说明
    public String[] xAxisRemarks;
}
