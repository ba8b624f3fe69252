/*
 * Loads the app's about-us details from the server and shows them. onCreate titles the screen and
 * calls initView, which only starts getData. getData posts to the about endpoint with
 * W_RequestParams.accountAs(). On a reply flagged successful it fills the version, service
 * contact, phone and ICP text views; otherwise it shows the server's message as a toast. mLie is
 * passed to the request helper, which gives a LoadingAndRetryManager to both callbacks.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelor.yiwushop.personal.bean.AboutUsBean;

@AhView(R.layout.activity_my_about_us)
public class MyAboutUsActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_banben)
    TextView mBanben;
    @InjectView(R.id.m_yihe_email)
    TextView mYiheEmail;
    @InjectView(R.id.m_seeting_email)
    LinearLayout mSeetingEmail;
    @InjectView(R.id.m_yihe_phone)
    TextView mYihePhone;
    @InjectView(R.id.m_seeting_advice)
    LinearLayout mSeetingAdvice;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_ipc)
    TextView mIpc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set before the request starts and does not depend on its outcome.
        mTitle.setText("关于我们");
        initView();
    }

    private void initView() {
        getData();

    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }

    //关于我们
    private void getData() {
        AsyHttpClicenUtils.getNewInstance(mLie).
                asyHttpClicenUtils(this, AboutUsBean.class, mLie, new IUpdateUI<AboutUsBean>() {
                    @Override
                    public void update(AboutUsBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());

                        } else {
                            // The version gets a "v" prefix, so androidversion "2.3" shows as
                            // "v2.3".
                            mBanben.setText("v" + allData.getData().getAndroidversion());
                            mYiheEmail.setText(allData.getData().getService());
                            mYihePhone.setText(allData.getData().getTel());
                            mIpc.setText(allData.getData().getIcp());
                        }
                    }

                    // Left empty, so a failed request shows no toast or retry state and the text
                    // views keep their layout contents.
                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

                    }
                }).post("https://api.example/api/index/about", W_RequestParams.accountAs(), true);
    }


}
