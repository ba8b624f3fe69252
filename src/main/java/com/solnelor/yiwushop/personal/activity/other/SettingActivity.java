/*
 * Settings screen whose rows all route through one onClick(View) switch: back, feedback gated by
 * login, an update check, cache clearing behind a confirm dialog, two info screens, and logout.
 * The update check posts to the version endpoint and compares dotted version strings as integers
 * after removing the dots. When the server version is higher, check's type chooses between a
 * direct APK download and a VersionDialog. isWifiActive picks that type: off Wi-Fi a confirm
 * dialog leads to check(1), on Wi-Fi check(2) runs at once. netNum, locatNum and url are fields
 * overwritten by each successful response.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.bean.VersionBean;
import com.solnelor.yiwushop.personal.utils.UpdateUtils;
import com.solnelor.yiwushop.personal.utils.VersionDialog;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.Login;
import com.solnelor.yiwushop.utils.tools.PermissionsUtils;
import com.solnelor.yiwushop.utils.tools.UIAlertView;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;

@AhView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_feed_back)
    LinearLayout mFeedBack;
    @InjectView(R.id.m_check_update)
    LinearLayout mCheckUpdate;
    @InjectView(R.id.m_clear_size)
    TextView mClearSize;
    @InjectView(R.id.m_seeting_clean)
    LinearLayout mSeetingClean;
    @InjectView(R.id.m_seeting_about)
    LinearLayout mSeetingAbout;
    @InjectView(R.id.m_solnelor)
    LinearLayout mSolnelor;
    @InjectView(R.id.m_exit)
    Button mExit;
    /**
     * One Intent field reused by every navigation branch in onClick.
     */
    private Intent mIntent;
    private PermissionsUtils mPerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Created after initView; the update branch of onClick reads it.
        mPerUtils = new PermissionsUtils(this);
    }

    private void initView() {
        mTitle.setText("设置");
        // An empty stored user id counts as logged out, so the exit button is disabled until a
        // user is stored.
        if (UserInfoUtils.getId(this).equals("")) {
            mExit.setEnabled(false);
        } else {
            mExit.setEnabled(true);
        }
    }


    @OnClick({R.id.m_title_return, R.id.m_feed_back, R.id.m_check_update, R.id.m_seeting_clean, R.id.m_seeting_about, R.id.m_solnelor, R.id.m_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_feed_back:
                // The feedback screen opens only when Login.goLogin returns true.
                if (Login.goLogin(this)) {
                    mIntent = new Intent(this, FeedBackActivity.class);
                    startActivity(mIntent);
                }
                break;
            case R.id.m_check_update:
                // The update flow runs only when getPermissionRead() returns false; otherwise this
                // tap does nothing.
                if (!mPerUtils.getPermissionRead()) {

                    // Off Wi-Fi the user confirms first, and the confirm path uses type 1, the
                    // direct download; on Wi-Fi type 2 goes to the dialog.
                    if (!isWifiActive(this)) {
                        final UIAlertView dialog = new UIAlertView(this, "确定要检查并更新吗", "您现在不处于WIFI环境中", "取消", "更新");
                        dialog.show();
                        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                            @Override
                            public void doLeft() {
                                dialog.dismiss();
                            }

                            @Override
                            public void doRight() {
                                dialog.dismiss();
                                check(1);
                            }
                        });
                    } else {
                        check(2);
                    }

                }
                break;
            case R.id.m_seeting_clean:
                // The cache is cleared only from the right-hand button; the left one just closes
                // the dialog.
                final UIAlertView delDialog = new UIAlertView(this, "清除", "确定要清除缓存吗", "取消", "确定");
                delDialog.show();
                delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                    @Override
                    public void doLeft() {
                        delDialog.dismiss();
                    }

                    @Override
                    public void doRight() {
                        delDialog.dismiss();
                        WHelperUtil.clearMemoryCache(SettingActivity.this);
                        toast("清除缓存成功");
                    }
                });

                break;
            case R.id.m_seeting_about:
                mIntent = new Intent(this, AboutUsActivity.class);
                startActivity(mIntent);
                break;
            case R.id.m_solnelor:
                mIntent = new Intent(this, AboutSolnelorActivity.class);
                startActivity(mIntent);
                break;
            case R.id.m_exit:
                // Stored user data is cleared before the activity finishes and MainActivity is
                // started fresh.
                UserInfoUtils.clearAll(this);
                finish();
                toast("退出成功");
                mIntent = new Intent(this, MainActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    int netNum = 0;
    int locatNum = 0;
    String url = "";

    /**
     * type 1 downloads the APK directly when an update exists; any other value shows a
     * VersionDialog with the URL.
     */
    public void check(final int type) {
        Log.e("123", "1231232");
        AsyHttpClicenUtils.getNewInstance(mExit).asyHttpClicenUtils(this, VersionBean.class, mExit, new IUpdateUI<VersionBean>() {

            @Override
            public void update(VersionBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    Log.e("123", "1231232AAA");
                    // When the message matches this exact text the stored id is blanked, so the
                    // next initView sees a logged-out user; the message is toasted either way.
                    if (allData.getMsg().equals("该账号已禁用")) {
                        UserInfoUtils.setId(SettingActivity.this, "");
                    }

                    toast(allData.getMsg());
                } else {
                    // Dots are removed and the rest parsed, e.g. "1.2.3" becomes 123; a
                    // non-numeric version makes parseInt throw NumberFormatException.
                    netNum = Integer.parseInt(allData.getData().getAndroidversion().replace(".", ""));
                    url = allData.getData().getAndroidurl();
                    String oldStr = WHelperUtil.getVersionName(SettingActivity.this);
                    locatNum = 0;
                    if (TextUtils.isEmpty(oldStr)) {
                        // With no local version name the local number is 10000, so a server
                        // version only counts as newer if it parses above 10000.
                        locatNum = 10000;
                    } else {
                        locatNum = Integer.parseInt(oldStr.replace(".", ""));
                    }


                    // An equal or lower server number falls to the "latest version" toast.
                    if (netNum > locatNum) {
                        if (type == 1) {
                            if (TextUtils.isEmpty(url)) {
                                AhTost.toast(SettingActivity.this, "暂无下载地址");
                            } else {


                                // url is non-empty at this point, but one shorter than four
                                // characters would make substring throw; only a URL ending exactly
                                // in ".apk" is downloaded.
                                if (url.substring(url.length() - 4, url.length()).equals(".apk")) {
                                    UpdateUtils.doloadAPK(url, SettingActivity.this);
                                } else {
                                    // The toast shows the last four characters that failed the
                                    // check.
                                    AhTost.toast(SettingActivity.this, "下载地址有误" + url.substring(url.length() - 4, url.length()));
                                }

                            }
                        } else {
                            VersionDialog dialog = new VersionDialog(SettingActivity.this, url);
                            dialog.showDialog();
                        }

                    } else {
                        toast("当前是最新版本");
                        Log.e("123", "1231当前是最新版本232");
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                // A failed request is only logged; the user gets no toast or dialog.
                Log.e("123", "shibai");

            }
        }).post("https://shop.example/api/index/android", W_RequestParams.updateApp(), true);
    }


    /**
     * Scans every network the ConnectivityManager reports and returns true only when one has type
     * name "WIFI" and is connected; a null service or null array gives false.
     */
    public static boolean isWifiActive(Context icontext) {

        // The application context is used for the system service lookup rather than the caller's
        // context.
        Context context = icontext.getApplicationContext();

        ConnectivityManager connectivity = (ConnectivityManager) context

                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {

            NetworkInfo[] info = connectivity.getAllNetworkInfo();

            if (info != null) {

                for (int i = 0; i < info.length; i++) {

                    if (info[i].getTypeName().equals("WIFI") && info[i].isConnected()) {

                        return true;

                    }

                }

            }

        }

        return false;

    }
}
