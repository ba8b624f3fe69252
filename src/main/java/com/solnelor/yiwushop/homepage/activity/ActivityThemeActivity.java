/*
 * Shows one activity theme: a banner image and a two-column grid of its goods, loaded page by page
 * by POST, reloaded by pull-to-refresh and extended by load-more. onCreate calls initView, which
 * wires the refresh layout, reads theme_id and title from the intent and calls initData.
 * initData's callback replaces the list on page 1 or appends later pages, and it builds the
 * adapter on first data or otherwise notifies it. mPage and mIsData are shared between that
 * callback and the refresh delegate: refresh resets mPage to 1, and load-more raises it only while
 * the last page was full.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.zhybgarefresh.bga.ZhyBgaRefresh;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.homepage.bean.ActivityThemeBean;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.Login;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_activity_theme)
public class ActivityThemeActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.m_title_return)
    ImageView       mTitleReturn;
    @InjectView(R.id.m_title_title)
    TextView        mTitleTitle;
    @InjectView(R.id.m_shopping)
    ImageView       mShopping;
    @InjectView(R.id.m_seek_icon)
    ImageView       mSeekIcon;
    @InjectView(R.id.m_theme_image)
    ImageView       mThemeImage;
    @InjectView(R.id.m_goods_grid)
    GridView        mGoodsGrid;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Header and footer view holder of mRefresh; the delegate methods also end refresh and
     * load-more through it.
     */
    private ZhyBgaRefresh                        mZRefresh;
    /**
     * Stays empty when the intent has no theme_id, and is then sent as is.
     */
    private String                               mThemeId    = "";
    private int                                  mPage       = 1;
    /**
     * Whether another page may exist; a page of fewer than 20 goods sets it false.
     */
    private boolean                              mIsData     = true;
    /**
     * Shared by the adapter and the item click handler, so a grid position indexes the same entry
     * in both.
     */
    private List<ActivityThemeBean.DataEntity.GoodsEntity> mGoodsList = new ArrayList<>();
    /**
     * Null until the first showGoodsData; later pages only notify it.
     */
    private CommonAdapter<ActivityThemeBean.DataEntity.GoodsEntity> mGoodsAdapter = null;
    private ActivityThemeBean.DataEntity.InfoEntity mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mZRefresh = new ZhyBgaRefresh(this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);

        // Each extra is read twice; a missing one keeps the default id or the title text the
        // layout already has.
        if (getIntent().getStringExtra("theme_id") != null) {
            mThemeId = getIntent().getStringExtra("theme_id");
        }

        if (getIntent().getStringExtra("title") != null) {
            mTitleTitle.setText(getIntent().getStringExtra("title"));
        }
        initData();
    }

    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(ActivityThemeActivity.this, ActivityThemeBean.class, mRefresh,
                new IUpdateUI<ActivityThemeBean>() {
                    @Override
                    public void update(ActivityThemeBean allData, LoadingAndRetryManager viewManage) {
                        // A response with success false shows the empty view and toasts the server
                        // message, and the list is left as it was.
                        if (!allData.isSuccess()) {
                            viewManage.showEmpty();
                            toast(allData.getMsg());
                        } else {
                            // Clearing on page 1 makes a refresh replace the list instead of
                            // appending to it.
                            if (mPage == 1) {
                                mGoodsList.clear();
                            }
                            mInfo = allData.getData().getInfo();
                            List<ActivityThemeBean.DataEntity.GoodsEntity> list = allData.getData().getGoods();

                            // The banner is loaded again from the info of every page that
                            // succeeds.
                            ImageLoad.loadImgDefault(ActivityThemeActivity.this, mThemeImage, mInfo.getImages());

                            if (list.size() != 0) {
                                mGoodsList.addAll(list);
                                // Page size is taken as 20. A page of 12 goods sets mIsData false
                                // and stops load-more, while an empty page leaves mIsData as it
                                // was.
                                mIsData = (list.size() >= 20);
                                if (mGoodsAdapter != null) {
                                    mGoodsAdapter.notifyDataSetChanged();
                                    SetGridHeight.setGvHeight(mGoodsGrid, mGoodsAdapter, 2);
                                } else {
                                    showGoodsData();
                                }
                            }

                            // With no goods at all, the grid gets an adapter over the empty list
                            // and the loader is not switched to its content view.
                            if (mGoodsList.size() == 0) {
                                showGoodsData();
                            } else {
                                viewManage.showContent();
                            }
                        }
                    }
                    @Override
                    public void sendFail(ExceptionType s, LoadingAndRetryManager viewManage) {
                        // The page that failed is asked for again by the next load-more.
                        mPage--;
                    }
                }).post("https://shop-api.example/api/activity/index"
                , Z_RequestParams.activityTheme(mThemeId, mPage + ""), true);
    }

    private void showGoodsData() {
        // The adapter wraps mGoodsList itself, so later appends show up after
        // notifyDataSetChanged.
        mGoodsAdapter = new CommonAdapter<ActivityThemeBean.DataEntity.GoodsEntity>(this, mGoodsList,
                R.layout.item_seek_goods_grid) {
            @Override
            public void convert(ViewHolder helper, ActivityThemeBean.DataEntity.GoodsEntity item, int position) {
                ImageLoad.loadImgDefault(ActivityThemeActivity.this, helper.getView(R.id.m_image), item.getImg());
                helper.setText(R.id.m_name, item.getName());
                helper.setText(R.id.m_price, "￥" + item.getSell_price());
                helper.setText(R.id.m_sales_num, "销量：" + item.getPre_num());
            }
        };
        mGoodsGrid.setAdapter(mGoodsAdapter);
        // Sizes the grid for 2 columns so it can sit inside the scrolling refresh layout; each
        // later page sizes it again.
        SetGridHeight.setGvHeight(mGoodsGrid, mGoodsAdapter, 2);
        mGoodsGrid.setFocusable(false);
        mGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityThemeActivity.this, GoodsDetailsActivity.class);
                // The goods id goes to the detail screen as a string extra.
                intent.putExtra("goodsId", "" + mGoodsList.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @OnClick({R.id.m_title_return, R.id.m_shopping, R.id.m_seek_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_shopping:
                // The cart opens only when Login.goLogin returns true. Index 2 selects the cart
                // tab in MainActivity.
                if (Login.goLogin(ActivityThemeActivity.this)) {
                    Intent intent = new Intent(ActivityThemeActivity.this, MainActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.m_seek_icon:
                // Search opens without the login check that the cart needs.
                startActivity(new Intent(ActivityThemeActivity.this,SeekActivity.class));
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to page 1 makes the callback clear mGoodsList. The header is closed by
        // endRefreshOrLoad right after the request starts, not from its callback.
        mPage = 1;
        initData();
        // end refreshing
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // After a short page the footer only shows the no-more text; no request is made and mPage
        // stays the same.
        if(!mIsData){
            mZRefresh.setFooterTextOrImage("没有更多了哦～～",false);
        }else{
            mZRefresh.setFooterTextOrImage("正在玩命加载中...",true);
            // mPage rises before initData so the request asks for the next page; sendFail lowers
            // it again on failure.
            mPage ++;
            initData();
        }
        // end loading more
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }
}
