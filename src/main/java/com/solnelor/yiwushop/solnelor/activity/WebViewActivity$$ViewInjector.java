/*
 * Binds the title text, the return button and the web view from the layout into the activity's
 * fields, and routes the return button's click to the activity's onClick; reset nulls those same
 * three fields.
 */
package com.solnelor.yiwushop.solnelor.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.activity.WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    target.mTitleTitle = (android.widget.TextView) view;
    // The description names both the field and the method, so a missing view is reported in terms
    // of what it was needed for.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    // The clicked view is ignored; the listener calls the activity's no-argument onClick.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
            android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_webView, "field 'mWebView'");
    target.mWebView = (android.webkit.WebView) view;
  }
  public static void reset(com.solnelor.yiwushop.solnelor.activity.WebViewActivity target) {
    target.mTitleTitle = null;
    target.mTitleReturn = null;
    target.mWebView = null;
  }
}
