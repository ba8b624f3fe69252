/*
 * Walks a registered, logged-in user from the account screen's safety row into ChangePassActivity,
 * which checks an SMS code sent to the stored phone. It then moves on to SetPasswordActivity, and
 * the new password must log in as the same user.
 */
package com.solnelor.yiwushop.personal.activity.account;

import static com.solnelor.yiwushop.personal.activity.account.AccountActivityTest.*;
import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.activity.login.SetPasswordActivity;

import org.junit.Test;

public class ChangePassActivityTest extends AppTest {

    @Test
    public void changesThePasswordWithACodeSentToTheUsersPhone() throws Exception {
        Users user = Users.loggedIn();
        AccountActivity account = open(nickname(user));
        click(root(account), R.id.m_account_safety);
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(ChangePassActivity.class.getName(), intent.getComponent().getClassName());
        ChangePassActivity change = start(ChangePassActivity.class, intent);
        View root = root(change);
        // The phone is shown masked: the first three digits and the digits from index 7 on are
        // kept, and the four between become asterisks. For example, 13812345678 reads 138****5678.
        assertEquals(user.phone.substring(0, 3) + "****" + user.phone.substring(7), text(change, R.id.m_phone));

        click(root, R.id.m_get_code);
        toastIs("验证码已发送");
        type(root, R.id.m_code_edt, Users.smsCode(user.phone));
        assertTrue(view(root, R.id.m_go_login, View.class).isEnabled());
        click(root, R.id.m_go_login);
        assertTrue(change.isFinishing());

        Intent next = shadowOf(change).getNextStartedActivity();
        // The change flow tags SetPasswordActivity with its own screen name, just as the
        // forgot-password flow uses "ForgetPassActivity" and registration uses "RegisterFragment".
        assertEquals("ChangePassActivity", next.getStringExtra("type"));
        SetPasswordActivity set = start(SetPasswordActivity.class, next);
        setPassword(set, "changed7");
        toastIs("修改成功");
        assertTrue(set.isFinishing());
        assertEquals(user.id, loginId(user.phone, "changed7"));
    }
}
