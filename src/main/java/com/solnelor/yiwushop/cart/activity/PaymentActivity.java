/*
 * Runs an online payment screen. It reads the "sina" and "price" extras and shows the price. The
 * user picks one of three payment rows, and each tap sets mPayType and checks exactly one
 * RadioButton. The confirm button first passes Login.goLogin, then with mPayType ZHIFUBAO hands
 * sina, notifyUrl, the two name constants and price to ALPayClass. The outcome comes back through
 * payCallBack, which on success closes this screen and opens GetOutActivity with the price and the
 * pay type.
 */
package com.solnelor.yiwushop.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;
import solnelor.com.payment.weixin.pay.PayUtils;
import solnelor.com.payment.zhifubao.ALPayClass;
import solnelor.com.payment.zhifubao.PayCallBack;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.shop.bean.WeiXinPayBean;
import com.solnelor.yiwushop.utils.tools.Login;

@AhView(R.layout.activity_payment)
public class PaymentActivity extends BaseActivity implements PayCallBack {
    /**
     * sina and price start empty and are replaced in initView only when the intent carries both
     * extras.
     */
    String sina = "";
    String price = "";
    String yue = "1";
    String returns = "-1";

    @InjectView(R.id.m_balance_num)
    TextView mBalanceNum;
    @InjectView(R.id.zhi_Image)
    ImageView zhiImage;
    @InjectView(R.id.m_zhifubao_pay)
    RadioButton mZhifubaoPay;
    @InjectView(R.id.zhifubao)
    RelativeLayout zhifubao;
    @InjectView(R.id.wei_Image)
    ImageView weiImage;
    @InjectView(R.id.m_weixin_pay)
    RadioButton mWeixinPay;
    @InjectView(R.id.weixin)
    RelativeLayout weixin;
    @InjectView(R.id.yin_Image)
    ImageView yinImage;
    @InjectView(R.id.m_yinlian_pay)
    RadioButton mYinlianPay;
    @InjectView(R.id.yinlian)
    RelativeLayout yinlian;
    @InjectView(R.id.m_affirm_pay)
    Button mAffirmPay;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;

    /**
     * Passed as the name and detail arguments of the ALPayClass pay call.
     */
    private final String ZHIFUBAO_NAME = "示例商城支付";
    private final String ZHIFUBAO_DETAILS = "商品详情";
    private String notifyUrl = "https://shop.example/api/alipay/notify";
    /**
     * Filled from the first data entry of the WeiXinPayBean response in getWeiXinPrepayId.
     */
    private String mPrepayId = "";
    /**
     * 支付宝
     */
    private final int ZHIFUBAO = 0;
    /**
     * 微信
     */
    private final int WEIXIN = 1;
    /**
     * 余额
     */
    private final int YUE = 2;
    /**
     * 银联
     */
    private final int YINLIAN = 3;
    /**
     * 选择支付方式
     */
    private int mPayType = ZHIFUBAO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads mTitle and mBalanceNum, so it runs after super.onCreate.
        initView();
    }

    private void initView() {
        mTitle.setText("在线支付");
        // Both extras must be present. If only price arrives, both fields stay empty and the
        // balance label is left alone.
        if (getIntent().getStringExtra("sina") != null && getIntent().getStringExtra("price") != null) {
            sina = getIntent().getStringExtra("sina");
            price = getIntent().getStringExtra("price");
        }
        // With no price, the label keeps the text it already had.
        if (!price.equals("")) {
            mBalanceNum.setText("￥" + price);
        }
    }

    @OnClick({R.id.m_title_return, R.id.zhifubao, R.id.weixin, R.id.yinlian, R.id.m_affirm_pay})
    public void onClick(View view) {
        // The three payment rows act as a radio group by hand: each case writes all three
        // RadioButtons, so exactly one stays checked.
        switch (view.getId()) {
            //返回
            case R.id.m_title_return:
                finish();
                break;
            //支付宝支付
            case R.id.zhifubao:
                mPayType = ZHIFUBAO;
                mZhifubaoPay.setChecked(true);
                mWeixinPay.setChecked(false);
                mYinlianPay.setChecked(false);
                break;
            //微信支付
            case R.id.weixin:
                mPayType = WEIXIN;
                mZhifubaoPay.setChecked(false);
                mWeixinPay.setChecked(true);
                mYinlianPay.setChecked(false);
                break;
            //银联支付
            case R.id.yinlian:
                mPayType = YINLIAN;
                mZhifubaoPay.setChecked(false);
                mWeixinPay.setChecked(false);
                mYinlianPay.setChecked(true);
                break;
            //确认支付
            case R.id.m_affirm_pay:
                // Payment starts only when Login.goLogin returns true.
                if (Login.goLogin(this)) {
                    switch (mPayType) {
                        // The activity is passed in both leading positions; because it implements
                        // PayCallBack, payCallBack is where the result is received.
                        case ZHIFUBAO:
                            //支付宝支付
                            ALPayClass.getInstance().pay(PaymentActivity.this, this, sina, notifyUrl, ZHIFUBAO_NAME, ZHIFUBAO_DETAILS, price);
                            break;
                        default:
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 获取微信支付所需参数
     */
    private void getWeiXinPrepayId() {
        // Posts W_RequestParams.weiXinPay(sina) and parses the reply as WeiXinPayBean; mRight1 is
        // the view given to the HTTP helper and its loading manager.
        AsyHttpClicenUtils.getNewInstance(mRight1).asyHttpClicenUtils(this, WeiXinPayBean.class, mRight1, new IUpdateUI<WeiXinPayBean>() {

            @Override
            public void update(WeiXinPayBean allData, LoadingAndRetryManager manager) {
                // An unsuccessful reply only shows the server's msg as a toast.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // Only the first entry of the data list is used.
                    mPrepayId = allData.getData().get(0).getPrepay_id();
                    // A null or empty prepay id is only logged, and no payment is started.
                    if (mPrepayId == null || mPrepayId.equals("")) {
                        Log.e("PaymentActivity:", "预支付Id为空");
                    } else {
                        PayUtils.getInstance().startWxPay(PaymentActivity.this, PaymentActivity.this, mPrepayId);
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager manager) {
                // A network failure shows the manager's retry state instead of a toast.
                manager.showRetry();
            }
        }).post("https://shop.example/api/weixin/index",
                W_RequestParams.weiXinPay(sina), true);

    }

    /**
     * 支付回调
     */
    @Override
    public void payCallBack(int state) {
        // State values other than 0, 1 and 2 fall through without any action.
        switch (state) {
            case 0:
                //成功
                toast("支付成功");
                // finish only marks this activity for closing, so the startActivity call below
                // still runs from it.
                finish();
                Intent intent = new Intent(this, GetOutActivity.class);
                intent.putExtra("price", price);
                // style is mPayType as text; for example ZHIFUBAO (0) becomes "0".
                intent.putExtra("style", mPayType + "");
                startActivity(intent);
                break;
            case 1:
                //失败
                toast("支付失败");
                break;
            case 2:
                // 取消
                toast("取消支付");
                break;
        }
    }
}
