/*
 * Binds the 22 view fields of HomePageFragment from a layout by id, hooks up click handling, and
 * later undoes the bindings. inject looks up each id through the ButterKnife Finder, casts the
 * view to the field's type and stores it. For five of these views it also sets a listener that
 * passes the clicked view to the fragment's onClick, which switches on the id. reset sets the same
 * 22 fields back to null. The fragment calls it through ButterKnife.reset in onDestroyView, and
 * its network callbacks test a bound field for null to tell whether the views still exist.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.MyGridView;
import com.solnelor.yiwushop.utils.view.WrapContentHeightViewPager;
import com.solnelor.yiwushop.utils.view.horizontallistView.HorizontalListView;
import com.zhy.autolayout.AutoLinearLayout;

public class HomePageFragment$$ViewInjector {
  /**
   * source is the root view the fragment inflated and passed to ButterKnife.inject. The fields are
   * assigned directly from this class, so they must stay non-private in the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.fragment.HomePageFragment target, Object source) {
    View view;
    // The quoted text names the field and the method. It is only used to describe the failure when
    // the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.m_sweep_code, "field 'mSweepCode' and method 'onClick'");
    // The cast depends on the layout type matching the field type. If the layout holds another
    // kind of view under this id, the line throws ClassCastException.
    target.mSweepCode = (TextView) view;
    // The anonymous listener captures the final target. Every bound click reaches the same
    // fragment instance, and the clicked view p0 lets its onClick pick a case by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Fields bound without a method only get the lookup and cast, with no listener attached.
    target.mMessageNum = (TextView) finder.findRequiredView(source, R.id.m_message_num, "field 'mMessageNum'");
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (EditText) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mSeekIcon = (ImageView) finder.findRequiredView(source, R.id.m_seek_icon, "field 'mSeekIcon'");
    view = finder.findRequiredView(source, R.id.m_http_status, "field 'mHttpStatus' and method 'onClick'");
    target.mHttpStatus = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mBanner = (ViewPager) finder.findRequiredView(source, R.id.m_banner, "field 'mBanner'");
    target.mViewGroup = (AutoLinearLayout) finder.findRequiredView(source, R.id.m_view_group, "field 'mViewGroup'");
    target.mViewpager = (WrapContentHeightViewPager) finder.findRequiredView(source, R.id.m_viewpager, "field 'mViewpager'");
    target.mNullImage = (ImageView) finder.findRequiredView(source, R.id.m_null_image, "field 'mNullImage'");
    target.mNullDate = (ImageView) finder.findRequiredView(source, R.id.m_null_date, "field 'mNullDate'");
    target.mSeckillDate = (TextView) finder.findRequiredView(source, R.id.m_seckill_date, "field 'mSeckillDate'");
    target.mSeckillText = (TextView) finder.findRequiredView(source, R.id.m_seckill_text, "field 'mSeckillText'");
    target.mNullImage1 = (ImageView) finder.findRequiredView(source, R.id.m_null_image1, "field 'mNullImage1'");
    view = finder.findRequiredView(source, R.id.m_seckill_more, "field 'mSeckillMore' and method 'onClick'");
    target.mSeckillMore = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mSeckillList = (HorizontalListView) finder.findRequiredView(source, R.id.m_seckill_list, "field 'mSeckillList'");
    target.mZhutiList = (ListView) finder.findRequiredView(source, R.id.m_zhuti_list, "field 'mZhutiList'");
    target.mLoveGrid = (MyGridView) finder.findRequiredView(source, R.id.m_love_grid, "field 'mLoveGrid'");
    target.mRefresh = (BGARefreshLayout) finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRelsr = (RelativeLayout) finder.findRequiredView(source, R.id.m_relsr, "field 'mRelsr'");
    target.mUpdate = (RelativeLayout) finder.findRequiredView(source, R.id.m_update, "field 'mUpdate'");
    target.mScrollw = (ScrollView) finder.findRequiredView(source, R.id.m_scrollw, "field 'mScrollw'");
  }

  /**
   * After these nulls, any direct use of the fields throws NullPointerException until inject runs
   * again. This is why the fragment's late request callbacks check a field for null before
   * touching views.
   */
  public static void reset(com.solnelor.yiwushop.solnelor.fragment.HomePageFragment target) {
    target.mSweepCode = null;
    target.mMessage = null;
    target.mMessageNum = null;
    target.mSeek = null;
    target.mSeekIcon = null;
    target.mHttpStatus = null;
    target.mBanner = null;
    target.mViewGroup = null;
    target.mViewpager = null;
    target.mNullImage = null;
    target.mNullDate = null;
    target.mSeckillDate = null;
    target.mSeckillText = null;
    target.mNullImage1 = null;
    target.mSeckillMore = null;
    target.mSeckillList = null;
    target.mZhutiList = null;
    target.mLoveGrid = null;
    target.mRefresh = null;
    target.mRelsr = null;
    target.mUpdate = null;
    target.mScrollw = null;
  }
}
