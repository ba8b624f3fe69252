/*
 * Shows the coupon explanation page. onCreate sets the title and gives the web view's id and the
 * page address to MyWebViewUtil. The back button finishes the screen.
 */
package com.solnelor.yiwushop.cart.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.utils.view.MyWebViewUtil;

@AhView(R.layout.activity_coupon_web)
public class CouponWebActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("优惠券说明");
        // The web view is passed to the helper by its id together with this activity, not through
        // the mWebView field.
        MyWebViewUtil.myWebViewUtil(this,R.id.m_webView,"https://shop.example/api/index/coupon");
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
