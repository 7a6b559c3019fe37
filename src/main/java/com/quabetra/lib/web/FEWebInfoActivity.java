package com.quabetra.lib.web;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.quabetra.lib.R;
import com.quabetra.lib.ui.activity.FEBaseActivity;

/**
 * 网页基类
 *
 * Shows one web page: the content layout must hold a TextView tv_title (the page title), a view
 * rl_web_info (the page container, a child of a LinearLayout) with a WebView web_view in it, and
 * may hold a horizontal ProgressBar pb_web for the load progress. The page is getFixedUrl(), or
 * else the launch extra "webUrl"; the title starts as the extra "webTitle". JavaScript is on, and
 * registerJsBridge runs before the first load.
 */
public abstract class FEWebInfoActivity<T extends ViewModel> extends FEBaseActivity<T> {

    public TextView tvTitle;

    public View rlWebInfo;

    public WebView webView;

    public ProgressBar progressBar;

    /**
     * Set when the main page fails, so the finish that follows is not taken for a success.
     */
    private boolean loadError;

    /**
     * The title comes from the page, not from a string resource.
     */
    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public void setDataToView() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        rlWebInfo = findViewById(R.id.rl_web_info);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.pb_web);

        String title = getIntent().getStringExtra("webTitle");
        if (title != null) {
            tvTitle.setText(title);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadError = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed images or scripts of a page that loaded still count as a success.
                if (request.isForMainFrame()) {
                    loadError = true;
                    urlLoadError();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadError) {
                    urlLoadSuccess();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });

        registerJsBridge();

        String url = getFixedUrl();
        if (url == null) {
            url = getIntent().getStringExtra("webUrl");
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Adds the page's JavaScript interfaces to webView; runs before the first load.
     */
    public abstract void registerJsBridge();

    /**
     * A page to show instead of the "webUrl" extra; null keeps the extra.
     */
    public String getFixedUrl() {
        return null;
    }

    /**
     * The main page finished loading without error.
     */
    public void urlLoadSuccess() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The main page failed to load.
     */
    public void urlLoadError() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Back goes through the page's own history first; on its first page the activity closes.
     */
    public void pageGoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        pageGoBack();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
        super.onDestroy();
    }
}
