/*
 * Resets a registered user's password from the login tab's forgotten-password link.
 * ForgetPassActivity checks an SMS code and hands over to SetPasswordActivity with type
 * "ForgetPassActivity", and the new password must then log in as the same id.
 */
package com.solnelor.yiwushop.personal.activity.login;

import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.fragment.LoginFragment;

import org.junit.Test;

public class ForgetPassActivityTest extends AppTest {

    @Test
    public void setsANewPasswordWithACodeAndItLogsIn() throws Exception {
        Users user = Users.register();
        LoginActivity login = loginScreen("0");
        click(tab(login, LoginFragment.class), R.id.m_forget_pass);
        ForgetPassActivity forget = start(ForgetPassActivity.class, shadowOf(login).getNextStartedActivity());
        View root = root(forget);
        type(root, R.id.m_phone_edt, user.phone);
        click(root, R.id.m_get_code);
        toastIs("验证码已发送");
        type(root, R.id.m_code_edt, Users.smsCode(user.phone));
        click(root, R.id.m_go_login);
        // Submitting the code closes the forget screen; the next screen is started from the intent
        // it left behind.
        assertTrue(forget.isFinishing());

        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals("ForgetPassActivity", next.getStringExtra("type"));
        SetPasswordActivity set = start(SetPasswordActivity.class, next);
        setPassword(set, "newpass9");
        toastIs("找回成功，请登录");
        assertTrue(set.isFinishing());
        assertEquals(user.id, loginId(user.phone, "newpass9"));
        // The old password is posted straight to the login endpoint and must now get 密码错误, so it
        // was replaced rather than joined by a second one.
        assertTrue(StubServer.call("/api/login/index", Users.form("phone", user.phone, "password", user.password)).contains("密码错误"));
    }
}
