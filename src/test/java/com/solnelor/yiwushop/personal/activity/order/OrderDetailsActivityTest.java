/*
 * Checks the order details screen against orders built through the shop's HTTP API. The first test
 * places a cart order with a memo and an invoice title, opens it from the order list by tapping
 * its goods line, and compares each field with the list row and the posted values. It then taps
 * the goods line on the details screen to reach the goods page. The second test moves five orders
 * into different states through user and admin calls and reads the state label each one gets.
 * details() starts the screen from an order id and returns once the state label has text.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.list;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.next;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.row;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.text;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderDetailsActivityTest extends AppTest {

    /**
     * Starts the screen straight from an order_id extra, skipping the list, and waits for a
     * non-empty state label so callers can read any field right away.
     */
    static OrderDetailsActivity details(String orderId) {
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("order_id", orderId)).setup().get();
        waitFor("the details", () -> text(details.getWindow().getDecorView(), R.id.m_orderdetails_num).length() > 0);
        return details;
    }

    @Test
    public void aTappedLineOpensTheOrdersDetailsAndTheirLineOpensTheGoods() throws Exception {
        Users user = Users.loggedIn();
        String address = user.address();
        // The cart call answers with the new entry, and its cart_id is what the pay call needs to
        // turn that one entry into an order.
        String cart = Users.post("/api/cart/addCart", "user_id", user.id, "goods_id", "12", "goods_spec_id", "", "number", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("cart_id").getAsString();
        // memo and invoice_title are set so that their rows show on the details screen; the second
        // test leaves them out and expects those rows hidden.
        String order = Users.post("/api/order/pay", "user_id", user.id, "cart_id", cart, "address_id", address, "coupon_id", "",
                "city_id", "2", "memo", "请尽快发货", "invoice_title", "义乌小商品公司")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("order_id").getAsString();
        MyOrderActivity list = list("我的订单", "");
        waitForRows(list, 1);
        // Order number and date are read off the list row without their labels, so the details
        // screen can be checked to show the same values under its own labels.
        String number = text(row(list, 0), R.id.m_item_shop_name).replace("订单号：", "");
        String date = text(row(list, 0), R.id.m_order_time).replace("订单日期：", "");

        ListView lines = view(row(list, 0), R.id.m_order_goods_list, ListView.class);
        // The click goes to the nested goods list, not to the row itself, and the intent it starts
        // must carry the order_id the pay call returned.
        lines.performItemClick(lines.getChildAt(0), 0, 0);
        // peek leaves the intent queued, so next() can still start the screen from it.
        Intent opened = shadowOf(list).peekNextStartedActivity();
        assertEquals(order, opened.getStringExtra("order_id"));
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        waitFor("the details", () -> text(root, R.id.m_orderdetails_num).length() > 0);

        assertEquals("待发货", text(root, R.id.m_orderdetails_num));
        // Contact and phone come back masked: the name keeps only its first character, and the
        // phone keeps its first three and last four digits.
        assertEquals("联系人：张*", text(root, R.id.m_name));
        assertEquals("139****5678", text(root, R.id.m_phone));
        assertEquals("详细地址：浙江省金华市义乌市福田路1号", text(root, R.id.m_details_adress));
        // The goods line is checked by its texts anywhere under the window, in any order.
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("收纳箱", "暂无规格", "数量：1", "¥45.9")));
        assertEquals("共1件商品，合计", text(root, R.id.m_item_goos_num));
        assertEquals("￥53.9", text(root, R.id.m_orderdetails_goods_freight));
        assertEquals("订单号：" + number, text(root, R.id.m_tick_num));
        assertEquals("下单时间：" + date, text(root, R.id.m_orderdetails_time));
        assertEquals("发票：义乌小商品公司", text(root, R.id.m_orderdetails_payment_fapiao));
        assertEquals("买家留言：请尽快发货", text(root, R.id.m_orderdetails_payment_beizhu));

        ListView goods = view(root, R.id.m_order_details_goods_list, ListView.class);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        // The goods page is keyed by goodsId, and 12 is the goods the cart call added. peek is
        // used first and get second, so the class check consumes that same intent.
        assertEquals("12", shadowOf(details).peekNextStartedActivity().getStringExtra("goodsId"));
        assertEquals(GoodsDetailsActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStateReadsAsInTheListAndEmptyNotesAreHidden() throws Exception {
        Users user = Users.loggedIn();
        String paid = user.order("10", 1);
        String shipped = user.order("10", 1);
        String received = user.order("10", 1);
        String rated = user.order("10", 1);
        String closed = user.order("10", 1);
        // States build on each other. Three orders are shipped, two of those are confirmed with
        // status 3, and one of those is commented. The fifth goes to status 4 straight from paid,
        // and the first is left untouched.
        for (String order : new String[]{shipped, received, rated}) {
            Users.post("/admin/ship", "order_id", order);
        }
        for (String order : new String[]{received, rated}) {
            Users.post("/api/user/status", "user_id", user.id, "status", "3", "order_id", order);
        }
        Users.post("/api/user/orderCmt", "user_id", user.id, "order_id", rated,
                "comment_info", "[{\"id\":\"1\",\"content\":\"很好\",\"star\":5,\"comment_img\":\" \"}]");
        Users.post("/api/user/status", "user_id", user.id, "status", "4", "order_id", closed);

        View root = details(paid).getWindow().getDecorView();
        assertEquals("待发货", text(root, R.id.m_orderdetails_num));
        // user.order takes no memo or invoice, so both note rows must be gone rather than showing
        // empty labels.
        assertEquals(View.GONE, view(root, R.id.m_orderdetails_payment_fapiao, View.class).getVisibility());
        assertEquals(View.GONE, view(root, R.id.m_orderdetails_payment_beizhu, View.class).getVisibility());
        assertEquals("待收货", text(details(shipped).getWindow().getDecorView(), R.id.m_orderdetails_num));
        assertEquals("待评价", text(details(received).getWindow().getDecorView(), R.id.m_orderdetails_num));
        assertEquals("已完成", text(details(rated).getWindow().getDecorView(), R.id.m_orderdetails_num));
        assertEquals("已关闭", text(details(closed).getWindow().getDecorView(), R.id.m_orderdetails_num));
    }
}
