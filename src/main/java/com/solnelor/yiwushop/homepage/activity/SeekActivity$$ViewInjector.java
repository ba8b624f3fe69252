/*
 * Binds SeekActivity's views from a source into its fields and routes clicks to its onClick. Every
 * lookup is required and fails when its id is absent, so inject must run once the layout is in
 * place; reset later clears the field references.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.singletagview.SingleTagView;

public class SeekActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SeekActivity target, Object source) {
    View view;
    // The description string names what this lookup serves and appears in the error raised when
    // the view is missing; this view also gets a click listener.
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
    view = finder.findRequiredView(source, R.id.m_hot_grid, "field 'mHotGrid'");
    target.mHotGrid = (SingleTagView) view;
    view = finder.findRequiredView(source, R.id.m_history_grid, "field 'mHistoryGrid'");
    target.mHistoryGrid = (SingleTagView) view;
    view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    target.mParentView = (LinearLayout) view;
    // This view is looked up only to attach its click listener and has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_cancel_history, "method 'onClick'");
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
   * Clears only the field references; the click listeners set by inject stay on the views.
   */
  public static void reset(SeekActivity target) {
    target.mCancel = null;
    target.mTitleReturn = null;
    target.mSeek = null;
    target.mSeekIcon = null;
    target.mHotGrid = null;
    target.mHistoryGrid = null;
    target.mParentView = null;
  }
}
