/*
 * Opens LoginActivity on its login tab with index "0" and follows the code-login link to
 * CodeLoginActivity. An SMS code must be refused for an unregistered phone and must log a
 * registered one in. After login, the stored id must match the user, both screens finish, and
 * MainActivity is started.
 */
package com.solnelor.yiwushop.personal.activity.login;

import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.click;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.id;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.loginScreen;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.root;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.start;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.tab;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.toastIs;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.fragment.LoginFragment;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;

public class CodeLoginActivityTest extends AppTest {

    @Test
    public void logsInWithACodeSentToARegisteredPhoneOnly() throws Exception {
        Users user = Users.register();
        LoginActivity login = loginScreen("0");
        click(tab(login, LoginFragment.class), R.id.m_code_login);
        CodeLoginActivity screen = start(CodeLoginActivity.class, shadowOf(login).getNextStartedActivity());
        View root = root(screen);

        // A freshly made phone that no account uses must be refused before any code is sent.
        type(root, R.id.m_phone_edt, Users.newPhone());
        click(root, R.id.m_get_code);
        toastIs("该手机号未注册");

        type(root, R.id.m_phone_edt, user.phone);
        click(root, R.id.m_get_code);
        toastIs("验证码已发送");
        // The code typed in is the one the server recorded for this phone.
        type(root, R.id.m_code_edt, Users.smsCode(user.phone));
        click(root, R.id.m_go_login);
        toastIs("登录成功");
        assertEquals(user.id, id());
        // Success closes the LoginActivity underneath as well as the code screen itself.
        assertTrue(login.isFinishing());
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
