/*
 * Binds the shopping cart fragment's views from its inflated layout into the fragment's fields,
 * and clears them again. inject looks up each of fourteen ids through the finder and casts each
 * view to its field's type. It also sends the clicks of three of those views to the fragment's
 * single onClick. reset sets the same fourteen fields back to null, so later code can tell that
 * the views are gone.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class ShoppingCartFragment$$ViewInjector {
  /**
   * Takes the fragment and its inflated root. findRequiredView fails, quoting the given field
   * description, when an id is missing from the layout. So the layout must hold all fourteen ids,
   * and each view must be of the type it is cast to or a ClassCastException follows. Fields are
   * assigned in layout-id order, and nothing else reads them until inject returns.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.fragment.ShoppingCartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn'");
    target.mTitleReturn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (android.widget.TextView) view;
    // mRight, mStroll and btnSettle each get their own listener that forwards the clicked view to
    // target.onClick. That method tells the three apart by view id, so it must handle each of
    // these ids.
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight' and method 'onClick'");
    target.mRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shop_cart_list, "field 'shopCartList'");
    target.shopCartList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.m_stroll, "field 'mStroll' and method 'onClick'");
    target.mStroll = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_kong_as, "field 'mKongAs'");
    target.mKongAs = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll'");
    target.ivSelectAll = (android.widget.CheckBox) view;
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.total, "field 'total'");
    target.total = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tvCountMoney, "field 'tvCountMoney'");
    target.tvCountMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btnSettle, "field 'btnSettle' and method 'onClick'");
    target.btnSettle = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlBottomBar, "field 'rlBottomBar'");
    target.rlBottomBar = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (android.widget.LinearLayout) view;
  }

  /**
   * Sets every field that inject filled back to null. The click listeners stay on the views
   * themselves. The fragment calls this from onDestroyView, and its network callbacks check mLie
   * for null to notice this state.
   */
  public static void reset(com.solnelor.yiwushop.solnelor.fragment.ShoppingCartFragment target) {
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
