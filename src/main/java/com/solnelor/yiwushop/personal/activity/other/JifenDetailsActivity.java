/*
 * Shows the signed-in user's points record. onCreate sets the title, starts a POST for the record
 * list with the user id, and shows the total taken from the "price" intent extra rather than from
 * the response. The callback either toasts the server message on an unsuccessful result, shows the
 * empty state for an empty list, or fills the list through a fresh adapter and shows the content.
 * A failed request shows the retry state. initView depends on the annotated view fields already
 * being bound when super.onCreate returns.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.JiFenBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * jifen
 */

@AhView(R.layout.activity_jifen_details)
public class JifenDetailsActivity extends BaseActivity {

    /**
     * These fields are set by the injector's inject method and set back to null by its reset
     * method, so they are only valid between the two.
     */
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_jifen_rule)
    TextView mJifenRule;
    @InjectView(R.id.m_jifen_icon)
    ImageView mJifenIcon;
    @InjectView(R.id.m_jifen_sheng)
    TextView mJifenSheng;
    @InjectView(R.id.m_jifen_num)
    TextView mJifenNum;
    @InjectView(R.id.m_jifen_details)
    MyListView mJifenDetails;
    @InjectView(R.id.m_bgfresh)
    BGARefreshLayout mBgfresh;
    @InjectView(R.id.m_zong_lin)
    LinearLayout mZongLin;
    @InjectView(R.id.m_parent_view)
    ScrollView mParentView;
    /**
     * Starts as an empty list and is replaced by the server's list on each successful response.
     */
    private List<JiFenBean.DataEntity.ListEntity> mList = new ArrayList<>();
    private CommonAdapter<JiFenBean.DataEntity.ListEntity> mRecAdapter;
    private JiFenBean mBean;
    String price = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("我的积分");
        // The request is started before the extra is read; the total on screen never comes from
        // this request.
        getData();
        // getStringExtra returns null when the caller passed no "price" extra.
        price = getIntent().getStringExtra("price");
        mJifenNum.setText(price);
    }


    private void getData() {
        // mBgfresh is passed both to getNewInstance and to the call, and each callback gets a
        // LoadingAndRetryManager that switches between the empty, content and retry states.
        AsyHttpClicenUtils.getNewInstance(mBgfresh)
                .asyHttpClicenUtils(this, JiFenBean.class, mBgfresh, new IUpdateUI<JiFenBean>() {
                    @Override
                    public void update(JiFenBean allData, LoadingAndRetryManager retryManager) {
                        // When the result is not successful, only the message is toasted and the
                        // loading state is left unchanged.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            mList = allData.getData().getList();
                            if (mList.size() == 0) {
                                retryManager.showEmpty();
                            } else {
                                // The adapter is attached before showContent, so the list already
                                // has rows when it appears.
                                showData(mList);
                                retryManager.showContent();
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
                        // Every failure shows the retry state in the same way; the ExceptionType
                        // is not examined.
                        retryManager.showRetry();
                    }
                })
                .post("https://shop.example/api/jifen/jifenRecord", W_RequestParams.getJifen(UserInfoUtils.getId(this)), true);
    }

    /**
     * Builds a new adapter over the given list each time it is called, with one item_mine_vip row
     * for each record.
     */
    private void showData(List<JiFenBean.DataEntity.ListEntity> list) {
        mRecAdapter = new CommonAdapter<JiFenBean.DataEntity.ListEntity>(this, list, R.layout.item_mine_vip) {
            @Override
            public void convert(ViewHolder helper, JiFenBean.DataEntity.ListEntity item, int postion) {

                helper.setText(R.id.item_vip_order_time, item.getCreated_at());
                helper.setText(R.id.item_vip_order_num,item.getSnid());

                // The sign is found from the value's text form. For example, -5 gives "-5" and
                // keeps its own minus, while 5 and 0 get a "+" added. Each case has its own opaque
                // ARGB colour.
                if (("" + item.getJifen()).startsWith("-")) {
                    helper.setText(R.id.itme_grow_num, ConvertDoubleUtils.convertDouble(item.getJifen() + "") + "点");
                    helper.setTextColor(R.id.itme_grow_num, 0xff0069ca);
                } else {
                    helper.setText(R.id.itme_grow_num, "+" + ConvertDoubleUtils.convertDouble(item.getJifen() + "") + "点");
                    helper.setTextColor(R.id.itme_grow_num, 0xffec6a17);
                }

            }
        };
        mJifenDetails.setAdapter(mRecAdapter);
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
