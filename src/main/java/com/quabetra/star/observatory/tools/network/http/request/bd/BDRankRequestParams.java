/*
 * Rank request body: time scope, area range and paging preset for a short list in descending
 * order.
 */
package com.quabetra.star.observatory.tools.network.http.request.bd;

import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;
import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;

public class BDRankRequestParams {

    public BDRankRequestParams() {
        pageRequest = new PageRequestParams();
        // Replaces the default page size of 15 with 5 and starts from the first page.
        pageRequest.limit = 5;
        pageRequest.page = 1;
        pageRequest.sortEnum = "DESC";
    }

    public TimeScope timeScope;
    public PageRequestParams pageRequest;
    public String areaRange;
}
