/*
 * Binds SeekResultActivity's views from a source into its fields and wires the clickable ones to
 * its onClick. Each lookup is required, so a layout lacking any of these ids makes inject fail,
 * with the description string naming the field or method involved. The clear button, the back
 * arrow, the three sort controls and the return-home button all forward clicks to the same
 * onClick, which tells them apart by id. reset nulls the fields only.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class SeekResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SeekResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_message_num, "field 'mMessageNum'");
    target.mMessageNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek'");
    target.mSeek = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_seek_icon, "field 'mSeekIcon'");
    target.mSeekIcon = (ImageView) view;
    // Each sort tab forwards to onClick, which decides whether a tap changes the query.
    view = finder.findRequiredView(source, R.id.m_synthesis_order, "field 'mSynthesisOrder' and method 'onClick'");
    target.mSynthesisOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_price, "field 'mPrice'");
    target.mPrice = (TextView) view;
    // The price label and arrow image are bound as fields but get no listener; taps for price
    // sorting are taken by mPriceOrder instead.
    view = finder.findRequiredView(source, R.id.m_price_image, "field 'mPriceImage'");
    target.mPriceImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_price_order, "field 'mPriceOrder' and method 'onClick'");
    target.mPriceOrder = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_sales_order, "field 'mSalesOrder' and method 'onClick'");
    target.mSalesOrder = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_select_view, "field 'mSelectView'");
    target.mSelectView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_goods_grid, "field 'mGoodsGrid'");
    // Grid holding the result items; the activity also uses it as the loading container for its
    // search request.
    target.mGoodsGrid = (GridView) view;
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (LinearLayout) view;
    // mNoData and mParent are the two views the activity swaps between for empty and non-empty
    // results.
    view = finder.findRequiredView(source, R.id.m_no_data, "field 'mNoData'");
    target.mNoData = (RelativeLayout) view;
    // Looked up only for its listener, so it has no field and reset skips it.
    view = finder.findRequiredView(source, R.id.m_return_home, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each bound field; the listeners attached in inject remain on the views.
   */
  public static void reset(SeekResultActivity target) {
    target.mCancel = null;
    target.mMessageNum = null;
    target.mTitleReturn = null;
    target.mSeek = null;
    target.mSeekIcon = null;
    target.mSynthesisOrder = null;
    target.mPrice = null;
    target.mPriceImage = null;
    target.mPriceOrder = null;
    target.mSalesOrder = null;
    target.mSelectView = null;
    target.mGoodsGrid = null;
    target.mParent = null;
    target.mNoData = null;
  }
}
