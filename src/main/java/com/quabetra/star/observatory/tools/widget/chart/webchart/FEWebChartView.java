/*
 * A WebView that loads a chart page from the app's assets and pushes JSON into it by calling the
 * page's JavaScript function configChartData. pageLoaded and pendingData are shared between the
 * load path and the send path. loadChart clears the flag. onPageFinished sets it and replays any
 * pending JSON through setData. setData always stores the JSON and schedules a send 200 ms later.
 * The send only runs once the page has finished loading, so data given before that is held and
 * sent after the page finishes.
 */
package com.quabetra.star.observatory.tools.widget.chart.webchart;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.EmptyChecker;
import app.chart.template.ChartTemplate;

public class FEWebChartView extends WebView {

    /**
     * 用于判断页面是否加载完毕
     */
    public boolean pageLoaded;

    /**
     * Latest JSON given to setData. It stays set while the page is still loading, so
     * onPageFinished can replay it, and is cleared once a send actually reaches the page.
     */
    public String pendingData;

    public FEWebChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings();
    }


    public final void initWebSettings() {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        WebSettings webSettings = getSettings();
        // 允许使用js
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        // 开启Dom storage API功能
        webSettings.setDomStorageEnabled(true);
        // 设置缓存为不使用缓存：
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        // 设置默认编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";android-fezs");

        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {


                return super.onJsAlert(view, url, message, result);
            }
        });

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Set before replaying, so the setData call below can pass the pageLoaded check in
                // sendDataToChart.
                pageLoaded = true;
                if (EmptyChecker.isNotEmpty(pendingData)) {
                    setData(pendingData);
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    public void clearHistoryAndCache() {
        clearHistory();
        clearCache(true);
    }

    /**
     * 载入图表
     */
    public void loadChart(ChartTemplate chartTemplate) {
        // Cleared before the new page starts, so any send scheduled now is held as pending instead
        // of running against the old page.
        pageLoaded = false;
        clearHistoryAndCache();
        String url = "file:///android_asset/webchart/" + chartTemplate.getHtmlFile();
        loadUrl(url);
    }

    /**
     * 向图表发送 json 数据
     */
    public void setData(String json) {
        pendingData = json;
        // The delayed send runs on the UI thread. If the page is still not loaded by then, nothing
        // is sent and pendingData keeps the JSON for onPageFinished.
        postDelayed(() -> sendDataToChart(json), 200);
    }

    /**
     * 向图表发送数据
     */
    private void sendDataToChart(String json) {

        if (pageLoaded) {
            // 转义后放入 js 单引号字符串
            String escaped = json == null ? null : json.replace("\\", "\\\\").replace("'", "\\'");
            loadUrl(String.format("javascript:%s('%s')", "configChartData", escaped));
            // Cleared only after a real send, so a send skipped while loading still leaves the
            // data to replay.
            pendingData = null;
        }
    }
}
