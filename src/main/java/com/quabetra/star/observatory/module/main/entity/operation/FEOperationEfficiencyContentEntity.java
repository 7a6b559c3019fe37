/*
 * Store efficiency summary: the total with its comparisons, the fill efficiency, and index rows
 * per effect type. FEEffectType gives display labels for the total, fill and transfer figures.
 */
package com.quabetra.star.observatory.module.main.entity.operation;

import java.util.List;

/**
 * 店铺运营效能
 */

public class FEOperationEfficiencyContentEntity {

    /**
     * 总-店铺效能
     */
    public Double allEffectQty;

    /**
     * Comparison against the previous period named by compareLastLabel.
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

    public Double compareLastSevenDays;

    /**
     * 补货效能
     */
    public Double fillEffect;

    /**
     * 补货效能同比上周
     */
    public Double lastWeekSameCompareRate;

    /**
     * Comparison against the all-area average; boxed, so null means absent.
     */
    public Double compareAllAreaAvg;

    public List<FEOperationEfficiencyIndexEntity> storeEffectIndexList;

    /**
     * Per-type row. effectType holds a type string such as fillEffect or transferEffect, and the
     * comparison fields mirror the outer totals.
     */
    public static class FEOperationEfficiencyIndexEntity {

        /**
         * 补调效能
         * fillEffect（补货效能） transferEffect(调货效能)
         */
        public String effectType;

        public Double effectQty;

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

        public Double compareLastSevenDays;

        public Double lastWeekSameCompareRate;

        public Double compareAllAreaAvg;
    }

    /**
     * 补调效能枚举
     */
    public enum FEEffectType {
        /**
         * ALL stands for the combined fill-and-transfer figure.
         */
        ALL("补调效能"),
        FILL("补货"),
        TRANSFER("调货");

        public String remark;

        FEEffectType(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }
    }


}
