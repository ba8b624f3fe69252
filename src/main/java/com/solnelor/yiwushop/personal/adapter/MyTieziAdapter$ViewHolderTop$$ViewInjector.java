/*
 * Binds the two fields of MyTieziAdapter.ViewHolderTop, a title TextView and a plain View, from a
 * source through the Finder; reset nulls both.
 */
package com.solnelor.yiwushop.personal.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class MyTieziAdapter$ViewHolderTop$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyTieziAdapter.ViewHolderTop target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // mTopView is declared as a plain View, so no cast is needed here.
    view = finder.findRequiredView(source, R.id.m_top_view, "field 'mTopView'");
    target.mTopView = view;
  }

  public static void reset(MyTieziAdapter.ViewHolderTop target) {
    target.mTitle = null;
    target.mTopView = null;
  }
}
