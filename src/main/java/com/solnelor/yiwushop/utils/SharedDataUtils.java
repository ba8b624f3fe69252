/*
 * Static helpers that keep app-wide values in the "shared_data" preferences file: a first-launch
 * flag and a string stored under the "qiniu" key. Each setter writes one value and commits it
 * synchronously, and each getter returns a fixed default when nothing is stored.
 */
package com.solnelor.yiwushop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储数据
 */

public class SharedDataUtils {

    public static final String SHARED_PREFERENCES = "shared_data";
    public static final String ISFIRSTAPP = "app";
    public static final String QINIU = "qiniu";

    public static void setIsFirstApp(Context mContext,boolean isFirst) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ISFIRSTAPP, isFirst);
        editor.commit();
    }

    public static boolean getIsFirstApp(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Defaults to true, so the app counts as first launched until setIsFirstApp stores a
        // value.
        boolean app = sharedPreferences.getBoolean(ISFIRSTAPP, true);
        return app;
    }

    public static void setQiniu(Context mContext,String url){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(QINIU, url);
        editor.commit();
    }

    public static String getQiniu(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns "" until setQiniu has stored a value.
        return sharedPreferences.getString(QINIU,"");
    }
}
