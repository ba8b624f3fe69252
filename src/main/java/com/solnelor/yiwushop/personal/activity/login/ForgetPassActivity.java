/*
 * Reuses CodeLoginActivity's form and validation with a new title and button text. It replaces
 * submit(), so the enabled button passes the phone, the code and type "ForgetPassActivity" to
 * SetPasswordActivity instead of logging in.
 */
package com.solnelor.yiwushop.personal.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;

/**
 * 忘记密码：与验证码登录同一张手机号和短信验证码的表，下一步到 SetPasswordActivity 设新密码
 */
@AhView(R.layout.activity_code_login)
public class ForgetPassActivity extends CodeLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so it replaces the title the parent set there.
        mTitle.setText("忘记密码");
        mGoLogin.setText("下一步");
    }

    @Override
    protected void submit() {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("phone", mPhoneEdt.getText().toString().trim());
        intent.putExtra("code", mCodeEdt.getText().toString().trim());
        // The type extra names the screen that opened SetPasswordActivity.
        intent.putExtra("type", "ForgetPassActivity");
        startActivity(intent);
        // Finishing here means back from SetPasswordActivity does not return to this form.
        finish();
    }
}
