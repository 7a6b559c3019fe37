/*
 * One rank row: an area, its responsible person, its BD head count and its activation count.
 */
package com.quabetra.star.observatory.module.main.entity;

public class FEBDRankEntity {

    /**
     * 区域名称-代表一个公司
     */
    public String areaName;

    /**
     * 公司高管
     */
    public String areaResponsibleName;

    /**
     * BD人数
     */
    public int bdCount;

    /**
     * 激活数
     */
    public int activateCount;

}
