/*
 * Binds CouponWebActivity's four views. inject finds each required view in the source, casts it
 * and assigns the matching field. It sends back-button clicks to the target's onClick, which takes
 * no argument. reset sets the four fields back to null.
 */
package com.solnelor.yiwushop.cart.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class CouponWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.cart.activity.CouponWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @SuppressWarnings({
  "unchecked",
  "UnnecessaryLocalVariable"
})
        public void onClick(
          android.view.View p0) {
          // The target's handler takes no view, so the clicked view is not passed on.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_webView, "field 'mWebView'");
    target.mWebView = (android.webkit.WebView) view;
  }

  public static void reset(com.solnelor.yiwushop.cart.activity.CouponWebActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight = null;
    target.mWebView = null;
  }
}
