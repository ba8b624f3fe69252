/*
 * Connects the goods grid, refresh layout and parent layout fields of the category goods screen to
 * views found by id, and clears them again; inject must run before initView reads those fields.
 */
package com.solnelor.yiwushop.homepage.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ClassifyGoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.homepage.fragment.ClassifyGoodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_goods_grid, "field 'mGoodsGrid'");
    target.mGoodsGrid = (GridView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) view;
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (LinearLayout) view;
  }

  /**
   * After reset the fields are null, so any code that touches the views has to check the alive
   * flag first.
   */
  public static void reset(com.solnelor.yiwushop.homepage.fragment.ClassifyGoodsFragment target) {
    target.mGoodsGrid = null;
    target.mRefresh = null;
    target.mParent = null;
  }
}
