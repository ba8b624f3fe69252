/*
 * Binds a recommended row's title text and its top view into ViewHolderTop; reset nulls both.
 */
package com.solnelor.yiwushop.solnelor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class CommuneAdapter$ViewHolderTop$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.adapter.CommuneAdapter.ViewHolderTop target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_top_view, "field 'mTopView'");
    // Stored as a plain View without a cast, because the adapter only toggles its visibility.
    target.mTopView = view;
  }
  public static void reset(com.solnelor.yiwushop.solnelor.adapter.CommuneAdapter.ViewHolderTop target) {
    target.mTitle = null;
    target.mTopView = null;
  }
}
