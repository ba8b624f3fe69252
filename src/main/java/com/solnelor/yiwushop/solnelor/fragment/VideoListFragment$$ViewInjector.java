/*
 * Binds the video list fragment's ListView and BGARefreshLayout from its inflated layout into two
 * fields, failing when either id is missing. reset sets both back to null, so late network answers
 * can be ignored.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class VideoListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.fragment.VideoListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_video_list, "field 'mVideoList'");
    target.mVideoList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
    target.mRefresh = (cn.bingoogolapple.refreshlayout.BGARefreshLayout) view;
  }

  public static void reset(com.solnelor.yiwushop.solnelor.fragment.VideoListFragment target) {
    target.mVideoList = null;
    target.mRefresh = null;
  }
}
