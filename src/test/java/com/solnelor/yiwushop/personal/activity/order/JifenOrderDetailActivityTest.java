/*
 * Opens the details of a shipped points order by its snid, confirms receipt with the screen's
 * button, and checks that the screen and the server both move the order to completed (status 3).
 * The back arrow then finishes the screen.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class JifenOrderDetailActivityTest extends AppTest {

    @Test
    public void aShippedOrderIsConfirmedFromItsDetailsAndTheBackArrowCloses() throws Exception {
        Users user = Users.loggedIn();
        user.order("12", 1);
        String snid = JifenOrderActivityTest.exchange(user, "");
        Users.post("/admin/ship", "jifen_order_id", snid);
        JifenOrderDetailActivity detail = Robolectric.buildActivity(JifenOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenOrderDetailActivity.class).putExtra("snid", snid)).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("the order's details", () -> texts(root).contains("已发货"));
        // The bar holding the action button shows only while the order can still be confirmed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.m_lin_gone).getVisibility());
        TextView button = (TextView) detail.findViewById(R.id.m_item_pay_ment);
        assertEquals("取消订单", button.getText().toString());

        button.performClick();
        waitFor("the confirmation", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // The screen refreshes itself after the confirmation, so 已完成 appears without reopening it.
        waitFor("the order done", () -> texts(root).contains("已完成"));
        assertEquals(View.GONE, detail.findViewById(R.id.m_lin_gone).getVisibility());
        // The order is the user's only points order, so it heads the server's list.
        assertEquals(3, JifenOrderActivityTest.orders(user).get(0).getAsJsonObject().get("status").getAsInt());

        detail.findViewById(R.id.m_title_return).performClick();
        assertTrue(detail.isFinishing());
    }
}
