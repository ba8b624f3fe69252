/*
 * Lists the user's orders page by page from a server endpoint, with pull-to-refresh and load-more
 * driven by BGARefreshLayout. getData posts the current mPage and the user id. Its callback merges
 * the returned rows into mGoodsList, builds the adapter on the first non-empty result and after
 * that only notifies it. The isData flag is set from each page's size and decides whether
 * load-more asks for another page. Rows with status 2 offer a button that posts a status change
 * and, on success, reloads the list from page 1.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.solnelor.yiwushop.personal.bean.JifenOrderBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分订单
 */
@AhView(R.layout.activity_jifen_order)
public class JifenOrderActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_list)
    ListView mList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Page number sent with each list request. It starts at 1, refresh resets it to 1 and
     * load-more increments it.
     */
    private int mPage=1;
    /**
     * Every row loaded so far; the item click handler indexes into this list by position.
     */
    private List<JifenOrderBean.DataEntity.ListEntity> mGoodsList = new ArrayList<>();
    private ZhyBgaRefresh mDefineBGALoadView=null;
    /**
     * Null until the first non-empty page arrives; getData uses that to choose between creating
     * the adapter and refreshing it.
     */
    private CommonAdapter<JifenOrderBean.DataEntity.ListEntity> mAdapter;
    /**
     * Whether another page may exist. It starts true, so the first load-more request is allowed.
     */
    private boolean isData=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("积分订单");
        // The holder is built on mRefresh and installed before setDelegate, so this activity
        // receives the refresh and load-more callbacks. The first page is fetched right away.
        mDefineBGALoadView = new ZhyBgaRefresh(this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);
        mRefresh.setDelegate(this);
        getData();
    }

    private void getData() {
        AsyHttpClicenUtils.getNewInstance(mRefresh).asyHttpClicenUtils(this, JifenOrderBean.class, mRefresh, new IUpdateUI<JifenOrderBean>() {
            @Override
            public void update(JifenOrderBean allData, LoadingAndRetryManager retryManager) {
                // A failure reported by the server only shows its message; mGoodsList, mPage and
                // the view state stay as they were.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // A page-1 result replaces the list instead of extending it, which is how
                    // pull-to-refresh discards the old rows.
                    if (mPage == 1) {
                        mGoodsList.clear();
                    }
                    List<JifenOrderBean.DataEntity.ListEntity> list = allData.getData().getList();
                    if (list.size() == 0) {
                        // An empty first page shows the empty view and lowers mPage to 0, so a
                        // later load-more increments it back to 1 and asks for the first page
                        // again. An empty later page only marks the end of the data.
                        if (mPage == 1 && mGoodsList.size() == 0) {
                            retryManager.showEmpty();
                            isData = true;
                            mPage--;
                        } else {
                            isData = false;
                        }
                    } else {
                        mGoodsList.addAll(list);
                        // Fewer than 8 rows marks the last page: a page of 8 rows keeps isData
                        // true, while a page of 5 sets it false.
                        if (list.size() < 8) {
                            isData = false;
                        } else {
                            isData = true;
                        }
                        // mAdapter is created once, with mGoodsList as its data; later pages go
                        // through notifyDataSetChanged.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showData(mGoodsList);
                        }
                        retryManager.showContent();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://shop-api.example/api/jifen/orderList", W_RequestParams.myJifen_order(mPage + "", UserInfoUtils.getId(this)), true);
    }

    /**
     * Builds the list adapter over the given rows using the item_jifen_shop layout and sets the
     * row click handler. getData calls it only while mAdapter is null.
     */
    private void showData(final List<JifenOrderBean.DataEntity.ListEntity> list) {

        mAdapter = new CommonAdapter<JifenOrderBean.DataEntity.ListEntity>(this, list, R.layout.item_jifen_shop) {
            @Override
            public void convert(ViewHolder helper, final JifenOrderBean.DataEntity.ListEntity item, int postion) {
                // cancelButton and buttonRow both come from the row layout, and each status branch
                // sets the visibility of both.
                Button cancelButton = helper.getView(R.id.m_right);
                LinearLayout buttonRow = helper.getView(R.id.m_isgo);

                helper.setText(R.id.store_name, "订单号：" + item.getSnid());//订单号
                helper.setText(R.id.m_order_time, "订单日期：" + item.getCreated_at());//订单日期

                // Status 1 and status 3 hide the button row; only status 2 shows it, with the
                // cancel text. For any other status value this method leaves the status text and
                // both views as it finds them.
                if (item.getStatus() == 1) {
                    helper.setText(R.id.m_jifen_status, "待发货");
                    buttonRow.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);

                } else if (item.getStatus() == 2) {
                    helper.setText(R.id.m_jifen_status, "已发货");
                    cancelButton.setVisibility(View.VISIBLE);
                    buttonRow.setVisibility(View.VISIBLE);
                    cancelButton.setText("取消订单");
                    // The listener captures this row's item, so a tap posts the snid of the order
                    // the row is drawn for.
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initChangeState(item.getSnid() + "");
                        }
                    });
                } else if (item.getStatus() == 3) {
                    helper.setText(R.id.m_jifen_status, "已完成");
                    cancelButton.setVisibility(View.GONE);
                    buttonRow.setVisibility(View.GONE);
                }
                ImageLoad.loadImgDefault(JifenOrderActivity.this, helper.getView(R.id.m_icon), item.getGoods_img());
                helper.setText(R.id.m_goods_name, item.getGoods_name() + "");
                helper.setText(R.id.m_goods_guige, item.getSpec());
                helper.setText(R.id.m_goods_num, item.getNum() + "");
                // Both price fields get the same converted jifen value, followed by a unit suffix.
                helper.setText(R.id.m_goods_price, ConvertDoubleUtils.convertDouble(item.getJifen() + "") + "积分");
                helper.setText(R.id.m_item_goos_price, ConvertDoubleUtils.convertDouble(item.getJifen() + "") + "积分");
            }
        };
        mList.setAdapter(mAdapter);

        // position indexes mGoodsList directly; the adapter was given that same list as its rows.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(JifenOrderActivity.this, JifenOrderDetailActivity.class);
                intent.putExtra("snid", mGoodsList.get(position).getSnid());
                startActivity(intent);
            }
        });
    }


    /**
     * Posts a status change for one order; snid arrives as a String because the caller appends an
     * empty string to it. The HTTP helper here is created for mRight1 instead of mRefresh.
     */
    private void initChangeState(String snid) {
        AsyHttpClicenUtils.getNewInstance(mRight1).asyHttpClicenUtils(this, BaseBean.class, mRight1, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                // Both outcomes toast the server's message, but only success triggers the reload.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast(allData.getMsg());
                    // After a successful change the list is emptied and reloaded from page 1.
                    mGoodsList.clear();
                    mPage = 1;
                    getData();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                retryManager.showRetry();
            }
        }).post("https://shop-api.example/api/jifen/orderStatChange", W_RequestParams.getChangeJifen(snid, UserInfoUtils.getId(this)), false);
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }

    /**
     * Pull-to-refresh requests the header's end with the 1500 argument before calling getData, not
     * from inside its callback, and then reloads page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.REFRESH, 1500);
        mPage = 1;
        getData();
    }

    /**
     * When isData is false, only the footer text changes and no request is sent; otherwise mPage
     * advances and the next page is fetched. The footer's end is requested in both cases, and the
     * method returns true either way.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!isData) {
            mDefineBGALoadView.setFooterTextOrImage("没有更多数据", false);
        } else {
            mDefineBGALoadView.setFooterTextOrImage("正在玩命加载中...", true);
            mPage++;
            getData();
        }
        mDefineBGALoadView.endRefreshOrLoad(ZhyBgaRefresh.LOAD_MORE, 1500);
        return true;
    }
}
