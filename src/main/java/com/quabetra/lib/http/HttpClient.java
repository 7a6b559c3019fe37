/*
 * A base HTTP client that builds one Retrofit instance from hook methods a subclass can override,
 * then makes calls by looking up a service method by name through reflection. The constructor and
 * reset() both run initConfig, which sets up the OkHttp interceptors, TLS, retry and timeouts,
 * then the base URL, the JSON converter factory and the RxJava2 call adapter. sendRequest invokes
 * the named method with the request's params and returns the Observable either as it is or moved
 * to the IO scheduler, with results on the main thread.
 */
package com.quabetra.lib.http;

import com.quabetra.lib.http.response.BaseResponse;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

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
     * The hooks are called here, while this superclass is being constructed, so a subclass
     * override runs before that subclass's own fields are set and must not depend on them.
     */
    public HttpClient() {
        initConfig();
    }

    @Override
    public <T> T getApiService(Class<T> clz) {
        return retrofit.create(clz);
    }

    @Override
    public void reset() {
        // Services already obtained from getApiService stay bound to the previous Retrofit
        // instance; only later calls see the rebuilt setup.
        initConfig();
    }

    @Override
    public <T> Observable<BaseResponse<T>> sendRequest(IHttpRequest<T> request) {
        return sendRequest(request, false);
    }

    @Override
    public <T> Observable<BaseResponse<T>> sendSyncRequest(IHttpRequest<T> request) {
        return sendRequest(request, true);
    }

    /**
     * 设置Https证书
     */
    private void configHttps(OkHttpClient.Builder okHttpBuilder) {
        // Builds the socket factory from the platform's default X509 trust manager (init with a
        // null KeyStore loads the system store) and passes that same manager to OkHttp along with
        // it.
        TrustManagerFactory trustManagerFactory;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is required; any other result throws, and the catch
            // below only logs it, so the builder keeps its default TLS settings.
            if (trustManagers.length != 1 ||
                    ! (trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            okHttpBuilder.sslSocketFactory(sslContext.getSocketFactory(),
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

    private void initConfig() {
        OkHttpClient.Builder okHttpBuilder = new  OkHttpClient.Builder();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        //配置日志打印
        if(isNeedPrintLog()){
            // Interceptors are added in this order: logging, per-URL timeouts, then subclass
            // interceptors. OkHttp runs application interceptors in the order they were added.
            okHttpBuilder.addInterceptor(new PrintLogInterceptor(getWhiteListOfLog()));
        }

        //配置接口粒度的超时时间
        if (apiConnectTimeConfig() != null) {
            // apiConnectTimeConfig() is called twice, so an override should return the same map
            // each time; the interceptor is added only when that map is non-null.
            okHttpBuilder.addInterceptor(new HttpConnectTimeInterceptor(apiConnectTimeConfig()));
        }


        //添加拦截器
        List<Interceptor> interceptors = getInterceptors();
        if (interceptors != null && ! interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                okHttpBuilder.addInterceptor(interceptor);
            }
        }

        try {
            this.configHttps(okHttpBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        okHttpBuilder.retryOnConnectionFailure(isNeedTryFail());

        // 60 seconds for connect, read and write; the timeout interceptor, when installed,
        // replaces these for each call.
        okHttpBuilder.connectTimeout(ConnectTimeConfig.CONNECT_TIME_60, TimeUnit.MILLISECONDS);
        okHttpBuilder.readTimeout(ConnectTimeConfig.CONNECT_TIME_60, TimeUnit.MILLISECONDS);
        okHttpBuilder.writeTimeout(ConnectTimeConfig.CONNECT_TIME_60, TimeUnit.MILLISECONDS);
        // Retrofit throws if the base URL from getBaseUrl() does not end with a slash.
        retrofitBuilder.baseUrl(getBaseUrl()).addConverterFactory(new AppConvertFactory());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(okHttpBuilder.build());
        retrofit = retrofitBuilder.build();

    }

    private <T> Observable<BaseResponse<T>> sendRequest(IHttpRequest<T>request, boolean isSync) {
        try {
            Object mService = getApiService(request.getApiServiceClass());
            Method method;
            //根据apiName获取对应的方法
            if (request.getParams() == null) {
                // The method is found by exact parameter type: the runtime class of params must
                // equal the declared type, so a HashMap argument does not find a method declared
                // with Map and ends in NoSuchMethodException.
                method = mService.getClass().getMethod(request.getApiName());
            } else {
                method = mService.getClass().getMethod(request.getApiName(),request.getParams().getClass());
            }
            method.setAccessible(true);

            Observable observable;
            if (request.getParams() != null) {
                observable = (Observable)method.invoke(mService, request.getParams());
            } else {
                observable = (Observable)method.invoke(mService);
            }

            // In sync mode the Observable is returned untouched, so it runs on whichever thread
            // subscribes.
            if (!isSync) {
                observable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
            return observable;
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            // Lookup and invocation failures reach the subscriber as an error instead of being
            // thrown; other exceptions, such as a failed cast of a non-Observable result, still
            // propagate.
            return Observable.error(e);
        }
    }

    /**
     * The defaults below leave logging, per-URL timeouts, extra interceptors and connection retry
     * all switched off until a subclass overrides them.
     */
    @Override
    public boolean isNeedPrintLog() {
        return false;
    }

    @Override
    public List<String> getWhiteListOfLog() {
        return null;
    }

    @Override
    public Map<String,Integer> apiConnectTimeConfig() {
        return null;
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return null;
    }

    public boolean isNeedTryFail() {
        return false;
    }
}
