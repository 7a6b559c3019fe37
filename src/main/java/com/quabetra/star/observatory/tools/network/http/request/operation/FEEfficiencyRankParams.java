/*
 * Adds an area range string and paging to the inherited filters for an efficiency ranking request.
 */
package com.quabetra.star.observatory.tools.network.http.request.operation;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;
import com.quabetra.star.observatory.tools.network.http.request.PageRequestParams;

public class FEEfficiencyRankParams extends CommFilterParams {
    public String areaRange;
    public PageRequestParams pageRequest;
}
