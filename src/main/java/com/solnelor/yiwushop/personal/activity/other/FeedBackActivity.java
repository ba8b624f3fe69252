/*
 * Lets the user type feedback and submit it together with their user id. An empty or
 * whitespace-only entry is refused with a toast before any request is sent. A successful reply
 * toasts the server message and closes the screen; a failed reply only toasts the message, and a
 * request failure is only logged. Back and cancel both just close the screen.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;

@AhView(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_refund_edt)
    EditText mRefundEdt;
    @InjectView(R.id.m_refund_cancel)
    Button mRefundCancel;
    @InjectView(R.id.m_refund_ok)
    Button mRefundOk;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    /**
     * Set from the trimmed text just before feedBack runs, so the request carries the value that
     * passed the empty check.
     */
    String content="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("意见反馈");
    }

    @OnClick({R.id.m_title_return, R.id.m_refund_cancel, R.id.m_refund_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_refund_cancel:
                finish();
                break;
            case R.id.m_refund_ok:
                // Trimming makes input of only spaces count as empty, so it is rejected.
                content=mRefundEdt.getText().toString().trim();
                if( !content.equals("")){
                    Log.e("123","USer_id"+UserInfoUtils.getId(this)+content);
                    feedBack();
                }else {
                    toast("请填写意见后才能提交哦");
                }
                break;
        }
    }
    /**
     * Posts the user id and the stored content. The reply decides whether the screen closes: it
     * closes only on success.
     */
    private void feedBack() {
        AsyHttpClicenUtils.getNewInstance(mLie).
                asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {

                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                       // On an unsuccessful reply the screen stays open with the text intact, so
                       // the user can try again.
                       if(!allData.isSuccess()){
                           toast(allData.getMsg());
                       }else{
                           AhTost.toast(FeedBackActivity.this,allData.getMsg());
                           finish();
                            }
                    }

                    @Override
                    public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {
                        // Request failures only reach the log; the user sees no message and the
                        // screen stays open.
                        Log.e("1",""+exception.getDetail());
                    }
                }).post("https://shop-api.example/api/user/feedback", W_RequestParams.feedBack(UserInfoUtils.getId(this),content), false);
    }
}
