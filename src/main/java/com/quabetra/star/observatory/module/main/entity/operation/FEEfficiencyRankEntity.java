package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * 店铺运营效能 - 店铺效能排名
 */
public class FEEfficiencyRankEntity {

    /**
     * 区域
     */
    public String areaName;

    /**
     * 负责人姓名
     */
    public String areaResponsibleName;

    /**
     * 补调效能[当前时间维度的所有天的补调货效能之和]
     */
    public double allEffectQty;

    /**
     * 补货效能(元)
     * 昨日:补调货效能/同比前一天
     * 近7天:均值
     * 周:同比上周
     * 月:同比上月
     * 季:同比上季
     * 年:同比去年
     */
    public Double compareLastValue;

    /**
     * 昨日：昨日
     * 近7天：上周同期
     * 周：上周
     * 月：上月
     * 季：上季
     * 年：去年
     */
    public String compareLastLabel;

    /**
     * 同比同期
     */
    public Double compareLastSevenDays;

    /**
     * 各区域平均
     */
    public Double compareAllAreaAvg;

    /**
     * 排名
     */
    public int ranking;
}
