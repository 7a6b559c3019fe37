/*
 * Lists the out-of-stock rate categories: overall, value customer, competitor and newly installed
 * shelf. Each one maps to a Chinese label.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

/**
 * desc   : 缺货类型
 */
public enum FEOutOfStockRateType {
    /**
     * 全部缺货率
     */
    ALL,
    /**
     * 客户缺货
     */
    CUSTOMER,
    /**
     * 竞对缺货
     */
    COMPETE,
    /**
     * 新装缺货
     */
    NEW_SHELF;


    /**
     * Only ALL depends on isCurrent: true gives the current-rate label and false gives the
     * overall-rate label. The default branch repeats NEW_SHELF's label.
     */
    public String getRateRemark(boolean isCurrent) {
        switch (this) {
            case ALL:
                return isCurrent ? "当前缺货率" : "整体缺货率";
            case CUSTOMER:
                return "价值客户缺货率";
            case COMPETE:
                return "竞对缺货率";
            case NEW_SHELF:
                return "本月新装缺货率";
            default:
                return "本月新装缺货率";
        }
    }
}
