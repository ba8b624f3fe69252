/*
 * Connects the row holder's five view fields to the views with matching ids under a source view,
 * and sets them back to null; inject has to run before the adapter reads any field.
 */
package com.solnelor.yiwushop.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class PostMessageAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.homepage.adapter.PostMessageAdapter.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout instead of returning null;
    // the text argument only names the field in that error.
    view = finder.findRequiredView(source, R.id.m_top_view, "field 'mTopView'");
    target.mTopView = view;
    view = finder.findRequiredView(source, R.id.m_iamge, "field 'mIamge'");
    target.mIamge = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_iamge_close, "field 'mIamgeClose'");
    target.mIamgeClose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_image_parent, "field 'mImageParent'");
    target.mImageParent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_iamge_add, "field 'mIamgeAdd'");
    target.mIamgeAdd = (ImageView) view;
  }

  public static void reset(com.solnelor.yiwushop.homepage.adapter.PostMessageAdapter.ViewHolder target) {
    target.mTopView = null;
    target.mIamge = null;
    target.mIamgeClose = null;
    target.mImageParent = null;
    target.mIamgeAdd = null;
  }
}
