/*
 * Region tree node decoded by Gson, holding an id, name, type, code, parent id, city count and
 * child nodes. FECityType gives each level a label and a tab hint.
 */
package com.quabetra.star.observatory.module.comm.entity.filter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 地域实体
 */
public class FECityEntity {

    /**
     * Read only from the JSON key areaId, so a plain id key is not mapped to this field.
     */
    @SerializedName(value = "areaId")
    public int id;

    /**
     * Accepts either name or areaName from JSON, and code below likewise accepts areaCode.
     */
    @SerializedName(value = "name", alternate = "areaName")
    public String name;

    public String type;

    @SerializedName(value = "code", alternate = "areaCode")
    public String code;

    public int parentId;

    public int cityCount;

    public List<FECityEntity> children;

    public enum FECityType {
        ZB("总部"),
        REGION("大区"),
        AREA("地区"),
        PROVINCE("省份"),
        CITY("城市"),
        DISTRICT("地区"),
        ;

        private String desc;

        FECityType(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the prompt for picking at this level, and DISTRICT takes the default hint.
         */
        public String getTabRemark() {
            switch (this) {
                case ZB:
                    return "选择总部";
                case REGION:
                    return "选择大区";
                case AREA:
                    return "选择地区";
                case PROVINCE:
                    return "选择省份";
                case CITY:
                    return "选择城市";
                default:
                    return "选择市区";
            }
        }
    }
}
