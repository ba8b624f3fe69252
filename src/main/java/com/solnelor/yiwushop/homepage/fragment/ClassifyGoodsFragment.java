/*
 * Shows a paged grid of goods for the two category values passed in the arguments as oneCate and
 * twoCate, fetched by POST with a page number. Each response clears the list on page 1 or appends
 * to it on later pages, then either builds the grid adapter or notifies it. Pull to refresh sets
 * the page back to 1, and load more advances it while the last page was full. mPage, mList,
 * mIsData and the adapter are shared between these callbacks and the response handler. Tapping a
 * cell opens the detail screen with that item's id.
 */
package com.solnelor.yiwushop.homepage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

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
import com.solnelor.yiwushop.homepage.bean.ClassifyGoodsBean;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:分类商品列表
 */
public class ClassifyGoodsFragment extends BaseFragmentActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.m_goods_grid)
    GridView mGoodsGrid;
    @InjectView(R.id.m_parent)
    LinearLayout mParent;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private ZhyBgaRefresh mZRefresh;
    private String mOneCate = "";
    private String mTwoCate = "";
    private List<ClassifyGoodsBean.DataEntity.ListEntity> mList = new ArrayList<>();
    private CommonAdapter<ClassifyGoodsBean.DataEntity.ListEntity> mGoodsAdapter = null;
    /**
     * Cleared in onDestroyView so a response that arrives after the views are gone does not touch
     * them; set again when the view is made anew.
     */
    private boolean mIsViewAlive = true;
    /**
     * One-based page number, sent as a string with each request and reset to 1 by refresh and by
     * onDestroyView.
     */
    private int mPage = 1;
    /**
     * Decided from the last page's size: eight or more items means another page may follow.
     */
    private boolean mIsData = true;//是否还有更多数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify_goods, container, false);
        ButterKnife.inject(this, view);
        mIsViewAlive = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mZRefresh = new ZhyBgaRefresh(getActivity(), mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);
        // Arguments must be set before this runs, since getArguments() is read without a null
        // check; a missing key yields null for that category.
        mOneCate = getArguments().getString("oneCate");
        mTwoCate = getArguments().getString("twoCate");
        Log.e("123", "mOneCate" + mOneCate + "mTwoCate" + mTwoCate);
        initData();
    }

    private void initData() {
        // The response handler below runs for every page, for refresh and load more alike.
        AsyHttpClicenUtils.getNewInstance(mParent)
                .asyHttpClicenUtils(getActivity(), ClassifyGoodsBean.class, mParent, false, new IUpdateUI<ClassifyGoodsBean>() {
                    @Override
                    public void update(ClassifyGoodsBean allData, LoadingAndRetryManager retryManager) {
                        if (allData.isSuccess()) {
                            if (mIsViewAlive) {
                                // Page 1 replaces the list only once its response arrives, so a
                                // refresh keeps the old items on screen until then.
                                if (mPage == 1) {
                                    mList.clear();
                                }
                                List<ClassifyGoodsBean.DataEntity.ListEntity> list = allData.getData().getList();
                                if (list != null && list.size() != 0) {
                                    mList.addAll(list);
                                    // Example: a page of 8 leaves load more enabled and a page of
                                    // 5 turns it off; an empty page leaves the flag as it was.
                                    mIsData = list.size() >= 8;
                                    // The adapter is created on the first non-empty page of a view
                                    // and only notified after that.
                                    if (mGoodsAdapter != null) {
                                        mGoodsAdapter.notifyDataSetChanged();
                                    } else {
                                        showData();
                                    }
                                } else if (mGoodsAdapter != null) {
                                    // an empty first page has cleared the list
                                    mGoodsAdapter.notifyDataSetChanged();
                                }
                                // The empty view is chosen from the whole list, so an empty later
                                // page still shows the content.
                                if (mList.size() == 0) {
                                    retryManager.showEmpty();
                                } else {
                                    retryManager.showContent();
                                }
                            }
                        } else {
                            // A failed result leaves the list and views untouched, whether or not
                            // the view is still alive.
                            BaseActivity.toast(allData.getMsg());
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // Transport failures show the retry view for any page, load more included.
                        retryManager.showRetry();
                    }
                }).post("https://shop-api.example/api/goods/index", Z_RequestParams.classifyGoods(mOneCate, mTwoCate, "sort", "asc", "" + mPage), true);
    }

    private void showData() {
        // This is only called from the response handler while mGoodsAdapter is null, so one
        // adapter exists per created view.
        mGoodsAdapter = new CommonAdapter<ClassifyGoodsBean.DataEntity.ListEntity>(getActivity(), mList, R.layout.item_seek_goods_grid) {
            @Override
            public void convert(ViewHolder helper, ClassifyGoodsBean.DataEntity.ListEntity item, int position) {
                ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_image), item.getList_img());
                helper.setText(R.id.m_price, "￥" + item.getSell_price());
                helper.setText(R.id.m_sales_num, "销量：" + item.getPre_num());
                helper.setText(R.id.m_name, item.getName());
            }
        };
        mGoodsGrid.setAdapter(mGoodsAdapter);
        mGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                // The grid position indexes mList directly, so the cells and the list stay in the
                // same order.
                intent.putExtra("goodsId", mList.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Set before the views are reset so pending callbacks see the flag first. The adapter
        // belongs to the old grid, so the new view builds its own from page 1.
        mIsViewAlive = false;
        mGoodsAdapter = null;
        mPage = 1;
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPage = 1;
        initData();
        // The refresh indicator is ended by a fixed 1500 argument here, not by the response.
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no more data the page is not advanced and no request is sent; only the footer text
        // changes.
        if (!mIsData) {
            mZRefresh.setFooterTextOrImage("没有更多了哦～～", false);
        } else {
            mZRefresh.setFooterTextOrImage("正在玩命加载中...", true);
            // The page is advanced before the request so that initData sends the next page number.
            mPage++;
            initData();
        }
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }
}
