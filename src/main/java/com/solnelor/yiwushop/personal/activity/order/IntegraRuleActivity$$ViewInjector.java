/*
 * Binds IntegraRuleActivity's views to its fields and wires the back icon; reset clears those
 * fields again.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class IntegraRuleActivity$$ViewInjector {
  /**
   * Each findRequiredView call looks up an id in source and casts the result to the field's type.
   * The description string names the field, and the method where there is one, so that a missing
   * view can be reported by name.
   */
  public static void inject(ButterKnife.Finder finder, final IntegraRuleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // Every tap on the back icon is forwarded to target.onClick. That method takes no arguments,
    // so the clicked view p0 is dropped.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mRight1 = (TextView) finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight = (TextView) finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mWebview = (WebView) finder.findRequiredView(source, R.id.m_webview, "field 'mWebview'");
  }

  /**
   * Nulls exactly the five fields that inject set, which releases the view references.
   */
  public static void reset(IntegraRuleActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mWebview = null;
  }
}
