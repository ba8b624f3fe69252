/*
 * Drives a phone-and-password login screen plus QQ and WeChat third-party login. Input validation
 * is delegated to LoginUtils, whose callbacks set two flags that together enable the login button;
 * tapping it posts the credentials and, on success, stores the user id and opens the main screen.
 * The QQ path runs from onActivityResult through BaseUiListener to token setup, a user-info fetch
 * whose callbacks are posted to mHandler, and finally weiXinQqRegistLogin; the WeChat path chains
 * getToken, getUserInfo and the same registration call. mIsXiao is set once the view is destroyed
 * and stops callbacks from touching views that reset has cleared.
 */
package com.solnelor.yiwushop.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseFragmentActivity;
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.activity.login.CodeLoginActivity;
import com.solnelor.yiwushop.personal.activity.login.ForgetPassActivity;
import com.solnelor.yiwushop.personal.activity.login.LoginActivity;
import com.solnelor.yiwushop.personal.bean.LoginBean;
import com.solnelor.yiwushop.personal.bean.WeiXinLoginSuccessBean;
import com.solnelor.yiwushop.personal.bean.WeiXinLoginTokenBean;
import com.solnelor.yiwushop.personal.bean.WeiXinLoginUserInfoBean;
import com.solnelor.yiwushop.utils.LoginListener;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.LoginUtils;
import com.loopj.android.http.RequestParams;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts its UI through onCreateView and onActivityCreated, and reads getActivity() for every
 * Intent, toast and HTTP call.
 */
public class LoginFragment extends BaseFragmentActivity {


    @InjectView(R.id.m_phone_edt)
    EditText mPhoneEdt;
    @InjectView(R.id.m_cancle)
    ImageView mCancle;
    @InjectView(R.id.m_phone_edt_bg)
    View mPhoneEdtBg;
    @InjectView(R.id.m_phone_hint)
    TextView mPhoneHint;
    @InjectView(R.id.m_pass_edt)
    EditText mPassEdt;
    @InjectView(R.id.m_look)
    ImageView mLook;
    @InjectView(R.id.m_pass_edt_bg)
    View mPassEdtBg;
    @InjectView(R.id.m_pass_hint)
    TextView mPassHint;
    @InjectView(R.id.m_code_login)
    TextView mCodeLogin;
    @InjectView(R.id.m_forget_pass)
    TextView mForgetPass;
    @InjectView(R.id.m_go_login)
    Button mGoLogin;
    @InjectView(R.id.m_login_wx)
    ImageView mLoginWx;
    @InjectView(R.id.m_login_qq)
    ImageView mLoginQq;
    @InjectView(R.id.m_parent)
    LinearLayout mParent;

    private LoginUtils mLoginUtils;
    /**
     * Both flags start false, so the login button stays disabled until each LoginUtils callback
     * has reported a valid value.
     */
    private boolean mIsPhoneRight = false;//判断手机号码是不是正确的
    private boolean mIsPasswordRight = false;//判断密码是不是正确的
    /**
     * True means the password is currently hidden; the first tap on the eye icon therefore reveals
     * it.
     */
    private boolean mIsPasswordLook = true;//判断是否看密码
    /**
     * Static, so one listener is shared by every instance and survives the fragment being
     * recreated; it must be set through setOnBuySoyListener before a valid phone number is
     * reported.
     */
    private static LoginListener mBuySoyListener;

