/*
 * Holds work-order statistics: rows per customer level, overall handling rates, and rows per
 * work-order type.
 */
package com.quabetra.star.observatory.module.main.entity.customer;

import java.util.List;

/**
 * description: FECustomerWorkFlowEntity
 */

public class FECustomerWorkFlowEntity {

    public List<FEChartDataEntity> workflowCusLevelStatementList;

    public FEDisposeEntity workflowDisposeStatement;

    public List<FEChartDataEntity> workflowTypeStatementList;

    public static class FEDisposeEntity {
        /**
         * 工单处理率
         */
        public double disposeRate;

        /**
         * 及时处理完成率
         */
        public double punctualRate;

        /**
         * 超时未处理占比
         */
        public double timeOutRate;
    }

    /**
     * One chart row used for both lists: level rows fill cusLevelStr and type rows fill typeName,
     * as the field comments mark.
     */
    public static class FEChartDataEntity {

        // cusLevelStatementList
        public String cusLevelStr;

        // 及时解决占比
        public double punctualSolveRate;

        /**
         * Primitive, so a count absent from the data reads as 0.
         */
        public int workFlowCount;

        // 解决占比
        public double solveRate;

        // workFlowTypeCountList
        public String typeName;

    }
}
