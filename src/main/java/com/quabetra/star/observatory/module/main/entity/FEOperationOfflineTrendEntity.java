/*
 * One offline trend point: the value, an int isCurr marker, and day or custom-time labels.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEOperationOfflineTrendEntity {

    public double cutOffNetRateOrNum;

    public int isCurr;

    public String dayEnum;

    public String customTime;

    public String timeLimitCustomEnum;


}
