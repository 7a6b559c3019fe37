package com.quabetra.lib.http;

import com.quabetra.lib.http.response.BaseResponse;

import h.a.f_2;

import j.z;

import java.util.List;
import java.util.Map;

public interface IHttp {

    <T> f_2<BaseResponse<T>> sendSyncRequest(IHttpRequest<T> httpRequest);

    <T> f_2<BaseResponse<T>> sendRequest(IHttpRequest<T> httpRequest);

    List<z> getInterceptors();

    /**
     * PrintLogInterceptor compares its whitelist entries exactly against the full request URL.
     */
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
