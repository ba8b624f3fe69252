/*
 * One-line input dialog: builder sets the layout and finds the field and the OK button, after
 * which setHint and setPositiveButton configure them.
 */
package com.solnelor.yiwushop.utils.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnelor.yiwushop.R;

/**
 * 输入一行文字的对话框（改昵称、邮箱）：输入框、取消、确定按钮，确定时把输入的内容交给界面
 */
public class EditDialog extends Dialog {

    public interface OnEditListener {
        void onEdit(String content);
    }

    private EditText mEdit;
    private TextView mOk;

    public EditDialog(Context context) {
        super(context);
    }

    /**
     * Call this before setHint or setPositiveButton, which use the mEdit and mOk found here.
     */
    public EditDialog builder() {
        setContentView(R.layout.dialog_edit);
        mEdit = (EditText) findViewById(R.id.m_edit_dialog_edt);
        mOk = (TextView) findViewById(R.id.m_edit_dialog_ok);
        findViewById(R.id.m_edit_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }

    public void setHint(String hint) {
        mEdit.setHint(hint);
    }

    /**
     * @param isEmail 输入邮箱时用邮箱键盘
     */
    public void setPositiveButton(String text, final OnEditListener listener, Boolean isEmail) {
        if (isEmail) {
            mEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        mOk.setText(text);
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(mEdit.getText().toString().trim());
                dismiss();
            }
        });
    }
}
