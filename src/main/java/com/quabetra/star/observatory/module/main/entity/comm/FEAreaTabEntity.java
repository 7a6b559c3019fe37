/*
 * Area tab state: the selected ranking range, plus tab labels built from two city types, region
 * first and then area.
 */
package com.quabetra.star.observatory.module.main.entity.comm;

import com.quabetra.star.observatory.module.comm.entity.filter.FECityEntity;

/**
 * 区域tab
 **/
public class FEAreaTabEntity {
    //区域范围
    public String areaRange;
    //标签
    public final FECityEntity.FECityType[] CITY_TYPE_LIST = new FECityEntity.FECityType[]{FECityEntity.FECityType.REGION, FECityEntity.FECityType.AREA};

    /**
     * @return 获取标签内容
     */
    public String[] getCityTabs() {
        // Each label is the type's description with the ranking suffix appended, in CITY_TYPE_LIST
        // order.
        String[] tabs = new String[CITY_TYPE_LIST.length];
        for (int i = 0; i < CITY_TYPE_LIST.length; i++) {
            tabs[i] = CITY_TYPE_LIST[i].getDesc() + "排行";
        }
        return tabs;
    }

    /**
     * @return 获取选中的标签位置
     */
    public int getCityTabIndex(String areaRange) {
        // A null or unmatched range falls back to index 0, the REGION tab. Matching compares
        // constant names, so AREA gives 1.
        if (areaRange == null) {
            return 0;
        }
        for (int i = 0; i < CITY_TYPE_LIST.length; i++) {
            if (areaRange.equals(CITY_TYPE_LIST[i].name())) {
                return i;
            }
        }
        return 0;
    }
}
