/*
 * Connects JifenOrderActivity to its layout. inject resolves six views into the activity's fields,
 * among them the list and the pull-to-refresh container, and routes taps on the back icon to
 * onClick. reset drops all six references.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;

public class JifenOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JifenOrderActivity target, Object source) {
    View view;
    // The same view is kept both as mTitleReturn and as the click source, which is why its
    // description names a field and a method.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mRight1 = (TextView) finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight = (TextView) finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mList = (ListView) finder.findRequiredView(source, R.id.m_list, "field 'mList'");
    // mRefresh is the container that the activity later gives its refresh holder and delegate to.
    target.mRefresh = (BGARefreshLayout) finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
  }

  /**
   * Clears the fields in the same order that inject filled them.
   */
  public static void reset(JifenOrderActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mList = null;
    target.mRefresh = null;
  }
}
