/*
 * Fuzzy store search by area name and city id.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

//模糊查询门店
public class SearchStoreParams {
    public String areaName;
    public String cityId;

    public SearchStoreParams(String areaName, String cityId) {
        this.areaName = areaName;
        this.cityId = cityId;
    }
}
