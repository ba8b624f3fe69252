/*
 * Binds a MessageWebActivity's views to its fields and routes taps back to it. inject looks up
 * each required view in source by id, casts it to the field's type and stores it. The return arrow
 * and the right-hand text both get listeners that pass the tapped view to target.onClick(View),
 * which tells them apart by id. reset nulls the same five fields, so the activity stops holding
 * its views.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class MessageWebActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MessageWebActivity target, Object source) {
    View view;
    // The quoted text names the field and method that need this view, for the error raised when
    // the id is absent from source.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight' and method 'onClick'");
    target.mRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_webview, "field 'mWebview'");
    target.mWebview = (WebView) view;
  }

  public static void reset(MessageWebActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mWebview = null;
  }
}
