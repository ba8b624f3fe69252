/*
 * Binds SettingActivity's ten view fields by id and attaches a click listener to seven of them,
 * the back arrow, feedback, update check, cache clean, about, the second info row and exit. Each
 * listener forwards the clicked view to the activity's single onClick(View), which tells the rows
 * apart by view id. Every lookup is required, so the layout must contain each id with a widget
 * type matching its cast; reset clears the same ten fields.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.other.SettingActivity target, Object source) {
    View view;
    // The description names both the field and the handler so a failed required lookup can report
    // which binding needed this id.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // Passing p0 through is what lets the activity's switch on getId pick the branch for
          // this row.
          target.onClick(p0);
        }
      });
    // The title and right-hand label get no listener; they are bound as fields only.
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_feed_back, "field 'mFeedBack' and method 'onClick'");
    // The rows are cast to LinearLayout, so the layout must declare these ids as that type or the
    // cast throws.
    target.mFeedBack = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_check_update, "field 'mCheckUpdate' and method 'onClick'");
    target.mCheckUpdate = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The cache size label is bound as a field only, with no click handling.
    view = finder.findRequiredView(source, R.id.m_clear_size, "field 'mClearSize'");
    target.mClearSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seeting_clean, "field 'mSeetingClean' and method 'onClick'");
    target.mSeetingClean = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_seeting_about, "field 'mSeetingAbout' and method 'onClick'");
    target.mSeetingAbout = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_solnelor, "field 'mSolnelor' and method 'onClick'");
    target.mSolnelor = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_exit, "field 'mExit' and method 'onClick'");
    // Exit is the only Button here; the activity enables or disables it based on the stored user
    // id.
    target.mExit = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls each of the ten fields set by inject; the listeners attached to the views stay in place.
   */
  public static void reset(com.solnelor.yiwushop.personal.activity.other.SettingActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight = null;
    target.mFeedBack = null;
    target.mCheckUpdate = null;
    target.mClearSize = null;
    target.mSeetingClean = null;
    target.mSeetingAbout = null;
    target.mSolnelor = null;
    target.mExit = null;
  }
}
