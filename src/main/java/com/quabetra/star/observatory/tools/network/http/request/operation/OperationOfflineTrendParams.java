/*
 * Adds a shelf type name and a second flag string to the inherited filters for a trend request.
 */
package com.quabetra.star.observatory.tools.network.http.request.operation;

import com.quabetra.star.observatory.tools.network.http.request.CommFilterParams;

public class OperationOfflineTrendParams extends CommFilterParams {
    public String shelfTypeEnum;


    public String cutoffnetSalesFlagEnum;
}
