/*
 * Screen for changing the password of an account whose phone number arrives as the intent extra
 * "phone". It shows the number masked, lets the user request a verification code for it, and
 * enables the continue button only while the code field passes validation. A LoginUtils listener
 * watches the code field and writes into mIsCodeRight, which isLogin turns into the button's
 * enabled state. Pressing the button hands the phone number and the trimmed code to
 * SetPasswordActivity and closes this screen.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.personal.activity.login.SetPasswordActivity;
import com.solnelor.yiwushop.utils.tools.LoginUtils;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;

/**
 * Description:修改密码
 */

@AhView(R.layout.activity_change_pass)
public class ChangePassActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_phone)
    TextView mPhone;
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
    private boolean mIsPasswordLook=false;
    private boolean mIsCodeRight=false;
    /**
     * Stays empty when no phone extra is supplied; the code request in onClick is then sent with
     * an empty number.
     */
    private String phone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("修改密码");
        if(getIntent().getStringExtra("phone")!=null){
            // The mask keeps the first three characters and everything from index 7 on, so a
            // number shorter than seven characters makes substring throw. For 12345678901 the
            // label reads 123****8901.
            phone=getIntent().getStringExtra("phone");
            // hide the middle digits of the phone number
            String phones=phone.substring(0,3) + "****" +phone.substring(7,phone.length());
            mPhone.setText(phones);
        }
        editListener();
    }
    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // Each report from LoginUtils about the code field overwrites mIsCodeRight and immediately
        // re-evaluates the button, so the button follows the latest report.
        mLoginUtils.setAuthCodeListener(mCodeEdt,mCodeHint,mCodeEdtBg,mCodeCancle,new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isAuth) {
                mIsCodeRight=isAuth;
                isLogin();
            }
        });

    }

    /**
     * Until the first report arrives, the button keeps whatever enabled state the layout gives it.
     */
    private void isLogin() {
        if(mIsCodeRight){
            mGoLogin.setEnabled(true);
        }else{
            mGoLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.m_title_return,R.id.m_code_cancle,R.id.m_get_code,R.id.m_go_login})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // The code is requested for the phone number taken from the intent, not for
                // anything typed on this screen, and the type argument is "1".
                WHelperUtil.initHttpYzm(ChangePassActivity.this,phone,mGetCode,mLie,"1");
                break;
            case R.id.m_go_login:
                Intent intent = new Intent(ChangePassActivity.this, SetPasswordActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("code",mCodeEdt.getText().toString().trim());
                intent.putExtra("type","ChangePassActivity");
                startActivity(intent);
                // Calling finish after startActivity removes this screen from the back stack, so
                // leaving SetPasswordActivity does not return here.
                finish();
                break;
        }
    }
}
