/*
 * One operation rank row: area, responsible person, ranking, out-of-stock rate, offline rate or
 * count as text, and change since yesterday.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEOperationRateRankEntity {

    /**
     * 区域名称-代表一个公司
     */
    public String areaName;

    /**
     * 公司高管
     */
    public String areaResponsibleName;
    /**
     * 排名
     */
    public int ranking;
    /**
     * 缺货率
     */
    public double stockOutRate;

    /**
     * 断网率或断网点位数
     */
    public String cutOffNetRateOrNum;

    /**
     * 较昨日变化
     */
    public double compareYesterday;
}
