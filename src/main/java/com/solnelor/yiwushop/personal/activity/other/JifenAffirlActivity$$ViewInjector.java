/*
 * Binds JifenAffirlActivity's view fields and click handling. inject looks up 22 views by resource
 * id in source, casts each to its field's type and stores it on the target. Four of them
 * (m_title_return, m_new_adress, m_adress, btnSettle) also get a listener that forwards every
 * click to the target's single onClick, which branches on the view id. reset sets the same 22
 * fields back to null, so the activity may only touch them between inject and reset.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.MyListView;

// Generated code from Butter Knife. Do not modify!
public class JifenAffirlActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here,
   * with the quoted description naming the field, rather than later with a null field. Each cast
   * must match the view class in the layout, or it throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final JifenAffirlActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The anonymous listener captures target (hence the final parameter) and passes the clicked
    // view through, so onClick can tell the four clickable views apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_adress_new_icon, "field 'mAdressNewIcon'");
    target.mAdressNewIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_new_name, "field 'mNewName'");
    target.mNewName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_goin_new, "field 'mGoinNew'");
    target.mGoinNew = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_new_adress, "field 'mNewAdress' and method 'onClick'");
    target.mNewAdress = (LinearLayout) view;
    // This row and the m_adress row below both lead to the same handler.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_adress_icon, "field 'mAdressIcon'");
    target.mAdressIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_details_adress, "field 'mDetailsAdress'");
    target.mDetailsAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_goin, "field 'mGoin'");
    target.mGoin = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_adress, "field 'mAdress' and method 'onClick'");
    target.mAdress = (RelativeLayout) view;
    // m_adress is the filled-address row and is cast to RelativeLayout. m_new_adress above is a
    // LinearLayout.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_mine_affirm_list, "field 'mMineAffirmList'");
    target.mMineAffirmList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.m_buy_message, "field 'mBuyMessage'");
    target.mBuyMessage = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_goods_num, "field 'mGoodsNum'");
    target.mGoodsNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_item_goos_num, "field 'mItemGoosNum'");
    target.mItemGoosNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_item_jifen, "field 'mItemJifen'");
    target.mItemJifen = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnSettle, "field 'btnSettle' and method 'onClick'");
    target.btnSettle = (TextView) view;
    // btnSettle is bound as a TextView, not a Button, and still takes clicks through this
    // listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_lin_gone, "field 'mLinGone'");
    target.mLinGone = (LinearLayout) view;
  }

  /**
   * Only the field references are cleared. The listeners set in inject stay attached to the views
   * themselves.
   */
  public static void reset(JifenAffirlActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mAdressNewIcon = null;
    target.mNewName = null;
    target.mGoinNew = null;
    target.mNewAdress = null;
    target.mAdressIcon = null;
    target.mName = null;
    target.mPhone = null;
    target.mDetailsAdress = null;
    target.mGoin = null;
    target.mAdress = null;
    target.mMineAffirmList = null;
    target.mBuyMessage = null;
    target.mLie = null;
    target.mGoodsNum = null;
    target.mItemGoosNum = null;
    target.mItemJifen = null;
    target.btnSettle = null;
    target.mLinGone = null;
  }
}
