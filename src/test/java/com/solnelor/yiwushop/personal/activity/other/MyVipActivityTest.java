/*
 * Checks that an order earns growth and that the VIP screen shows it. The bill endpoint reports
 * growth 0 before the order and a positive amount after one order of goods 10. The screen's total
 * and its single record's text and time must match that bill.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyVipActivityTest extends AppTest {

    @Test
    public void showsTheGrowthAnOrderEarned() throws Exception {
        Users user = Users.loggedIn();
        // A fresh user has no growth yet, so any growth later comes from the one order.
        assertEquals(0, Users.post("/api/user/bill", "user_id", user.id).getAsJsonObject("data").get("growth").getAsInt());
        user.order("10", 2);
        JsonObject bill = Users.post("/api/user/bill", "user_id", user.id).getAsJsonObject("data");
        int growth = bill.get("growth").getAsInt();
        assertTrue(growth > 0);

        // Nothing in the app opens this screen: it is started by its plain intent.
        MyVipActivity screen = Robolectric.buildActivity(MyVipActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        ListView records = view(root, R.id.m_mine_vip_list, ListView.class);
        waitFor("the records", () -> records.getChildCount() == 1);
        // The total is shown as a double, so a growth of 20 reads "20.0".
        assertEquals((double) growth + "", view(root, R.id.m_vip_num, TextView.class).getText().toString());
        View row = records.getChildAt(0);
        // The record shows the growth with a + prefix and 成长值 after it, for example +20成长值.
        assertEquals("+" + growth + "成长值", view(row, R.id.itme_grow_num, TextView.class).getText().toString());
        assertEquals("购买-订单编号【】", view(row, R.id.item_vip_order_num, TextView.class).getText().toString());
        // The record time is the created_at string of the bill's first list entry, shown as the
        // server gives it.
        assertEquals(bill.getAsJsonArray("list").get(0).getAsJsonObject().get("created_at").getAsString(),
                view(row, R.id.item_vip_order_time, TextView.class).getText().toString());
    }
}
