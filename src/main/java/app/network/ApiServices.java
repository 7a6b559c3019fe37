/*
 * Holds one service proxy per API interface, each built from the shared ApiClient when the class
 * first loads, so all of them share its base URL and interceptors. Go by each field's type, not
 * its name, to know which API it serves: cityApi, for example, is a CustomerStatementApi, and
 * orderApi is a CommonApi.
 */
package app.network;

import app.network.api.AccountApi;
import app.network.api.BusinessDataApi;
import app.network.api.BusinessReportApi;
import app.network.api.CommonApi;
import app.network.api.CustomerComplaintsApi;
import app.network.api.CustomerStatementApi;
import app.network.api.GmvApi;
import app.network.api.MessageApi;
import app.network.api.OperationApi;
import app.network.api.ReservedApi;
import app.network.api.WorkFlowBannerApi;

public class ApiServices {
    /**
     * Static initialization calls ApiClient.getInstance, so the first touch of ApiServices creates
     * the client if no other code has yet.
     */
    public static final AccountApi authApi = ApiClient.getInstance().getApiService(AccountApi.class);

    public static final ReservedApi userApi = ApiClient.getInstance().getApiService(ReservedApi.class);
    public static final CommonApi orderApi = ApiClient.getInstance().getApiService(CommonApi.class);
    public static final GmvApi shopApi = ApiClient.getInstance().getApiService(GmvApi.class);
    public static final OperationApi goodsApi = ApiClient.getInstance().getApiService(OperationApi.class);
    public static final BusinessDataApi bannerApi = ApiClient.getInstance().getApiService(BusinessDataApi.class);
    public static final MessageApi reportApi = ApiClient.getInstance().getApiService(MessageApi.class);
    public static final WorkFlowBannerApi revenueApi = ApiClient.getInstance().getApiService(WorkFlowBannerApi.class);
    public static final BusinessReportApi stockApi = ApiClient.getInstance().getApiService(BusinessReportApi.class);
    public static final CustomerComplaintsApi storeApi = ApiClient.getInstance().getApiService(CustomerComplaintsApi.class);
    public static final CustomerStatementApi cityApi = ApiClient.getInstance().getApiService(CustomerStatementApi.class);

}
