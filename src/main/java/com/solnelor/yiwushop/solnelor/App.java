/*
 * Sets up the app at process start by running the HTTP library's init, then handing this
 * Application to BaseActivity.init.
 */
package com.solnelor.yiwushop.solnelor;

import android.app.Application;

import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;

import solnelor.com.asyhttp.InitSolnelorClass;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        InitSolnelorClass.init();
        BaseActivity.init(this);
    }
}
