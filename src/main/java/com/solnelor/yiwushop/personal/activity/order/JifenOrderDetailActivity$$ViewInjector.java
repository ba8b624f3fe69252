/*
 * Binds the order detail screen's views to JifenOrderDetailActivity. inject looks up each required
 * view by resource id from the source, casts it to the field's widget type and stores it in the
 * activity. reset later clears those same fields. The return icon is the only view given a click
 * listener, and it forwards to the activity's onClick. inject must run after the layout is
 * inflated and before any field is read.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class JifenOrderDetailActivity$$ViewInjector {
  /**
   * The finder resolves each id against source, and findRequiredView fails with the quoted
   * description when a view is absent, so every id here must exist in the inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final JifenOrderDetailActivity target, Object source) {
    // One local is reused for every lookup; each value is cast and stored right after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The anonymous listener captures target, which is why the parameter is final; a tap on the
    // return icon calls target.onClick(), which finishes the activity.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_adress_icon, "field 'mAdressIcon'");
    target.mAdressIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_details_adress, "field 'mDetailsAdress'");
    target.mDetailsAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_releatity, "field 'mReleatity'");
    // Each cast must match the field's declared type; a layout view of another class at this id
    // throws ClassCastException during inject.
    target.mReleatity = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_goods_pirce, "field 'mOrderdetailsGoodsPirce'");
    target.mOrderdetailsGoodsPirce = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_tick_num, "field 'mTickNum'");
    target.mTickNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_time, "field 'mOrderdetailsTime'");
    target.mOrderdetailsTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_payment_beizhu, "field 'mOrderdetailsPaymentBeizhu'");
    target.mOrderdetailsPaymentBeizhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_item_canle, "field 'mItemCanle'");
    target.mItemCanle = (Button) view;
    view = finder.findRequiredView(source, R.id.m_item_pay_ment, "field 'mItemPayMent'");
    target.mItemPayMent = (Button) view;
    view = finder.findRequiredView(source, R.id.m_lin_gone, "field 'mLinGone'");
    target.mLinGone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_icon, "field 'mIcon'");
    target.mIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_goods_name, "field 'mGoodsName'");
    target.mGoodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_goods_guige, "field 'mGoodsGuige'");
    target.mGoodsGuige = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_goods_num, "field 'mGoodsNum'");
    target.mGoodsNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_num, "field 'mOrderdetailsNum'");
    // This id is cast to Button rather than TextView because the activity declares
    // mOrderdetailsNum as a Button, even though it only shows the status label.
    target.mOrderdetailsNum = (Button) view;
  }

  /**
   * Nulls the same 23 fields inject set but leaves the click listener on the view itself; any
   * field read after reset is null.
   */
  public static void reset(JifenOrderDetailActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight = null;
    target.mAdressIcon = null;
    target.mName = null;
    target.mPhone = null;
    target.mDetailsAdress = null;
    target.mReleatity = null;
    target.mOrderdetailsGoodsPirce = null;
    target.mTickNum = null;
    target.mOrderdetailsTime = null;
    target.mOrderdetailsPaymentBeizhu = null;
    target.mLie = null;
    target.mItemCanle = null;
    target.mItemPayMent = null;
    target.mLinGone = null;
    target.mRight1 = null;
    target.mIcon = null;
    target.mGoodsName = null;
    target.mGoodsGuige = null;
    target.mGoodsPrice = null;
    target.mGoodsNum = null;
    target.mOrderdetailsNum = null;
  }
}
