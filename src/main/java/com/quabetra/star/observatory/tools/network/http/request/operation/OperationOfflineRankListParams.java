/*
 * Holds an offline ranking request's shelf type, area range, paging and time scope; unlike its
 * siblings it does not extend CommFilterParams.
 */
package com.quabetra.star.observatory.tools.network.http.request.operation;

import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class OperationOfflineRankListParams {
    public String shelfTypeEnum;
    public String areaRange;
    public PageRequestParams pageRequest;
    public TimeScope timeScope;

}
