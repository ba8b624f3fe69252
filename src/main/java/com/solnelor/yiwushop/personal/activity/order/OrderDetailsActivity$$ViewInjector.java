/*
 * Connects each view field of OrderDetailsActivity to its view by resource id and routes clicks on
 * the back icon to the activity's onClick method. inject fills the fields from a view source, and
 * reset clears the same fields again. Both methods act only on the target passed in and keep no
 * state of their own.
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
import com.solnelor.yiwushop.utils.view.MyListView;

public class OrderDetailsActivity$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which fails when the id is not present in
   * source. The description string names the field, and for the back icon also the method, so that
   * failure points at the binding concerned. Fields are assigned one after another, so a failure
   * partway through leaves the earlier fields set and the later ones unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.order.OrderDetailsActivity target, Object source) {
    // One local holds each looked-up view in turn before it is cast to its field's type. A layout
    // whose view type differs from the field type makes the cast throw a ClassCastException.
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener ignores the clicked view p0 and calls the target's no-argument onClick, which
    // closes the activity.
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
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_adress_icon, "field 'mAdressIcon'");
    target.mAdressIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone'");
    target.mPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_details_adress, "field 'mDetailsAdress'");
    target.mDetailsAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_releatity, "field 'mReleatity'");
    target.mReleatity = (RelativeLayout) view;
    // The goods list is cast to the app's own MyListView rather than a plain ListView, so the
    // layout must use that class for this id.
    view = finder.findRequiredView(source, R.id.m_order_details_goods_list, "field 'mOrderDetailsGoodsList'");
    target.mOrderDetailsGoodsList = (MyListView) view;
    view = finder.findRequiredView(source, R.id.m_item_freight, "field 'mItemFreight'");
    target.mItemFreight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_item_goos_num, "field 'mItemGoosNum'");
    target.mItemGoosNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_item_goos_price, "field 'mItemGoosPrice'");
    target.mItemGoosPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_goods_freight, "field 'mOrderdetailsGoodsFreight'");
    target.mOrderdetailsGoodsFreight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_tick_num, "field 'mTickNum'");
    target.mTickNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_num, "field 'mOrderdetailsNum'");
    target.mOrderdetailsNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_time, "field 'mOrderdetailsTime'");
    target.mOrderdetailsTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_payment_fapiao, "field 'mOrderdetailsPaymentFapiao'");
    target.mOrderdetailsPaymentFapiao = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_orderdetails_payment_beizhu, "field 'mOrderdetailsPaymentBeizhu'");
    target.mOrderdetailsPaymentBeizhu = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_item_wuliu, "field 'mItemWuliu'");
    target.mItemWuliu = (Button) view;
    view = finder.findRequiredView(source, R.id.m_item_wulius, "field 'mItemWulius'");
    target.mItemWulius = (Button) view;
    view = finder.findRequiredView(source, R.id.m_item_canle, "field 'mItemCanle'");
    target.mItemCanle = (Button) view;
    view = finder.findRequiredView(source, R.id.m_item_pay_ment, "field 'mItemPayMent'");
    target.mItemPayMent = (Button) view;
    view = finder.findRequiredView(source, R.id.m_lin_gone, "field 'mLinGone'");
    target.mLinGone = (LinearLayout) view;
  }

  /**
   * Sets each of the 25 fields that inject assigns back to null, in the same order. Only the field
   * references are cleared; the views and the click listener on the back icon are left as they
   * are.
   */
  public static void reset(com.solnelor.yiwushop.personal.activity.order.OrderDetailsActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mLie = null;
    target.mAdressIcon = null;
    target.mName = null;
    target.mPhone = null;
    target.mDetailsAdress = null;
    target.mReleatity = null;
    target.mOrderDetailsGoodsList = null;
    target.mItemFreight = null;
    target.mItemGoosNum = null;
    target.mItemGoosPrice = null;
    target.mOrderdetailsGoodsFreight = null;
    target.mTickNum = null;
    target.mOrderdetailsNum = null;
    target.mOrderdetailsTime = null;
    target.mOrderdetailsPaymentFapiao = null;
    target.mOrderdetailsPaymentBeizhu = null;
    target.mItemWuliu = null;
    target.mItemWulius = null;
    target.mItemCanle = null;
    target.mItemPayMent = null;
    target.mLinGone = null;
  }
}
