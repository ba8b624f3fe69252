/*
 * Binds the selector activity's four views by id into its fields and wires the back icon's click
 * to target.onClick; reset nulls those fields again.
 */
package com.solnelor.yiwushop.personal.utils.multi_image_selector;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class MultiImageSelectorActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MultiImageSelectorActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_gridview, "field 'mGridview'");
    target.mGridview = (GridView) view;
    view = finder.findRequiredView(source, R.id.m_empty, "field 'mEmpty'");
    target.mEmpty = (TextView) view;
  }

  /**
   * Drops the view references; the fields stay null until inject runs again.
   */
  public static void reset(MultiImageSelectorActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mGridview = null;
    target.mEmpty = null;
  }
}
