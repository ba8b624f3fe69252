/*
 * Binds the views of MyCollectActivity's layout to its fields and sets the back arrow to call the
 * activity's onClick. reset clears those fields again. inject must run before the activity touches
 * any bound field, because initView uses mRefresh and mTitle at once.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;

public class MyCollectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyCollectActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing. The description string names the field and
    // the method for that error message.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // A tap on the back arrow ignores the clicked view and calls target.onClick, which finishes
    // the activity.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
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
  }

  /**
   * Nulls every bound field, so the views must not be used through them after this call.
   */
  public static void reset(MyCollectActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mGridview = null;
    target.mRefresh = null;
  }
}
