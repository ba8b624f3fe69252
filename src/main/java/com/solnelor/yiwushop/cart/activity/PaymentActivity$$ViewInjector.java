/*
 * Binds PaymentActivity's view fields to the views of its layout and routes clicks back to the
 * activity. inject looks up each id through finder.findRequiredView, casts the result to the
 * field's declared type and stores it on target. Five of the views (zhifubao, weixin, yinlian,
 * mAffirmPay, mTitleReturn) also get a click listener that forwards to target.onClick. reset nulls
 * all sixteen fields again. inject has to run after the layout exists and before any of these
 * fields are read.
 */
package com.solnelor.yiwushop.cart.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class PaymentActivity$$ViewInjector {
  /**
   * source is the object the finder searches, and target is the activity that receives the views;
   * the description string appears in the finder's error when an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final PaymentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_balance_num, "field 'mBalanceNum'");
    target.mBalanceNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.zhi_Image, "field 'zhiImage'");
    target.zhiImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_zhifubao_pay, "field 'mZhifubaoPay'");
    target.mZhifubaoPay = (RadioButton) view;
    // The description names both the field and onClick because this view fills a field and also
    // triggers the click handler.
    view = finder.findRequiredView(source, R.id.zhifubao, "field 'zhifubao' and method 'onClick'");
    target.zhifubao = (RelativeLayout) view;
    // The anonymous listener holds the final target and passes the clicked view through, so
    // onClick can tell the rows apart by id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.wei_Image, "field 'weiImage'");
    target.weiImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_weixin_pay, "field 'mWeixinPay'");
    target.mWeixinPay = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin' and method 'onClick'");
    target.weixin = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    // Each payment row repeats the same pattern: an icon, a RadioButton, and a clickable
    // RelativeLayout that carries the listener.
    view = finder.findRequiredView(source, R.id.yin_Image, "field 'yinImage'");
    target.yinImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_yinlian_pay, "field 'mYinlianPay'");
    target.mYinlianPay = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.yinlian, "field 'yinlian' and method 'onClick'");
    target.yinlian = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.m_affirm_pay, "field 'mAffirmPay' and method 'onClick'");
    target.mAffirmPay = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(PaymentActivity target) {
    target.mBalanceNum = null;
    target.zhiImage = null;
    target.mZhifubaoPay = null;
    target.zhifubao = null;
    target.weiImage = null;
    target.mWeixinPay = null;
    target.weixin = null;
    target.yinImage = null;
    target.mYinlianPay = null;
    target.yinlian = null;
    target.mAffirmPay = null;
    target.mLie = null;
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
  }
}
