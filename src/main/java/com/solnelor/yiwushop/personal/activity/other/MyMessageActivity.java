/*
 * Lists the user's messages page by page and opens a tapped one in MessageWebActivity. getData
 * posts the user id and mPage. On success it replaces the list for page 1 or appends for later
 * pages, sets isData from the page size, and rebuilds the list adapter through showMessages.
 * initView loads once at creation, and onResume reloads from page 1 every time the screen returns
 * to the foreground. Pull-to-refresh and load-more share mPage and isData with those loads.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.solnelor.yiwushop.personal.bean.MessageBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_my_message)
public class MyMessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_Message_list)
    ListView mMessageList;
    @InjectView(R.id.m_refresh)
    BGARefreshLayout mRefresh;
    /**
     * Page sent with each request. Page 1 clears mMessages before merging.
     */
    private int mPage = 1;

    private ZhyBgaRefresh mDefineBGALoadView = null;//下拉刷新初始化
    /**
     * True while another page may exist. A page of fewer than 8 messages sets it false.
     */
    private boolean isData = true;
    private CommonAdapter<MessageBean.DataEntity.ListEntity> mAdapter;
    private List<MessageBean.DataEntity.ListEntity> mMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("我的消息");
        mDefineBGALoadView = new ZhyBgaRefresh(this, mRefresh, true);
        mRefresh.setRefreshViewHolder(mDefineBGALoadView);
        mRefresh.setDelegate(this);

        // onResume also resets mPage and calls getData, so opening the screen sends two page-1
        // requests. Each successful one clears mMessages before merging its result.
        getData();
    }

    private void getData() {
        AsyHttpClicenUtils
                .<MessageBean>getNewInstance(mRefresh)
                .asyHttpClicenUtils(this, MessageBean.class, mRefresh, new IUpdateUI<MessageBean>() {
                    @Override
                    public void update(MessageBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            if (mPage == 1) {
                                mMessages.clear();
                            }
                            List<MessageBean.DataEntity.ListEntity> list = allData.getData().getList();
                            if (list.size() == 0) {
                                // An empty first page shows the empty view and leaves mPage at 0,
                                // so the next load-more asks for page 1 again.
                                if (mPage == 1 && mMessages.size() == 0) {
                                    retryManager.showEmpty();
                                    isData = true;
                                    mPage--;
                                } else {
                                    isData = false;
                                }
                            } else {
                                mMessages.addAll(list);
                                // Example: 8 messages keep isData true and 3 set it false, which
                                // turns load-more into the no-more-data footer.
                                if (list.size() < 8) {
                                    isData = false;
                                } else {
                                    isData = true;
                                }
                                showMessages();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        // When the request fails, the retry view is shown and the list and mPage
                        // are left as they were.
                        retryManager.showRetry();
                    }
                })
                .post("https://shop.example/api/user/message", W_RequestParams.messageList(UserInfoUtils.getId(MyMessageActivity.this), mPage + ""), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen, including after MessageWebActivity closes, reloads page 1,
        // so the list and its dots match what the server now returns.
        mPage = 1;
        getData();
    }

    /**
     * 主要显示
     */
    private void showMessages() {
        mAdapter = new CommonAdapter<MessageBean.DataEntity.ListEntity>(this, mMessages, R.layout.item_mine_message) {
            @Override
            public void convert(ViewHolder helper, final MessageBean.DataEntity.ListEntity item, int postion) {
                helper.setText(R.id.item_message_content, item.getName() + "");
                helper.setText(R.id.itme_time, item.getCreated_at());
                // Status "1" hides the dot and any other status shows it. getStatus must be
                // non-null here, or equals throws.
                if (item.getStatus().equals("1")) {
                    helper.getView(R.id.m_Icon_dian).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.m_Icon_dian).setVisibility(View.VISIBLE);
                }

            }
        };
        mMessageList.setAdapter(mAdapter);

        mMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyMessageActivity.this, MessageWebActivity.class);
                // The tapped message's id and its current status go to MessageWebActivity as the
                // string extras message_id and is_show.
                intent.putExtra("message_id", mMessages.get(position).getId() + "");
                intent.putExtra("is_show", mMessages.get(position).getStatus() + "");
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
        // Ends the refresh header through ZhyBgaRefresh with 1500 as its delay argument, then
        // reloads page 1.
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
