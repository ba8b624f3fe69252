/*
 * Binds the views of the details screen onto fields of JifenShopDetailsActivity and wires up its
 * clicks. inject looks up each id in the source, casts the view to the field's type and stores it.
 * For five of the views it also installs a listener that forwards to the activity's single
 * onClick(View). reset clears the same ten fields so the views can be released after unbinding.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.personal.utils.JifenGoodsDetailsTagView;

public class JifenShopDetailsActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops injection with an error that
   * quotes the field description. The cast that follows fails if the layout view has a different
   * type than the field.
   */
  public static void inject(ButterKnife.Finder finder, final JifenShopDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_goods, "field 'mGoods' and method 'onClick'");
    target.mGoods = (TextView) view;
    // Each listener passes the clicked view on unchanged, so the activity tells the five clickable
    // views apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_details, "field 'mDetails' and method 'onClick'");
    target.mDetails = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views bound without a method, like this tag strip, get a field only and no listener.
    view = finder.findRequiredView(source, R.id.m_zhy_tag, "field 'mZhyTag'");
    target.mZhyTag = (JifenGoodsDetailsTagView) view;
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
    view = finder.findRequiredView(source, R.id.m_right_click, "field 'mRightClick' and method 'onClick'");
    target.mRightClick = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_null_title, "field 'mNullTitle'");
    target.mNullTitle = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.m_now_change, "field 'mNowChange' and method 'onClick'");
    target.mNowChange = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_null_bottom, "field 'mNullBottom'");
    target.mNullBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the fields that inject assigned, so a field added there needs a matching line
   * here.
   */
  public static void reset(JifenShopDetailsActivity target) {
    target.mGoods = null;
    target.mDetails = null;
    target.mZhyTag = null;
    target.mTitleReturn = null;
    target.mRightClick = null;
    target.mNullTitle = null;
    target.mViewpager = null;
    target.mNowChange = null;
    target.mNullBottom = null;
    target.mParent = null;
  }
}
