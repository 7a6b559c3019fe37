/*
 * Fuzzy point search by name and city. The areaName argument is stored in shelfName.
 */
package com.quabetra.star.observatory.tools.network.http.request.comm;

//模糊查询点位
public class SearchPointParams {
    public String shelfName;
    public String cityId;

    public SearchPointParams(String areaName, String cityId) {
        this.shelfName = areaName;
        this.cityId = cityId;
    }
}
