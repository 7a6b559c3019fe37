package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * description: FEOfflineRateDetailEntity
 */

public class FEOfflineRateDetailEntity {

    /**
     * 业务特点
     */
    public String businessCharacteristicsName;

    /**
     * 断网率（硬断）或 断网数（软断）
     */
    public String cutOffNetRateOrNum;

    /**
     * 较昨日对比（硬断）
     */
    public String compareYesterday;

    /**
     * 各特征站点与上周对比（硬断）
     */
    public String lastWeekSameCompareRate;

    /**
     * 当月新增铺货数（软断）
     */
    public String currMonthNewAssembleNum;

    /**
     * 上月新增铺货数（软断）
     */
    public String prevMonthNewAssembleNum;
}
