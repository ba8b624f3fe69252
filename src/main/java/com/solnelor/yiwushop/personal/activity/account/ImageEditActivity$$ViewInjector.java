/*
 * Binds ImageEditActivity's four views by id and sends clicks on the back icon and the right-hand
 * text to its onClick; reset nulls the same fields.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class ImageEditActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ImageEditActivity target, Object source) {
    View view;
    // Fails with the quoted description if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // The listener passes the clicked view on, so onClick tells the two buttons apart by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight' and method 'onClick'");
    target.mRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The image is bound without a click listener.
    view = finder.findRequiredView(source, R.id.m_image, "field 'mImage'");
    target.mImage = (ImageView) view;
  }

  /**
   * Clears exactly the four fields inject sets, so the views can be released.
   */
  public static void reset(ImageEditActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight = null;
    target.mImage = null;
  }
}
