/*
 * Gives each request connect, read and write timeouts looked up by its full URL string, falling
 * back to 15 seconds when the URL has no entry.
 */
package com.quabetra.lib.http;

import androidx.annotation.NonNull;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * description  连接超时拦截器
 **/
public class HttpConnectTimeInterceptor implements Interceptor {

    private Map<String, Integer> connectTimeOutConfig;

    public HttpConnectTimeInterceptor(Map<String, Integer> connectTimeOutConfig) {
        this.connectTimeOutConfig = connectTimeOutConfig;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // For a chain still at HttpClient's 60000 ms, an unmapped URL compares 60000 with 15000,
        // so all three timeouts drop to 15000; the reconfigured chain, not the original, then
        // proceeds.
        if (chain.connectTimeoutMillis() != this.getCurrentConnectTimeOut(request.url().toString())) {
            chain = addConnectTime(request.url().toString(), chain);
        }
        return chain.proceed(request);
    }

    private Interceptor.Chain addConnectTime(String url, Interceptor.Chain chain) {
        int connectTime = ConnectTimeConfig.DEFAULT_CONNECT_TIME;
        // Keys must match url().toString() exactly, including the query string.
        if (connectTimeOutConfig.get(url)!= null) {
            connectTime = connectTimeOutConfig.get(url);
        }
        return chain.withConnectTimeout(connectTime,TimeUnit.MILLISECONDS)
                .withReadTimeout(connectTime,TimeUnit.MILLISECONDS)
                .withWriteTimeout(connectTime,TimeUnit.MILLISECONDS);
    }

    private int getCurrentConnectTimeOut(String url) {
        if (connectTimeOutConfig.get(url) != null) {
            return connectTimeOutConfig.get(url);
        } else {
            return ConnectTimeConfig.DEFAULT_CONNECT_TIME;
        }
    }
}
