/*
 * Response-side counterpart of FEFilterRequestEntity: a request code with result rows, and the
 * same selection test.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import app.util.EmptyChecker;

import java.util.List;

/**
 * 筛选结果
 */
public class FEFilterRsp {

    public int requestCode; // 请求码

    public List<FEFilterResultEntity> resultList; // 筛选实体集合

    /**
     * True at the first row with a non-REAL_TIME time limit, a custom date, a first-level value or
     * a city; otherwise false.
     */
    public boolean isFilterSelected() {
        if (EmptyChecker.isNotEmptyList(resultList)) {
            for (FEFilterResultEntity entity : resultList) {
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
