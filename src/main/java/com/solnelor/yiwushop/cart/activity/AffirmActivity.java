/*
 * Shows the order confirmation for the cart items passed in by intent, then submits the order.
 * initView reads the cart id, quantity, address id and coupon id and calls getData. The response
 * fills the address block through getAdddressData, the total through computePrice and the item
 * list through showData. It also sets the getnext and status flags that the settle button checks
 * before getCommite posts the order. Choosing an address or coupon arrives as an AdressEventBean,
 * which reloads getData with the new id; a placed order opens GetOutActivity and closes this
 * screen.
 */
package com.solnelor.yiwushop.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.cart.bean.CartAffirmBean;
import com.solnelor.yiwushop.cart.bean.OrderCommitBean;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.activity.other.AdressActivity;
import com.solnelor.yiwushop.personal.bean.AdressEventBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.tools.MathUtils;
import com.solnelor.yiwushop.utils.view.MyListView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AhView(R.layout.activity_affirm)
public class AffirmActivity extends BaseActivity {

    @InjectView(R.id.m_title)
    TextView mTitle;
    private CommonAdapter<CartAffirmBean.DataEntity.ListEntity> mRecAdapter;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_adress)
    RelativeLayout mAdress;
    @InjectView(R.id.m_lin_gone)
    LinearLayout mLinGone;
    /**
     * Cart id from the intent; with it null or empty no load runs and settling stays blocked.
     */
    String id = "";
    /**
     * Starts from the intent, is replaced by the server's address id on each load that returns an
     * address, and is sent with the order.
     */
    String adress_id = "";
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_adress_icon)
    ImageView mAdressIcon;
    @InjectView(R.id.m_new_name)
    TextView mNewName;
    @InjectView(R.id.m_goin)
    ImageView mGoin;
    @InjectView(R.id.m_goin_new)
    ImageView mGoinNew;
    @InjectView(R.id.m_name)
    TextView mName;
    @InjectView(R.id.m_phone)
    TextView mPhone;
    @InjectView(R.id.m_details_adress)
    TextView mDetailsAdress;
    @InjectView(R.id.m_mine_affirm_list)
    MyListView mMineAffirmList;
    @InjectView(R.id.btnSettle)
    TextView btnSettle;
    @InjectView(R.id.m_orderdetails_goods_freight)
    EditText mOrderdetailsGoodsFreight;
    /**
     * Quantity from the intent, passed only to the confirmation request.
     */
    String num = "";
    String mNames = "";
    String mPhones = "";
    String mMessage = "";
    String mInvoice = "";
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_buy_message)
    EditText mBuyMessage;
    @InjectView(R.id.m_adress_new_icon)
    ImageView mAdressNewIcon;
    @InjectView(R.id.m_new_adress)
    LinearLayout mNewAdress;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_goods_num)
    TextView mGoodsNum;
    @InjectView(R.id.m_item_goos_num)
    TextView mItemGoosNum;
    @InjectView(R.id.m_item_canle)
    TextView mItemCanle;
    @InjectView(R.id.m_jifen_moeny)
    TextView mJifenMoeny;
    /**
     * Null until a load returns an address with a username; settling is refused while it is null.
     */
    private CartAffirmBean.DataEntity.AddressEntity mAddressData;

    double price = 0;
    double lastPrice = 0; //支付
    double youhuiPrice = 0;//优惠金额
    double youjiPrice = 0;
    /**
     * Sent unchanged as part of the order request.
     */
    String youjiId = "";
    /**
     * Becomes true after the first load that returns data; settling waits for it.
     */
    boolean getnext = false;
    double zhekou = 0;
    double jianjie = 0;
    double freeshipp = 0;
    private List<CartAffirmBean.DataEntity.CouponEntity> mCouponData = new ArrayList<>();
    String lever = "";
    private List<CartAffirmBean.DataEntity.ListEntity> mList = new ArrayList<>();
    /**
     * True only when the last load had items and none of them has status "0"; it decides whether
     * delivery is allowed.
     */
    boolean status = false;
    /**
     * Zero when no coupon was passed; it is sent as a string, so zero goes out as "0".
     */
    int coupon_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here for address and coupon events, until onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        mTitle.setText("订单确认");
        id = getIntent().getStringExtra("id");
        num = getIntent().getStringExtra("num");
        // getIntExtra returns 0 when the extra is absent, so coupon_id keeps its default 0 in that
        // case.
        if (getIntent().getIntExtra("couId", 0) != 0) {
            coupon_id = getIntent().getIntExtra("couId", 0);
        }
        Log.e("123", "cart_id" + id);
        adress_id = getIntent().getStringExtra("adress_id");
        // Without a cart id nothing is requested, and getnext and status stay false.
        if (id != null && !id.equals("")) {
            getData(adress_id, coupon_id);
        }
    }

    private void getData(String adress_id, int coupon_id) {
        // The parameter adress_id shadows the field, so the request sends the caller's id rather
        // than the field.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, CartAffirmBean.class, mLie, new IUpdateUI<CartAffirmBean>() {
            @Override
            public void update(CartAffirmBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    AhTost.toast(AffirmActivity.this, allData.getMsg());
                } else {
                    // An empty data list leaves every earlier value and view as it was.
                    if (allData.getData().size() != 0) {

                        // Only the first data element is read; freeshipp and zhekou are stored but
                        // are not used in the total.
                        freeshipp = allData.getData().get(0).getFreeshipp();
                        zhekou = allData.getData().get(0).getIntegral_bilv();
                        mList = allData.getData().get(0).getList();
                        Log.e("123", "MINGIGSJI" + allData.getData().get(0).getAddress());
                        // An empty username means no saved address, so the new-address prompt is
                        // shown and mAddressData stays null.
                        if (allData.getData().get(0).getAddress().getUsername() != null && !allData.getData().get(0).getAddress().getUsername().equals("")) {
                            Log.e("123", "MINGIGSJI" + allData.getData().get(0).getAddress());
                            mAddressData = allData.getData().get(0).getAddress();
                            Log.e("123", "sss" + mAddressData.getUsername());
                            // AffirmActivity.this is needed because the parameter shadows the
                            // field. Storing the server's id makes the next order or reload use
                            // the address that is shown.
                            AffirmActivity.this.adress_id = allData.getData().get(0).getAddress().getId() + "";
                            getAdddressData();
                            mAdress.setVisibility(View.VISIBLE);
                            mNewAdress.setVisibility(View.GONE);
                            // Both branches recompute the total, so the price shows even when no
                            // address exists.
                            computePrice();

                        } else {
                            mNewAdress.setVisibility(View.VISIBLE);
                            mAdress.setVisibility(View.GONE);
                            computePrice();
                        }
                        showData();
                        getnext = true;
                        // Each item that is not "0" sets status true, and the first "0" sets it
                        // false and stops. Statuses "1","1" give true; "1","0","1" give false. An
                        // empty list leaves the previous value.
                        for (int i = 0; i < mList.size(); i++) {
                            if (mList.get(i).getStatus().equals("0")) {
                                status = false;
                                break;
                            } else {
                                status = true;
                            }
                        }
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop-api.example/api/order/index",
                W_RequestParams.getOrderAffirm(UserInfoUtils.getId(this), adress_id, coupon_id + "", id, num), true);
    }

    /**
     * The caller has already ruled out an empty username, so substring(0, 1) has a character. The
     * name keeps its first character plus one star for each of the remaining characters, so 张三丰
     * becomes 张**.
     */
    private void getAdddressData() {
        mName.setText(mAddressData.getUsername());
        String s = mAddressData.getUsername();
        mNames = s.substring(0, 1);
        for (int i = 0; i < s.length() - 1; i++) {
            mNames = mNames + "*";
        }
        mName.setText("联系人：" + mNames);
        // An 11-digit mobile keeps indexes 0 to 2 and 7 to the end, so the middle four digits
        // become ****.
        if (mAddressData.getMobile().length() == 0 || mAddressData.getMobile().equals("")) {
            mPhone.setText("暂无手机号");
        } else {
            String mobile = mAddressData.getMobile();
            mPhones = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            mPhone.setText("" + mPhones);
        }
        mDetailsAdress.setText("详细地址：" + mAddressData.getProvince() + mAddressData.getCity() + mAddressData.getArea() + " " + mAddressData.getDetail());

    }

    /**
     * The locals price and num shadow the fields of the same name, so only lastPrice is stored.
     * For items 2 × 10.5 and 1 × 3 with postage 2 and 1, the loop gives subtotal 24.00, postage 3
     * and count 3, shown as 共3件.
     */
    private void computePrice() {
        double price = 0;
        double youfei = 0;
        int num = 0;
        for (int i = 0; i < mList.size(); i++) {
            price += calculateMoney(mList.get(i).getNum(), Double.parseDouble(mList.get(i).getSell_price() + ""));
            youfei += mList.get(i).getPostage_price();
            num += mList.get(i).getNum();

        }
        mItemGoosNum.setText("共" + num + "件   ");
        // youhuiPrice and then the user's discount from UserInfoUtils are applied through
        // MathUtils with two decimals. The postage is added last, and the result is lastPrice,
        // which the total label shows.
        price = MathUtils.jianDouble(price, youhuiPrice, 2);
        price = ConvertDoubleUtils.convertDouble(MathUtils.multiplicationDouble(price, Double.parseDouble(UserInfoUtils.getDiscount(this)), 2) + "");
        lastPrice = ConvertDoubleUtils.convertDouble(MathUtils.additionDouble(price, youfei) + "");
        mJifenMoeny.setText("￥ " + lastPrice);
    }

    /**
     * Rounds count times price to two decimals through a formatted string, for example 3 x 1.005
     * gives "3.02". The string is written with a point in any locale, so parseDouble reads it.
     */
    public static double calculateMoney(int count, double price) {
        DecimalFormat dformat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.parseDouble(dformat.format(count * price));
    }


    /**
     * A new adapter over the current mList is set on each load, so the list always shows the
     * latest response.
     */
    private void showData() {
        mRecAdapter = new CommonAdapter<CartAffirmBean.DataEntity.ListEntity>(AffirmActivity.this, mList, R.layout.item_order_goods_list) {

            @Override
            public void convert(ViewHolder helper, CartAffirmBean.DataEntity.ListEntity item, int postion) {
                ImageLoad.loadImgDefault(AffirmActivity.this, helper.getView(R.id.m_icon), item.getGoods_img());
                helper.setText(R.id.m_goods_name, item.getGoods_name());
                // An empty spec shows the placeholder 暂无规格 instead of a blank.
                if (item.getSpec().length() == 0) {
                    helper.setText(R.id.m_goods_guige, "暂无规格");
                } else {
                    helper.setText(R.id.m_goods_guige, item.getSpec());
                }

                helper.setText(R.id.m_goods_price, "￥" + ConvertDoubleUtils.convertDouble(item.getSell_price() + ""));
                helper.setText(R.id.m_goods_num, "数量 * " + item.getNum());
            }

        };
        mMineAffirmList.setAdapter(mRecAdapter);

    }

    /**
     * Both address views open AdressActivity with affimlgo "1" and ask for no result. A new
     * address or coupon reaches this screen through the AdressEventBean subscriber.
     */
    @OnClick({R.id.m_title_return, R.id.m_new_adress, R.id.m_adress, R.id.btnSettle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_new_adress:
                Intent intent = new Intent(this, AdressActivity.class);
                intent.putExtra("affimlgo", "1");
                startActivity(intent);
                break;
            case R.id.m_adress:
                Intent intent1 = new Intent(this, AdressActivity.class);
                intent1.putExtra("affimlgo", "1");
                startActivity(intent1);
                break;
            case R.id.btnSettle:
                // The invoice title comes from the freight field and the buyer's note from the
                // message field; both are read before the checks run.
                String taitou = mOrderdetailsGoodsFreight.getText().toString();
                String liuYan = mBuyMessage.getText().toString();
                // The checks run in order: delivery status, then address, then a finished load.
                // Before any load, the delivery message is the one shown.
                if (!status) {
                    AffirmActivity.this.toast("该地区不支持配送，请重新选择商品");
                    return;
                }
                if (mAddressData == null) {
                    toast("请填写收货地址！");
                    return;
                }
                if (getnext) {
                    getCommite(taitou, liuYan);
                } else {
                    toast("你点的太快了！！");
                }
                break;
        }
    }

    /**
     * Posts the order with the cart id, address id, coupon id, youjiId, note and invoice title.
     * Success passes the first data element's paid price, formatted, to GetOutActivity.
     */
    private void getCommite(String taitou, String liuyan) {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(AffirmActivity.this, OrderCommitBean.class, mLie, new IUpdateUI<OrderCommitBean>() {
            @Override
            public void update(OrderCommitBean allData, LoadingAndRetryManager retryManager) {

                if (!allData.isSuccess()) {
                    AffirmActivity.this.toast(allData.getMsg());
                } else {

                    Intent intent = new Intent(AffirmActivity.this, GetOutActivity.class);
                    intent.putExtra("price", ConvertDoubleUtils.doubleConvertString(allData.getData().get(0).getPaid_price() + ""));
                    AffirmActivity.this.startActivity(intent);
                    // finish removes the confirmation, so Back from the payment screen does not
                    // return to an order that is already placed.
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop-api.example/api/order/pay",
                W_RequestParams.getOrderCreate(UserInfoUtils.getId(AffirmActivity.this), id, adress_id, coupon_id + "", youjiId, liuyan, taitou), true);
    }

    /**
     * Runs on the main thread, so getData and its view updates happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdressEventBean event) {

        // A non-null address id marks an address choice, which is stored and reloaded with the
        // current coupon. Otherwise the event is a coupon choice, which is stored and reloaded
        // with the current address.
        if (event.getAdress_id() != null) {
            adress_id = event.getAdress_id();
            getData(event.getAdress_id(), coupon_id);
        } else {
            coupon_id = event.getCoupon_id();
            Log.e("123", "adress_id" + adress_id);
            getData(adress_id, event.getCoupon_id());
        }

        Log.e("111", "IDcoupon_idcoupon_id" + coupon_id);
        Log.e("111", "adress_id" + adress_id);
    }
}
