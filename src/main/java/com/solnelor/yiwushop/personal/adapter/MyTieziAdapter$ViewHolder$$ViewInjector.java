/*
 * Binds each view field of MyTieziAdapter.ViewHolder to its view in a list row, and can clear
 * those fields again. inject looks up every id through the Finder in the given source and casts
 * the result to the field's type. reset sets the same fourteen fields back to null, so the holder
 * no longer refers to the row's views.
 */
package com.solnelor.yiwushop.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.CircleImageView;
import com.solnelor.yiwushop.utils.view.RoundImageView;

public class MyTieziAdapter$ViewHolder$$ViewInjector {
  /**
   * Every field uses findRequiredView, so a layout that lacks any of these ids fails at this point
   * instead of leaving a field null. The quoted field name goes into that failure's message. Each
   * cast assumes the view with that id has the field's declared type; any other type throws a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyTieziAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_essence, "field 'mEssence'");
    target.mEssence = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_user_image, "field 'mUserImage'");
    target.mUserImage = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
    target.mName = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_comment, "field 'mComment'");
    target.mComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_time, "field 'mTime'");
    target.mTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_content, "field 'mContent'");
    target.mContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_image1, "field 'mImage1'");
    target.mImage1 = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image2, "field 'mImage2'");
    target.mImage2 = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image3, "field 'mImage3'");
    target.mImage3 = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image4, "field 'mImage4'");
    target.mImage4 = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image_total, "field 'mImageTotal'");
    target.mImageTotal = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_image4_rl, "field 'mImage4Rl'");
    target.mImage4Rl = (RelativeLayout) view;
    // The id and the field both keep the spelling m_iamge_ll / mIamgeLl, and must match the layout
    // and the holder exactly.
    view = finder.findRequiredView(source, R.id.m_iamge_ll, "field 'mIamgeLl'");
    target.mIamgeLl = (LinearLayout) view;
  }

  /**
   * Clears the fields in the same order inject set them. After this, the holder must be injected
   * again before any of its fields is read.
   */
  public static void reset(MyTieziAdapter.ViewHolder target) {
    target.mEssence = null;
    target.mUserImage = null;
    target.mName = null;
    target.mComment = null;
    target.mTime = null;
    target.mTitle = null;
    target.mContent = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mImageTotal = null;
    target.mImage4Rl = null;
    target.mIamgeLl = null;
  }
}
