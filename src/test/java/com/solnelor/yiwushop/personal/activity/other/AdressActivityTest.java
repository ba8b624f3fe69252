/*
 * Checks the address list against the server. The account has two addresses with the default
 * listed first; the test moves the default to the other address, then deletes both until the
 * empty-state panel shows. Each action is confirmed on screen by its toast and row count, and on
 * the server by reading the list back through addresses(). row() reads a row by its position among
 * the list view's children, so it only sees rows that have been laid out.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdressActivityTest extends AppTest {

    private static JsonArray addresses(Users user) throws Exception {
        return Users.post("/api/user/address", "user_id", user.id).getAsJsonObject("data").getAsJsonArray("list");
    }

    private static View row(AdressActivity screen, int position) {
        return view(screen.getWindow().getDecorView(), R.id.m_mine_message_list, ListView.class).getChildAt(position);
    }

    @Test
    public void listsTheAddressesDefaultFirstSetsAnotherDefaultAndDeletesThemAll() throws Exception {
        Users user = Users.loggedIn();
        user.address();
        // An empty id creates a new address, and status 0 leaves it non-default, so 李四 must land
        // below the default.
        Users.post("/api/user/addressModify", "user_id", user.id, "id", "", "username", "李四", "mobile", "13800000000",
                "code", "", "call", "", "province", "上海", "city", "上海市", "area", "徐汇区", "province_id", "310000",
                "city_id", "310100", "area_id", "310104", "detail", "漕溪路2号", "status", "0");
        AdressActivity screen = new MineTab().open(R.id.m_adress, AdressActivity.class);
        View root = screen.getWindow().getDecorView();
        ListView list = view(root, R.id.m_mine_message_list, ListView.class);
        waitFor("two addresses", () -> list.getChildCount() == 2);
        assertEquals("联系人：张三", view(row(screen, 0), R.id.m_name, TextView.class).getText().toString());
        // Province, city and district run together, with a space before the street detail.
        assertTrue(texts(root).contains("收货地址：浙江省金华市义乌市 福田路1号"));
        CheckBox first = view(row(screen, 0), R.id.m_item_default, CheckBox.class);
        assertTrue(first.isChecked());
        // The default row's box reads 默认地址, and any other row's box reads 设为默认地址.
        assertEquals("默认地址", first.getText().toString());
        assertEquals("设为默认地址", view(row(screen, 1), R.id.m_item_default, CheckBox.class).getText().toString());

        // Ticking the second row's box makes 李四 the default. The wait needs all three at once: the
        // toast, two rows, and 李四 now first.
        view(row(screen, 1), R.id.m_item_default, CheckBox.class).performClick();
        waitFor("李四 made default", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast())
                && list.getChildCount() == 2 && view(row(screen, 0), R.id.m_name, TextView.class).getText().toString().equals("联系人：李四"));
        assertEquals("默认地址", view(row(screen, 0), R.id.m_item_default, CheckBox.class).getText().toString());
        assertEquals("李四", addresses(user).get(0).getAsJsonObject().get("username").getAsString());
        // The server keeps the default as status 1 and returns it first.
        assertEquals(1, addresses(user).get(0).getAsJsonObject().get("status").getAsInt());

        // After the swap row 1 is 张三, so this deletes the original default.
        view(row(screen, 1), R.id.m_item_delete, TextView.class).performClick();
        waitFor("张三 deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getChildCount() == 1);
        assertEquals(1, addresses(user).size());
        assertFalse(texts(root).contains("联系人：张三"));

        ShadowToast.reset();
        view(row(screen, 0), R.id.m_item_delete, TextView.class).performClick();
        // Deleting the last address swaps the content panel for the empty-state panel rather than
        // leaving an empty list.
        waitFor("no address left", () -> view(root, R.id.m_address_nomore, LinearLayout.class).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(root, R.id.m_ll_content, LinearLayout.class).getVisibility());
        assertTrue(texts(root).contains("您还没有收货地址"));
        assertEquals(0, addresses(user).size());
    }
}
