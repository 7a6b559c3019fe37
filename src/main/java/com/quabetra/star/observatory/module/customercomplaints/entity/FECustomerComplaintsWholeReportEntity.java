/*
 * Whole-report data: a title, a total and a list of report entries. Each entry carries a title, a
 * ratio and an order count, and can nest one further entry through subInfo.
 */
package com.quabetra.star.observatory.module.customercomplaints.entity;

import java.util.List;

/**
 * description 整体报告
 */
public class FECustomerComplaintsWholeReportEntity {
    public String title;

    public List<FEReportEntity> reportList;

    public int total;

    public static class FEReportEntity{
        public FEReportEntity subInfo;
        public String title;
        public double ratio;
        public int orderNum;
    }



}
