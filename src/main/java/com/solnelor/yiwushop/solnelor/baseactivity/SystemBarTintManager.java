/*
 * Colors the status bar from a color resource, acting only when enabled and on Lollipop or newer,
 * and otherwise doing nothing.
 */
package com.solnelor.yiwushop.solnelor.baseactivity;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏着色：在半透明状态栏下把状态栏涂成指定颜色
 */
public class SystemBarTintManager {
    private final Activity mActivity;
    private boolean mEnabled;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorId) {
        if (mEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and the system-bar-background flag set, or
            // setStatusBarColor has no effect.
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mActivity.getWindow().setStatusBarColor(mActivity.getResources().getColor(colorId));
        }
    }
}
