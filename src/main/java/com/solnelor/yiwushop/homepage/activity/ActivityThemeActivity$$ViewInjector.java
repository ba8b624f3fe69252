/*
 * Binds ActivityThemeActivity's views. inject finds each view by id in source through the Finder,
 * casts it into the matching target field, and routes clicks on the return, cart and search icons
 * to target.onClick. reset sets all seven fields back to null. The fields are null until inject
 * runs, so it must run before the activity reads them.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;

public class ActivityThemeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.homepage.activity.ActivityThemeActivity target, Object source) {
    View view;
    // The text names the field and method, so the error raised for a missing id points at them.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTitleTitle = (TextView) finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    view = finder.findRequiredView(source, R.id.m_shopping, "field 'mShopping' and method 'onClick'");
    target.mShopping = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_seek_icon, "field 'mSeekIcon' and method 'onClick'");
    target.mSeekIcon = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mThemeImage = (ImageView) finder.findRequiredView(source, R.id.m_theme_image, "field 'mThemeImage'");
    // The grid and the refresh layout get no listener here; the activity sets their item click
    // handler and refresh delegate itself.
    view = finder.findRequiredView(source, R.id.m_goods_grid, "field 'mGoodsGrid'");
    target.mGoodsGrid = (GridView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) view;
  }

  public static void reset(com.solnelor.yiwushop.homepage.activity.ActivityThemeActivity target) {
    target.mTitleReturn = null;
    target.mTitleTitle = null;
    target.mShopping = null;
    target.mSeekIcon = null;
    target.mThemeImage = null;
    target.mGoodsGrid = null;
    target.mRefresh = null;
  }
}
