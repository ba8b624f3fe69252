/*
 * Confirms an exchange of one goods item and submits it. initView reads goods_id, spec and num
 * from the Intent. initHttp then posts them to the confirm endpoint along with an address id. Its
 * callback stores the returned entries and fills the list through showData. It then shows either
 * the new-address row or the masked contact details from getAdddressData. Tapping either address
 * row opens AdressActivity, and an AdressEventBean posted back reruns initHttp with the chosen id.
 * The settle button calls goSubmmit only once an address is stored and a preview has loaded. A
 * successful exchange opens MainActivity and finishes.
 */
package com.solnelor.yiwushop.personal.activity.other;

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
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.AdressEventBean;
import com.solnelor.yiwushop.personal.bean.JiFenAffirmBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.ConvertDoubleUtils;
import com.solnelor.yiwushop.utils.tools.MathUtils;
import com.solnelor.yiwushop.utils.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@AhView(R.layout.activity_jifen_affirl)
public class JifenAffirlActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;

    @InjectView(R.id.m_adress_new_icon)
    ImageView mAdressNewIcon;
    @InjectView(R.id.m_new_name)
    TextView mNewName;
    @InjectView(R.id.m_goin_new)
    ImageView mGoinNew;
    @InjectView(R.id.m_new_adress)
    LinearLayout mNewAdress;
    @InjectView(R.id.m_adress_icon)
    ImageView mAdressIcon;
    @InjectView(R.id.m_name)
    TextView mName;
    @InjectView(R.id.m_phone)
    TextView mPhone;
    @InjectView(R.id.m_details_adress)
    TextView mDetailsAdress;
    @InjectView(R.id.m_goin)
    ImageView mGoin;
    @InjectView(R.id.m_adress)
    RelativeLayout mAdress;

    @InjectView(R.id.m_mine_affirm_list)
    MyListView mMineAffirmList;
    @InjectView(R.id.m_buy_message)
    EditText mBuyMessage;

    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_goods_num)
    TextView mGoodsNum;
    @InjectView(R.id.m_item_goos_num)
    TextView mItemGoosNum;
    @InjectView(R.id.m_item_jifen)
    TextView mItemJifen;
    @InjectView(R.id.btnSettle)
    TextView btnSettle;

    /**
     * These request values are kept as strings and sent unchanged to both endpoints. num starts at
     * "1" and is replaced only by a non-empty "num" extra.
     */
    String goods_id = "";
    String spece = "";
    String adress_id = "";
    String num = "1";
    String mNames = "";
    /**
     * Set true after the first preview that returns at least one entry. Nothing in this class sets
     * it back to false.
     */
    boolean getnext = false;
    String mPhones = "";

    @InjectView(R.id.m_lin_gone)
    LinearLayout mLinGone;

    private List<JiFenAffirmBean.DataEntity> mGoodsData = new ArrayList<>();
    private CommonAdapter<JiFenAffirmBean.DataEntity> mAdapter;
    /**
     * Only the first returned entry is used for the spec label, the address and the integral
     * total.
     */
    private JiFenAffirmBean.DataEntity mAllData;
    private JiFenAffirmBean.DataEntity.AddressEntity mAddressData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity registers here so that AdressEventBean posts reload the preview, until
        // onDestroy.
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
        goods_id = getIntent().getStringExtra("goods_id");
        spece = getIntent().getStringExtra("spec");
        // A missing or empty "num" extra keeps the default "1", so Double.parseDouble(num) below
        // always gets a value.
        if(getIntent().getStringExtra("num")!=null&&!getIntent().getStringExtra("num").equals("")){
            num = getIntent().getStringExtra("num");
        }
        Log.e("123", goods_id + "AAAAA");

        // The first request sends adress_id as it stands, since no address has been chosen yet.
        // Later requests come from onEventMainThread with an explicit id.
        initHttp(adress_id);
    }

    private void initHttp(String adressId) {

        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(JifenAffirlActivity.this, JiFenAffirmBean.class, mLie, new IUpdateUI<JiFenAffirmBean>() {
            @Override
            public void update(JiFenAffirmBean allData, LoadingAndRetryManager retryManager) {
                if (allData.isSuccess() == false) {
                    toast(allData.getMsg());
                } else {
                    // The entries are stored and the list is drawn before the address check, so
                    // goods show even when no address exists.
                    if (allData.getData().size() != 0) {
                        mGoodsData = allData.getData();
                        mAllData = allData.getData().get(0);
                        showData();
                        getnext = true;
                        Log.e("123", "ASASFFFFFFFFFFF");
                    } else {
                        // An empty preview has no goods or address to show.
                        return;
                    }
                    // A null or empty username decides that there is no usable address. The
                    // new-address row then replaces the address row, and mAddressData keeps
                    // whatever it held before.
                    if (allData.getData().get(0).getAddress().getUsername() == null || allData.getData().get(0).getAddress().getUsername().equals("")) {
                        mNewAdress.setVisibility(View.VISIBLE);
                        mAdress.setVisibility(View.GONE);
                        mGoodsNum.setText("共 " + num + " 件");
                        // The total is the first item's integral times num, with 2 passed as the
                        // scale argument. For example, an integral of 50 with num "3" gives the
                        // product of 50 and 3.0.
                        mItemJifen.setText(MathUtils.multiplicationDouble(mGoodsData.get(0).getGoods_info().getIntegral(), Double.parseDouble(num), 2) + "积分");

                    } else {
                        Log.e("123", "ASAS");
                        // mAddressData is set only on this branch. The settle button refuses to
                        // submit while it is null.
                        mAddressData = allData.getData().get(0).getAddress();
                        // The id is converted to a string with "" so that goSubmmit sends the same
                        // address the preview used.
                        adress_id = allData.getData().get(0).getAddress().getId() + "";
                        getAdddressData();
                        mAdress.setVisibility(View.VISIBLE);
                        mNewAdress.setVisibility(View.GONE);
                        mGoodsNum.setText("共 " + num + " 件");
                        mItemJifen.setText(MathUtils.multiplicationDouble(mGoodsData.get(0).getGoods_info().getIntegral(), Double.parseDouble(num), 2) + "积分");
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                Log.e("123", "shibai----" + s.getDetail());
            }
        }).post("https://shop.example/api/jifen/confirm", W_RequestParams.jifenXiaDan(spece, UserInfoUtils.getId(this), num, goods_id, adressId), true);
    }

    private void getAdddressData() {
        mName.setText(mAddressData.getUsername());
        final String s = mAddressData.getUsername();
        // Masking keeps the first character and adds one "*" for each remaining character, so the
        // length is kept. For example, "Anna" becomes "A***".
        mNames = s.substring(0, 1);
        for (int i = 0; i < s.length() - 1; i++) {
            mNames += "*";
        }
        mName.setText("联系人：" + mNames);
        if (mAddressData.getMobile().length() == 0 || mAddressData.getMobile().equals("")) {
            mPhone.setText("暂无手机号");
        } else {
            final String mobile = mAddressData.getMobile();
            // The first three and the last digits are kept and characters 3 to 6 become "****".
            // For example, "13812345678" becomes "138****5678".
            mPhones = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            mPhone.setText("" + mPhones);
        }
        // The address parts are joined in the order province, city, area, then a space and the
        // detail.
        mDetailsAdress.setText("详细地址：" + mAddressData.getProvince() + mAddressData.getCity() + mAddressData.getArea() + " " + mAddressData.getDetail());
        mGoodsNum.setText("共 " + num + " 件");
        // The count and total are written again here, so this method leaves the same footer as the
        // branches in initHttp.
        mItemJifen.setText(MathUtils.multiplicationDouble(mGoodsData.get(0).getGoods_info().getIntegral(), Double.parseDouble(num), 2) + "积分");
    }

    private void showData() {

        // Every row reads the spec from mAllData rather than from its own item, and shows the same
        // num.
        mAdapter = new CommonAdapter<JiFenAffirmBean.DataEntity>(this, mGoodsData, R.layout.item_order_goods_list) {
            @Override
            public void convert(ViewHolder helper, JiFenAffirmBean.DataEntity item, int postion) {
                ImageLoad.loadImgDefault(JifenAffirlActivity.this, helper.getView(R.id.m_icon), item.getGoods_info().getImg());
                helper.setText(R.id.m_goods_name, item.getGoods_info().getName());
                helper.setText(R.id.m_goods_guige, mAllData.getSpec());
                // The price cell shows the item's integral passed through ConvertDoubleUtils,
                // prefixed with the currency sign.
                helper.setText(R.id.m_goods_price, "￥" + ConvertDoubleUtils.convertDouble(item.getGoods_info().getIntegral() + ""));
                // An empty num shows as quantity 1. initView keeps num non-empty, so this covers
                // only later changes to it.
                if (num.equals("")) {
                    helper.setText(R.id.m_goods_num, "数量 * 1");
                } else {
                    helper.setText(R.id.m_goods_num, "数量 * " + num);
                }
            }
        };
        mMineAffirmList.setAdapter(mAdapter);
    }

    @OnClick({R.id.m_title_return, R.id.m_new_adress, R.id.m_adress, R.id.btnSettle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_new_adress:
                // The "affimlgo" flag tells AdressActivity that it was opened from order
                // confirmation.
                Intent mIntentNewAdress = new Intent(JifenAffirlActivity.this, AdressActivity.class);
                mIntentNewAdress.putExtra("affimlgo", "1");
                startActivity(mIntentNewAdress);
                break;
            case R.id.m_adress:
                // Both address rows open AdressActivity the same way. The chosen address comes
                // back as an AdressEventBean, not as an activity result.
                Intent intent = new Intent(JifenAffirlActivity.this, AdressActivity.class);
                intent.putExtra("affimlgo", "1");
                startActivity(intent);
                break;
            case R.id.btnSettle:
                String liuYan = mBuyMessage.getText().toString();
                // Both conditions are checked before sending. An address must have been stored by
                // a preview, and the preview must have returned entries. Otherwise only a toast is
                // shown.
                if (mAddressData == null) {
                    toast("请填写收货地址！");
                } else {
                    if (getnext == true) {
                        goSubmmit(liuYan);
                        Log.e("123", "收货地址id" + adress_id + "规格" + spece + "goods_id" + goods_id);
                    } else {
                        toast("你点的太快了！！");
                    }
                }
                break;
        }
    }

    /**
     * The exchange request carries the same goods_id, spec, num and adress_id as the preview, plus
     * the buyer's message. Nothing happens in this class on a transport failure.
     */
    private void goSubmmit(String liuyan) {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(JifenAffirlActivity.this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (allData.isSuccess() == false) {
                    toast(allData.getMsg());
                } else {
                    toast("兑换成功");
                    // On success the app goes to MainActivity's mine tab (3) and closes this
                    // screen, so the back button cannot resubmit.
                    Intent intent = new Intent(JifenAffirlActivity.this, MainActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                    JifenAffirlActivity.this.finish();
                }
            }

            @Override
            public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop.example/api/jifen/exchange", W_RequestParams.getJifenOrder(UserInfoUtils.getId(this), goods_id, spece, num, liuyan, adress_id), true);
    }

    /**
     * Runs on the main thread because initHttp updates views. The event's id goes to the request
     * only; adress_id itself changes when the response carries an address.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdressEventBean event) {
        initHttp(event.getAdress_id());
        Log.e("111", "ID" + event.getAdress_id());
    }
}
