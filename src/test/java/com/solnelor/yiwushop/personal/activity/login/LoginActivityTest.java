/*
 * Holds the screen-driving helpers that the account and login tests import statically, plus tests
 * for registering, password login and the login form's checks. Helpers build real activities
 * through Robolectric, find views from the window's decor view, and type into or click them. Toast
 * checks poll until the latest toast matches instead of reading it once. Each test compares the
 * stored user id with what the server's login endpoint returns for the same phone and password.
 */
package com.solnelor.yiwushop.personal.activity.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen has its layout inflated and is showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static View root(Activity activity) {
        // The decor view spans the whole window, so lookups from it reach the content view and any
        // fragment views inside it.
        return activity.getWindow().getDecorView();
    }

    public static void type(View root, int id, String text) {
        // setText runs the field's text watchers right away, which the later checks on whether
        // buttons are enabled rely on.
        view(root, id, EditText.class).setText(text);
    }

    public static void click(View root, int id) {
        // performClick calls the click listener directly and does not check whether the view is
        // enabled.
        view(root, id, View.class).performClick();
    }

    public static void toastIs(final String text) {
        // A matching toast raised later, for example after a server reply, still satisfies the
        // wait. An earlier toast with the same text would satisfy it at once.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stored user id ("" = logged out). */
    public static String id() {
        return UserInfoUtils.getId(RuntimeEnvironment.getApplication());
    }

    /** The user id that the phone and password log in as. */
    public static String loginId(String phone, String password) throws Exception {
        // Posts straight to the login endpoint, bypassing the app's screens, and takes the id from
        // the first element of the data array.
        return Users.post("/api/login/index", "phone", phone, "password", password)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Types the password into both fields of a set-password screen and confirms. */
    public static void setPassword(Activity screen, String password) {
        type(root(screen), R.id.m_pass_edt, password);
        type(root(screen), R.id.m_pass_again, password);
        click(root(screen), R.id.m_go_login);
    }

    /** The mine tab of a new main screen. */
    public static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.m_wode_click).performClick();
        // Idling the main looper runs whatever the tab click posted before the controller is
        // handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** LoginActivity as the mine tab's 登录 (index "0") or 注册 ("1") opens it. */
    public static LoginActivity loginScreen(String index) {
        // Here the index goes in as a String extra, while the please-log-in dialog sends it as an
        // int.
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", index));
    }

    /** The view of LoginActivity's tab that shows this fragment. */
    public static View tab(LoginActivity login, Class<? extends Fragment> type) {
        // The first fragment of the requested class wins. If none is present, the test fails with
        // that class's simple name.
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void registersWithAnSmsCodeAndShowsTheNewUserOnTheMineTab() throws Exception {
        ActivityController<MainActivity> main = mineTab();
        View mine = root(main.get());
        click(mine, R.id.m_go_register);
        LoginActivity login = start(LoginActivity.class, shadowOf(main.get()).getNextStartedActivity());
        View form = tab(login, RegisterFragment.class);
        assertTrue(form.isShown());

        String phone = Users.newPhone();
        type(form, R.id.m_phone_edt, phone);
        Button getCode = view(form, R.id.m_get_code, Button.class);
        getCode.performClick();
        toastIs("验证码已发送");
        // After a sent code, the button must show its countdown label ending in 秒后重发 and be
        // disabled.
        assertTrue(getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());
        type(form, R.id.m_code_edt, Users.smsCode(phone));
        assertTrue(view(form, R.id.m_go_login, Button.class).isEnabled());
        click(form, R.id.m_go_login);

        Intent next = shadowOf(login).getNextStartedActivity();
        // Registration tags SetPasswordActivity with "RegisterFragment"; the forgot and change
        // flows use their own screen names.
        assertEquals("RegisterFragment", next.getStringExtra("type"));
        SetPasswordActivity set = start(SetPasswordActivity.class, next);
        setPassword(set, "pass1234");
        toastIs("注册成功，已自动为您登录");
        // The stored id must equal what the server returns for the new phone and password, so the
        // account was both created and logged in.
        assertEquals(loginId(phone, "pass1234"), id());
        Intent home = shadowOf(set).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(set.isFinishing());

        // newIntent hands the home intent to the existing MainActivity, so the same mine view
        // keeps being checked.
        main.newIntent(home);
        click(mine, R.id.m_wode_click);
        // The new user shows as 用户 followed by the phone's digits from index 7; for example,
        // 13812345678 gives 用户5678.
        waitFor("the new user's nickname", () -> withText(mine, "用户" + phone.substring(7)) != null);
        assertFalse(view(mine, R.id.m_go_register, View.class).isShown());
    }

    @Test
    public void registrationRefusesARegisteredPhoneAWrongCodeAndUnequalPasswords() throws Exception {
        LoginActivity login = loginScreen("1");
        View form = tab(login, RegisterFragment.class);
        type(form, R.id.m_phone_edt, Users.register().phone);
        click(form, R.id.m_get_code);
        toastIs("该手机号已注册");
        // A refused phone must leave the get-code button enabled, unlike the sent case.
        assertTrue(view(form, R.id.m_get_code, Button.class).isEnabled());

        String phone = Users.newPhone();
        type(form, R.id.m_phone_edt, phone);
        click(form, R.id.m_get_code);
        toastIs("验证码已发送");
        String code = Users.smsCode(phone);
        // Changes only the first digit, so the code keeps its length but is wrong: a leading 1
        // becomes 2 and any other digit becomes 1. For example, 4821 gives 1821.
        type(form, R.id.m_code_edt, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        click(form, R.id.m_go_login);
        View set = root(start(SetPasswordActivity.class, shadowOf(login).getNextStartedActivity()));
        type(set, R.id.m_pass_edt, "abc123");
        type(set, R.id.m_pass_again, "abc124");
        click(set, R.id.m_go_login);
        // The mismatch toast is read at once rather than waited for, so it must appear during the
        // click itself.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.m_pass_again, "abc123");
        click(set, R.id.m_go_login);
        // The wrong code is not refused on the code screen; it is reported only here, at the
        // password step.
        toastIs("验证码错误");
        assertEquals("", id());
    }

    @Test
    public void logsInWithAPasswordFromThePleaseLogInPrompt() throws Exception {
        Users user = Users.register();
        MainActivity main = mineTab().get();
        click(root(main), R.id.m_message);
        // Tapping messages while logged out shows a dialog containing 请先登录, and its right button
        // is what starts LoginActivity.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(withText(prompt.getWindow().getDecorView(), "请先登录"));
        prompt.findViewById(R.id.m_dialog_right).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // This path sends the index as an int, and -1 as the default makes a missing extra fail.
        assertEquals(0, intent.getIntExtra("index", -1));

        LoginActivity login = start(LoginActivity.class, intent);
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
        View form = tab(loginScreen("0"), LoginFragment.class);
        Button go = view(form, R.id.m_go_login, Button.class);
        type(form, R.id.m_pass_edt, "abc123");
        // Replacing the leading digit with 2 makes the phone invalid while keeping its length; for
        // example, 13812345678 becomes 23812345678.
        type(form, R.id.m_phone_edt, "2" + user.phone.substring(1));
        assertFalse(go.isEnabled());
        assertTrue(texts(form).contains("请输入正确的手机号"));
        type(form, R.id.m_phone_edt, user.phone);
        assertTrue(go.isEnabled());
        // Five characters keep the button disabled, and so does six with an underscore in them;
        // abc123 and abc1234 enable it.
        type(form, R.id.m_pass_edt, "abc12");
        assertFalse(go.isEnabled());
        type(form, R.id.m_pass_edt, "abc12_");
        assertFalse(go.isEnabled());
        type(form, R.id.m_pass_edt, "abc1234");
        assertTrue(go.isEnabled());
        // The form accepts abc1234, but the server refuses it as the wrong password and no id is
        // stored.
        go.performClick();
        toastIs("密码错误");
        assertEquals("", id());
    }

    @Test
    public void qqAndWeChatAreStillToBeDeveloped() {
        View form = tab(loginScreen("0"), LoginFragment.class);
        click(form, R.id.m_login_wx);
        // Each toast is read at once, and the reset in between keeps the second check from passing
        // on the first toast.
        assertEquals("待开发", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(form, R.id.m_login_qq);
        assertEquals("待开发", ShadowToast.getTextOfLatestToast());
    }
}
