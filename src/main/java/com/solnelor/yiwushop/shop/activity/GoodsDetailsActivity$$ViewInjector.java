/*
 * Binds the activity's layout views to the matching GoodsDetailsActivity fields and sends every
 * click on the clickable ones to the activity's single onClick handler. inject finds each id
 * through ButterKnife's Finder, whose required lookup fails when the view is absent, and casts the
 * view to the field's declared type. For clickable views it also attaches a listener that passes
 * the clicked view on unchanged. reset nulls the same fields that inject assigned.
 */
package com.solnelor.yiwushop.shop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.ZhyGoodsDetailsTagView;

public class GoodsDetailsActivity$$ViewInjector {
  /**
   * Each lookup passes a description of the field, and of the handler where there is one, which
   * the Finder uses in its error when the view is missing; the cast that follows fails if the
   * layout holds a view of another type.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_goods, "field 'mGoods' and method 'onClick'");
    target.mGoods = (TextView) view;
    // All clickable views share one handler, which tells them apart by the view id, so the
    // listener passes the clicked view through as is.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_details, "field 'mDetails' and method 'onClick'");
    target.mDetails = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_evaluate, "field 'mEvaluate' and method 'onClick'");
    target.mEvaluate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The tag strip, null title bar, pager, collect image, parent and bottom bar get only a field
    // and no click listener.
    view = finder.findRequiredView(source, R.id.m_zhy_tag, "field 'mZhyTag'");
    target.mZhyTag = (ZhyGoodsDetailsTagView) view;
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
      });
    view = finder.findRequiredView(source, R.id.m_right_click, "field 'mRightClick' and method 'onClick'");
    target.mRightClick = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_null_title, "field 'mNullTitle'");
    target.mNullTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.m_collect_image, "field 'mCollectImage'");
    target.mCollectImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_collect_click, "field 'mCollectClick' and method 'onClick'");
    target.mCollectClick = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_shop_cart_click, "field 'mShopCartClick' and method 'onClick'");
    target.mShopCartClick = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_add_shopcart_click, "field 'mAddShopcartClick' and method 'onClick'");
    target.mAddShopcartClick = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_buy_click, "field 'mBuyClick' and method 'onClick'");
    target.mBuyClick = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mParent is also the view the activity hands to its HTTP helper for its loading and retry
    // states.
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = (LinearLayout) view;
  }

  /**
   * Clears every field that inject assigned; the click listeners attached to the views are not
   * removed here.
   */
  public static void reset(com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity target) {
    target.mGoods = null;
    target.mDetails = null;
    target.mEvaluate = null;
    target.mZhyTag = null;
    target.mTitleReturn = null;
    target.mRightClick = null;
    target.mNullTitle = null;
    target.mViewpager = null;
    target.mCollectImage = null;
    target.mCollectClick = null;
    target.mShopCartClick = null;
    target.mAddShopcartClick = null;
    target.mBuyClick = null;
    target.mParent = null;
    target.mBottomLl = null;
  }
}
