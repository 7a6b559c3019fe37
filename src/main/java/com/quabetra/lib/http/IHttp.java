/*
 * Declares an HTTP client that sends typed requests as RxJava observables of BaseResponse and
 * exposes its OkHttp interceptors, log settings, base URL, API service lookup and per-API
 * timeouts.
 */
package com.quabetra.lib.http;

import com.quabetra.lib.http.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.Interceptor;

import java.util.List;
import java.util.Map;

public interface IHttp {

    <T> Observable<BaseResponse<T>> sendSyncRequest(IHttpRequest<T> httpRequest);

    <T> Observable<BaseResponse<T>> sendRequest(IHttpRequest<T> httpRequest);

    List<Interceptor> getInterceptors();

    List<String> getWhiteListOfLog();

    /**
     * 是否打印请求日志
     */
    boolean isNeedPrintLog();

    String getBaseUrl();

    <T> T getApiService(Class<T> service);

    Map<String, Integer> apiConnectTimeConfig();

    void reset();

}
