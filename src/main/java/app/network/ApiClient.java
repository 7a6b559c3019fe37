/*
 * Sets up the shared HTTP client: the base URL comes from UrlConfig, and requests pass through a
 * chain that adds a bearer token, turns HTTP 401 into a NetworkException, and may replace bodies
 * with mock data.
 */
package app.network;

import com.quabetra.lib.http.HttpClient;

import app.network.error.NetworkException;
import app.observatory.config.UrlConfig;
import app.observatory.config.UserManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ApiClient extends HttpClient {
    public static volatile ApiClient instance;

    /**
     * Lazy double-checked singleton, so every caller shares one client and one interceptor chain.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    @Override
    public List<Interceptor> getInterceptors() {
        // Interceptors run in list order on the way out and in reverse order on the way back. The
        // 401 check therefore sees the response after MockInterceptor has handled it, and that
        // handling keeps the status code.
        List<Interceptor> list = new ArrayList<>();
        list.add(new AuthInterceptor());
        list.add(new UnauthorizedInterceptor());
        if (isDebugInterceptorEnabled()) {
            list.add(new MockInterceptor());
        }
        return list;
    }

    // mock 拦截器始终启用
    public final boolean isDebugInterceptorEnabled() {
        return true;
    }

    @Override
    public String getBaseUrl() {
        return UrlConfig.getApiUrl();
    }

    public static class AuthInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            Request.Builder builder = original.newBuilder();
            // Without a token, the request goes out with no Authorization header.
            String token = UserManager.getInstance().getToken();
            if (token != null) {
                builder.addHeader("Authorization", String.format("Bearer %s", token));
            }
            return chain.proceed(builder.build());
        }
    }

    public static class UnauthorizedInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response.code() == 401) {
                // The body is closed before throwing so the connection is released;
                // ResponseObserver turns this exception into a logout.
                response.close();
                throw new NetworkException();
            }
            return response;
        }
    }
}
