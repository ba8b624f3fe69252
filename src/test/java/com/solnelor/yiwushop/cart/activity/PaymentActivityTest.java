/*
 * Tests of the payment screen for a new order, with the PayTask outcome chosen per test through
 * setResultStatus. open() places a one-piece order of goods 10 and opens the screen with that
 * order's snid and its price. pay() taps pay and waits for the toast. Status "9000" toasts
 * success, finishes the screen and leads to the result screen, while "4000" and "6001" toast
 * failure and cancel and keep the screen open.
 */
package com.solnelor.yiwushop.cart.activity;

import static com.solnelor.yiwushop.cart.activity.AffirmActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class PaymentActivityTest extends AppTest {

    @After
    public void unpaidAgain() {
        // Restores "4000" after each test; the failure test pays once without setting a status and
        // relies on it.
        PayTask.setResultStatus("4000");
    }

    /** The payment screen for a new order of the user, with its number and paid price. */
    static PaymentActivity open() throws IOException {
        Users user = Users.loggedIn();
        user.order("10", 1);
        // The user is new, so the order just placed is the only one, at index 0.
        JsonObject order = Users.post("/api/user/order", "user_id", user.id, "status", "", "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, new Intent()
                .putExtra("sina", order.get("snid").getAsString()).putExtra("price", "44.90")).setup().get();
        assertTrue(texts(payment.getWindow().getDecorView()).contains("￥44.90"));
        return payment;
    }

    static void pay(PaymentActivity payment) {
        // Clearing toasts lets the wait see only this payment's answer.
        ShadowToast.reset();
        payment.findViewById(R.id.m_affirm_pay).performClick();
        waitFor("the payment's answer", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void payingWithAlipayShowsThePaidPrice() throws IOException {
        PaymentActivity payment = open();
        PayTask.setResultStatus("9000");
        pay(payment);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        GetOutActivity out = Robolectric.buildActivity(GetOutActivity.class, started(payment, GetOutActivity.class)).setup().get();
        assertTrue(texts(out.getWindow().getDecorView()).contains("总金额 ：¥44.90"));
    }

    @Test
    public void aFailedOrCancelledPaymentLeavesTheScreenOpen() throws IOException {
        PaymentActivity payment = open();
        pay(payment);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        PayTask.setResultStatus("6001");
        pay(payment);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertFalse(payment.isFinishing());
        // Neither outcome starts another screen.
        assertNull(shadowOf(payment).getNextStartedActivity());
    }
}
