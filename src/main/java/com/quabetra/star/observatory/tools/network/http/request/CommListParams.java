/*
 * List query parameters: a time scope, paging settings and an area range string.
 */
package com.quabetra.star.observatory.tools.network.http.request;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class CommListParams {
    public TimeScope timeScope;
    public PageRequestParams pageRequest;
    public String areaRange;
}
