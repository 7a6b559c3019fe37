/*
 * One offline-network chart point, holding a rate or a count, with time labels and an int
 * current-period marker.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * 运营断网 图表
 */
public class FEOperationOfflineTrendEntity {

    /**
     * 自定义时间
     */
    public String customTime;

    /**
     * 断网率（硬断）或 断网数（软断）
     */
    public double cutOffNetRateOrNum;

    /**
     * 当前时间
     */
    public int isCurr;

    public String dayEnum;

    /**
     * 区分是大颗粒度还是小颗粒度
     */
    public String timeLimitCustomEnum;
}
