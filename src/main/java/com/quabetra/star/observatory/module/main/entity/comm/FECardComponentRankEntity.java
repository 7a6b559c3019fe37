/*
 * One entry of a card's rank component: value, person, area and a placeholder flag.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

public class FECardComponentRankEntity {
    //排行组件，值
    public String value;
    //负责人名称
    public String personName;
    //区域名称
    public String areaName;
    //是否是占位
    public boolean isPlaceholder;
}
