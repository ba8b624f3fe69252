/*
 * Covers the three panels of ChangePhoneActivity, each shown in turn. The first checks the current
 * password, the second gets an SMS code for a new phone, and the third leads home. The new phone
 * is read back from the server profile, and the last button must start MainActivity with index 0.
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
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangePhoneActivityTest extends AppTest {

    @Test
    public void checksThePasswordThenMovesToAFreePhoneWithItsCode() throws Exception {
        Users user = Users.loggedIn();
        AccountActivity account = open(nickname(user));
        click(root(account), R.id.m_account_changephone);
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), intent.getComponent().getClassName());
        ChangePhoneActivity change = start(ChangePhoneActivity.class, intent);
        View root = root(change);

        // A wrong password must leave the first panel in view; the real password must move on to
        // the second.
        type(root, R.id.m_pass_edt, "wrong99");
        click(root, R.id.next_one);
        toastIs("密码错误");
        assertTrue(view(root, R.id.m_one, View.class).isShown());
        type(root, R.id.m_pass_edt, user.password);
        click(root, R.id.next_one);
        toastIs("验证成功");
        assertTrue(view(root, R.id.m_two, View.class).isShown());
        assertTrue(text(change, R.id.m_bottom_text).contains("联系客服"));

        ShadowToast.reset();
        // A phone that another registered user already owns is refused before any code is sent.
        type(root, R.id.m_phone_edt, Users.register().phone);
        click(root, R.id.m_get_code);
        toastIs("该手机号已注册");
        String phone = Users.newPhone();
        type(root, R.id.m_phone_edt, phone);
        click(root, R.id.m_get_code);
        toastIs("验证码已发送");
        type(root, R.id.m_code_edt, Users.smsCode(phone));
        click(root, R.id.next_two);
        // The third panel is waited for rather than asserted at once, and the server profile is
        // read only after it shows.
        waitFor("step 3", () -> view(root, R.id.m_three, View.class).isShown());
        assertEquals(phone, profile(user.id).get("phone").getAsString());

        click(root, R.id.m_mine_btn_next3);
        Intent home = shadowOf(change).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // With -1 as the default, a missing index extra fails the check instead of passing as 0.
        assertEquals(0, home.getIntExtra("index", -1));
    }
}
