/*
 * Lists flash-sale goods page by page under a banner header, with pull-to-refresh and load-more.
 * initView sets up the refresh layout with this activity as its delegate, adds the banner header
 * to the list, and then initData posts a request for the page in mPage. Each successful reply
 * appends its goods to mGoodsList, rebuilds the banner from the reply, and either notifies the
 * list adapter or creates it; page 1 clears the list first. The reply handler and the refresh
 * callbacks share mPage and mIsData, which set the page number and decide whether another page is
 * requested.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.tools.BannerClickUtils;
import com.solnelor.yiwushop.homepage.bean.SeckillBean;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.adapter.BannerBaseAdapter;
import com.solnelor.yiwushop.utils.adapter.BannerHolder;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀
 */

@AhView(R.layout.activity_seckill)
public class SeckillActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    @InjectView(R.id.m_seek)
    ImageView mSeek;
    @InjectView(R.id.m_seckill_list)
    ListView mSeckillList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    private ZhyBgaRefresh mZRefresh;
    private ViewPager mBanner;
    //分页
    private int mPage = 1;
    /**
     * Records whether the last non-empty page looked full; load-more checks it before asking for
     * the next page.
     */
    private boolean mIsData = true;
    private List<SeckillBean.DataEntity.ListEntity> mGoodsList = new ArrayList<>();
    private CommonAdapter<SeckillBean.DataEntity.ListEntity> mGoodsAdapter = null;
    private List<SeckillBean.DataEntity.BannerEntity> mBannerList = new ArrayList<>();
    private BannerBaseAdapter<SeckillBean.DataEntity.BannerEntity> mBannerAdapter = null; //轮播适配器

    private AutoLinearLayout mViewGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    private void initView() {
        mZRefresh = new ZhyBgaRefresh(SeckillActivity.this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mZRefresh);
        mRefresh.setDelegate(this);
        initTopView();
        initData();
    }

    private void initTopView() {
        // The banner layout is inflated with no parent and added as a list header, so it scrolls
        // with the goods. It is added here, before showGoodsData gives the list its adapter.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_banner, null);
        mBanner = view.findViewById(R.id.m_banner);
        mViewGroup = view.findViewById(R.id.m_view_group);
        mSeckillList.addHeaderView(view);
    }

    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).
                asyHttpClicenUtils(this, SeckillBean.class, mRefresh, new IUpdateUI<SeckillBean>() {
            @Override
            public void update(SeckillBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showEmpty();
                } else {

                    // A page-1 reply, from the first load or from a pull-to-refresh, replaces the
                    // goods instead of adding to them.
                    if (mPage == 1) {
                        mGoodsList.clear();
                    }

                    List<SeckillBean.DataEntity.ListEntity> list = allData.getData().get(0).getList();
                    mBannerList = allData.getData().get(0).getBanner();
                    // An empty page leaves mIsData and the banner as they were; the list is still
                    // redrawn, as an empty first page has cleared it.
                    if (list.size() != 0) {
                        mGoodsList.addAll(list);
                        // A page of 20 or more items counts as full. For example, 20 items leave
                        // load-more on, while 12 items turn it off.
                        mIsData = list.size() >= 20;
                        showBannerData();
                        // The adapter is built once around mGoodsList, and later replies only
                        // notify it, because they change that same list object.
                        if (mGoodsAdapter != null) {
                            mGoodsAdapter.notifyDataSetChanged();
                        } else {
                            showGoodsData();
                        }
                    } else if (mGoodsAdapter != null) {
                        mGoodsAdapter.notifyDataSetChanged();
                    }

                    // The empty view depends on the whole accumulated list, so an empty later page
                    // still shows content.
                    if (mGoodsList.size() == 0) {
                        viewManage.showEmpty();
                    } else {
                        viewManage.showContent();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                // The page that failed is asked for again by the next load-more.
                mPage--;
            }
        }).post("https://shop.example/api/goods/secKill", Z_RequestParams.getSeckill(mPage + ""), true);
    }


    private void showBannerData() {
        // Any previous banner adapter has closeSlide called and is dropped before a new one is
        // bound to the pager with the latest mBannerList.
        if (mBannerAdapter != null) {
            mBannerAdapter.closeSlide();
            mBannerAdapter = null;
        }
        mBannerAdapter = new BannerBaseAdapter<SeckillBean.DataEntity.BannerEntity>(this, mBannerList, mViewGroup, mBanner) {
            @Override
            public void convert(BannerHolder helper, SeckillBean.DataEntity.BannerEntity item, int position) {
                // Each banner gets a new ImageView whose click passes the item's type and url to
                // BannerClickUtils.
                ImageView imageView = new ImageView(SeckillActivity.this);
                helper.setImage(imageView, item.getImg());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerClickUtils.setOnClick(SeckillActivity.this, item.getType(), item.getUrl(), "", mRefresh);
                    }
                });
            }
        };
        mBanner.setAdapter(mBannerAdapter);
        if (mBannerList.size() > 0) {

            // The pager starts at the banner count times 10000, so 3 banners give item 30000. This
            // step is skipped when there are no banners.
            mBanner.setCurrentItem(mBannerList.size() * 10000);
        }
    }


    private void showGoodsData() {
        mGoodsAdapter = new CommonAdapter<SeckillBean.DataEntity.ListEntity>(this, mGoodsList, R.layout.item_seckill_goods_list) {
            @Override
            public void convert(ViewHolder helper, final SeckillBean.DataEntity.ListEntity item, int position) {
                TextView mGoshoping = helper.getView(R.id.m_goshoping);
                ProgressBar mSellProgress = helper.getView(R.id.m_sell_progress);
                TextView mAlreadySell = helper.getView(R.id.m_already_sell);
                // A zero store_num skips the sold-ratio step, so the label text and the bar's
                // progress are not set for that row.
                if (item.getStore_num() != 0) {
                    // The label and the bar both show the sold share of the total stock. For
                    // example, true_num 30 and store_num 70 give "已售30%" and a bar at 30.
                    mAlreadySell.setText("已售" + (item.getTrue_num() * 100 / (item.getStore_num() + item.getTrue_num())) + "%");
                    mSellProgress.setProgress(item.getTrue_num() * 100 / (item.getStore_num() + item.getTrue_num()));
                }
                // The ListView reuses rows, so every bind first hides the sold label and bar and
                // disables the button. Only type 1 turns them back on.
                mAlreadySell.setVisibility(View.GONE);
                mSellProgress.setVisibility(View.GONE);
                mGoshoping.setEnabled(false);

                // Type 1 shows the buy-now label with the progress and an enabled button. Type 2
                // shows not started, and any other type shows ended; both leave the button
                // disabled.
                if (item.getType() == 1) {
                    mGoshoping.setText("立即秒杀");
                    mAlreadySell.setVisibility(View.VISIBLE);
                    mSellProgress.setVisibility(View.VISIBLE);
                    mGoshoping.setEnabled(true);
                } else if (item.getType() == 2) {
                    mGoshoping.setText("未开始");
                } else {
                    mGoshoping.setText("已结束");
                }

                ImageLoad.loadImgDefault(SeckillActivity.this, helper.<ImageView>getView(R.id.m_image), item.getList_img());
                helper.setText(R.id.m_name, item.getName());
                helper.setText(R.id.m_sell_price, "￥" + item.getSell_price());
                ((TextView) helper.setText(R.id.m_market_price, "￥" + item.getMarket_price())).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                mGoshoping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SeckillActivity.this, GoodsDetailsActivity.class);
                        // The goods id is passed to GoodsDetailsActivity as a String extra under
                        // "goodsId".
                        intent.putExtra("goodsId", item.getId() + "");
                        startActivity(intent);
                    }
                });
            }
        };
        mSeckillList.setAdapter(mGoodsAdapter);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh starts again from page 1. The indicator closes after a fixed 1500 ms, not when
        // the reply arrives.
        mPage = 1;
        initData();
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When the last page was short, the footer says there is no more and no request is sent.
        if (!mIsData) {
            mZRefresh.setFooterTextOrImage("没有更多了哦～～", false);
        } else {
            mZRefresh.setFooterTextOrImage("正在玩命加载中...", true);
            // The page number goes up before the request is sent, and a failed request rolls it
            // back.
            mPage++;
            initData();
        }
        mZRefresh.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }

    @OnClick({R.id.m_title_return, R.id.m_seek})
    public void onClick(View view) {
        // The return icon closes the activity and the search icon opens SeekActivity; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_seek:
                startActivity(new Intent(this, SeekActivity.class));
                break;
        }
    }
}
