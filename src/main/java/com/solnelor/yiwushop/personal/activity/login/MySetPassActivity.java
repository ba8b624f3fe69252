/*
 * Screen where a signed-in user types a new password twice and submits it, together with the
 * account id kept by UserInfoUtils, to the password-edit endpoint. LoginUtils watches both fields
 * and reports through callbacks whether each entry is acceptable. The two flags feed isLogin,
 * which enables the submit button only when both are true. On submit the trimmed entries must
 * match before editPassword posts, and each eye icon switches its own field between masked and
 * visible text.
 */
package com.solnelor.yiwushop.personal.activity.login;

import android.os.Bundle;
import android.text.InputType;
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
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.RegisterBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.LoginUtils;

@AhView(R.layout.activity_my_set_pass)
public class MySetPassActivity extends BaseActivity {
    @InjectView(R.id.m_pass_again)
    EditText mPassAgain;
    @InjectView(R.id.m_look_again)
    ImageView mLookAgain;
    @InjectView(R.id.m_pass_edt_bg_again)
    View mPassEdtBgAgain;
    @InjectView(R.id.m_pass_hint_again)
    TextView mPassHintAgain;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    @InjectView(R.id.m_pass_edt)
    EditText mPassEdt;
    @InjectView(R.id.m_pass_edt_bg)
    View mPassEdtBg;
    /**
     * Both validity flags start false and change only when a LoginUtils callback reports a new
     * value.
     */
    private boolean mIsPassagain = false;
    private boolean mIsPasswordRight = false;
    /**
     * Per-field eye state: true means the next tap reveals the text, and false means the next tap
     * masks it again.
     */
    private boolean mIsPasswordLook = true;
    private boolean mIsPasswordAgain = true;
    private LoginUtils mLoginUtils;

    @InjectView(R.id.m_go_login)
    Button mGoLogin;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_look)
    ImageView mLook;

    @InjectView(R.id.m_pass_hint)
    TextView mPassHint;

    private String mMobile = "";
    private String mAuthCode = "";
    private String mType = "";
    private String password1 = "";
    private String password2 = "";

    private String mEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mTitle is used right after super.onCreate returns, so that call has to leave the layout
        // inflated and the fields injected.
        super.onCreate(savedInstanceState);

        mTitle.setText("设置密码");

        initView();

    }


    private void initView() {
        editListener();

    }


    /**
     * Registers one LoginUtils helper on both inputs, each with its own hint, background and eye
     * views. The two callbacks differ only in which flag they set, and both re-run isLogin so the
     * button follows every change.
     */
    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        //密码验证
        mLoginUtils.setPasswordListener(mPassEdt, mPassHint, mPassEdtBg, mLook, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean bool) {
                mIsPasswordRight = bool;
                isLogin();
            }
        });

        //密码验证
        mLoginUtils.setPasswordListener(mPassAgain, mPassHintAgain, mPassEdtBgAgain, mLookAgain, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean bool) {
                mIsPassagain = bool;
                isLogin();
            }
        });

    }

    /**
     * Example: the first entry is reported valid and the repeat is not yet valid, so true && false
     * keeps the button disabled. Once the repeat is also reported valid, the button is enabled.
     */
    private void isLogin() {
        if (mIsPassagain && mIsPasswordRight) {
            mGoLogin.setEnabled(true);

        } else {
            mGoLogin.setEnabled(false);

        }
    }

    @OnClick({R.id.m_title_return, R.id.m_go_login, R.id.m_look, R.id.m_look_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_go_login:
                // Both entries are trimmed before they are compared, so "abc " and "abc" count as
                // equal, and the trimmed value is the one that is sent.
                password1 = mPassEdt.getText().toString().trim();
                password2 = mPassAgain.getText().toString().trim();

                // A mismatch only shows a toast and leaves both fields as typed, so no request is
                // made.
                if (!password1.equals(password2)) {
                    toast("两次密码不一致");
                } else {
                    editPassword();
                }
                break;
            case R.id.m_look:
                // The flag starts true, so the first tap switches to a visible-password input type
                // with the login_off icon and sets the flag to false. The second tap restores
                // masked input with login_open.
                if (mIsPasswordLook) {
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_off);

                } else {
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_open);

                }
                // Changing the input type can move the caret, so it is placed back at the end of
                // the text.
                mPassEdt.setSelection(mPassEdt.length());
                mIsPasswordLook = !mIsPasswordLook;

                break;
            case R.id.m_look_again:
                if (mIsPasswordAgain) {
                    mPassAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLookAgain.setImageResource(R.mipmap.login_off);
                } else {
                    mPassAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLookAgain.setImageResource(R.mipmap.login_open);
                }
                mPassAgain.setSelection(mPassAgain.length());
                mIsPasswordAgain = !mIsPasswordAgain;
                break;
        }
    }

    /**
     * Posts the stored user id with password1, which onClick has already checked against
     * password2. The reply is parsed as RegisterBean.
     */
    private void editPassword() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, RegisterBean.class, mLie, new IUpdateUI<RegisterBean>() {
            @Override
            public void update(RegisterBean allData, LoadingAndRetryManager retryManager) {
                // The screen closes only when the server reports success and the data payload is
                // non-null. An unsuccessful reply shows the server's message and keeps the screen
                // open for another attempt.
                if (allData.isSuccess()) {
                    if (allData.getData() != null) {
                        toast("修改成功");
                        finish();
                    }
                } else {
                    toast(allData.getMsg());
                }
            }


            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop-api.example/api/user/doeditpwd", W_RequestParams.alertPass(UserInfoUtils.getId(this), password1), true);
    }
}
