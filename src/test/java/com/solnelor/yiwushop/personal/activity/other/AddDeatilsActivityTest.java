/*
 * Drives the address form from the address list. The first test adds an address through the
 * three-level region picker, saves it, sees it in the reloaded list, and then edits it while
 * keeping the region. The second test walks the form's checks one by one; each refusal leaves only
 * a toast and the screen open. scroll() makes a wheel report its change, which is how picking a
 * province refills the city wheel and a city refills the district wheel. stored() reads the user's
 * first saved address back from the server to check what was sent.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class AddDeatilsActivityTest extends AppTest {

    /** The screen as the address list's 新增收货地址 opens it, once the region list has come. */
    private static AddDeatilsActivity newAddress(AdressActivity list) {
        list.findViewById(R.id.m_new_adress).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The new-address button marks its intent with affimlgo 0; the edit path below sends an id
        // instead.
        assertEquals("0", intent.getStringExtra("affimlgo"));
        AddDeatilsActivity screen = Robolectric.buildActivity(AddDeatilsActivity.class, intent).setup().get();
        // Readiness is judged from the city entry written to the city_utlis preferences, not from
        // any view.
        waitFor("the regions", () -> !screen.getSharedPreferences("city_utlis", 0).getString("city", "").isEmpty());
        return screen;
    }

    private static void edit(View root, int id, String text) {
        view(root, id, EditText.class).setText(text);
    }

    private static String text(View root, int id) {
        return view(root, id, TextView.class).getText().toString();
    }

    private static JsonObject stored(Users user) throws Exception {
        // Only the first entry of the list is read, which holds as long as the user has a single
        // address.
        return Users.post("/api/user/address", "user_id", user.id).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** Scrolls the wheel to the row: a fling ends in the wheel's own setValueInternal, which tells its listener. */
    private static void scroll(View root, int id, int row) {
        // The true flag is NumberPicker's notify argument, without which the listener would not
        // run.
        ReflectionHelpers.callInstanceMethod(view(root, id, NumberPicker.class), "setValueInternal",
                ClassParameter.from(int.class, row), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void addsAnAddressWithTheRegionPickerAndEditShowsIt() throws Exception {
        Users user = Users.loggedIn();
        ActivityController<AdressActivity> listScreen = Robolectric.buildActivity(AdressActivity.class, new MineTab().tap(R.id.m_adress)).setup();
        AdressActivity list = listScreen.get();
        AddDeatilsActivity screen = newAddress(list);
        View root = screen.getWindow().getDecorView();
        assertEquals("新增收货地址", text(root, R.id.m_title));
        edit(root, R.id.m_name, "王五");
        edit(root, R.id.m_phone, "13700000000");
        edit(root, R.id.m_area_code, "0551-63571234");

        screen.findViewById(R.id.m_area).performClick();
        waitFor("the picker", () -> view(root, R.id.options1, NumberPicker.class) != null);
        // The province wheel holds five entries. Row 4, 安徽省, fills the second wheel with its two
        // cities, and row 1 of those, 安庆市, yields its two districts.
        assertArrayEquals(new String[]{"浙江省", "北京", "上海", "台湾省", "安徽省"}, view(root, R.id.options1, NumberPicker.class).getDisplayedValues());
        scroll(root, R.id.options1, 4);
        assertArrayEquals(new String[]{"合肥市", "安庆市"}, view(root, R.id.options2, NumberPicker.class).getDisplayedValues());
        scroll(root, R.id.options2, 1);
        assertArrayEquals(new String[]{"迎江区", "大观区"}, view(root, R.id.options3, NumberPicker.class).getDisplayedValues());
        scroll(root, R.id.options3, 1);
        // btnSubmit confirms the three wheels and writes them into m_province, joined by dashes.
        view(root, R.id.btnSubmit, TextView.class).performClick();
        assertEquals("安徽省-安庆市-大观区", text(root, R.id.m_province));
        edit(root, R.id.m_adress_details, "人民路8号");
        // Ticking the default box is what the stored status 1 reflects below.
        view(root, R.id.m_item_default, CheckBox.class).setChecked(true);

        screen.findViewById(R.id.m_right).performClick();
        waitFor("saved", () -> screen.isFinishing());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // No second list is stacked: the one below shows again and reloads.
        assertNull(shadowOf(screen).getNextStartedActivity());
        AdressActivity saved = listScreen.pause().resume().get();
        ListView rows = view(saved.getWindow().getDecorView(), R.id.m_mine_message_list, ListView.class);
        waitFor("the new address", () -> rows.getChildCount() == 1);
        assertTrue(texts(rows).contains("联系人：王五"));
        // The list joins province, city and district without separators and puts a space before
        // the street detail.
        assertTrue(texts(rows).contains("收货地址：安徽省安庆市大观区 人民路8号"));
        assertTrue(view(rows.getChildAt(0), R.id.m_item_default, CheckBox.class).isChecked());
        JsonObject stored = stored(user);
        assertEquals(1, stored.get("status").getAsInt());

        view(rows.getChildAt(0), R.id.m_item_editor, TextView.class).performClick();
        Intent editing = shadowOf(saved).getNextStartedActivity();
        // The edit link carries the stored address id, and the form built from that intent fills
        // itself with the stored fields.
        assertEquals(stored.get("id").getAsString(), editing.getStringExtra("id"));
        AddDeatilsActivity edit = Robolectric.buildActivity(AddDeatilsActivity.class, editing).setup().get();
        View form = edit.getWindow().getDecorView();
        // The name field is the signal that the stored fields have arrived.
        waitFor("the stored address", () -> text(form, R.id.m_name).equals("王五"));
        assertEquals("修改收货地址", text(form, R.id.m_title));
        assertEquals("安徽省-安庆市-大观区", text(form, R.id.m_province));
        assertEquals("人民路8号", text(form, R.id.m_adress_details));
        assertEquals("13700000000", text(form, R.id.m_phone));
        assertEquals("0551-63571234", text(form, R.id.m_area_code));

        // Saved without picking the region again, and a landline typed without a separator.
        edit(form, R.id.m_phone, "13711111111");
        // A landline with no separator is still accepted. The server reply is compared with dashes
        // removed, so either stored form passes.
        edit(form, R.id.m_area_code, "055163571234");
        edit.findViewById(R.id.m_right).performClick();
        waitFor("edited", () -> edit.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        stored = stored(user);
        assertEquals("13711111111", stored.get("mobile").getAsString());
        // The region text survives even though the picker was never opened on this screen, and the
        // default flag stays at 1.
        assertEquals("安徽省安庆市大观区 人民路8号", stored.get("detail").getAsString());
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals("055163571234", Users.post("/api/user/addressdetail", "user_id", user.id, "id", stored.get("id").getAsString())
                .getAsJsonObject("data").get("telephone").getAsString().replace("-", ""));
    }

    @Test
    public void refusesAnIncompleteFormWithItsToasts() throws Exception {
        Users.loggedIn();
        // Built without an intent, the list still offers the new-address button that newAddress()
        // needs.
        AdressActivity list = Robolectric.buildActivity(AdressActivity.class).setup().get();
        AddDeatilsActivity screen = newAddress(list);
        View root = screen.getWindow().getDecorView();
        View save = screen.findViewById(R.id.m_right);

        // The region picker refuses to open until a name is typed.
        screen.findViewById(R.id.m_area).performClick();
        assertEquals("请先填写您的姓名", ShadowToast.getTextOfLatestToast());
        edit(root, R.id.m_name, "王五");
        edit(root, R.id.m_phone, "13700000000");
        edit(root, R.id.m_adress_details, "人民路8号");
        save.performClick();
        // Without a region the save is refused, even with name, phone and street set.
        assertEquals("请填写名称或者地址", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.m_area).performClick();
        scroll(root, R.id.options1, 3);
        view(root, R.id.btnSubmit, TextView.class).performClick();
        // Row 3, 台湾省, has no cities or districts, so the joined text keeps two empty parts. The
        // form still takes it as a region, since the next refusal is about the phone.
        assertEquals("台湾省--", text(root, R.id.m_province));
        edit(root, R.id.m_phone, "");
        save.performClick();
        // With both mobile and landline empty, the form names the one-of-two rule; a three-digit
        // landline then fails the format check.
        assertEquals("请填写手机号或者电话号其中一种", ShadowToast.getTextOfLatestToast());
        edit(root, R.id.m_area_code, "021");
        save.performClick();
        assertEquals("电话号码格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
    }
}
