/*
 * Revenue GMV card content: attainment rate, GMV, balance, time schedule, schedule variance, a
 * health flag, the time scope, and target and achieved bar-chart series. It also inherits the
 * comparison rates, their "-" fallbacks and the ordinal-based selection.
 */
package com.quabetra.star.observatory.module.main.entity;

import com.quabetra.star.observatory.module.comm.entity.chart.FEChartEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

public class FERevenueGMVContentEntity extends FEFloatDataEntity {

    /**
     * 达成率
     */
    public double achievingRate;

    /**
     * GMV
     */
    public double gmv;

    public TimeScope timeScope;

    public double balance;

    public double timeSchedule;

    /**
     * 累积目标数据
     */
    public List<FEChartEntity> targetBarChartModelList;

    /**
     * 达成数据
     */
    public List<FEChartEntity> realBarChartModelList;
    /**
     * 进度偏差
     */
    public double scheduleVariance;

    /**
     * 当前是否保持健康状态
     */
    public boolean health;
}
