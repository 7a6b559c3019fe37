/*
 * Preview levels from large region down to shelf point, each with a display label.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 预览类型
 */
public enum FEPreviewType {
    LARGE_AREA("大区"),
    AREA("地区"),
    CITY("城市"),
    SHOP("门店"),
    SHELF("点位"),
    ;

    public String remark;

    FEPreviewType(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
