/*
 * Binds the seven views of a MyBrowseActivity to its fields by id, casting each to the field's
 * type, including the BGARefreshLayout that drives paging. Only the return arrow is clickable
 * here; its listener drops the view and calls the target's no-argument onClick. reset nulls all
 * seven fields.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;

public class MyBrowseActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MyBrowseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_gridview, "field 'mGridview'");
    target.mGridview = (GridView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) view;
    // The layout id m_lie is stored in the field mParentView; the two names differ but refer to
    // the same view.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mParentView'");
    target.mParentView = (LinearLayout) view;
  }

  /**
   * Only fields are cleared; the listener set on the return arrow stays on that view.
   */
  public static void reset(MyBrowseActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mGridview = null;
    target.mRefresh = null;
    target.mParentView = null;
  }
}
