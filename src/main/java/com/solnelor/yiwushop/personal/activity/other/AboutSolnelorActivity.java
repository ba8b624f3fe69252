/*
 * Shows a technical-support screen whose web view loads a fixed page and which closes when the
 * back arrow is tapped. The fields carry the ids that AboutSolnelorActivity$$ViewInjector.inject
 * matches, and onCreate then runs initView to set the title and hand the page to MyWebViewUtil.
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

@AhView(R.layout.activity_about_solnelor)
public class AboutSolnelorActivity extends BaseActivity {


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

        // initView must come after super.onCreate, because it writes to mTitle, which has to be
        // bound by then.
        initView();
    }

    private void initView() {
        mTitle.setText("技术支持");


        String URL = "http://m.webstudio.example" ;
        // The helper receives the activity and the web view's id, not the mWebView field.
        MyWebViewUtil.myWebViewUtil(AboutSolnelorActivity.this, R.id.m_webView, URL);

    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
