/*
 * Process-wide access to the image host. The single instance holds the application context and
 * reads the stored host from prefs whenever it is asked.
 */
package com.solnelor.yiwushop.http.other;

import android.content.Context;

import com.solnelor.yiwushop.utils.SharedDataUtils;

/**
 * 图片服务器地址：启动时从 /api/index/qiniu 存下的七牛地址，拼在相对路径的图片前面
 */
public class UrlConstants {
    private static UrlConstants sInstance;
    private final Context mContext;

    private UrlConstants(Context context) {
        // Keeps the application context, not the caller's, so the static instance does not hold on
        // to an Activity.
        mContext = context.getApplicationContext();
    }

    public static UrlConstants getInstance(Context context) {
        // Created on the first call; later calls ignore their context argument.
        if (sInstance == null) {
            sInstance = new UrlConstants(context);
        }
        return sInstance;
    }

    public String getImgUrl() {
        // Read from prefs on every call, so a newly stored host shows up without rebuilding the
        // instance.
        return SharedDataUtils.getQiniu(mContext);
    }
}