    /**
     * False while views exist, true after onDestroyView; checked before callbacks touch views.
     */
    boolean mIsXiao = false;
    private Tencent mTencent;
    /**
     * Filled from the QQ login response and later sent as the open id to the shared register/login
     * call.
     */
    private String mQqOpenid = "";
    /**
     * Created with the fragment so onActivityResult always has a listener to pass to the QQ SDK.
     */
    private BaseUiListener mUiListener = new BaseUiListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Injection must run before any field is used; mIsXiao is cleared again here because a
        // fragment whose view was destroyed can have it recreated.
        ButterKnife.inject(this, view);
        mIsXiao = false;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached only after the activity exists, because LoginUtils is built from
        // getActivity().
        initView();
    }

    public static void setOnBuySoyListener(LoginListener buySoyListener) {
        mBuySoyListener = buySoyListener;
    }

    private void initView() {
        if (!mIsXiao) {
            editListener();
        }
    }

    private void editListener() {
        mLoginUtils = new LoginUtils(getActivity());
        // The phone callback both updates the button state and, when the field is non-empty,
        // forwards the trimmed number to the static listener; it is skipped after the view is
        // destroyed.
        mLoginUtils.setPhoneListener(mPhoneEdt, mPhoneHint, mCancle, mPhoneEdtBg, new LoginUtils.EditPasswordListener() {
            @Override
            public void isPasswordRight(boolean bool) {
                mIsPhoneRight = bool;
                isLogin();
                if (!mIsXiao) {
                    if (!mPhoneEdt.getText().toString().equals("")) {
                        mBuySoyListener.dispatch(mPhoneEdt.getText().toString().trim());
                    }
                }
            }
        });
        // The password callback only records validity and recomputes the button state.
        mLoginUtils.setPasswordListener(mPassEdt, mPassHint, mPassEdtBg, mLook, new LoginUtils.EditPhoneListener() {
            @Override
            public void isPhoneRight(boolean bool) {
                mIsPasswordRight = bool;
                isLogin();
            }
        });

    }

    /**
     * Button is enabled only when both flags are true; for example phone valid and password
     * invalid leaves it disabled.
     */
    private void isLogin() {
        Log.e("123", "isLogin");
        if (!mIsXiao) {
            if (mIsPhoneRight && mIsPasswordRight) {
                mGoLogin.setEnabled(true);
            } else {
                mGoLogin.setEnabled(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before reset so any late LoginUtils callback sees the flag and leaves the nulled
        // views alone.
        mIsXiao = true;
        ButterKnife.reset(this);
    }

    private void login() {

        // Sends the raw, untrimmed text of both fields.
        RequestParams params = W_RequestParams.login(mPhoneEdt.getText().toString(), mPassEdt.getText().toString());
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(getActivity(), LoginBean.class, mParent,
                new IUpdateUI<LoginBean>() {
                    @Override
                    public void update(LoginBean allData, LoadingAndRetryManager retryManager) {
                        // A failed response only shows the server message; a success with null
                        // data does nothing at all.
                        boolean success = allData.isSuccess();
                        if (!success) {
                            BaseActivity.toast(allData.getMsg());
                        } else {
                            if (allData.getData() != null) {
                               BaseActivity.toast("登录成功");
                               // Stores the id of the first data element as a string, then
                               // finishes the login activity held in a static field and opens the
                               // main screen.
                               UserInfoUtils.setId(getActivity(),""+allData.getData().get(0).getId());
                                LoginActivity.mLoginRegister.finish();
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            }

                        }
                    }

                    // Network failures are ignored here, so nothing is reported from this
                    // callback.
                    @Override
                    public void sendFail(ExceptionType e, LoadingAndRetryManager retryManager) {
                    }
                }).post("https://shop-api.example/api/login/index", params, true);

    }

    /**
     * Receives clicks from all seven wired views and dispatches on view id.
     */
    @OnClick({R.id.m_cancle, R.id.m_look, R.id.m_code_login, R.id.m_forget_pass, R.id.m_go_login, R.id.m_login_wx, R.id.m_login_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_cancle://点击取消
                mPhoneEdt.setText("");
                break;
            case R.id.m_look:
                // Switching the input type toggles plain and masked text, and the icon is swapped
                // to match the new state.
                if (mIsPasswordLook) {
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_off);
                } else {
                    mPassEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mLook.setImageResource(R.mipmap.login_open);
                }
                // Puts the caret back at the end of the text after the input type changes, then
                // flips the flag for the next tap.
                mPassEdt.setSelection(mPassEdt.length());
                mIsPasswordLook = !mIsPasswordLook;
                break;
            case R.id.m_code_login:
                Intent codeLoginIntent = new Intent(getActivity(), CodeLoginActivity.class);
                startActivity(codeLoginIntent);
                break;
            case R.id.m_forget_pass://忘记密码
                Intent forgetPassIntent = new Intent(getActivity(), ForgetPassActivity.class);
                startActivity(forgetPassIntent);
                break;
            case R.id.m_go_login://登录
                login();
                break;
            // Both third-party login buttons only show a toast, so the QQ and WeChat flows below
            // are not started from here.
            case R.id.m_login_wx:
                BaseActivity.toast("待开发");
                break;
            case R.id.m_login_qq:
                BaseActivity.toast("待开发");
                break;


        }
    }

    /**
     * Receives the QQ SDK login result; success extracts the token and open id, then fetches the
     * user profile.
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Log.e("123", "qqLoginAAAA");
            // The response is cast straight to JSONObject, as the QQ SDK delivers it in that form.
            initOpenidAndToken((JSONObject) response);
            Log.e("123", "qqLoginAAAA");
            qqLogin();
        }

        @Override
        public void onError(UiError uiError) {
            BaseActivity.toast("登录失败");
        }

        @Override
        public void onCancel() {
            BaseActivity.toast("登录取消");

        }
    }

    /**
     * Any missing key makes getString throw, and the catch swallows it, so a malformed response
     * leaves the tokens unset without an error.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // The open id is kept even when the token check below fails.
            mQqOpenid = openId;
            // Token, expiry and open id are handed to the SDK only when all three are non-empty.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each result is posted to mHandler with a what code: 0 for the profile JSON, 1 for an error,
     * 2 for cancel.
     */
    private void qqLogin() {
        UserInfo info = new UserInfo(getActivity(), mTencent.getQQToken());
        info.getUserInfo(new IUiListener() {

            @Override
            public void onError(UiError uiError) {
                Message msg = new Message();
                msg.obj = "把手机时间改成获取网络时间";
                msg.what = 1;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onComplete(Object response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 0;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onCancel() {
                Message msg = new Message();
                msg.obj = "获取用户信息失败";
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Created with no Looper argument, so it runs messages on the thread that constructs the
     * fragment.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Only code 0 continues the login, and only when the profile contains a nickname;
            // codes 1 and 2 are just logged.
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                if (response.has("nickname")) {
                    try {
                        Log.e("QQ登录成功", "昵称:" + response.getString("nickname") + ",,,性别：" + response.getString("gender") + ",,,头像地址:" + response.getString("figureurl_qq_2"));
                        // Logs in with type "3"; a gender of "男" maps to "1" and any other value
                        // to "2".
                        weiXinQqRegistLogin(mQqOpenid, "3", response.getString("gender").equals("男") ? "1" : "2", response.getString("nickname"), response.getString("figureurl_qq_2"));
                    } catch (JSONException e) {
                        Log.e("haha", "JSONException" + e);
                        e.printStackTrace();
                    }
                }
            } else if (msg.what == 1) {
                Log.e("TAG", "" + msg);
            } else if (msg.what == 2) {
                Log.e("TAG", "" + msg);
            }

        }

        ;
    };

    /**
     * Exchanges a WeChat authorization code for an access token, using app credentials read from
     * string resources, then requests the user profile.
     */
    private void getToken(String code) {
        RequestParams requestParams = new RequestParams();
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(getActivity(), WeiXinLoginTokenBean.class, mParent, false, new IUpdateUI<WeiXinLoginTokenBean>() {
            @Override
            public void update(WeiXinLoginTokenBean allData, LoadingAndRetryManager retryManager) {
                // A non-null errmsg marks a failed exchange and ends the flow with a log line.
                if (allData.getErrmsg() != null) {
                    Log.e("微信登录::", "错误码：" + allData.getErrcode());
                } else {
                    Log.e("微信登录::", "错误码：" + allData.getOpenid());
                    getUserInfo(allData.getAccess_token(), allData.getOpenid());
                }
            }

            @Override
            public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {

            }
        }).get("https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + getResources().getString(R.string.wxpay_appid) + "&secret=" + getResources().getString(R.string.wxdenglu_appkey) + "&code=" + code + "&grant_type=authorization_code", requestParams, false);
    }

    /**
     * Fetches the WeChat profile for the given token and open id, then registers or logs in with
     * it.
     */
    private void getUserInfo(String access_token, String openid) {
        RequestParams requestParams = new RequestParams();
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(getActivity(), WeiXinLoginUserInfoBean.class, mParent, false, new IUpdateUI<WeiXinLoginUserInfoBean>() {
            @Override
            public void update(WeiXinLoginUserInfoBean allData, LoadingAndRetryManager retryManager) {
                if (allData.getErrmsg() != null) {
                    Log.e("微信登录::", "错误码：" + allData.getErrcode());
                } else {
                    // Logs in with type "2"; sex 1 maps to "1" and any other value, such as 0 or
                    // 2, maps to "2".
                    weiXinQqRegistLogin(allData.getOpenid(), "2", allData.getSex() == 1 ? "1" : "2", allData.getNickname(), allData.getHeadimgurl());
                }

            }

            @Override
            public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {

            }
        }).get("https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid, requestParams, true);
    }

    /**
     * Shared final step for both third-party logins; type tells the server which provider the open
     * id belongs to.
     */
    private void weiXinQqRegistLogin(String openId, String type, String sex, String nickname, String img) {
        RequestParams requestParams = W_RequestParams.weixinQqLoginRegister(openId, type, sex, nickname, img);
        AsyHttpClicenUtils.getNewInstance(mParent).asyHttpClicenUtils(getActivity(), WeiXinLoginSuccessBean.class, mParent, false, new IUpdateUI<WeiXinLoginSuccessBean>() {
            @Override
            public void update(WeiXinLoginSuccessBean allData, LoadingAndRetryManager retryManager) {

                boolean success = allData.isSuccess();
                if (!success) {
                    Toast.makeText(getActivity(), allData.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    // Stores the first data element's id and closes the hosting activity instead
                    // of opening the main screen.
                    UserInfoUtils.setId(getActivity(),""+allData.getData().get(0).getId());
                    AhTost.toast(getActivity(), "登陆成功");
                    getActivity().finish();
                }
            }

            @Override
            public void sendFail(ExceptionType exception, LoadingAndRetryManager retryManager) {

            }
        }).post("https://shop-api.example/api/login/app_login", requestParams, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("123", "qqLoginonActivityResult");
        // Passes every activity result to the QQ SDK, which calls mUiListener when the result
        // belongs to its login request.
        Tencent.onActivityResultData(requestCode, resultCode, data, mUiListener);

    }
}
