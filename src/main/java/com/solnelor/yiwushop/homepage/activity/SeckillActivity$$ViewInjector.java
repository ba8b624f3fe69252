/*
 * Binds SeckillActivity's five view fields and sends clicks on the return and search icons to its
 * onClick. Each findRequiredView fails straight away, naming the quoted field, if the id is absent
 * from the layout. reset sets every field back to null so the views are no longer referenced.
 */
package com.solnelor.yiwushop.homepage.activity;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class SeckillActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SeckillActivity target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    target.mTitleTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list and the refresh layout get no listener here; the activity sets the refresh delegate
    // itself.
    view = finder.findRequiredView(source, R.id.m_seckill_list, "field 'mSeckillList'");
    target.mSeckillList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) view;
  }

  public static void reset(SeckillActivity target) {
    target.mTitleTitle = null;
    target.mTitleReturn = null;
    target.mSeek = null;
    target.mSeckillList = null;
    target.mRefresh = null;
  }
}
