/*
 * Binds the six ClassifyActivity view fields from the layout and routes clicks on the return and
 * search icons to the activity's onClick, which tells them apart by view id. inject must run
 * before any of these fields is used, and reset sets all of them back to null.
 */
package com.solnelor.yiwushop.homepage.activity;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class ClassifyActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a missing id fails at once with the quoted field text in
   * the message instead of leaving the field null. The cast must match the widget type used in the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final ClassifyActivity target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    target.mTitleTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_seek_icon, "field 'mSeekIcon' and method 'onClick'");
    target.mSeekIcon = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tabs, "field 'mTabs'");
    target.mTabs = (com.solnelor.yiwushop.utils.view.PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.m_viewpager, "field 'mViewpager'");
    target.mViewpager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (android.widget.LinearLayout) view;
  }

  public static void reset(ClassifyActivity target) {
    target.mTitleReturn = null;
    target.mTitleTitle = null;
    target.mSeekIcon = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mParentView = null;
  }
}
