/*
 * One offline-rate detail row, all text: characteristic, monthly new assemblies, rate or count,
 * change.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEOfflineRateDetailEntity {
    public String businessCharacteristicsName;
    public String prevMonthNewAssembleNum;

    public String currMonthNewAssembleNum;

    public String cutOffNetRateOrNum;

    public String compareYesterday;
}
