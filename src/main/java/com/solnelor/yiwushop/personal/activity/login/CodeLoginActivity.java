/*
 * Runs the SMS-code login form. LoginUtils watches the phone and code fields and reports validity
 * through two callbacks, which set mIsPhoneRight and mIsCodeRight and then re-evaluate the login
 * button. Getting a code needs a valid phone. Tapping login calls submit(), which posts the phone
 * and code to W_Url.URL_CODE_LOGIN and, on success, stores the user id, finishes the activity in
 * LoginActivity.mLoginRegister and this one, and opens MainActivity. Subclasses override submit()
 * to reuse the same form for other steps.
 */
package com.solnelor.yiwushop.personal.activity.login;

import android.content.Intent;
import android.os.Bundle;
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
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.http.url.W_Url;
import com.solnelor.yiwushop.personal.bean.LoginBean;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.LoginUtils;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;

/**
 * 验证码登录：手机号和短信验证码，登录成功后记下用户 id，关掉登录页回到首页
 */
@AhView(R.layout.activity_code_login)
public class CodeLoginActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_phone_edt)
    EditText mPhoneEdt;
    @InjectView(R.id.m_cancle)
    ImageView mCancle;
    @InjectView(R.id.m_phone_edt_bg)
    View mPhoneEdtBg;
    @InjectView(R.id.m_phone_hint)
    TextView mPhoneHint;
    @InjectView(R.id.m_code_edt)
    EditText mCodeEdt;
    @InjectView(R.id.m_code_cancle)
    ImageView mCodeCancle;
    @InjectView(R.id.m_get_code)
    Button mGetCode;
    @InjectView(R.id.m_code_edt_bg)
    View mCodeEdtBg;
    @InjectView(R.id.m_code_hint)
    TextView mCodeHint;
    @InjectView(R.id.m_go_login)
    Button mGoLogin;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    private LoginUtils mLoginUtils;
    /**
     * Both start false, but the button's enabled state is set only after a callback fires; until
     * then the layout decides it.
     */
    private boolean mIsPhoneRight = false;
    private boolean mIsCodeRight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("验证码登录");
        editListener();
    }

    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // Despite the listener's name, this callback reports whether the phone number passes
        // LoginUtils' check.
        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean isRight) {
                mIsPhoneRight = isRight;
                isLogin();
            }
        });
        // Argument order differs from setPhoneListener: the background comes before the clear icon
        // here.
        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg, mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isRight) {
                mIsCodeRight = isRight;
                isLogin();
            }
        });
    }

    private void isLogin() {
        // Both flags must be true: a valid phone with a code that fails the check gives false, and
        // the button stays disabled.
        mGoLogin.setEnabled(mIsPhoneRight && mIsCodeRight);
    }

    @OnClick({R.id.m_title_return, R.id.m_cancle, R.id.m_code_cancle, R.id.m_get_code, R.id.m_go_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_cancle:
                // Only the text is cleared here; the flag changes only through the LoginUtils
                // callback.
                mPhoneEdt.setText("");
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // "3"：验证码发给已注册的手机号
                if (mIsPhoneRight) {
                    WHelperUtil.initHttpYzm(this, mPhoneEdt.getText().toString().trim(), mGetCode, mLie, "3");
                } else {
                    // No request is sent while the phone check fails.
                    toast("手机号不正确");
                }
                break;
            case R.id.m_go_login:
                // Goes through submit() so a subclass override runs instead of the login request.
                submit();
                break;
        }
    }

    /**
     * 登录按钮：用手机号和验证码登录
     */
    protected void submit() {
        // mLie hosts the loading and retry views, passed both to getNewInstance and as the third
        // argument; the phone and code are trimmed before posting, and true asks for the loading
        // view.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, LoginBean.class, mLie, new IUpdateUI<LoginBean>() {
            @Override
            public void update(LoginBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    // On a failed response the server's msg is shown and the screen stays open.
                    toast(allData.getMsg());
                } else if (allData.getData() != null) {
                    toast("登录成功");
                    // Only the first entry's id is stored, turned into a string.
                    UserInfoUtils.setId(CodeLoginActivity.this, "" + allData.getData().get(0).getId());
                    // The stored id is already saved when the screens close, so MainActivity
                    // starts with it in place.
                    LoginActivity.mLoginRegister.finish();
                    startActivity(new Intent(CodeLoginActivity.this, MainActivity.class));
                    finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post(W_Url.URL_CODE_LOGIN, W_RequestParams.codeLogin(mPhoneEdt.getText().toString().trim(),
                mCodeEdt.getText().toString().trim()), true);
    }
}
