/*
 * Shows one points order's details. onCreate calls initView, which reads the snid extra and, when
 * it is present, posts it with the user id to the order detail endpoint. A successful reply is
 * stored in mData, and showTopData writes it into the injected views, masking the contact name and
 * phone and choosing the status label and footer by status code. In status 2 the footer button
 * posts a status change; on success the page fetches the detail again, so the views are rebound
 * from fresh data.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.personal.bean.JiFenOrderDetailsBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

@AhView(R.layout.activity_jifen_order_detail)
public class JifenOrderDetailActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    private CommonAdapter<JiFenOrderDetailsBean.DataEntity> mRecAdapter;
    @InjectView(R.id.m_adress_icon)
    ImageView mAdressIcon;
    @InjectView(R.id.m_name)
    TextView mName;
    @InjectView(R.id.m_phone)
    TextView mPhone;
    @InjectView(R.id.m_details_adress)
    TextView mDetailsAdress;
    @InjectView(R.id.m_releatity)
    RelativeLayout mReleatity;
    @InjectView(R.id.m_orderdetails_goods_pirce)
    TextView mOrderdetailsGoodsPirce;
    @InjectView(R.id.m_tick_num)
    TextView mTickNum;
    @InjectView(R.id.m_orderdetails_time)
    TextView mOrderdetailsTime;
    @InjectView(R.id.m_orderdetails_payment_beizhu)
    TextView mOrderdetailsPaymentBeizhu;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_item_canle)
    Button mItemCanle;
    @InjectView(R.id.m_item_pay_ment)
    Button mItemPayMent;
    @InjectView(R.id.m_lin_gone)
    LinearLayout mLinGone;
    @InjectView(R.id.m_icon)
    ImageView mIcon;
    @InjectView(R.id.m_goods_name)
    TextView mGoodsName;
    @InjectView(R.id.m_goods_guige)
    TextView mGoodsGuige;
    @InjectView(R.id.m_goods_price)
    TextView mGoodsPrice;
    @InjectView(R.id.m_goods_num)
    TextView mGoodsNum;
    @InjectView(R.id.m_orderdetails_num)
    Button mOrderdetailsNum;

    String snid = "";
    /**
     * These hold the masked name and phone built in showTopData, not the raw values from the
     * reply.
     */
    String name = "";
    String phone = "";

    String type = "";
    private JiFenOrderDetailsBean.DataEntity mList;
    /**
     * Holds the detail from the last successful fetch; each getData success replaces it, and
     * showTopData and the status-2 click listener read it.
     */
    private JiFenOrderDetailsBean.DataEntity mData;
    private int goods;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("积分订单详情");
        // Without the snid extra no request is sent, snid stays empty and the page shows only its
        // title.
        if(getIntent().getStringExtra("snid") != null){
            snid = getIntent().getStringExtra("snid");
            Log.e("123",snid);
            getData();
        }

    }

    /**
     * 获取数据
     */
    private void getData() {
        // The helper is given the activity, the bean class to parse the reply into and mLie; the
        // callback receives the parsed JiFenOrderDetailsBean.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(JifenOrderDetailActivity.this, JiFenOrderDetailsBean.class, mLie, new IUpdateUI<JiFenOrderDetailsBean>() {
            @Override
            public void update(JiFenOrderDetailsBean allData, LoadingAndRetryManager retryManager) {
                // A failed reply only shows its message; earlier data and views stay as they were.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    mData = allData.getData();
                    // A success with no data leaves the views untouched.
                    if (mData != null) {
                        showTopData();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop-api.example/api/jifen/orderDetail", W_RequestParams.jifenOrderDetails(UserInfoUtils.getId(this),snid), true);
    }

    private void showTopData() {
        String fullName = mData.getName();
        // Keeps the first character and appends one asterisk per remaining character, so a
        // three-character name becomes its first character plus two asterisks; the name must be
        // non-empty or substring throws.
        name = fullName.substring(0, 1);
        for (int i = 0; i < fullName.length() - 1; i++) {
            name += "*";
        }
        mName.setText("联系人：" + name);
        String mobile = mData.getMobile();
        // Keeps the first three characters and everything from index 7 on, so 13812345678 becomes
        // 138****5678; a mobile shorter than seven characters throws.
        phone = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        mPhone.setText("" + phone);
        mDetailsAdress.setText("详细地址：" + mData.getDetail());
        mOrderdetailsGoodsPirce.setText(mData.getTotal_integral() + "积分");
        mTickNum.setText("订单号：" + mData.getSnid());
        mOrderdetailsTime.setText("下单时间：" + mData.getCreated_at());
        mOrderdetailsPaymentBeizhu.setText("备注：" + mData.getMemo());
        ImageLoad.loadImgDefault(this, mIcon, mData.getGoods_img());
        mGoodsName.setText("" + mData.getGoods_name());
        mGoodsGuige.setText(mData.getSpec());
        mGoodsPrice.setText("" + mData.getJifen());
        mGoodsNum.setText("数量：" + mData.getNum());
        // Status 1 and 3 hide the action footer and status 2 shows it; any other value changes
        // neither the footer nor the status label.
        if (mData.getStatus() == 1) {

            mLinGone.setVisibility(View.GONE);
            mOrderdetailsNum.setText("待发货");
        } else if (mData.getStatus() == 2) {
            mLinGone.setVisibility(View.VISIBLE);
            mOrderdetailsNum.setText("已发货");
            // The listener is set again on each refresh, replacing the previous one; it reads
            // mData at click time, so it acts on the latest fetched order.
            mItemPayMent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initChangeState(mData.getSnid());

                }
            });
            mItemPayMent.setText("取消订单");
        } else if (mData.getStatus() == 3) {
            mLinGone.setVisibility(View.GONE);
            mOrderdetailsNum.setText("已完成");
        }
    }

    private void initChangeState(String snid) {
        // Posts the status change with mRight1 as the helper's view; on success the message is
        // toasted and getData reloads the page so the new status drives the footer.
        AsyHttpClicenUtils.getNewInstance(mRight1).asyHttpClicenUtils(JifenOrderDetailActivity.this, BaseBean.class, mRight1, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast(allData.getMsg());
                    getData();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // A transport failure shows the retry state through the manager passed in.
                retryManager.showRetry();
            }
        }).post("https://shop-api.example/api/jifen/orderStatChange", W_RequestParams.getChangeJifen(snid, UserInfoUtils.getId(this)), false);
    }

    /**
     * The injector binds this to the return icon; it closes the screen.
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
