/*
 * Shows the detail page of one message in a web view. onCreate runs initView after the base class
 * is set up. initView titles the screen, shows the right-hand button, reads the message id from
 * the launching intent and hands MyWebViewUtil a detail URL built from the current user id and
 * that id. The back arrow closes the screen and the right button opens MainActivity.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.view.MyWebViewUtil;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;

@AhView(R.layout.activity_message_web)
public class MessageWebActivity extends BaseActivity {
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
    String message_id = "";
    String status="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("消息详情");
        mRight.setVisibility(View.VISIBLE);
        // Both extras must be present; if either is missing neither is read, message_id stays ""
        // and the URL ends in "&id=".
        if (getIntent().getStringExtra("message_id") != null && getIntent().getStringExtra("is_show") != null) {
            message_id = getIntent().getStringExtra("message_id");
            status=getIntent().getStringExtra("is_show");
        }
        Log.e("123",""+message_id);
        // For user id 7 and message id 42 the URL ends in "?user_id=7&id=42".
        MyWebViewUtil.myWebViewUtil(this, R.id.m_webview, "https://api.example/api/user/msgdetail?user_id=" + UserInfoUtils.getId(this) + "&id=" + message_id );
    }

    @OnClick({R.id.m_title_return, R.id.m_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_right:
                Intent intent =new Intent(this, MainActivity.class);
                intent.putExtra("index","0");
                startActivity(intent);
                break;
        }
    }
}
