/*
 * Shows the user's collected goods in a grid, loaded page by page from the server, and lets the
 * user open or remove each one. getData posts the current mPage with the user id. On success it
 * merges the returned list into mGoodsList, sets isData to say whether another page may follow,
 * and rebuilds the grid adapter through showGoods. Pull-to-refresh resets mPage to 1, and
 * load-more advances it only while isData is true. A confirmed removal stores the item id in
 * deleteId and calls cancleCollection, which reloads from page 1 on success.
 */
package com.solnelor.yiwushop.personal.activity.other;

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
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.personal.bean.CollectionBean;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;
import com.solnelor.yiwushop.utils.tools.UIAlertView;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_my_collect)
public class MyCollectActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_gridview)
    GridView mGridview;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Page number sent to the server. Page 1 is the only page that clears mGoodsList before
     * merging.
     */
    private int mPage = 1;
    private CommonAdapter<CollectionBean.DataEntity.ListEntity> mAdapter;
    private List<CollectionBean.DataEntity.ListEntity> mGoodsList = new ArrayList<>();
    private ZhyBgaRefresh mDefineBGALoadView = null;//下拉刷新初始化
    /**
     * True while another page may exist. A page of fewer than 8 items sets it false, and load-more
     * then only shows the no-more-data footer.
     */
    private boolean isData = true;
    int s = 0;
    /**
     * Id of the item whose removal was confirmed. cancleCollection reads it when it builds its
     * request and resets it to empty after a successful removal.
     */
    private String deleteId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Installs the custom header and footer on mRefresh and makes this activity the delegate
        // for refresh and load-more callbacks. It then fetches the first page.
        mDefineBGALoadView = new ZhyBgaRefresh(MyCollectActivity.this, mRefresh, false);
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);
        mRefresh.setDelegate(MyCollectActivity.this);
        mTitle.setText("我的收藏");
        getData();
    }

    private void getData() {
        AsyHttpClicenUtils
                .<CollectionBean>getNewInstance(mRefresh)
                .asyHttpClicenUtils(this, CollectionBean.class, mRefresh, new IUpdateUI<CollectionBean>() {
                    @Override
                    public void update(CollectionBean allData, LoadingAndRetryManager retryManager) {
                        // A response marked unsuccessful leaves mGoodsList, mPage and the grid
                        // untouched and only shows its message.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            // Page 1 replaces the list and later pages append to it.
                            if (mPage == 1) {
                                mGoodsList.clear();
                            }
                            List<CollectionBean.DataEntity.ListEntity> list = allData.getData().getList();
                            if (list.size() == 0) {
                                // An empty first page shows the empty view and drops mPage to 0,
                                // so the next load-more increments it back to 1 and asks for the
                                // first page again. An empty later page only stops further paging.
                                if (mPage == 1 && mGoodsList.size() == 0) {
                                    retryManager.showEmpty();
                                    isData = true;
                                    mPage--;
                                } else {
                                    isData = false;
                                }
                            } else {
                                mGoodsList.addAll(list);
                                // Example: a page of 8 items keeps isData true and a page of 5
                                // sets it false. A full last page therefore costs one more
                                // request, which returns empty and then sets isData false.
                                if (list.size() < 8) {
                                    isData = false;
                                } else {
                                    isData = true;
                                }
                                showGoods();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // When the request fails, the retry view is shown and mPage keeps its
                        // value, including a value already incremented by load-more.
                        retryManager.showRetry();
                    }
                })
                .post("https://shop.example/api/user/collect", W_RequestParams.myCollet(mPage + "", UserInfoUtils.getId(MyCollectActivity.this)), false);
    }

    private void showGoods() {
        // A new adapter over mGoodsList is set on every successful non-empty load, so grid
        // positions index mGoodsList directly. The item click below relies on this.
        mAdapter = new CommonAdapter<CollectionBean.DataEntity.ListEntity>(this, mGoodsList, R.layout.item_mine_grid) {
            @Override
            public void convert(ViewHolder helper, final CollectionBean.DataEntity.ListEntity item, int postion) {

                ImageLoad.loadImgDefault(MyCollectActivity.this, helper.getView(R.id.m_grid_img), item.getList_img());
                helper.setText(R.id.m_name, item.getName());
                helper.setText(R.id.m_grid_price, "¥" + item.getSell_price());
                TextView textView = helper.getView(R.id.m_grid_operate);
                textView.setText("取消收藏");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal needs confirmation. The left button only closes the dialog, and
                        // the right one records the item id and sends the removal.
                        final UIAlertView delDialog = new UIAlertView(MyCollectActivity.this, "", "确定要取消手藏吗？", "取消", "确定");
                        delDialog.show();
                        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                            @Override
                            public void doLeft() {
                                delDialog.dismiss();
                            }

                            @Override
                            public void doRight() {
                                delDialog.dismiss();
                                // deleteId must be set before cancleCollection runs, because that
                                // method reads it when it builds the request parameters.
                                deleteId = item.getId() + "";
                                cancleCollection();
                            }
                        });
                    }
                });
            }
        };
        mGridview.setAdapter(mAdapter);
        SetGridHeight.setGvHeight(mGridview, mAdapter, 2);

        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCollectActivity.this, GoodsDetailsActivity.class);
                // The goods id is passed as a string extra named goodsId.
                intent.putExtra("goodsId", mGoodsList.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    private void cancleCollection() {
        AsyHttpClicenUtils
                .<BaseBean>getNewInstance(mRefresh)
                .asyHttpClicenUtils(this, BaseBean.class, mRefresh, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        // A failed removal keeps the list as it is and keeps deleteId as well.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            // Success clears the list and reloads from page 1.
                            // notifyDataSetChanged runs right after getData returns, so if the
                            // list has not been refilled by then, the grid shows it empty until
                            // update adds the new page.
                            mGoodsList.clear();
                            mPage = 1;
                            getData();

                            toast(allData.getMsg());
                            mAdapter.notifyDataSetChanged();
                            deleteId = "";
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                })
                .post("https://shop.example/api/user/collecthandle", W_RequestParams.myCancelCollection(deleteId, UserInfoUtils.getId(MyCollectActivity.this)), true);
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        // Closes the screen without any request.
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Ends the refresh header through ZhyBgaRefresh, with 1500 as its delay argument, before
        // the reload is sent. Then page 1 is fetched, which replaces the list.
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
        mPage = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When isData is false, no request is sent and mPage stays the same. Otherwise the page is
        // advanced before getData reads it.
        if (!isData) {
            mDefineBGALoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBGALoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            getData();
        }
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        // Returns true in both branches. The load-more state is ended by the endRefreshOrLoad call
        // above it.
        return true;
    }

}
