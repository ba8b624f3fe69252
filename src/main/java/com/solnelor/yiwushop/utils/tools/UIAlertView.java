/*
 * A confirmation dialog that fills its title, message and two button labels in the constructor and
 * forwards each button's click to one listener. The listener is read at click time, so
 * setClicklistener may be called after construction. Without a listener the buttons do nothing,
 * and neither button closes the dialog by itself.
 */
package com.solnelor.yiwushop.utils.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solnelor.yiwushop.R;

/**
 * 确认对话框：标题（可空）、提示文字、左右两个按钮
 */
public class UIAlertView extends Dialog {

    public interface ClickListenerInterface {
        void doLeft();

        void doRight();
    }

    /**
     * Null until setClicklistener is called; both click handlers check it before use.
     */
    private ClickListenerInterface mClickListener;

    public UIAlertView(Context context, String title, String message, String left, String right) {
        super(context);
        setContentView(R.layout.dialog_alert);
        TextView titleView = (TextView) findViewById(R.id.m_dialog_title);
        titleView.setText(title);
        // A null or empty title hides the title view instead of leaving a blank line.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.m_dialog_message)).setText(message);
        TextView leftView = (TextView) findViewById(R.id.m_dialog_left);
        leftView.setText(left);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.doLeft();
                }
            }
        });
        TextView rightView = (TextView) findViewById(R.id.m_dialog_right);
        rightView.setText(right);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.doRight();
                }
            }
        });
    }

    public void setClicklistener(ClickListenerInterface clickListener) {
        mClickListener = clickListener;
    }
}
