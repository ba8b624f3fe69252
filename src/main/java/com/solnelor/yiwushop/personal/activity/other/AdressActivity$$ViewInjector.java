/*
 * Connects an AdressActivity instance to the views in its layout. inject looks up each required
 * view id through the ButterKnife finder and casts it into the matching field. It also gives the
 * back icon and the new-address button click listeners that forward to target.onClick. reset nulls
 * the same ten fields again, so the pair brackets the time the activity holds its views.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;

public class AdressActivity$$ViewInjector {
  /**
   * The description string passed with each id names the field and method being bound, so a failed
   * findRequiredView lookup can report which binding broke.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.other.AdressActivity target, Object source) {
    View view;
    // The back icon is both stored and given a listener, so its click reaches the activity's
    // onClick switch, which finishes the screen.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views with no click handler are only looked up and cast; a layout view of another type would
    // fail at this cast with a ClassCastException.
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_message_list, "field 'mMineMessageList'");
    target.mMineMessageList = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_bgfresh, "field 'mBgfresh'");
    target.mBgfresh = (BGARefreshLayout) view;
    view = finder.findRequiredView(source, R.id.m_ll_content, "field 'mLlContent'");
    target.mLlContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_address_nomore, "field 'mAddressNomore'");
    target.mAddressNomore = (LinearLayout) view;
    // The add button's clicks go to the same onClick method as the back icon, which tells the two
    // apart by view id.
    view = finder.findRequiredView(source, R.id.m_new_adress, "field 'mNewAdress' and method 'onClick'");
    target.mNewAdress = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mLie = (LinearLayout) finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
  }

  /**
   * Sets every field that inject assigned back to null; the click listeners set on the views are
   * not removed here.
   */
  public static void reset(com.solnelor.yiwushop.personal.activity.other.AdressActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mMineMessageList = null;
    target.mBgfresh = null;
    target.mLlContent = null;
    target.mAddressNomore = null;
    target.mNewAdress = null;
    target.mLie = null;
  }
}
