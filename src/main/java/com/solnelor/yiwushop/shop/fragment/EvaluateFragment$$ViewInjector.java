/*
 * Binds the views of the review screen into the EvaluateFragment fields and clears them again.
 * inject looks up each id in the source through the ButterKnife finder, casts the view to the
 * field's type and stores it. For the three rating tabs it also attaches a click listener that
 * forwards to target.onClick. reset is the counterpart that drops every reference inject stored.
 */
package com.solnelor.yiwushop.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.ZhyGoodsEvaluateTagView;

public class EvaluateFragment$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent from the source, and the description string names
   * the field in that failure. Each cast assumes the layout declares that id with the matching
   * widget type, for example m_tag as a ZhyGoodsEvaluateTagView.
   */
  public static void inject(ButterKnife.Finder finder, final EvaluateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_null_praisez, "field 'mNullPraisez'");
    target.mNullPraisez = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_praise_progress, "field 'mPraiseProgress'");
    target.mPraiseProgress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.m_praise_percent, "field 'mPraisePercent'");
    target.mPraisePercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_impression, "field 'mImpression'");
    target.mImpression = (TextView) view;
    // The same listener shape is repeated for mMiddle and mPoor. All three tabs therefore share
    // one handler on the target, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.m_good, "field 'mGood' and method 'onClick'");
    target.mGood = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_middle, "field 'mMiddle' and method 'onClick'");
    target.mMiddle = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_poor, "field 'mPoor' and method 'onClick'");
    target.mPoor = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tag, "field 'mTag'");
    target.mTag = (ZhyGoodsEvaluateTagView) view;
    view = finder.findRequiredView(source, R.id.m_image_index, "field 'mImageIndex'");
    target.mImageIndex = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_evaluate_list, "field 'mEvaluateList'");
    target.mEvaluateList = (ListView) view;
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (LinearLayout) view;
  }

  /**
   * Nulls the same eleven fields that inject fills, so no view references outlive the view
   * hierarchy. ButterKnife.reset reaches this method from onDestroyView.
   */
  public static void reset(EvaluateFragment target) {
    target.mNullPraisez = null;
    target.mPraiseProgress = null;
    target.mPraisePercent = null;
    target.mImpression = null;
    target.mGood = null;
    target.mMiddle = null;
    target.mPoor = null;
    target.mTag = null;
    target.mImageIndex = null;
    target.mEvaluateList = null;
    target.mParentView = null;
  }
}
