/*
 * Fills the five view fields of JifenDetailsFragment from an inflated view, then clears them
 * again. inject looks up each view by id and casts it to the field's type, and reset sets every
 * field back to null.
 */
package com.solnelor.yiwushop.personal.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.zhy.autolayout.AutoLinearLayout;

public class JifenDetailsFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is missing, and the string names the field for
   * that error. A view whose type differs from the field makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final JifenDetailsFragment target, Object source) {
 View view;
    view = finder.findRequiredView(source, R.id.m_banner, "field 'mBanner'");
    target.mBanner = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.m_view_group, "field 'mViewGroup'");
    target.mViewGroup = (AutoLinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_goods_name, "field 'mGoodsName'");
    target.mGoodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_goods_memo, "field 'mGoodsMemo'");
    target.mGoodsMemo = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = (TextView) view;
  }

  /**
   * Nulling the fields stops the fragment from holding views after its view hierarchy is gone.
   */
  public static void reset(JifenDetailsFragment target) {
    target.mBanner = null;
    target.mViewGroup = null;
    target.mGoodsName = null;
    target.mGoodsMemo = null;
    target.mGoodsPrice = null;
  }
}
