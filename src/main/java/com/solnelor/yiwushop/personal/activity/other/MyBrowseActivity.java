/*
 * Lists the user's recently browsed goods in a grid, with pull-to-refresh, page-by-page loading
 * and per-item deletion. getData posts the current mPage and user id. Its reply replaces or
 * extends mGoodsList, sets isData to say whether another page may exist, and calls showGoods,
 * which builds a fresh adapter over the whole list. The refresh layout calls back here: a pull
 * resets mPage to 1, and a load-more raises it only while isData is true. Deleting asks for
 * confirmation, stores the item's id in deleteId and posts it; on success the list is cleared and
 * reloaded from page 1.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelor.yiwushop.personal.bean.LatelyBean;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;
import com.solnelor.yiwushop.utils.tools.UIAlertView;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览
 */
@AhView(R.layout.activity_my_browse)
public class MyBrowseActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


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
    @InjectView(R.id.m_lie)
            LinearLayout mParentView;

    /**
     * Page number sent with each request, starting at 1. If the first page comes back empty it
     * drops to 0 with isData still true, so the next load-more raises it back to 1 and asks for
     * page 1 again.
     */
    private int mPage = 1;
    private CommonAdapter<LatelyBean.DataEntity.ListEntity> mAdapter;//商品的适配器
    private List<LatelyBean.DataEntity.ListEntity> mGoodsList = new ArrayList<>();//商品的数据源
    /**
     * Header and footer view of mRefresh, created in initView; load-more uses it to set its footer
     * text and to end the loading animation.
     */
    private ZhyBgaRefresh mDefineBGALoadView = null;
    /**
     * Id of the item picked for deletion; set just before delete() is called and reset to "" after
     * a successful delete.
     */
    private String deleteId = "";
    /**
     * Whether another page may exist. A reply with 8 or more items sets it true, and a shorter or
     * empty later page sets it false. While it is false, load-more sends no request.
     */
    private boolean isData = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mDefineBGALoadView = new ZhyBgaRefresh(this, mRefresh, false);
        // Both must be set before the user can pull, so that pulls and load-more reach the two
        // delegate methods below.
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);
        mRefresh.setDelegate(this);
        mTitle.setText("最近浏览");
        getData();

    }

    //数据
    private void getData() {
        AsyHttpClicenUtils.getNewInstance(mParentView).
                asyHttpClicenUtils(this, LatelyBean.class, mParentView, new IUpdateUI<LatelyBean>() {
                    @Override
                    public void update(LatelyBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {

                            // Page 1 replaces the list; later pages append to it.
                            if (mPage == 1) {
                                mGoodsList.clear();
                            }

                            List<LatelyBean.DataEntity.ListEntity> list = allData.getData().getList();
                            if (list.size() == 0) {
                                // An empty first page with nothing loaded shows the empty state;
                                // an empty later page only marks the end of the data.
                                if (mPage == 1 && mGoodsList.size() == 0) {
                                    retryManager.showEmpty();
                                    isData = true;
                                    mPage--;
                                } else {
                                    isData = false;
                                }
                            } else {
                                mGoodsList.addAll(list);
                                // A page shorter than 8 is taken as the last: 5 items set isData
                                // false, so the next load-more shows the no-more text instead of
                                // requesting.
                                if (list.size() < 8) {
                                    isData = false;
                                } else {
                                    isData = true;

                                }
                                // Runs only when items arrived; an empty reply leaves the current
                                // adapter in place.
                                showGoods();
                            }
                        }

                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

                        // A failed request switches the manager to its retry state.
                        retryManager.showRetry();
                    }
                }).post("https://api.example/api/user/browsegoods", W_RequestParams.myLately("" + mPage, UserInfoUtils.getId(this)), false);
    }

    //删除
    private void delete() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).
                asyHttpClicenUtils(this, BaseBean.class, mRefresh, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            // After a delete the list is cleared and reloaded from page 1.
                            mGoodsList.clear();
                            mPage = 1;
                            getData();
                            toast("删除成功");
                            // This runs right after the reload is started, before its reply
                            // arrives; mAdapter is set because a delete can only start from a grid
                            // cell built by showGoods.
                            mAdapter.notifyDataSetChanged();
                            deleteId = "";
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post("https://api.example/api/user/browsegoodsdel", W_RequestParams.deleteLately(deleteId, UserInfoUtils.getId(this)), true);
    }

    //商品的数据
    private void showGoods() {

        // A new adapter is built over mGoodsList after every page that brings items, so the grid
        // shows the whole accumulated list.
        mAdapter = new CommonAdapter<LatelyBean.DataEntity.ListEntity>(this, mGoodsList, R.layout.item_mine_grid) {
            @Override
            public void convert(final ViewHolder helper, final LatelyBean.DataEntity.ListEntity item, int postion) {
                ImageLoad.loadImgDefault(MyBrowseActivity.this, helper.getView(R.id.m_grid_img), item.getList_img());
                helper.setText(R.id.m_name, item.getName());
                helper.setText(R.id.m_grid_price, "¥" + item.getSell_price());
                TextView textView = helper.getView(R.id.m_grid_operate);
                textView.setText("删除");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left button only closes the dialog; the right button closes it and
                        // deletes.
                        final UIAlertView delDialog = new UIAlertView(MyBrowseActivity.this, "", "确定要删除吗？", "取消", "确定");
                        delDialog.show();
                        delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                            @Override
                            public void doLeft() {
                                delDialog.dismiss();
                            }

                            @Override
                            public void doRight() {
                                delDialog.dismiss();
                                // item is captured per cell, so the id is that of the tapped
                                // product.
                                deleteId = "" + item.getId();
                                delete();

                            }
                        });
                    }
                });
            }
        };

        mGridview.setAdapter(mAdapter);
        // The grid height is recomputed from the new adapter each time the adapter is replaced.
        SetGridHeight.setGvHeight(mGridview, mAdapter, 2);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyBrowseActivity.this, GoodsDetailsActivity.class);
                // position indexes mGoodsList, the same list the adapter was built from.
                intent.putExtra("goodsId", "" + mGoodsList.get(position).getId());
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // end refresh, after 1500 ms
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
        // Restarting at page 1 makes the reply replace the list.
        mPage = 1;
        getData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no more data no request is sent; the footer shows the no-more text, and the load
        // still ends after the delay below.
        if (!isData) {
            mDefineBGALoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBGALoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            getData();
        }
        // end load more, after 1500 ms
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }
}
