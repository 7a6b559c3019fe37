package com.quabetra.star.observatory.module.web.entity;

/**
 * An unset isOnly stays 0, which per its doc allows picking several cities.
 */
public class FESelectCityParams {
    /**
     * 区域类型 ALL所有 OBS观察者
     */
    public String cityType;
    /**
     * 是否只能选择一个城市 0 可多选 1单选
     */
    public int isOnly;
}
