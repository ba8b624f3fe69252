/*
 * Shows a short toast using the context the caller supplies, unlike BaseActivity.toast.
 */
package com.solnelor.yiwushop.solnelor.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class AhTost {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
