package com.quabetra.star.observatory.module.main.entity.comm;

/**
 * Both flags default to false, so by default value is treated as text and no arrow is shown.
 */
public class FECardStatisticsEntity {
    //统计组件
    //类型
    public String type;
    //值
    public double value;
    //展示文本名称对比
    public String compareStr;
    //展示文本名称对比2
    public String extendCompareStr;
    //对比值
    public double compareValue;
    //对比值2
    public double extendCompareValue;
    //是否显示箭头
    public boolean isShowArrow;
    //是否是数字， 默认字符串
    public boolean isNum;
    //标题
    public String title;
}
