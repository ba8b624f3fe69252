/*
 * Binds the cart screen's views into CartActivity's fields by resource id and sends clicks on the
 * back, delete, browse and settle views to the activity's single onClick. reset clears every field
 * that inject sets. The activity's code that reads these fields can only work after inject has
 * run.
 */
package com.solnelor.yiwushop.cart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class CartActivity$$ViewInjector {
  /**
   * source is the object the finder searches for each id. Each findRequiredView call throws if the
   * id is absent, and its message includes the description string, so a missing view stops the
   * whole binding at that point.
   */
  public static void inject(ButterKnife.Finder finder, final CartActivity target, Object source) {
    // One local is reused for every lookup. Each cast below must match the widget type in the
    // layout, or a ClassCastException is thrown.
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // Each listener only forwards to target.onClick, which tells the clicked view apart by its id,
    // so all four clickable views share one handler.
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
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight' and method 'onClick'");
    target.mRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_cart_list, "field 'shopCartList'");
    target.shopCartList = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_stroll, "field 'mStroll' and method 'onClick'");
    target.mStroll = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_kong_as, "field 'mKongAs'");
    target.mKongAs = (LinearLayout) view;
    // The checkbox gets no listener here; the activity registers its own checked-change listener
    // in onCreate.
    view = finder.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll'");
    target.ivSelectAll = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = (TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCountMoney, "field 'tvCountMoney'");
    target.tvCountMoney = (TextView) view;
    // btnSettle is bound as a TextView but still receives clicks through the listener below.
    view = finder.findRequiredView(source, R.id.btnSettle, "field 'btnSettle' and method 'onClick'");
    target.btnSettle = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlBottomBar, "field 'rlBottomBar'");
    target.rlBottomBar = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * Sets the same fourteen fields to null, in the same order that inject bound them.
   */
  public static void reset(CartActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.shopCartList = null;
    target.mStroll = null;
    target.mKongAs = null;
    target.ivSelectAll = null;
    target.all = null;
    target.total = null;
    target.tvCountMoney = null;
    target.btnSettle = null;
    target.rlBottomBar = null;
    target.mLie = null;
  }
}
