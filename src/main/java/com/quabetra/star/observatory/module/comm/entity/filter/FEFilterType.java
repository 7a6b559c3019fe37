/*
 * Filter kinds a screen can show, each with a display description that getDesc returns.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

/**
 * 筛选类型
 */
public enum FEFilterType {
    DATE("时间选择"),
    DIMENSION("展示维度"),
    LOCATION("区域选择"),
    SCENES("场景选择"),
    STORE("门店"),
    POINT("点位"),
    SHELVES("货架"),
    CATEGORY("类别"),
    POINT_QUALITY("点位质量"),
    SALE_RULE("销量等级"),
    SHELF("货架类型"),
    SHELF_AGE("柜龄"),
    PRODUCT("商品"),
    POINT_TAG("点位质量"),
    LEVEL("客户等级")
    ;

    public String desc;

    FEFilterType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
