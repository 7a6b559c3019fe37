/*
 * Request body shared by filtered queries: a time scope plus manager data. BusinessReportParams
 * extends it.
 */
package com.quabetra.star.observatory.tools.network.http.request;

import com.quabetra.star.observatory.tools.network.http.request.comm.TimeScope;
import com.quabetra.star.observatory.tools.network.http.request.gmv.ManagerDataParams;

public class CommFilterParams {
    public TimeScope timeScope;
    public ManagerDataParams managerData;
}
