/*
 * Binds MyVipActivity's views by id from the given source into the activity's fields, and makes
 * the back arrow call the activity's no-argument onClick; reset later clears those same fields.
 * Every lookup goes through findRequiredView, so inject must run once the layout holding all
 * thirteen ids is present, and each cast expects the layout to declare that id with the matching
 * widget type.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class MyVipActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.other.MyVipActivity target, Object source) {
    View view;
    // The description names both the field and the method so that a failed required lookup can
    // report which binding needed this id.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener ignores the clicked view p0 and calls the activity's parameterless onClick(),
    // which only closes the screen.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick();
        }
      });
    // The title, the two right-hand labels and the rest below are bound as fields only, with no
    // listener attached.
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_vip_list, "field 'mMineVipList'");
    target.mMineVipList = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_vip_num, "field 'mVipNum'");
    target.mVipNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_progressbar, "field 'pbProgressbar'");
    target.pbProgressbar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.m_vip1, "field 'mVip1'");
    target.mVip1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_vip2, "field 'mVip2'");
    target.mVip2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_vip3, "field 'mVip3'");
    target.mVip3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_vip4, "field 'mVip4'");
    target.mVip4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_vip5, "field 'mVip5'");
    target.mVip5 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_zong_lin, "field 'mZongLin'");
    target.mZongLin = (LinearLayout) view;
  }

  /**
   * Nulls each of the thirteen fields that inject assigned, so the activity stops referring to the
   * views; the click listener set on the back arrow is not removed here.
   */
  public static void reset(com.solnelor.yiwushop.personal.activity.other.MyVipActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mMineVipList = null;
    target.mVipNum = null;
    target.pbProgressbar = null;
    target.mVip1 = null;
    target.mVip2 = null;
    target.mVip3 = null;
    target.mVip4 = null;
    target.mVip5 = null;
    target.mZongLin = null;
  }
}
