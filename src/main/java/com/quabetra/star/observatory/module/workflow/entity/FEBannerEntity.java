/*
 * Plain data for one banner item: an area, its responsible person, its time limit and an
 * achievement rate.
 */
package com.quabetra.star.observatory.module.workflow.entity;

public class FEBannerEntity {
    public double achievingRate;
    public String areaName;
    public String areaRangeEnum;
    public String areaResponsibleImageUrl;
    public String areaResponsibleName;
    public String timeLimitEnum;
}
