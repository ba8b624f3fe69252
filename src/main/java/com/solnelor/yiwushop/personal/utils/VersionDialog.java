/*
 * Shows a two-button update prompt for a given download URL: the left button only closes it, and
 * the right one closes it and hands the URL to UpdateUtils.doloadAPK.
 */
package com.solnelor.yiwushop.personal.utils;

import android.app.Activity;

import com.solnelor.yiwushop.utils.tools.UIAlertView;

/**
 * 发现新版本的提示：立即更新则下载安装包
 */
public class VersionDialog {
    private final Activity mActivity;
    private final String mUrl;

    public VersionDialog(Activity activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    public void showDialog() {
        final UIAlertView dialog = new UIAlertView(mActivity, "发现新版本", "是否下载并安装新版本？", "以后再说", "立即更新");
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                // The dialog is dismissed before the download starts, so the prompt is gone by the
                // time the toast appears.
                UpdateUtils.doloadAPK(mUrl, mActivity);
            }
        });
        dialog.show();
    }
}
