/*
 * A pie slice: label text and its value as a string, set through the two-argument constructor or
 * directly.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

public class FEPieChartEntity {
    //名称
    public String remark;
    //数据
    public String value;

    public FEPieChartEntity() {
    }

    public FEPieChartEntity(String remark, String value) {
        this.remark = remark;
        this.value = value;
    }
}
