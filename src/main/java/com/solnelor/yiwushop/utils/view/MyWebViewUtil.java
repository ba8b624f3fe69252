/*
 * Prepares and loads a WebView found by id. JavaScript and DOM storage are enabled,
 * MyCustomWebViewClient and a plain WebChromeClient are attached, scrollbars are overlaid inside
 * the content, and then the url is loaded. The two overloads differ only in where the lookup
 * happens: an activity's content, or a given view's subtree.
 */
package com.solnelor.yiwushop.utils.view;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;


public class MyWebViewUtil extends Activity {


    public static void myWebViewUtil(Activity activity, int webviewID, String url) {
        // An id missing from the activity yields null, and the next line then throws.
        WebView mainWebView = (WebView) activity.findViewById(webviewID);
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Both clients are attached before loadUrl, so they apply to the first page load.
        mainWebView.setWebViewClient(new MyCustomWebViewClient());
        mainWebView.setWebChromeClient(new WebChromeClient());
        mainWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mainWebView.loadUrl(url);
    }

    public static void myWebViewUtil(View view, int webviewID, String url) {
        // Used when the WebView lives inside a view, such as a fragment's root, rather than
        // directly in an activity.
        WebView mainWebView = (WebView) view.findViewById(webviewID);
        WebSettings webSettings = mainWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mainWebView.setWebViewClient(new MyCustomWebViewClient());
        mainWebView.setWebChromeClient(new WebChromeClient());
        mainWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mainWebView.loadUrl(url);
    }

}
