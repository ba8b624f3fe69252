/*
 * Binds the views of a UserWebActivity's layout to its fields and wires the return icon's click to
 * the activity's onClick. Views are looked up through the given finder in the source object. reset
 * clears every bound field.
 */
package com.solnelor.yiwushop.personal.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class UserWebActivity$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, and the description
   * string names the field in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final UserWebActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener ignores the clicked view and calls the no-argument onClick on the captured
    // target.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_webview, "field 'mWebview'");
    target.mWebview = (WebView) view;
  }

  /**
   * Nulls every bound field so the activity no longer holds the old views.
   */
  public static void reset(UserWebActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mWebview = null;
  }
}
