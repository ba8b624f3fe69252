/*
 * Covers the order list reached from the mine tab of the main screen: the state badges, the list
 * of all orders, and a list for one state. It also covers the row button, which cancels a paid
 * order or confirms a shipped one, a refusal when the server's state has changed, and paging at
 * eight orders. The static helpers are shared with other tests in this package. next builds the
 * screen the last intent named. list opens the list with a title and state. waitForRows waits
 * until the rows are both counted and laid out. orders reads the server's list for a status and
 * comment status.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class MyOrderActivityTest extends AppTest {

    /** The screen the activity started last, built from the intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent out of the shadow's queue, so each call returns
        // the next screen started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The order list as the mine tab's 我的订单 or a state tile opens it. */
    static MyOrderActivity list(String title, String staus) {
        // The state extra is read under the key "staus". An empty value lists all states, and "1"
        // lists the orders awaiting shipment.
        Intent intent = new Intent().putExtra("title", title).putExtra("staus", staus);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    static ListView rows(Activity activity) {
        return view(activity.getWindow().getDecorView(), R.id.m_order_list, ListView.class);
    }

    static View row(Activity activity, int position) {
        return rows(activity).getChildAt(position);
    }

    static String text(View root, int id) {
        return view(root, id, TextView.class).getText().toString();
    }

    static void waitForRows(Activity activity, int count) {
        // The adapter count alone is not enough: the child count must match too before row() can
        // return a laid-out view.
        waitFor(count + " orders", () -> rows(activity).getAdapter() != null && rows(activity).getAdapter().getCount() == count
                && rows(activity).getChildCount() == count);
    }

    static JsonArray orders(Users user, String status, String commentStatus) throws Exception {
        // comment_status narrows status "3" to orders not yet reviewed when given as "0". The
        // tests pass an empty string otherwise.
        return Users.post("/api/user/order", "user_id", user.id, "status", status, "page", "1", "comment_status", commentStatus)
                .getAsJsonArray("data");
    }

    @Test
    public void mineTabListsTheOrdersOfEachStateAndItsBadgesCountThem() throws Exception {
        Users user = Users.loggedIn();
        // One order of two items, then a second order that is shipped, give one unshipped and one
        // shipped order.
        user.order("10", 2);
        String shipped = user.order("11", 1);
        Users.post("/admin/ship", "order_id", shipped);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.getWindow().getDecorView();
        main.findViewById(R.id.m_wode_click).performClick();
        // The badges fill in after the tab's request returns. Visibility of the fahuo badge marks
        // that moment.
        waitFor("the badges", () -> view(tab, R.id.m_mine_fahuo_num, TextView.class).getVisibility() == View.VISIBLE);
        assertEquals("1", text(tab, R.id.m_mine_payment_num));
        assertEquals("1", text(tab, R.id.m_mine_fahuo_num));
        assertEquals(View.GONE, view(tab, R.id.m_mine_shouhuo_num, TextView.class).getVisibility());

        view(tab, R.id.m_my_order, View.class).performClick();
        MyOrderActivity all = next(main, MyOrderActivity.class);
        waitForRows(all, 2);
        assertEquals("我的订单", text(all.getWindow().getDecorView(), R.id.m_title));
        View newest = row(all, 0);
        assertEquals("待收货", text(newest, R.id.m_order_state));
        assertEquals("确认收货", text(newest, R.id.m_item_goos_payment));
        View older = row(all, 1);
        assertEquals("待发货", text(older, R.id.m_order_state));
        assertTrue(texts(older).contains("陶瓷碗"));
        assertTrue(texts(older).contains("数量：2"));
        assertEquals("共2件商品    合计：", text(older, R.id.m_item_goos_num));
        assertEquals("¥79.8", text(older, R.id.m_item_goos_price));
        // The order number begins with the time of the order, which the row shows as its date.
        String number = text(older, R.id.m_item_shop_name).replace("订单号：", "");
        // Removing dashes, spaces and colons leaves only digits, which must be a prefix of the
        // order number.
        String date = text(older, R.id.m_order_time).replace("订单日期：", "").replaceAll("[- :]", "");
        assertTrue(number + " / " + date, number.startsWith(date));

        // The m_mine_fahuo tile opens the list titled 待收货, which holds only the shipped order.
        view(tab, R.id.m_mine_fahuo, View.class).performClick();
        MyOrderActivity sent = next(main, MyOrderActivity.class);
        waitForRows(sent, 1);
        assertEquals("待收货", text(sent.getWindow().getDecorView(), R.id.m_title));
        assertTrue(text(row(sent, 0), R.id.m_item_shop_name).endsWith(shipped));
    }

    @Test
    public void theRowsButtonCancelsAPaidOrderAndConfirmsAShippedOne() throws Exception {
        Users user = Users.loggedIn();
        String paid = user.order("10", 1);
        String shipped = user.order("11", 1);
        Users.post("/admin/ship", "order_id", shipped);
        MyOrderActivity list = list("我的订单", "");
        waitForRows(list, 2);

        // Row 1 is the older, paid order. Its button cancels it, the row turns 已关闭 and loses its
        // action bar, and the server lists it under status "4".
        view(row(list, 1), R.id.m_item_goos_payment, View.class).performClick();
        waitFor("the cancel", () -> "已关闭".equals(text(row(list, 1), R.id.m_order_state)));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(row(list, 1), R.id.m_last_lin, View.class).getVisibility());
        assertEquals(paid, orders(user, "4", "").get(0).getAsJsonObject().get("id").getAsString());

        // Row 0 is the shipped order. Confirming it moves it to 待评价 with a 评价 button and lists it
        // under status "3" with comment status "0".
        view(row(list, 0), R.id.m_item_goos_payment, View.class).performClick();
        waitFor("the receipt", () -> "待评价".equals(text(row(list, 0), R.id.m_order_state)));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals("评价", text(row(list, 0), R.id.m_item_goos_payment));
        assertEquals(shipped, orders(user, "3", "0").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aChangeTheServerRefusesShowsItsMessageAndKeepsTheRow() throws Exception {
        Users user = Users.loggedIn();
        String order = user.order("12", 1);
        MyOrderActivity list = list("待发货", "1");
        waitForRows(list, 1);
        // The server ships the order after the list loaded, so the row still shows its old state.
        Users.post("/admin/ship", "order_id", order);

        view(row(list, 0), R.id.m_item_goos_payment, View.class).performClick();
        waitFor("the refusal", () -> "订单状态已改变，请刷新".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待发货", text(row(list, 0), R.id.m_order_state));
        // The refused cancel leaves no order in status "4".
        assertEquals(0, orders(user, "4", "").size());
    }

    @Test
    public void eightOrdersMakeAPageAndTheNextPageEndsTheList() throws Exception {
        Users user = Users.loggedIn();
        // Nine orders at eight to a page: page 1 holds eight and page 2 holds one.
        for (int i = 0; i < 9; i++) {
            user.order("13", 1);
        }
        MyOrderActivity list = list("待发货", "1");
        waitFor("page 1", () -> rows(list).getAdapter() != null && rows(list).getAdapter().getCount() == 8);
        BGARefreshLayout refresh = view(list.getWindow().getDecorView(), R.id.m_refresh, BGARefreshLayout.class);

        refresh.beginLoadingMore();
        waitFor("page 2", () -> rows(list).getAdapter().getCount() == 9);
        // Idling lets the load-more footer close after page 2, so the next beginLoadingMore is
        // taken as a new request.
        shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.beginLoadingMore();
        waitFor("the end", () -> withText(list.getWindow().getDecorView(), "没有更多数据") != null);
        assertEquals(9, rows(list).getAdapter().getCount());
        // Reaching the end keeps the loaded rows, so the empty text must not appear.
        assertNull(withText(list.getWindow().getDecorView(), "暂无数据"));
    }
}
