/*
 * Walks the user through changing the account's phone number in three panels on one screen:
 * confirm the current password, enter a new number with its verification code, then see a result
 * panel that leads back to the main screen. Each of the first two steps posts to the server
 * through AsyHttpClicenUtils. Only on a successful reply does it hide the current panel, show the
 * next one and swap the step image in mImages. On creation it also fetches data to build the HTML
 * help text under the form. Two LoginUtils listeners feed flags that decide whether the
 * second-step button is enabled.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.AboutUsBean;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.LoginUtils;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Description:修改手机号码
 */

@AhView(R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_images)
    ImageView mImages;
    @InjectView(R.id.m_pass_edt)
    EditText mPassEdt;
    @InjectView(R.id.next_one)
    Button nextOne;
    @InjectView(R.id.m_one)
    LinearLayout mOne;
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
    @InjectView(R.id.next_two)
    Button nextTwo;
    @InjectView(R.id.m_two)
    LinearLayout mTwo;
    @InjectView(R.id.m_three_icon)
    ImageView mThreeIcon;
    @InjectView(R.id.m_mine_btn_next3)
    Button mMineBtnNext3;
    @InjectView(R.id.m_three)
    RelativeLayout mThree;
    @InjectView(R.id.m_bottom_text)
    HtmlTextView mBottomText;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    private LoginUtils mLoginUtils;
    /**
     * Both flags start false and change only in the LoginUtils callbacks; isLogin needs both to be
     * true before it enables nextTwo.
     */
    private boolean mIsPhoneRight = false;
    private boolean mIsCodeRight = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }



    private void initView() {
        mTitle.setText("修改手机验证");
        editListener();
        // The help-text request starts at creation, whichever step is showing.
        alterUserName();
    }


    private void editListener() {
        mLoginUtils = new LoginUtils(this);
        // Reports on the phone field arrive through EditPasswordListener.isPasswordRight and are
        // stored as mIsPhoneRight; each report re-runs isLogin.
        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean isPass) {
                mIsPhoneRight = isPass;
                isLogin();
            }
        });

        mLoginUtils.setAuthCodeListener(mCodeEdt, mCodeHint, mCodeEdtBg, mCodeCancle, new LoginUtils.EditAuthCodeListener() {
            @Override
            public void isAuthCodeRight(boolean isAuth) {
                mIsCodeRight = isAuth;
                isLogin();
            }
        });

    }

    /**
     * nextTwo keeps its layout-defined state until the first report arrives. After that it is
     * enabled only while the latest phone and code reports are both true.
     */
    private void isLogin() {
        if (mIsPhoneRight && mIsCodeRight) {
            nextTwo.setEnabled(true);
        } else {
            nextTwo.setEnabled(false);
        }
    }

    @OnClick({R.id.m_title_return, R.id.m_cancle, R.id.m_code_cancle, R.id.m_get_code, R.id.next_one, R.id.next_two, R.id.m_mine_btn_next3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_cancle:
                mPhoneEdt.setText("");
                break;
            case R.id.m_code_cancle:
                mCodeEdt.setText("");
                break;
            case R.id.m_get_code:
                // The code goes to the newly typed number, trimmed, with type argument "2". The
                // request is sent whatever mIsPhoneRight currently holds, because this button is
                // not gated by the flags.
                WHelperUtil.initHttpYzm(ChangePhoneActivity.this, mPhoneEdt.getText().toString().trim(), mGetCode, mLie, "2");
                break;
            case R.id.next_one:
                // Step one checks only for a non-blank password on the device. For example, "  "
                // trims to empty and shows a prompt instead of sending a request.
                if (!mPassEdt.getText().toString().trim().equals("")) {
                    changePhone1();
                } else {
                    toast("请输入密码进行验证");
                }
                break;
            case R.id.next_two:
                // No local check is made here; the step relies on nextTwo being disabled while
                // either flag is false.
                changePhone2();
                break;
            case R.id.m_mine_btn_next3:
                // The "index" extra is set to 0 for MainActivity, and this screen does not call
                // finish here.
                Intent intent = new Intent(ChangePhoneActivity.this, MainActivity.class);
                intent.putExtra("index",0);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends the user id and the trimmed password. On success it shows the server message and moves
     * from panel one to panel two, revealing the help text. On a rejected reply only the message
     * is shown and panel one stays. sendFail does nothing here, so a failed request leaves the
     * screen unchanged.
     */
    private void changePhone1() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    toast(allData.getMsg());
                    mImages.setImageResource(R.mipmap.xgsj_2);
                    mOne.setVisibility(View.GONE);
                    mTwo.setVisibility(View.VISIBLE);
                    mBottomText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

            }
        }).post("https://shop-api.example/api/user/doChangeMobile", W_RequestParams.alertPhone1(UserInfoUtils.getId(this), mPassEdt.getText().toString().trim()), true);
    }


    /**
     * Sends the user id, the trimmed code and the trimmed new number. Success moves to panel three
     * and hides the help text again. A rejected reply only shows its message, leaving panel two
     * and its inputs in place.
     */
    private void changePhone2() {
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, BaseBean.class, mLie, false, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    mImages.setImageResource(R.mipmap.xgsj_3);
                    mTwo.setVisibility(View.GONE);
                    mThree.setVisibility(View.VISIBLE);
                    mBottomText.setVisibility(View.GONE);
                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

            }
        }).post("https://shop-api.example/api/user/changeMobile", W_RequestParams.alertPhone2(UserInfoUtils.getId(this), mCodeEdt.getText().toString().trim(), mPhoneEdt.getText().toString().trim()), true);
    }

    /**
     * Loads AboutUsBean data and builds the help text from it, inserting getTel() into a tel:
     * link. On a rejected reply only the message is shown and the help text is never set, so the
     * contact link appears only after this request succeeds.
     */
    private void alterUserName() {

        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, AboutUsBean.class, mLie, false, new IUpdateUI<AboutUsBean>() {
            @Override
            public void update(AboutUsBean allData, LoadingAndRetryManager loadingAndRetryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {

                    Log.e("123", "allData.getData().getTel()" + allData.getData().getTel());
                    mBottomText.setHtml("<font size = 12 color= 666666>设置手机验证后，可用于快速找回密码及支付密码。验证身份遇到问题？您可以</font>  <B><a href=\"tel:" + allData.getData().getTel() + "\" >联系客服</a></B> ");

                }

            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager loadingAndRetryManager) {

            }
        }).post("https://shop-api.example/api/index/about", W_RequestParams.accountAs(), false);

    }
}
