/*
 * Validates phone, password and auth code fields as the user types. Each setter attaches a Watcher
 * whose changed receives the trimmed text, matches it against a pattern, updates the hint,
 * underline and icon through show, and reports the result to the listener. No state is kept
 * between calls, and each listener is told on every edit.
 */
package com.solnelor.yiwushop.utils.tools;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 登录注册输入框的校验（手机号、密码、验证码）：每次输入都把对错告诉界面，错时显示提示、下划线变红
 */
public class LoginUtils {
    private static final int LINE_NORMAL = 0xFFDDDDDD;
    private static final int LINE_WRONG = 0xFFE04040;

    /** 手机号是否正确（名字与含义对调，各界面都这样用） */
    public interface EditPasswordListener {
        void isPasswordRight(boolean isRight);
    }

    /** 密码是否正确 */
    public interface EditPhoneListener {
        void isPhoneRight(boolean isRight);
    }

    /** 验证码是否正确 */
    public interface EditAuthCodeListener {
        void isAuthCodeRight(boolean isRight);
    }

    /**
     * @param context 所在界面（校验本身用不到）
     */
    public LoginUtils(Context context) {
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public void setPhoneListener(EditText edit, final TextView hint, final ImageView clear, final View line,
                                 final EditPasswordListener listener) {
        edit.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                // The whole text must match: "13800138000" passes and "1380013800" (10 digits)
                // fails. The result goes out through isPasswordRight.
                boolean right = text.matches("1\\d{10}");
                show(text, right, hint, "请输入正确的手机号", line, clear);
                listener.isPasswordRight(right);
            }
        });
    }

    /**
     * 密码：6-16 位字母或数字
     */
    public void setPasswordListener(EditText edit, final TextView hint, final View line, final ImageView look,
                                    final EditPhoneListener listener) {
        edit.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                // "abc123" passes, while "abc12" (5 characters) and "abc_123" fail. The result
                // goes out through isPhoneRight.
                boolean right = text.matches("[A-Za-z0-9]{6,16}");
                show(text, right, hint, "密码为6-16位字母或数字", line, look);
                listener.isPhoneRight(right);
            }
        });
    }

    /**
     * 验证码：6 位数字
     */
    public void setAuthCodeListener(EditText edit, final TextView hint, final View line, final ImageView clear,
                                    final EditAuthCodeListener listener) {
        edit.addTextChangedListener(new Watcher() {
            @Override
            void changed(String text) {
                // "123456" passes and "12345a" fails.
                boolean right = text.matches("\\d{6}");
                show(text, right, hint, "验证码为6位数字", line, clear);
                listener.isAuthCodeRight(right);
            }
        });
    }

    private void show(String text, boolean right, TextView hint, String wrongText, View line, ImageView icon) {
        // Empty text never counts as wrong, so the hint stays hidden and the line normal. The
        // listener still gets false, since no pattern matches an empty string.
        boolean wrong = !text.isEmpty() && !right;
        hint.setText(wrong ? wrongText : "");
        hint.setVisibility(wrong ? View.VISIBLE : View.GONE);
        line.setBackgroundColor(wrong ? LINE_WRONG : LINE_NORMAL);
        // The clear or look icon appears as soon as there is any text, valid or not.
        icon.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private abstract static class Watcher implements TextWatcher {
        abstract void changed(String text);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Because the text is trimmed here, a phone number typed with surrounding spaces still
            // validates, while the field itself keeps the spaces.
            changed(s.toString().trim());
        }
    }
}
