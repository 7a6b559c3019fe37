/*
 * One revenue attainment rank row: area and responsible person with their ids, achieved and target
 * GMV, the attainment rate and two comparison rates.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEGMVReachRankEntity {
    public String areaName;
    public String areaResponsibleName;

    public double achievingGmv;
        /* 目标GMV */
    public double targetGmv;
        /* 达成率： 达成GMV / 目标GMV */
    public double achievingRate;
    /**
     * Numeric ids matching the area and responsible person named above.
     */
    public int areaResponsibleId;
    public int areaId;
    public double fixedCompareRate;
    public double sameCompareRate;

    //无数据的占位对象
    public boolean isPlaceholder;

}
