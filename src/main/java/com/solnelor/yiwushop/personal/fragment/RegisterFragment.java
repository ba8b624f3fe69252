/*
 * Register screen that collects a phone number, a verification code and an email field, then hands
 * them to the password-setting screen. Views are bound in onCreateView and listeners are attached
 * in onActivityCreated. onDestroyView clears the bindings and sets mIsXiao, so late callbacks stop
 * touching views. Phone and code validity come back through LoginUtils callbacks into two flags,
 * and isLogin turns those flags plus the email field into the enabled state of the continue
 * button. onClick dispatches on view id to clear fields, request a code and open other screens.
 */
package com.solnelor.yiwushop.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.personal.activity.login.SetPasswordActivity;
import com.solnelor.yiwushop.personal.activity.login.UserWebActivity;
import com.solnelor.yiwushop.utils.LoginListener;
import com.solnelor.yiwushop.utils.tools.LoginUtils;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;

/**
 * 注册
 */

public class RegisterFragment extends Fragment {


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
    @InjectView(R.id.m_parent)
    LinearLayout mParent;
    @InjectView(R.id.m_email_edt)
    EditText mEmailEdt;
    @InjectView(R.id.m_email)
    ImageView mEmail;
    @InjectView(R.id.m_email_edt_bg)
    View mEmailEdtBg;
    @InjectView(R.id.m_email_hint)
    TextView mEmailHint;
    @InjectView(R.id.m_html_text)
    TextView mHtmlText;


    private LoginUtils mLoginUtils;


    /**
     * Validity flags written by the LoginUtils callbacks and read by isLogin and the get-code
     * click. Both start false, so isLogin cannot enable the button before both fields have
     * reported valid.
     */
    private boolean mIsEmail = false;
    private boolean mIsPhoneRight = false;
    private boolean mIsCodeRight = false;
    /**
     * True only after onDestroyView. Each callback checks it before calling isLogin, because the
     * views are null once ButterKnife.reset has run.
     */
    boolean mIsXiao = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.inject(this, inflate);
        mIsXiao = false;
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        BaseActivity.requestNullData(getActivity(), mParent);
    }


    private void initView() {

        // mIsXiao is false from onCreateView until onDestroyView, so listeners are attached only
        // while the view is live.
        if (!mIsXiao) {
            editListener();
        }

    }


    /***
     * 输入交互
     */
    private void editListener() {

        // Registers a static callback on LoginFragment that fills the phone field with the number
        // it dispatches.
        LoginFragment.setOnBuySoyListener(new LoginListener() {


            @Override
            public void dispatch(String phone) {

                mPhoneEdt.setText(phone);

            }
        });

        // The two setters take the clear icon and the background view in different argument
        // positions, so keep that order when changing either call.
        mLoginUtils = new LoginUtils(getActivity());

        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean isRight) {

                mIsPhoneRight = isRight;
                if (!mIsXiao) {

                    isLogin();
                }

            }
        });

        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg, mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isRight) {

                mIsCodeRight = isRight;

                if (!mIsXiao) {
                    isLogin();

                }

            }
        });

    }

    /**
     * Enables the continue button only when both flags are true and the email field is blank after
     * trimming. For example, a valid phone and code with email "  " enables it, while any
     * non-blank email disables it. It runs only from the phone and code callbacks.
     */
    private void isLogin() {
        if (!mIsXiao) {
            if (mIsPhoneRight && mIsCodeRight && (mEmailEdt.getText().toString().trim().equals(""))) {
                mGoLogin.setEnabled(true);
            } else {
                mGoLogin.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsXiao = true;
        ButterKnife.reset(this);
    }


    /**
     * Handles the six bound views by id. Any other id falls through to default and does nothing.
     */
    @OnClick({R.id.m_email, R.id.m_get_code, R.id.m_go_login, R.id.m_cancle, R.id.m_code_cancle, R.id.m_html_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
            case R.id.m_email:
                mEmailEdt.setText("");
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            // A code is requested only after the phone callback has reported the number valid. The
            // trimmed number goes to WHelperUtil.initHttpYzm together with the button, the root
            // layout and the fixed argument "2".
            case R.id.m_get_code:
                if (!mIsPhoneRight) {
                    BaseActivity.toast("手机号不正确");
                } else {
                    WHelperUtil.initHttpYzm(getActivity(), mPhoneEdt.getText().toString().trim(), mGetCode, mParent, "2");
                }
                break;
            case R.id.m_go_login:
                // The trimmed phone, code and email are passed as string extras, with type set to
                // this class's name.
                Intent intent = new Intent(getActivity(), SetPasswordActivity.class);
                intent.putExtra("phone", mPhoneEdt.getText().toString().trim());
                intent.putExtra("code", mCodeEdt.getText().toString().trim());
                intent.putExtra("email", mEmailEdt.getText().toString().trim());
                intent.putExtra("type", "RegisterFragment");
                startActivity(intent);
                break;
            case R.id.m_html_text:
                Intent htmlIntent = new Intent(getActivity(), UserWebActivity.class);
                startActivity(htmlIntent);
                break;
            default:
                break;
        }
    }

}
