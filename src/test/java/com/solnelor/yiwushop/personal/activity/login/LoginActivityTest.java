package com.solnelor.yiwushop.personal.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.fragment.LoginFragment;
import com.solnelor.yiwushop.personal.fragment.RegisterFragment;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    /** The view of LoginActivity's tab that shows this fragment. */
    static View tab(LoginActivity login, Class<? extends Fragment> type) {
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    static void toastIs(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String id() {
        return UserInfoUtils.getId(RuntimeEnvironment.getApplication());
    }

    /** The mine tab of a new main screen. */
    static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.m_wode_click).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** LoginActivity as the mine tab's 登录 opens it. */
    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("index", "0")).setup().get();
    }

    static void type(View root, int id, String text) {
        view(root, id, EditText.class).setText(text);
    }

    static void click(View root, int id) {
        view(root, id, View.class).performClick();
    }

    @Test
    public void registersWithAnSmsCodeAndShowsTheNewUserOnTheMineTab() throws Exception {
        ActivityController<MainActivity> main = mineTab();
        View mine = main.get().getWindow().getDecorView();
        view(mine, R.id.m_go_register, View.class).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        View form = tab(login, RegisterFragment.class);
        assertTrue(form.isShown());

        String phone = Users.newPhone();
        view(form, R.id.m_phone_edt, EditText.class).setText(phone);
        Button getCode = view(form, R.id.m_get_code, Button.class);
        getCode.performClick();
        toastIs("验证码已发送");
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());
        view(form, R.id.m_code_edt, EditText.class).setText(Users.smsCode(phone));
        assertTrue(view(form, R.id.m_go_login, Button.class).isEnabled());
        view(form, R.id.m_go_login, Button.class).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals("RegisterFragment", next.getStringExtra("type"));
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        view(set.getWindow().getDecorView(), R.id.m_pass_edt, EditText.class).setText("pass1234");
        view(set.getWindow().getDecorView(), R.id.m_pass_again, EditText.class).setText("pass1234");
        view(set.getWindow().getDecorView(), R.id.m_go_login, Button.class).performClick();
        toastIs("注册成功，已自动为您登录");

        String newId = Users.post("/api/login/index", "phone", phone, "password", "pass1234")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(newId, id());
        Intent home = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(set.isFinishing());

        main.newIntent(home);
        main.get().findViewById(R.id.m_wode_click).performClick();
        final String nickname = "用户" + phone.substring(7);
        waitFor("the new user's nickname", () -> withText(mine, nickname) != null);
        assertFalse(view(mine, R.id.m_go_register, View.class).isShown());
    }

    @Test
    public void registrationRefusesARegisteredPhoneAWrongCodeAndUnequalPasswords() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View form = tab(login, RegisterFragment.class);
        type(form, R.id.m_phone_edt, Users.register().phone);
        click(form, R.id.m_get_code);
        toastIs("该手机号已注册");
        assertTrue(view(form, R.id.m_get_code, Button.class).isEnabled());

        String phone = Users.newPhone();
        type(form, R.id.m_phone_edt, phone);
        click(form, R.id.m_get_code);
        toastIs("验证码已发送");
        String code = Users.smsCode(phone);
        type(form, R.id.m_code_edt, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        click(form, R.id.m_go_login);
        View set = Robolectric.buildActivity(SetPasswordActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        type(set, R.id.m_pass_edt, "abc123");
        type(set, R.id.m_pass_again, "abc124");
        click(set, R.id.m_go_login);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.m_pass_again, "abc123");
        click(set, R.id.m_go_login);
        toastIs("验证码错误");
        assertEquals("", id());
    }

    @Test
    public void logsInWithAPasswordFromThePleaseLogInPrompt() throws Exception {
        Users user = Users.register();
        ActivityController<MainActivity> main = mineTab();
        click(main.get().getWindow().getDecorView(), R.id.m_message);
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(withText(prompt.getWindow().getDecorView(), "请先登录"));
        prompt.findViewById(R.id.m_dialog_right).performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("index", -1));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View form = tab(login, LoginFragment.class);
        assertTrue(form.isShown());
        type(form, R.id.m_phone_edt, user.phone);
        type(form, R.id.m_pass_edt, user.password);
        click(form, R.id.m_go_login);
        toastIs("登录成功");
        assertEquals(user.id, id());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLogInButtonWaitsForAValidPhoneAndPasswordAndAWrongPasswordIsRefused() throws Exception {
        Users user = Users.register();
        View form = tab(loginScreen(), LoginFragment.class);
        Button go = view(form, R.id.m_go_login, Button.class);
        type(form, R.id.m_pass_edt, "abc123");
        type(form, R.id.m_phone_edt, "2" + user.phone.substring(1));
        assertFalse(go.isEnabled());
        assertTrue(texts(form).contains("请输入正确的手机号"));
        type(form, R.id.m_phone_edt, user.phone);
        assertTrue(go.isEnabled());
        type(form, R.id.m_pass_edt, "abc12");
        assertFalse(go.isEnabled());
        type(form, R.id.m_pass_edt, "abc12_");
        assertFalse(go.isEnabled());
        type(form, R.id.m_pass_edt, "abc1234");
        assertTrue(go.isEnabled());
        go.performClick();
        toastIs("密码错误");
        assertEquals("", id());
    }

    @Test
    public void qqAndWeChatAreStillToBeDeveloped() {
        View form = tab(loginScreen(), LoginFragment.class);
        click(form, R.id.m_login_wx);
        assertEquals("待开发", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(form, R.id.m_login_qq);
        assertEquals("待开发", ShadowToast.getTextOfLatestToast());
    }
}
