/*
 * Keeps navigation inside the WebView: each link the page follows is loaded into the same view and
 * reported as handled.
 */
package com.solnelor.yiwushop.utils.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面里的链接在同一个 WebView 里打开，不跳到外部浏览器。
 */
public class MyCustomWebViewClient extends WebViewClient {

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
