/*
 * Names the app's modules and pairs each constant with a fixed Chinese label, which getRemark
 * returns unchanged; the label is the enum's only state.
 */
package com.quabetra.star.observatory.tools.um;

public enum FEModule {
    HOME("首页"),
    REVENUE("营收"),
    OPERATION("运营"),
    PRODUCT("商品"),
    BD("商机"),
    WORK("工作台"),
    MSG_CENTER("消息中心"),
    REVENUE_TARGET("营收指标"),
    OPERATION_TARGET("运营指标"),
    COMM("公共"),
    CUSTOMER("客户"),
    ACCOUNT("账号"),
    MINE("我的");


    private final String remark;

    FEModule(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
