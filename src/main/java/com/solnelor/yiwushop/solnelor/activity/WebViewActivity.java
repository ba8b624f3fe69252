/*
 * Shows one web page whose address comes from the launching intent, with an optional title.
 * onCreate calls initView, which reads the "index", "url" and "title" extras. If "url" is absent,
 * the activity closes itself. Otherwise showWebView passes the page to MyWebViewUtil, either
 * unchanged or appended to a fixed host prefix. The return button closes the activity.
 */
package com.solnelor.yiwushop.solnelor.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.utils.view.MyWebViewUtil;

@AhView(R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity {

    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_webView)
    WebView mWebView;

    private String mUrl;
    private String index;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView writes to mTitleTitle and mTitleReturn, so those fields must already be bound
        // when it runs.
        initView();
    }

    private void initView() {
        // Read before the url check: any intent that carries "url" must also carry "index",
        // because showWebView calls equals on this value.
        index = getIntent().getStringExtra("index");
        if (getIntent().getStringExtra("url") != null) {
            mUrl = getIntent().getStringExtra("url");
            if (getIntent().getStringExtra("title") != null) {
                title = getIntent().getStringExtra("title");
                mTitleTitle.setText(title);
            }
            showWebView();
        } else {
            // finish only schedules the close, so the line below still runs.
            finish();
        }
        mTitleReturn.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        if (index.equals("1")) {
            MyWebViewUtil.myWebViewUtil(WebViewActivity.this, R.id.m_webView, mUrl);
        } else {
            MyWebViewUtil.myWebViewUtil(WebViewActivity.this, R.id.m_webView, "http://shop.example" + mUrl);
        }

    }


    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
