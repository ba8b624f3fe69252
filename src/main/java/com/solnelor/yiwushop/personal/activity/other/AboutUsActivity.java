/*
 * Presents an about-us screen whose web view loads a fixed address, with the back arrow ending the
 * activity. Its annotated fields match the ids that AboutUsActivity$$ViewInjector.inject binds,
 * and onCreate calls initView to set the title text and pass the address to MyWebViewUtil.
 */
package com.solnelor.yiwushop.personal.activity.other;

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

@AhView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling initView before super.onCreate would hit an unbound mTitle.
        initView();
    }

    private void initView() {
        mTitle.setText("关于我们");

        String URL = "https://wholesale.webstudio.example/api/index/about";
        // MyWebViewUtil is given the activity and the R.id.m_webView id rather than the mWebView
        // field.
        MyWebViewUtil.myWebViewUtil(AboutUsActivity.this, R.id.m_webView, URL);
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
