/*
 * Copies the three ClassifyFragment views from a layout source into the fragment's fields and
 * sends clicks on the search image to the fragment's onClick. reset nulls the same fields, so the
 * fragment keeps no views once its view is gone.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class ClassifyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.fragment.ClassifyFragment target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is not in the source, so each of
    // these bindings is mandatory.
    view = finder.findRequiredView(source, R.id.m_title_title, "field 'mTitleTitle'");
    target.mTitleTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seek, "field 'mSeek' and method 'onClick'");
    target.mSeek = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_classify_list, "field 'mClassifyList'");
    target.mClassifyList = (ListView) view;
  }

  public static void reset(com.solnelor.yiwushop.solnelor.fragment.ClassifyFragment target) {
    target.mTitleTitle = null;
    target.mSeek = null;
    target.mClassifyList = null;
  }
}
