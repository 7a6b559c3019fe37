/*
 * Groups three series of FEBDTrendEntity points: application-activation, application and
 * audit-pass.
 */
package com.quabetra.star.observatory.module.main.entity;

import java.util.List;

public class FEBDTrendSetEntity {

    /**
     * 申请激活数趋势
     */
    public List<FEBDTrendEntity> applyActivateTrendList;
    /**
     * 申请数趋势
     */
    public List<FEBDTrendEntity> applyTrendList;
    /**
     * 审核通过数趋势
     */
    public List<FEBDTrendEntity> auditPassTrendList;
}
