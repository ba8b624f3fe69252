/*
 * Passes tag and message straight to Log.e, the error level.
 */
package com.solnelor.yiwushop.solnelor.tools;

import android.util.Log;

/**
 * 日志
 */
public class AhLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
