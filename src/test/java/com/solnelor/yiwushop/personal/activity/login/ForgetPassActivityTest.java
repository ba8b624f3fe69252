package com.solnelor.yiwushop.personal.activity.login;

import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.click;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.loginScreen;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.tab;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.toastIs;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonParser;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.fragment.LoginFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetPassActivityTest extends AppTest {

    @Test
    public void setsANewPasswordWithACodeAndItLogsIn() throws Exception {
        Users user = Users.register();
        LoginActivity login = loginScreen();
        click(tab(login, LoginFragment.class), R.id.m_forget_pass);
        ForgetPassActivity forget = Robolectric.buildActivity(ForgetPassActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
        View root = forget.getWindow().getDecorView();
        type(root, R.id.m_phone_edt, user.phone);
        click(root, R.id.m_get_code);
        toastIs("验证码已发送");
        type(root, R.id.m_code_edt, Users.smsCode(user.phone));
        click(root, R.id.m_go_login);
        assertTrue(forget.isFinishing());

        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals("ForgetPassActivity", next.getStringExtra("type"));
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        type(set.getWindow().getDecorView(), R.id.m_pass_edt, "newpass9");
        type(set.getWindow().getDecorView(), R.id.m_pass_again, "newpass9");
        click(set.getWindow().getDecorView(), R.id.m_go_login);
        toastIs("找回成功，请登录");
        assertTrue(set.isFinishing());

        Users.post("/api/login/index", "phone", user.phone, "password", "newpass9");
        String old = StubServer.call("/api/login/index", Users.form("phone", user.phone, "password", user.password));
        assertEquals("密码错误", JsonParser.parseString(old).getAsJsonObject().get("msg").getAsString());
    }
}
