/*
 * Connects a FeedBackActivity instance to its views. inject looks up seven required ids through
 * the ButterKnife finder and casts each into its field. It gives the back icon, the cancel button
 * and the submit button listeners that forward to target.onClick. reset nulls those seven fields
 * again.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class FeedBackActivity$$ViewInjector {
  /**
   * findRequiredView raises an error that includes the given description when an id is missing
   * from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.other.FeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    // The text field is stored so that onClick can read the typed feedback from it when submit is
    // pressed.
    view = finder.findRequiredView(source, R.id.m_refund_edt, "field 'mRefundEdt'");
    target.mRefundEdt = (EditText) view;
    // Cancel and submit both route to the one onClick method, which picks the action by view id.
    view = finder.findRequiredView(source, R.id.m_refund_cancel, "field 'mRefundCancel' and method 'onClick'");
    target.mRefundCancel = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_refund_ok, "field 'mRefundOk' and method 'onClick'");
    target.mRefundOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mLie = (LinearLayout) finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
  }

  /**
   * Clears every field that inject set; the listeners stay attached to the views.
   */
  public static void reset(com.solnelor.yiwushop.personal.activity.other.FeedBackActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight = null;
    target.mRefundEdt = null;
    target.mRefundCancel = null;
    target.mRefundOk = null;
    target.mLie = null;
  }
}
