/*
 * Login checks based on whether the stored user id is empty. goLogin returns at once: false with a
 * dialog shown when there is no id, or true otherwise. The dialog's right button opens
 * LoginActivity with extra "index" 0, and the left button only closes it.
 */
package com.solnelor.yiwushop.utils.tools;

import android.app.Activity;
import android.content.Intent;

import com.solnelor.yiwushop.personal.activity.login.LoginActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;

public class Login {
    public static boolean goLogin(final Activity mActivity){
        // An empty stored id is what counts as logged out.
        if(UserInfoUtils.getId(mActivity).equals("")){
            final UIAlertView delDialog = new UIAlertView(mActivity, "", "请先登录", "取消", "确定");
            delDialog.show();
            delDialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
                @Override
                public void doLeft() {
                    delDialog.dismiss();
                }

                @Override
                public void doRight() {
                    delDialog.dismiss();
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("index", 0);
                    mActivity.startActivity(intent);
                }
            });
            // This returns before the user answers the dialog, so callers treat false as "stop
            // here".
            return false;
        }
        return true;
    }

    /**
     * Runs the same check as goLogin, with no dialog.
     */
    public static boolean isLogin(Activity mActivity){
        if(UserInfoUtils.getId(mActivity).equals(""))
            return false;
        return true;
    }
}
