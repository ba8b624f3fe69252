/*
 * Static helpers with no shared state: a badge counter, the app's version name, a
 * verification-code request with a resend countdown, second timestamps as dates, cache deletion,
 * hiding the soft keyboard and scaling growth onto a progress bar. Only initHttpYzm is
 * asynchronous, and it changes the button later from its callbacks.
 */
package com.solnelor.yiwushop.utils.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.http.url.W_Url;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

/**
 * 常用小工具
 */
public class WHelperUtil {

    /**
     * 红色角标：0 时隐藏，超过 99 显示 99+
     */
    public static void redBoots(TextView view, int num) {
        view.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the view is hidden, so 0 leaves "0" behind; 120 shows "99+"
        // and 99 shows "99".
        view.setText(num > 99 ? "99+" : num + "");
    }

    /**
     * 本应用的版本名，如 1.0.0；取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the only failure caught here; the caller gets an empty
            // string.
            return "";
        }
    }

    /**
     * 发送验证码，成功后按钮倒计时 60 秒才能再发
     *
     * @param note 验证码用途，服务器据此检查手机号
     */
    public static void initHttpYzm(final Activity activity, String phone, final TextView button, View parentView, String note) {
        // The button is disabled before the request so a second tap cannot send another code; each
        // failure path below enables it again.
        button.setEnabled(false);
        AsyHttpClicenUtils.getNewInstance(parentView).asyHttpClicenUtils(activity, BaseBean.class, parentView, new IUpdateUI<BaseBean>() {
            @Override
            public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                BaseActivity.toast(allData.getMsg());
                // A reply the server marks as failed still shows its message, then frees the
                // button without starting the countdown.
                if (!allData.isSuccess()) {
                    button.setEnabled(true);
                    return;
                }
                // Ticks every second for 60 seconds with the remaining whole seconds on the label;
                // onFinish restores the label and enables the button.
                new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        button.setText(millisUntilFinished / 1000 + "秒后重发");
                    }

                    @Override
                    public void onFinish() {
                        button.setText("获取验证码");
                        button.setEnabled(true);
                    }
                }.start();
            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {
                button.setEnabled(true);
            }
        }).post(W_Url.URL_SEND_CODE, W_RequestParams.sendCode(phone, note), false, false);
    }

    /**
     * 秒数时间戳转成 yyyy-MM-dd；0 或空表示未设置，返回空串
     */
    public static String getStrTime(String seconds) {
        // Null, empty and "0" all count as unset; any other non-numeric text makes Long.parseLong
        // throw NumberFormatException.
        if (seconds == null || seconds.equals("") || seconds.equals("0")) {
            return "";
        }
        // Seconds are multiplied by 1000 for Date's milliseconds and formatted in the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 清除图片等缓存文件
     */
    public static void clearMemoryCache(Context context) {
        deleteFiles(context.getCacheDir());
        // getExternalCacheDir returns null when external storage is not available, and then that
        // directory is skipped.
        if (context.getExternalCacheDir() != null) {
            deleteFiles(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir but not dir itself; listFiles returns null for a non-directory
     * or on an I/O error, which ends that branch.
     */
    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first because File.delete fails on a directory that still has
                // entries.
                deleteFiles(file);
            }
            file.delete();
        }
    }

    public static void hideInputWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 成长值在进度条上的长度：满级 100000 成长值占满 max
     */
    public static double getPingjun(double max, double growth) {
        // Growth is capped at 100000 so the bar never passes max: with max 300, growth 50000 gives
        // 150 and growth 200000 gives 300.
        return max * Math.min(growth, 100000) / 100000;
    }
}
