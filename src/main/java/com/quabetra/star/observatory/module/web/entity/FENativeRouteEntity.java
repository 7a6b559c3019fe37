package com.quabetra.star.observatory.module.web.entity;

/**
 * @PackAge: com.quabetra.star.observatory.module.web.entity
 * @Description: native跳转的路由
 */
public class FENativeRouteEntity {

    /**
     * 路由路径名称
     */
    public String routeName;

    /**
     * 保证参数类型为 FENativeParams
     */
    public String params;

}
