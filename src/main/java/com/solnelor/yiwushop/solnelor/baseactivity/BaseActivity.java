/*
 * Base for screens: onCreate sets the content from InjectHelper, injects views and tints the
 * status bar, while the static init stores the application context so toast works from anywhere.
 */
package com.solnelor.yiwushop.solnelor.baseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

/**
 * 所有界面的基类：布局来自类上的 @AhView，控件由 ButterKnife 注入
 */
public class BaseActivity extends AppCompatActivity {

    /** The application context, so toast can be called without an activity. */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any failure while resolving the layout is rethrown with the class name added, so the
            // failing screen shows in the crash.
            setContentView(InjectHelper.injectObject(this));
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + ": " + e.getMessage(), e);
        }
        // Must follow setContentView, since injection looks up views in the content that was just
        // set.
        ButterKnife.inject(this);
        setStatusBarTintResource(R.color.title);
    }

    /** Called by App when the process starts, before any screen. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Needs init to have run first, as sContext is set nowhere else.
     */
    public static void toast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarTintResource(int colorId) {
        // Below KitKat nothing is tinted, and SystemBarTintManager itself changes the color only
        // from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorId);
        }
    }

    /**
     * 不需要请求数据的界面：内容直接显示
     */
    public static void requestNullData(Activity activity, View contentView) {
        contentView.setVisibility(View.VISIBLE);
    }
}
