/*
 * Holds an out-of-stock ranking request's area range, paging and time scope without extending
 * CommFilterParams; every field starts null.
 */
package com.quabetra.star.observatory.tools.network.http.request.operation;

import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class OperationOutOfStockRankListParams {

    public String areaRange;
    public PageRequestParams pageRequest;
    public TimeScope timeScope;
}
