/*
 * Binds the five views of the coupon-code screen into ChangeCdkeyActivity and sends clicks on the
 * back icon and the exchange button to its onClick. reset clears all five fields that inject sets.
 */
package com.solnelor.yiwushop.cart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class ChangeCdkeyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeCdkeyActivity target, Object source) {
    View view;
    // This throws if the id is missing from the layout, and the message names the field.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // mRight is bound without a listener; the activity uses it only as the view it passes to its
    // HTTP helper.
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_input_edt, "field 'mInputEdt'");
    target.mInputEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_change_btn, "field 'mChangeBtn' and method 'onClick'");
    target.mChangeBtn = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets the five bound fields to null in the same order that inject bound them.
   */
  public static void reset(ChangeCdkeyActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight = null;
    target.mInputEdt = null;
    target.mChangeBtn = null;
  }
}
