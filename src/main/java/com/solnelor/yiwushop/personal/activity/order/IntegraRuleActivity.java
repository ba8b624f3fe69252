/*
 * Shows a screen whose title is set in code and whose body is a rules page loaded into the WebView
 * for the signed-in user; the back icon closes it.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.view.MyWebViewUtil;

/**
 * 积分规则
 */
@AhView(R.layout.activity_integra_rule)
public class IntegraRuleActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The title is the only view this class updates directly. The page is loaded through
     * MyWebViewUtil, which receives the WebView's id rather than the mWebview field.
     */
    private void initView() {
        mTitle.setText("积分规则");
        // The page address passes the current user's id from UserInfoUtils as the user_id query
        // parameter.
        MyWebViewUtil.myWebViewUtil(this, R.id.m_webview, "https://shop-api.example/api/jifen/jifenOrderRule?user_id="+UserInfoUtils.getId(this));
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }

}
