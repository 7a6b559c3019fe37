package com.quabetra.star.observatory.module.main.entity.revenue;

import com.quabetra.star.observatory.module.comm.entity.chart.FEChartEntity;
import com.quabetra.star.observatory.module.main.entity.comm.FEFloatDataEntity;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

/**
 * desc   : 业绩GMVcontent 实体类
 *
 */
public class FERevenueGMVContentEntity extends FEFloatDataEntity {
    /**
     * 时间范围
     */
    public TimeScope timeScope;
    /**
     * 时间进度
     */
    public double timeSchedule;
    /**
     * gmv
     */
    public double gmv;
    /**
     * 优惠券gmv
     */
    public Double couponGmv;
    /**
     * 目标进度差值
     */
    public Double scheduleVariance;
    /**
     * 距离达成
     */
    public Double balance;
    /**
     * 达成率
     */
    public Double achievingRate;
    /**
     * 真实柱状图模型列表
     */
    public List<FEChartEntity> realBarChartModelList;
    /**
     * 目标柱状图模型列表
     */
    public List<FEChartEntity> targetBarChartModelList;
    /**
     * 节奏是否健康
     */
    public boolean health;


}
