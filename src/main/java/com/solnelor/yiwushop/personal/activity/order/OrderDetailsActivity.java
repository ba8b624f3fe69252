/*
 * Shows one order's details: it reads the order id from the launching intent, posts it together
 * with the current user id, and on a successful reply fills the header views and lists the ordered
 * goods. The header shows masked contact data, a unit total, the paid amount, the status, and
 * optional invoice and memo lines. The network callback stores the reply in mData and mList, and
 * showTopData and setAdaptergoods then read those fields, so both must run only after the reply
 * has arrived. Tapping a goods row opens GoodsDetailsActivity for that goods id, and the back icon
 * closes the screen.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.solnelor.yiwushop.personal.bean.OrderDetailsBean;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
@AhView(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity {


    //返回
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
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
    @InjectView(R.id.m_order_details_goods_list)
    MyListView mOrderDetailsGoodsList;
    @InjectView(R.id.m_item_freight)
    TextView mItemFreight;
    @InjectView(R.id.m_item_goos_num)
    TextView mItemGoosNum;
    @InjectView(R.id.m_item_goos_price)
    TextView mItemGoosPrice;
    @InjectView(R.id.m_orderdetails_goods_freight)
    TextView mOrderdetailsGoodsFreight;
    @InjectView(R.id.m_tick_num)
    TextView mTickNum;
    @InjectView(R.id.m_orderdetails_num)
    TextView mOrderdetailsNum;
    @InjectView(R.id.m_orderdetails_time)
    TextView mOrderdetailsTime;
    @InjectView(R.id.m_orderdetails_payment_fapiao)
    TextView mOrderdetailsPaymentFapiao;
    @InjectView(R.id.m_orderdetails_payment_beizhu)
    TextView mOrderdetailsPaymentBeizhu;
    @InjectView(R.id.m_item_wuliu)
    Button mItemWuliu;
    @InjectView(R.id.m_item_wulius)
    Button mItemWulius;
    @InjectView(R.id.m_item_canle)
    Button mItemCanle;
    @InjectView(R.id.m_item_pay_ment)
    Button mItemPayMent;
    @InjectView(R.id.m_lin_gone)
    LinearLayout mLinGone;

    /**
     * Created anew by setAdaptergoods for each successful reply, always over the current mList.
     */
    private CommonAdapter<OrderDetailsBean.DataEntity.GoodsEntity> mRecAdapter;
    /**
     * Empty until a reply arrives, then replaced by the reply's goods list, so the adapter and the
     * row-click handler read the same list.
     */
    private List<OrderDetailsBean.DataEntity.GoodsEntity> mList = new ArrayList<>();
    String order_id = "";
    String name = "";
    String phone = "";
    private OrderDetailsBean.DataEntity mData;
    private OrderDetailsBean mBean;
    /**
     * A running unit count that starts at 0 and is only ever increased, in showTopData.
     */
    private int goods;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView writes to mTitle, so the views must already be bound when super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("订单详情");
        // getStringExtra yields null when the intent carries no "order_id", and that null is what
        // then gets posted.
        order_id = getIntent().getStringExtra("order_id");
        //获取订单详情
        getData();
    }


    private void getData() {
        // mLie and this activity are handed to the HTTP helper together with a callback that is
        // typed to parse the reply as OrderDetailsBean.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, OrderDetailsBean.class, mLie, new IUpdateUI<OrderDetailsBean>() {
            @Override
            public void update(OrderDetailsBean allData, LoadingAndRetryManager retryManager) {
                // A reply flagged as unsuccessful only shows the server's message, and the views
                // keep their layout defaults.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    if (allData.getData() != null) {

                        mData = allData.getData();
                        // mList is replaced before setAdaptergoods builds the adapter, so the row
                        // positions and mList.get(position) in the click handler refer to the same
                        // items.
                        mList = allData.getData().getGoods();
                        showTopData();
                        setAdaptergoods();
                    } else {
                        toast("暂无数据");
                    }
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // On a transport failure only the retry view is shown; no field is changed.
                retryManager.showRetry();
            }
        }).post("https://shop.example/api/user/detail", W_RequestParams.orderDetails(UserInfoUtils.getId(OrderDetailsActivity.this), order_id), false);
    }

    private void showTopData() {
        //设置顶部收货人信息
        name = mData.getAccept_name().substring(0, 1);
        for (int i = 0; i < mData.getAccept_name().length() - 1; i++) {
            name += "*";
        }
        mName.setText("联系人：" + name);
        Log.e("123",mData.getAccept_name());
        // Keeps characters 0 to 2, inserts four stars, and then keeps everything from index 7 on.
        // For example, "13812345678" becomes "138****5678".
        phone = mData.getAccept_phone().substring(0, 3) + "****" + mData.getAccept_phone().substring(7, mData.getAccept_phone().length());
        mPhone.setText(phone + "");
        mDetailsAdress.setText("详细地址：" + mData.getAccept_address());
        //计算总共的商品个数
        for (int i = 0; i < mList.size(); i++) {
            // Adds one for each unit, so the loop gives the sum of goods_num. For example,
            // quantities 2 and 3 give goods = 5.
            for (int j = 0; j < mList.get(i).getGoods_num(); j++) {
                goods++;
            }
        }
        mItemGoosNum.setText("共" + goods + "件商品，合计");
        mOrderdetailsGoodsFreight.setText("￥" + ConvertDoubleUtils.convertDouble(mData.getPaid_price() + ""));//实付金额
        mTickNum.setText("订单号：" + mData.getSnid());//订单号
        mOrderdetailsTime.setText("下单时间：" + mData.getCreated_at());//时间
        // An empty invoice title hides the line entirely; otherwise the line is filled and made
        // visible again.
        if (mData.getInvoice_title().equals("")) {
            mOrderdetailsPaymentFapiao.setVisibility(View.GONE);
        } else {
            mOrderdetailsPaymentFapiao.setText("发票：" + mData.getInvoice_title());//发票
            mOrderdetailsPaymentFapiao.setVisibility(View.VISIBLE);
        }
        if (mData.getMemo().equals("")) {
            mOrderdetailsPaymentBeizhu.setVisibility(View.GONE);
        } else {
            mOrderdetailsPaymentBeizhu.setText("买家留言：" + mData.getMemo());//备注
            mOrderdetailsPaymentBeizhu.setVisibility(View.VISIBLE);
        }
        // The check on status 3 with comment_status 0 must come before the plain status 3 branch,
        // or "待评价" would never show. Any status other than 1 to 4 leaves the text as it was.
        if(mData.getStatus()==1) {
            mOrderdetailsNum.setText("待发货");//状态
        }else if(mData.getStatus()==2){
            mOrderdetailsNum.setText("待收货");//状态
        }else if(mData.getStatus()==3&&mData.getComment_status()==0){
            mOrderdetailsNum.setText("待评价");//状态
        }else if(mData.getStatus()==4){
            mOrderdetailsNum.setText("已关闭");//状态
        }else if(mData.getStatus()==3){
            mOrderdetailsNum.setText("已完成");//状态
        }

    }

    public void setAdaptergoods() {
        // Each row shows the goods image, name, spec, quantity and formatted price from the same
        // GoodsEntity.
        mRecAdapter = new CommonAdapter<OrderDetailsBean.DataEntity.GoodsEntity>(this, mList, R.layout.item_order_goods_list) {
            @Override
            public void convert(ViewHolder helper, OrderDetailsBean.DataEntity.GoodsEntity item, int postion) {

                ImageLoad.loadImgDefault(OrderDetailsActivity.this, helper.getView(R.id.m_icon), item.getGoods_img());
                helper.setText(R.id.m_goods_name, item.getGoods_name() + "");
                // An empty spec string shows the fixed "暂无规格" text instead of the "规格" prefix
                // followed by nothing.
                if (item.getSpec_array().length() == 0) {
                    helper.setText(R.id.m_goods_guige, "暂无规格");
                } else {
                    helper.setText(R.id.m_goods_guige, "规格" + item.getSpec_array());

                }
                helper.setText(R.id.m_goods_num, "数量：" + item.getGoods_num());
                helper.setText(R.id.m_goods_price, "¥" + ConvertDoubleUtils.convertDouble(item.getGoods_price() + ""));
            }
        };
        // The handler reads mList at the moment of the click rather than a copy, so it follows the
        // list the adapter was built over.
        mOrderDetailsGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderDetailsActivity.this, GoodsDetailsActivity.class);
                // The goods id is passed as a string extra under the key "goodsId", built by
                // concatenating it with "".
                intent.putExtra("goodsId", "" + mList.get(position).getGoods_id());
                startActivity(intent);
                Log.e("123", "DDDDDD" + mList.get(position).getGoods_id());
            }
        });
        mOrderDetailsGoodsList.setAdapter(mRecAdapter);
    }


    /**
     * Bound to the back icon, which the view injector also wires to call this method.
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
