/*
 * Opens the parcels screen for an order and checks what its list shows. A courier shipment shows
 * one row with the goods name, the third-party delivery label, the waybill and the courier. An
 * unshipped order shows the empty text. A shipment of kind "1" shows the shop delivery label and a
 * waybill beginning with "SF".
 */
package com.solnelor.yiwushop.personal.activity.order;

import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogisticsActivityTest extends AppTest {

    /** The parcels screen by its intent: the order's id, a type and the goods' picture. */
    static LogisticsActivity parcels(String order) {
        // Type "2" and the goods image are passed as strings along with the order id.
        Intent intent = new Intent().putExtra("id", order).putExtra("type", "2")
                .putExtra("goods_img", "http://shop.example/img/goods10.png");
        return Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
    }

    @Test
    public void aShippedOrderShowsItsParcelWithCourierAndWaybill() throws Exception {
        Users user = Users.loggedIn();
        String order = user.order("10", 1);
        // The order is shipped with a named courier and waybill, which the row shows below.
        Users.post("/admin/ship", "order_id", order, "courier", "中通快递", "waybill", "ZT2026001");
        LogisticsActivity parcels = parcels(order);
        View root = parcels.getWindow().getDecorView();
        ListView list = view(root, R.id.m_logistic, ListView.class);
        // Waiting for one laid-out child, not just the adapter, makes getChildAt(0) safe to read.
        waitFor("the parcel", () -> list.getAdapter() != null && list.getChildCount() == 1);

        assertEquals("物流详情", text(root, R.id.m_title));
        View parcel = list.getChildAt(0);
        assertEquals("陶瓷碗", text(parcel, R.id.m_baoguo_name));
        assertEquals("邮寄方式：第三方配送", text(parcel, R.id.m_child_content));
        assertEquals("运单号  ZT2026001", text(parcel, R.id.m_child_guige));
        assertEquals("信息来源中通快递", text(parcel, R.id.m_child_price));
    }

    @Test
    public void anUnshippedOrderHasNoParcelAndAShopDeliverySaysSo() throws Exception {
        Users user = Users.loggedIn();
        String waiting = user.order("11", 1);
        LogisticsActivity none = parcels(waiting);
        // Without a shipment the list stays empty and the 暂无数据 text appears.
        waitFor("the empty view", () -> withText(none.getWindow().getDecorView(), "暂无数据") != null);

        String delivered = user.order("11", 1);
        // Kind "1" is a shop delivery. No waybill is posted, yet the row still shows one beginning
        // with "SF".
        Users.post("/admin/ship", "order_id", delivered, "kind", "1", "courier", "商家自送");
        LogisticsActivity shop = parcels(delivered);
        ListView list = view(shop.getWindow().getDecorView(), R.id.m_logistic, ListView.class);
        waitFor("the parcel", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals("邮寄方式：商家配送", text(list.getChildAt(0), R.id.m_child_content));
        assertTrue(text(list.getChildAt(0), R.id.m_child_guige).startsWith("运单号  SF"));
    }
}
