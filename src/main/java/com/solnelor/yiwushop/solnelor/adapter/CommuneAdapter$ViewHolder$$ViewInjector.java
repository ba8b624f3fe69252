/*
 * Looks up each of the fourteen views of a commune list row inside source, casts it to its widget
 * type and stores it in the matching ViewHolder field. The holder's constructor triggers this
 * through ButterKnife.inject. Once the fields are set, CommuneAdapter.getView only reads them.
 * reset nulls the same fields.
 */
package com.solnelor.yiwushop.solnelor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class CommuneAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.adapter.CommuneAdapter.ViewHolder target, Object source) {
    // A single local is reused for each lookup; each result is copied into its field right away.
    View view;
    // If the layout's view with this id is not the type in the cast, the cast throws
    // ClassCastException when the row is inflated.
    view = finder.findRequiredView(source, R.id.m_essence, "field 'mEssence'");
    target.mEssence = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.m_user_image, "field 'mUserImage'");
    // The avatar must be this custom circular view in the layout, not a plain ImageView.
    target.mUserImage = (com.solnelor.yiwushop.utils.view.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
    target.mName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_comment, "field 'mComment'");
    target.mComment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_time, "field 'mTime'");
    target.mTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_content, "field 'mContent'");
    target.mContent = (android.widget.TextView) view;
    // Four image slots; the adapter fills them from the first four entries of a row's image list.
    view = finder.findRequiredView(source, R.id.m_image1, "field 'mImage1'");
    target.mImage1 = (com.solnelor.yiwushop.utils.view.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image2, "field 'mImage2'");
    target.mImage2 = (com.solnelor.yiwushop.utils.view.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image3, "field 'mImage3'");
    target.mImage3 = (com.solnelor.yiwushop.utils.view.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image4, "field 'mImage4'");
    target.mImage4 = (com.solnelor.yiwushop.utils.view.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.m_image_total, "field 'mImageTotal'");
    target.mImageTotal = (android.widget.TextView) view;
    // The adapter shows or hides this wrapper for the fourth slot, not mImage4 itself.
    view = finder.findRequiredView(source, R.id.m_image4_rl, "field 'mImage4Rl'");
    target.mImage4Rl = (android.widget.RelativeLayout) view;
    // The id spelling matches the layout resource and must stay the same for the lookup to
    // succeed.
    view = finder.findRequiredView(source, R.id.m_iamge_ll, "field 'mIamgeLl'");
    target.mIamgeLl = (android.widget.LinearLayout) view;
  }
  /**
   * Clearing the fields lets the holder drop its references to the row's views.
   */
  public static void reset(com.solnelor.yiwushop.solnelor.adapter.CommuneAdapter.ViewHolder target) {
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
