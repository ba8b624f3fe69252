/*
 * A screen for redeeming a coupon code. When the exchange button is pressed it reads the trimmed
 * input, posts it with the stored user id, and then acts on the reply. A success toasts a message
 * and closes the screen, a server-side failure toasts the server's message, and a network failure
 * shows the retry view.
 */
package com.solnelor.yiwushop.cart.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.solnelor.yiwushop.utils.UserInfoUtils;

@AhView(R.layout.activity_change_cdkey)
public class ChangeCdkeyActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_input_edt)
    EditText mInputEdt;
    @InjectView(R.id.m_change_btn)
    Button mChangeBtn;
    /**
     * Holds the code last read from the input; getData sends this field, so onClick sets it first.
     */
    String cdkey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("优惠券");
    }

    @OnClick({R.id.m_title_return, R.id.m_change_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_change_btn:
                // The input is trimmed before it is stored, so leading and trailing spaces are
                // never sent.
                cdkey = mInputEdt.getText().toString().trim();
                getData();
                break;
        }
    }

    private void getData() {
        // mRight is the view handed to the HTTP helper, and the callbacks receive its
        // LoadingAndRetryManager.
        AsyHttpClicenUtils.getNewInstance(mRight).asyHttpClicenUtils(this, BaseBean.class, mRight, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // Only a successful reply closes the screen; a failure leaves the input in
                    // place so the user can try again.
                    toast("领取成功");
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // Unlike the cart screen, which only logs, a network failure here switches to the
                // retry view.
                retryManager.showRetry();
            }
        }).post("https://shop.example/api/order/convert", W_RequestParams.getCoupon(UserInfoUtils.getId(this), cdkey), true);
    }
}
