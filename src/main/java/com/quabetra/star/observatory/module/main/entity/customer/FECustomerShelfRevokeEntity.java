/*
 * Describes one shelf-removal bucket: its reason codes and names, its share, its duration range,
 * and key-customer counts per level. The nested enums give display labels for the follow-up-count
 * and removal-day buckets.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

public class FECustomerShelfRevokeEntity {

    /**
     * 撤柜原因枚举
     * 【客户主体原因，售后服务原因，价格原因，竞品铺货】
     */
    public String revokeReason;

    /**
     * 撤柜原因名称
     */
    public String revokeReasonName;

    /**
     * 二级分类code
     */
    public String revokeReasonNew;

    /**
     * 二级原因
     */
    public String revokeReasonSecondNew;

    /**
     * 原因占比,时间占比,跟进次数占比
     */
    public String visitNumScope;

    /**
     * 撤柜天数
     */
    public String revokeDayScope;

    /**
     * 大客户明细
     */
    public List<FELevelCountEntity> subList;

    /**
     * description: FELevelCountEntity
     */

    public static class FELevelCountEntity {
        public String cusLevel;
        /**
         * Boxed, so it may be null when absent from the data.
         */
        public Integer count;
    }

    /**
     * 回访次数
     */
    public enum FEVisitNumType {
        /**
         * NONE means no follow-up, VISIT_ONCE means one, and GREAT_EQUAL_TWICE means two or more.
         */
        NONE("未跟进"),
        VISIT_ONCE("跟进1次"),
        GREAT_EQUAL_TWICE("跟进2次以上");

        /**
         * Unlike the other label fields here, remark is not final, so it can be reassigned at
         * runtime.
         */
        public String remark;

        FEVisitNumType(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * 撤柜天数
     */
    public enum FERevokeDayType {
        /**
         * The buckets are 30 to 60 days, 60 to 90 days, and 90 days or more.
         */
        BETWEEN_THIRTY_AND_SIXTY("撤柜30天~60天"),
        BETWEEN_SIXTY_AND_NINETY("撤柜60天~90天"),
        GREAT_EQUAL_NINETY("撤柜90天及以上");

        public final String remark;

        FERevokeDayType(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }
    }
}
