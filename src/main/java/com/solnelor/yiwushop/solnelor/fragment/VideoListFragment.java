/*
 * Shows a paged list of videos for one type, taken from the fragment arguments, and opens a player
 * screen when a video image is tapped. initData posts the type and the current page. Its callback
 * starts the list over on page 1 or appends later pages, then builds or notifies the
 * CommonAdapter. Pull-to-refresh resets mPage to 1, while load-more raises it only after a full
 * page. In both cases ZhyBgaRefresh ends the indicator right after sending, without waiting for
 * the answer, and answers that arrive after onDestroyView are dropped.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseFragmentActivity;
import com.solnelor.yiwushop.solnelor.bean.VideoBean;
import com.solnelor.yiwushop.homepage.activity.VideoActivity;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseFragmentActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @InjectView(R.id.m_video_list)
    ListView mVideoList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Header and footer holder for mRefresh; it also ends the refresh and load-more animations.
     */
    private ZhyBgaRefresh mZRefresh;
    /**
     * Starts at 1, the first page; pull-to-refresh goes back to 1 and load-more counts up from it.
     */
    private int mPage = 1;
    /**
     * Video type read from the index argument and sent with every page request.
     */
    private int mType;
    /**
     * Starts false, so a load-more before the first non-empty page only shows the end footer. Each
     * non-empty page then sets it again.
     */
    private boolean mIsData;
    private List<VideoBean.DataEntity.ListEntity> mList = new ArrayList<>();
    /**
     * Null until the first page with items arrives; every page-1 answer with items builds a new
     * one.
     */
    private CommonAdapter<VideoBean.DataEntity.ListEntity> mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs an arguments bundle holding index as a decimal integer string; otherwise parseInt
        // throws NumberFormatException.
        mType = Integer.parseInt(getArguments().getString("index"));
        initView();
    }

    private void initView() {
        // Installs the refresh holder and makes this fragment the delegate, then loads the first
        // page, since mPage starts at 1.
        mZRefresh = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);
        initData();
    }

    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(getActivity(), VideoBean.class, mRefresh, false, new IUpdateUI<VideoBean>() {
            @Override
            public void update(VideoBean allData, LoadingAndRetryManager viewManage) {
                // An answer that comes after onDestroyView has no list left to fill.
                if (mVideoList == null) {
                    return;
                }
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    viewManage.showEmpty();
                } else {
                    // Page 1 clears the old items first, so a refresh replaces the list while
                    // later pages append to it.
                    if (mPage == 1) {
                        mList.clear();
                    }
                    // Only the list of the first data entry is read.
                    List<VideoBean.DataEntity.ListEntity> list = allData.getData().get(0).getList();
                    if (list.size() != 0) {
                        mList.addAll(list);
                        // a full page of 20 means more may follow
                        mIsData = list.size() >= 20;
                        // Example: page 1 with 20 items builds the adapter and sets mIsData. Page
                        // 2 with 7 items brings the total to 27, notifies the adapter and clears
                        // mIsData, so the next load-more only shows the end footer.
                        if (mAdapter != null && mPage != 1) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showVideoData();
                        }
                    } else if (mAdapter != null) {
                        // A refresh that finds nothing has emptied the list the adapter shows.
                        mAdapter.notifyDataSetChanged();
                    }
                    // The list is shown first, and then the empty state replaces it when no items
                    // remain at all, as after a page-1 answer with none.
                    viewManage.showContent();
                    if (mList.size() == 0) {
                        viewManage.showEmpty();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exception, LoadingAndRetryManager viewManage) {
                // Any failed request switches mRefresh to its retry state.
                viewManage.showRetry();
            }
        }).post("https://shop-api.example/api/video/index", Z_RequestParams.videoList(mType, mPage), true);
    }

    private void showVideoData() {
        mAdapter = new CommonAdapter<VideoBean.DataEntity.ListEntity>(getActivity(), mList, R.layout.item_video_list) {
            @Override
            public void convert(ViewHolder helper, final VideoBean.DataEntity.ListEntity item, int position) {
                ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_image), item.getImage());
                helper.setText(R.id.m_name, item.getTitle());
                helper.setText(R.id.m_memo, item.getMemo());
                helper.getView(R.id.m_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), VideoActivity.class);
                        intent.putExtra("path", item.getVideo());
                        startActivity(intent);
                    }
                });
            }
        };
        mVideoList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both views, which is what the mVideoList check in initData's callback relies on.
        ButterKnife.reset(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to 1 makes the answer clear mList before adding to it. The indicator is ended
        // through ZhyBgaRefresh with 1500, not by the answer.
        mPage = 1;
        initData();
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no more data, only the end footer is shown and no request goes out. Otherwise the
        // page number is raised before initData reads it.
        if (!mIsData) {
            mZRefresh.setFooterTextOrImage("没有更多了哦～～", false);
            mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        } else {
            mZRefresh.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            initData();
            mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        }
        return true;
    }

}
