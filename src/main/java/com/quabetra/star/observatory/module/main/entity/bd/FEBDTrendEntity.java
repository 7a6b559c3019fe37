package com.quabetra.star.observatory.module.main.entity.bd;

/**
 * 趋势的实体
 **/
public class FEBDTrendEntity {

    //X轴值
    public String x;

    //Y轴值
    public String y;

    //提示的文本
    public String text;
}
