/*
 * Out-of-stock rate for one shelf level, with a comparison value and its remark.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEOperationShelfLevelEntity {
    public String shelfLevel;
    public String compareRemark;
    public double compared;
    public double stockOutRate;
}
