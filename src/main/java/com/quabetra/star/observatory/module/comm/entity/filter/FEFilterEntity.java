/*
 * Describes one filter row: its type, offered options and selection-mode flags. It also holds the
 * current choice at one or two levels, by index and by value, plus any time-limit, custom-date and
 * city choices.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import java.util.List;

/**
 * 筛选实体
 */
public class FEFilterEntity {
    public String type; // 类型

    public String cityType; // 地域值类型

    public List<FEValueEntity> values; // 筛选项

    public boolean isSingle; // 是否单选，单选：true，多选：false

    public boolean isMultipleCheck; // 是否多选单选都有

    public boolean isNeedCustom; // 是否需要自定义

    public boolean isHaveAll; // 是否有全部标签

    public String timeLimitEnum; // 外露时效枚举

    public String customDayEndTime; // 自定义时效统计截止时间

    public FEFilterDateEntity filterDateModel; // 时效筛选自定义选择的日子

    public String timeLimitCustomEnum; // 外露时效枚举扩展

    public List<List<FEValueEntity>> moreChildren; // 多个二级集合

    public List<FEValueEntity> children; // 二级集合

    public List<FEValueEntity> selectedValueList; // 已选集合

    public String placeholder; // 占位提示

    public boolean isPreview = true; // 是否需要预览

    public int isLookCityAll; // 是否可以看全国的数据

    public List<Integer> selectedIndexList; // 已选位置集合

    public int selectedIndex = 0; // 已选一级中的位置（全国&全部）

    public FEValueEntity selectedValue; // 已选一级值（全国&全部）

    public FEValueEntity selectedChild; // 已选二级值（产品&业务）

    public int childSelectedIndex = -1; // 已选二级中的位置，默认-1为没有二级选中

    public FEFilterCityEntity city;

    public boolean isShowToday = true;

    /**
     * True only when a first-level value is selected and its value is exactly ALL; no selection
     * gives false.
     */
    public boolean isAll() {
        if (selectedValue != null) {
            return selectedValue.value.equals("ALL");
        }
        return false;
    }

    /**
     * One selectable option: a key and value, plus typed custom input and an attached chosen
     * object when the option is custom.
     */
    public static class FEValueEntity {
        public String key; // 筛选项key

        public String value; // 筛选项value

        public boolean isCustom; // 是否是自定义

        public String selectedValue; // 已选自定义内容

        public Object optionalValue; // 已选实体

        public FEValueEntity() {
        }

        public FEValueEntity(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * There is no null guard here, so a null value throws NullPointerException.
         */
        public boolean isAll() {
            return value.equals("ALL");
        }
    }
}
