/*
 * Request-side filter bundle: a request code plus filter rows, and a check for whether any row
 * holds a choice.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import app.util.EmptyChecker;

import java.util.List;

/**
 * 筛选请求参实体
 */
public class FEFilterRequestEntity {

    public int requestCode; // 请求码

    public List<FEFilterEntity> filterList; // 筛选实体集合

    /**
     * Returns true at the first row with a time limit other than REAL_TIME, a custom date, a
     * first-level value or a city. A list that EmptyChecker rejects gives false.
     */
    public boolean isFilterSelected() {
        if (EmptyChecker.isNotEmptyList(filterList)) {
            for (FEFilterEntity entity : filterList) {
                if (entity.timeLimitEnum != null) {
                    if (!(entity.timeLimitEnum.equals(FETimeLimit.REAL_TIME.name()))) {
                        return true;
                    }
                }
                if (entity.filterDateModel != null) {
                    return true;
                }
                if (entity.selectedValue != null) {
                    return true;
                }
                if (entity.city != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
