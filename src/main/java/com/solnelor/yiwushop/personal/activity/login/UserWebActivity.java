/*
 * Shows the user agreement page: a title bar with a return icon and a web view filled from a fixed
 * server address. The layout is named by the AhView annotation.
 */
package com.solnelor.yiwushop.personal.activity.login;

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

@AhView(R.layout.activity_user_web)
public class UserWebActivity extends BaseActivity {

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
        // The annotated view fields must already be bound by the time super.onCreate returns,
        // since mTitle is used right after it.
        super.onCreate(savedInstanceState);
        mTitle.setText("用户协议");
        // The web view is passed by its resource id rather than through the mWebview field.
        MyWebViewUtil.myWebViewUtil(this,R.id.m_webview,"https://mall-server.example/api/index/protocol");
    }


    /**
     * Tapping the return icon closes this screen.
     */
    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
