/*
 * Exercises the points-order list and its detail screen against the stub server. exchange buys one
 * canvas bag as the exchange screen would: it takes the user's first address id, posts the
 * exchange, and returns the snid at the head of orders. orders reads page 1 of the list, newest
 * first. The test creates nine exchanges so that the oldest one, the shipped one, falls onto page
 * 2. It then confirms that order's receipt from its row, reloads, and opens its details.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class JifenOrderActivityTest extends AppTest {

    /** Exchanges one 积分帆布袋 as the exchange screen does; returns the new points order's snid. */
    static String exchange(Users user, String memo) throws Exception {
        // The exchange needs an address id, so the first entry of the user's address list is used.
        String addressId = Users.post("/api/user/address", "user_id", user.id).getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        Users.post("/api/jifen/exchange", "user_id", user.id, "goods_id", "201", "spec", "颜色:米白", "num", "1",
                "city_id", "2", "memo", memo, "address_id", addressId);
        // Reads back the newest order, which is the one just posted.
        return orders(user).get(0).getAsJsonObject().get("snid").getAsString();
    }

    /** The user's points orders as the server lists them, newest first. */
    static JsonArray orders(Users user) throws Exception {
        return Users.post("/api/jifen/orderList", "user_id", user.id, "page", "1", "city_id", "2")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void listsTheOrdersWithTheirStateConfirmsAShippedOneOnPage2AndOpensItsDetails() throws Exception {
        Users user = Users.loggedIn();
        // An order is placed before any exchange is made.
        user.order("12", 2);
        String shipped = exchange(user, "放门口");
        // Nine exchanges in all: shipped is the oldest and waiting the newest. With eight to a
        // page, page 1 holds the eight newest and shipped becomes the ninth item, on page 2.
        for (int i = 0; i < 7; i++) {
            exchange(user, "");
        }
        String waiting = exchange(user, "");
        Users.post("/admin/ship", "jifen_order_id", shipped);
        JifenOrderActivity orders = Robolectric.buildActivity(JifenOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenOrderActivity.class)).setup().get();
        ListView list = view(orders.getWindow().getDecorView(), R.id.m_list, ListView.class);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 8);
        // Lets a frame pass so the list lays out its children before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(list.getChildAt(0)).containsAll(Arrays.asList("订单号：" + waiting, "待发货", "积分帆布袋", "颜色:米白", "10.0积分")));
        // An unshipped row has no 取消订单 button. On a shipped row that label is the control that
        // confirms receipt.
        assertFalse(texts(list.getChildAt(0)).contains("取消订单"));
        BGARefreshLayout refresh = view(orders.getWindow().getDecorView(), R.id.m_refresh, BGARefreshLayout.class);
        refresh.beginLoadingMore();
        waitFor("page 2", () -> list.getAdapter().getCount() == 9);
        // The ninth item may not be laid out, so its view is built straight from the adapter.
        View ninth = list.getAdapter().getView(8, null, list);
        assertTrue(texts(ninth).containsAll(Arrays.asList("订单号：" + shipped, "已发货")));

        withText(ninth, "取消订单").performClick();
        waitFor("the confirmation", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads from page 1, not just the page the order was on.
        waitFor("page 1 again", () -> list.getAdapter().getCount() == 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)); // the footer closes 1.5 s after a load, then hides
        refresh.beginLoadingMore();
        waitFor("the order done", () -> list.getAdapter().getCount() == 9
                && texts(list.getAdapter().getView(8, null, list)).contains("已完成"));
        // Status 3 is the state the confirmed order takes. It sits at the head of page 2 because
        // it is still the oldest.
        assertEquals(3, Users.post("/api/jifen/orderList", "user_id", user.id, "page", "2", "city_id", "2")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("status").getAsInt());

        // Clicking the row opens the details screen, passing the order's snid as its only shown
        // extra.
        list.performItemClick(ninth, 8, 8);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(JifenOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(shipped, intent.getStringExtra("snid"));
        JifenOrderDetailActivity detail = Robolectric.buildActivity(JifenOrderDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the order's details", () -> texts(root).contains("订单号：" + shipped));
        // The contact name and phone are expected masked, as the details screen shows them.
        assertTrue(texts(root).containsAll(Arrays.asList("联系人：张*", "139****5678", "详细地址：浙江省金华市义乌市 福田路1号",
                "10积分", "备注：放门口", "积分帆布袋", "颜色:米白", "数量：1", "已完成")));
        // m_lin_gone is hidden for a completed order. The detail test shows it visible while the
        // order is shipped.
        assertEquals(View.GONE, detail.findViewById(R.id.m_lin_gone).getVisibility());
    }
}
