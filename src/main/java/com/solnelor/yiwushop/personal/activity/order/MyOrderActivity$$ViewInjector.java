/*
 * Binds the views of the order-list screen onto the activity's fields, and clears them again.
 * inject looks up each required view by id, casts it to the field's type and stores it on the
 * target. The return icon also gets a click listener that calls the activity's onClick. reset
 * nulls the same six fields, so the target sees null for those views until inject runs again.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;

public class MyOrderActivity$$ViewInjector {
  /**
   * Each description string names the field, and the method where one is bound, that the lookup
   * serves; ButterKnife uses it in its error when a required view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.order.MyOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    target.mTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_order_list, "field 'mOrderList'");
    target.mOrderList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) view;
  }
  /**
   * Clears exactly the fields inject sets, so the activity holds no view references afterwards.
   */
  public static void reset(com.solnelor.yiwushop.personal.activity.order.MyOrderActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mOrderList = null;
    target.mRefresh = null;
  }
}
