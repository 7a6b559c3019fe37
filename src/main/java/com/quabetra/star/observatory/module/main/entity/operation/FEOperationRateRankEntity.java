package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * 运营区域占比排名
 */

public class FEOperationRateRankEntity {

    /**
     * 区域
     */
    public String areaName;

    /**
     * 负责人姓名
     */
    public String areaResponsibleName;

    /**
     * 总缺货率/点位断网占比/点位断数
     */
    public String cutOffNetRateOrNum;

    /**
     * 较昨日对比
     */
    public double compareYesterday;

    /**
     * 总缺货率
     */
    public double stockOutRate;

    /**
     * 排名
     */
    public int ranking;
}
