package com.quabetra.star.observatory.module.main.entity.revenue;

/**
 * desc   : GMV达成率排名数据类
 *
 */
public class FEGMVReachRankEntity {
    /**
     * 区域名称
     */
    public String areaName;
    /**
     * 达成率
     */
    public double achievingRate;
    /**
     * 区域负责人
     */
    public String areaResponsibleName;
    /**
     * 是否占位项
     */
    public boolean isPlaceholder;
}
