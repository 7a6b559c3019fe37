package com.quabetra.lib.http;

import com.quabetra.lib.http.response.BaseResponse;

import g.f.b.a.a.g_2;

import h.a.f_2;
import h.a.m.b.a;

import j.d0;
import j.z;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;

/**
 * description BaseHttpCLient
 **/
public abstract class HttpClient implements IHttp{

    private Retrofit retrofit;

    /**
     * Overridable hooks run here, before a subclass's own fields are initialized, so overrides
     * must not depend on subclass fields.
     */
    public HttpClient() {
        initConfig();
    }

    @Override
    public <T> T getApiService(Class<T> clz) {
        return retrofit.create(clz);
    }

    /**
     * This builds a new Retrofit. Services obtained earlier from getApiService keep using the
     * previous one.
     */
    @Override
    public void reset() {
        initConfig();
    }

    @Override
    public <T> f_2<BaseResponse<T>> sendRequest(IHttpRequest<T> request) {
        return sendRequest(request, false);
    }

    @Override
    public <T> f_2<BaseResponse<T>> sendSyncRequest(IHttpRequest<T> request) {
        return sendRequest(request, true);
    }

    /**
     * 设置Https证书
     */
    private void configHttps(d0.a okHttpBuilder) {
        // Any failure is only printed, and the builder keeps whatever socket settings it already
        // had.
        TrustManagerFactory trustManagerFactory;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is expected. Any other setup is rejected and then
            // swallowed by the catch below.
            if (trustManagers.length != 1 ||
                    ! (trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            okHttpBuilder.S(sslContext.getSocketFactory(),
                    trustManager);
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }

    private SSLSocketFactory getSSLSocketFactory() throws Exception {
        SSLContext sc = SSLContext.getInstance("SSL");
        sc.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }

        }}, new SecureRandom());
        return sc.getSocketFactory();
    }

    /**
     * Interceptors are passed to the builder in this order: logging, per-API timeout, then the
     * subclass's own.
     */
    private void initConfig() {
        d0.a okHttpBuilder = new  d0.a();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        //配置日志打印
        if(isNeedPrintLog()){
            okHttpBuilder.a(new PrintLogInterceptor(getWhiteListOfLog()));
        }

        //配置接口粒度的超时时间
        if (apiConnectTimeConfig() != null) {
            okHttpBuilder.a(new HttpConnectTimeInterceptor(apiConnectTimeConfig()));
        }


        //添加拦截器
        List<z> interceptors = getInterceptors();
        if (interceptors != null && ! interceptors.isEmpty()) {
            for (z interceptor : interceptors) {
                okHttpBuilder.a(interceptor);
            }
        }

        try {
            this.configHttps(okHttpBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        okHttpBuilder.R(isNeedTryFail());

        // All three builder values use CONNECT_TIME_60, which is 60 * 1000 = 60000 ms.
        okHttpBuilder.d(ConnectTimeConfig.CONNECT_TIME_60, TimeUnit.MILLISECONDS);
        okHttpBuilder.Q(ConnectTimeConfig.CONNECT_TIME_60, TimeUnit.MILLISECONDS);
        okHttpBuilder.T(ConnectTimeConfig.CONNECT_TIME_60, TimeUnit.MILLISECONDS);
        // Every service shares AppConvertFactory, so all responses get the "{}" to null
        // replacement.
        retrofitBuilder.baseUrl(getBaseUrl()).addConverterFactory(new AppConvertFactory());
        retrofitBuilder.addCallAdapterFactory(g_2.a());
        retrofitBuilder.client(okHttpBuilder.c());
        retrofit = retrofitBuilder.build();

    }

    /**
     * getMethod matches the exact runtime class of the params. A service method declared with Map
     * is not found when params is a HashMap, and that fails with NoSuchMethodException. Only
     * methods with zero or one parameter can be reached.
     */
    private <T> f_2<BaseResponse<T>> sendRequest(IHttpRequest<T>request, boolean isSync) {
        try {
            Object mService = getApiService(request.getApiServiceClass());
            Method method;
            //根据apiName获取对应的方法
            if (request.getParams() == null) {
                method = mService.getClass().getMethod(request.getApiName());
            } else {
                method = mService.getClass().getMethod(request.getApiName(),request.getParams().getClass());
            }
            method.setAccessible(true);

            f_2 observable;
            if (request.getParams() != null) {
                observable = (f_2)method.invoke(mService, request.getParams());
            } else {
                observable = (f_2)method.invoke(mService);
            }

            if (!isSync) {
                observable.H(h.a.t.a.a())
                        .z(a.a());
            }
            return observable;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            return f_2.p(e);
        }
    }

    @Override
    public boolean isNeedPrintLog() {
        return false;
    }

    @Override
    public List<String> getWhiteListOfLog() {
        return null;
    }

    /**
     * Returning null leaves out the per-API timeout interceptor entirely.
     */
    @Override
    public Map<String,Integer> apiConnectTimeConfig() {
        return null;
    }

    @Override
    public List<z> getInterceptors() {
        return null;
    }

    public boolean isNeedTryFail() {
        return false;
    }
}
