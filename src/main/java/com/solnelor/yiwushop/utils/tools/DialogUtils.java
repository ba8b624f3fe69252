/*
 * Shows a two-button UIAlertView as soon as a subclass is constructed; either button closes it and
 * then calls the matching abstract method.
 */
package com.solnelor.yiwushop.utils.tools;

import android.app.Activity;

/**
 * 一创建就弹出的确认对话框，点任一按钮先关闭再回调
 */
public abstract class DialogUtils {

    public DialogUtils(Activity activity, String title, String message, String left, String right) {
        final UIAlertView dialog = new UIAlertView(activity, title, message, left, right);
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                // Dismissing first means the callback runs with the dialog already gone.
                dialog.dismiss();
                doClickLeft();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                doClickRight();
            }
        });
        dialog.show();
    }

    public abstract void doClickLeft();

    public abstract void doClickRight();
}
