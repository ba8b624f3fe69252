/*
 * Binds the coupon list screen's views into a CouponActivity. inject finds five required views in
 * the given source, casts each to its widget type and stores it in the matching field. It also
 * sends back-button clicks to target.onClick. reset sets the same five fields back to null.
 */
package com.solnelor.yiwushop.cart.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class CouponActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.cart.activity.CouponActivity target, Object source) {
    View view;
    // The text argument names the field and method that need this view, so a lookup failure can
    // say which binding it was for.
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
          // The clicked view is passed on so CouponActivity.onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_coupon_list, "field 'mCouponList'");
    target.mCouponList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) view;
  }

  public static void reset(com.solnelor.yiwushop.cart.activity.CouponActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight = null;
    target.mCouponList = null;
    target.mRefresh = null;
  }
}
