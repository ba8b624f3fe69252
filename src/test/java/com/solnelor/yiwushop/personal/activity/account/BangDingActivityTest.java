/*
 * Follows an account created through the app-login endpoint with type "3" and no password. The
 * account screen's safety row opens MySetPassActivity, where a first password is set, and the
 * change-phone row then opens BangDingActivity. A new phone is bound there with its SMS code, and
 * logging in with that phone and the first password must return the same user id.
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
import com.solnelor.yiwushop.personal.activity.login.MySetPassActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

public class BangDingActivityTest extends AppTest {

    @Test
    public void aQqUserSetsAFirstPasswordThenBindsAPhone() throws Exception {
        // A random openid makes the endpoint create a fresh account on each run; its id is read
        // from the first element of the response's data array.
        String id = Users.post("/api/login/app_login", "openid", UUID.randomUUID().toString(), "type", "3", "sex", "1",
                "nickname", "QQ用户", "img", "").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Storing the id is what makes the following screens see this account as logged in.
        UserInfoUtils.setId(RuntimeEnvironment.getApplication(), id);
        AccountActivity account = open("QQ用户");
        assertEquals("", text(account, R.id.m_account_names));
        click(root(account), R.id.m_account_safety);
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(MySetPassActivity.class.getName(), intent.getComponent().getClassName());
        MySetPassActivity set = start(MySetPassActivity.class, intent);
        setPassword(set, "first123");
        toastIs("修改成功");
        assertTrue(set.isFinishing());

        // A new account screen is opened after the password step. With a password in place, its
        // change-phone row must lead to BangDingActivity.
        AccountActivity again = open("QQ用户");
        click(root(again), R.id.m_account_changephone);
        Intent bind = shadowOf(again).getNextStartedActivity();
        assertEquals(BangDingActivity.class.getName(), bind.getComponent().getClassName());
        BangDingActivity screen = start(BangDingActivity.class, bind);
        View root = root(screen);
        String phone = Users.newPhone();
        type(root, R.id.m_phone_edt, phone);
        click(root, R.id.m_get_code);
        toastIs("验证码已发送");
        type(root, R.id.m_code_edt, Users.smsCode(phone));
        click(root, R.id.m_go_login);
        toastIs("绑定成功");
        assertTrue(screen.isFinishing());
        assertEquals(id, loginId(phone, "first123"));
    }
}
