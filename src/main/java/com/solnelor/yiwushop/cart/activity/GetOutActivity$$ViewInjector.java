/*
 * Binds GetOutActivity's seven views. inject finds each required view in the source, casts it to
 * its widget type and assigns the field. The back button, mBtn1 and mBtn each get a listener that
 * calls target.onClick with the clicked view. reset sets all seven fields back to null. All three
 * listeners share one handler, so the target tells them apart only by view id.
 */
package com.solnelor.yiwushop.cart.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class GetOutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.cart.activity.GetOutActivity target, Object source) {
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
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    // mRight1 and mRight are bound as fields but get no click listener.
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_sum_gold, "field 'mSumGold'");
    target.mSumGold = (android.widget.TextView) view;
    // This button uses the same handler as the back button, and the view passed in lets
    // GetOutActivity's switch choose its action.
    view = finder.findRequiredView(source, R.id.m_btn1, "field 'mBtn1' and method 'onClick'");
    target.mBtn1 = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @SuppressWarnings({
  "unchecked",
  "UnnecessaryLocalVariable"
})
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_btn, "field 'mBtn' and method 'onClick'");
    target.mBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @SuppressWarnings({
  "unchecked",
  "UnnecessaryLocalVariable"
})
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The listeners set in inject stay on the views.
   */
  public static void reset(com.solnelor.yiwushop.cart.activity.GetOutActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mSumGold = null;
    target.mBtn1 = null;
    target.mBtn = null;
  }
}
