package com.quabetra.star.observatory.module.web.entity;

/**
 * @PackAge: com.quabetra.star.observatory.module.web.entity
 * @Description: 跳转原生页面的类型
 */
public enum FENativeRouteType {

    /**
     * 品类详情
     */
    PRODUCT_CAREGORY_DETAILS,
    /**
     * GMV损失详情
     */
    GMV_LOSS_DETAILS

}
