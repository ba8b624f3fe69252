/*
 * Checks the points ledger reached from the points shop: one normal order earns points, one
 * exchange spends them, and the screen must show the balance and both entries. The exchange is
 * posted straight to the API with the user's first address, so no exchange screen takes part. The
 * shop is opened only to reach the ledger through its m_jifen link.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.activity.order.JifenShopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class JifenDetailsActivityTest extends AppTest {

    @Test
    public void showsTheBalanceAndTheLedgerWithAnExchangeSpentAndAnOrderEarned() throws Exception {
        Users user = Users.loggedIn();
        user.order("12", 1);
        String addressId = Users.post("/api/user/address", "user_id", user.id).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        Users.post("/api/jifen/exchange", "user_id", user.id, "goods_id", "201", "spec", "颜色:米白", "num", "1",
                "city_id", "2", "memo", "", "address_id", addressId);
        JifenShopActivity shop = Robolectric.buildActivity(JifenShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenShopActivity.class)).setup().get();
        TextView balance = (TextView) shop.findViewById(R.id.jifen_num);
        // The 53 earned by the order minus 10 for one 积分帆布袋 leaves 43.
        waitFor("the balance", () -> balance.getText().toString().equals("43"));
        balance.getRootView().findViewById(R.id.m_jifen).performClick();

        JifenDetailsActivity ledger = Robolectric.buildActivity(JifenDetailsActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        assertEquals("43", ((TextView) ledger.findViewById(R.id.m_jifen_num)).getText().toString());
        ListView list = view(ledger.getWindow().getDecorView(), R.id.m_jifen_details, ListView.class);
        // Entries are read by position once the adapter holds both, after the main looper has run
        // briefly so the rows exist.
        waitFor("the ledger", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView spent = (TextView) list.getChildAt(0).findViewById(R.id.itme_grow_num);
        // The later exchange comes first, signed minus with one decimal; spending and earning each
        // have their own text colour.
        assertEquals("-10.0点", spent.getText().toString());
        assertEquals(0xff0069ca, spent.getCurrentTextColor());
        // Only the start of the entry's second text is compared: the exchange label followed by
        // JF.
        assertTrue(texts(list.getChildAt(0)).get(1).startsWith("兑换积分帆布袋 JF"));
        TextView earned = (TextView) list.getChildAt(1).findViewById(R.id.itme_grow_num);
        // The order's points come second, signed plus.
        assertEquals("+53.0点", earned.getText().toString());
        assertEquals(0xffec6a17, earned.getCurrentTextColor());
    }
}
