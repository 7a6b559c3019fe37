/*
 * Business report filter. It inherits the time scope and manager data, defaults to the current
 * month, and adds an area entity copied from a filter city selection.
 */
package com.quabetra.star.observatory.tools.network.http.request.businessreport;

import com.quabetra.star.observatory.module.comm.entity.filter.FEFilterCityEntity;
import com.quabetra.star.observatory.module.comm.entity.filter.FETimeLimit;
import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class BusinessReportParams extends CommFilterParams {

    public BusinessReportParams() {
        timeScope = new TimeScope();
        // Only timeLimitEnum is set, so TimeScope.getTimeRange gives a range from the first of the
        // month to yesterday.
        timeScope.timeLimitEnum = FETimeLimit.CURR_MONTH.name();
    }

    public FECityEntity statementAreaDTO;

    public static class FECityEntity {
        public int areaId;
        public String areaCode;
        public String areaName;
        public int cityCount;
        public String type;


        /**
         * Copies fields one to one: code becomes areaCode and name becomes areaName. A null
         * argument throws NullPointerException.
         */
        public FECityEntity(FEFilterCityEntity feFilterCityEntity) {
            this.areaCode = feFilterCityEntity.code;
            this.areaId = feFilterCityEntity.areaId;
            this.areaName = feFilterCityEntity.name;
            this.cityCount = feFilterCityEntity.cityCount;
            this.type = feFilterCityEntity.type;
        }
    }
}
