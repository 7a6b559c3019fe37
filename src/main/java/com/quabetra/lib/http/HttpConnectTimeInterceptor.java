package com.quabetra.lib.http;

import androidx.annotation.NonNull;

import j.f0;
import j.h0;
import j.z;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * description  连接超时拦截器
 **/
public class HttpConnectTimeInterceptor implements z {

    /**
     * Keys must exactly equal the request URL text, including any query. Values are milliseconds,
     * and a URL with no entry falls back to DEFAULT_CONNECT_TIME (15000 ms).
     */
    private Map<String, Integer> connectTimeOutConfig;

    public HttpConnectTimeInterceptor(Map<String, Integer> connectTimeOutConfig) {
        this.connectTimeOutConfig = connectTimeOutConfig;
    }

    @Override
    public h0 intercept(@NonNull z.a chain) throws IOException {
        f0 request = chain.request();
        // The chain is replaced only when its current value differs from the one configured for
        // this URL. A URL missing from the map is also set to the default.
        if (chain.c() != this.getCurrentConnectTimeOut(request.k().toString())) {
            chain = addConnectTime(request.k().toString(), chain);
        }
        return chain.e(request);
    }

    private z.a addConnectTime(String url, z.a chain) {
        int connectTime = ConnectTimeConfig.DEFAULT_CONNECT_TIME;
        if (connectTimeOutConfig.get(url)!= null) {
            connectTime = connectTimeOutConfig.get(url);
        }
        return chain.d(connectTime,TimeUnit.MILLISECONDS)
                .a(connectTime,TimeUnit.MILLISECONDS)
                .b(connectTime,TimeUnit.MILLISECONDS);
    }

    private int getCurrentConnectTimeOut(String url) {
        if (connectTimeOutConfig.get(url) != null) {
            return connectTimeOutConfig.get(url);
        } else {
            return ConnectTimeConfig.DEFAULT_CONNECT_TIME;
        }
    }
}
