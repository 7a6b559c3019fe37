/*
 * Holds one filter row's result and turns it into request values. getTimeScope builds a TimeScope
 * from the preset or the custom time limit, and getShelfAgeType reads the first-level value as a
 * shelf age.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

import java.util.List;

/**
 * 筛选结果实体
 */
public class FEFilterResultEntity {

    public String type; // 类型

    public List<FEFilterEntity.FEValueEntity> selectedValueList; // 已选集合

    public String timeLimitEnum; // 外露时效枚举

    public String timeLimitCustomEnum; // 外露时效扩展

    public FEFilterDateEntity filterDateModel; // 时效筛选自定义选择的日子

    public FEFilterCityEntity city;

    public FEFilterEntity.FEValueEntity selectedValue; // 已选值（全国&全部）

    public FEFilterEntity.FEValueEntity selectedChild; // 已选值（产品&业务）

    public boolean isShowToday; // 是否显示“今天”标签

    /**
     * The scope starts as REAL_TIME, and a preset timeLimitEnum takes priority over a custom one.
     * valueOf throws IllegalArgumentException for an unknown name.
     */
    public TimeScope getTimeScope() {
        TimeScope timeScope = new TimeScope();
        timeScope.timeLimitEnum = FETimeLimit.REAL_TIME.name();
        if (timeLimitEnum != null) {
            FETimeLimit timeEnum = FETimeLimit.valueOf(timeLimitEnum);
            timeScope.timeLimitEnum = timeEnum.name();
            timeScope.timeRemark = timeEnum.getRemark();
        } else if (timeLimitCustomEnum != null) {
            FETimeLimitCustom timeEnum = FETimeLimitCustom.valueOf(timeLimitCustomEnum);
            // The custom branch clears the preset name and needs a non-null filterDateModel, using
            // one granularity for both the value and the label.
            timeScope.timeLimitEnum = null;
            timeScope.timeLimitCustomEnum = timeEnum.name();
            timeScope.customTime = filterDateModel.getFormatDate(timeEnum);
            timeScope.timeRemark = filterDateModel.getRemark(timeEnum);
        }
        return timeScope;
    }

    public FEShelfAgeType getShelfAgeType() {
        if (selectedValue != null) {
            // valueOf accepts only NEW or OLD, so any other value, such as ALL, throws
            // IllegalArgumentException.
            return FEShelfAgeType.valueOf(selectedValue.value);
        }
        return null;
    }
}
