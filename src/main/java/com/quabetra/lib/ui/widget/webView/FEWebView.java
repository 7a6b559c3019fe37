/*
 * Subclasses the platform WebView only to expose the constructor used when inflating it from
 * layout XML.
 */
package com.quabetra.lib.ui.widget.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 描述 WebView
 */
public class FEWebView extends WebView {
    public FEWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
