/*
 * Robolectric tests of the code-redemption screen reached from the coupon list: redeeming codes
 * one after another from an empty list, and refusing an unknown code. redeem() types the code,
 * taps the button and waits for the toast that carries the server's answer.
 */
package com.solnelor.yiwushop.cart.activity;

import static com.solnelor.yiwushop.cart.activity.AffirmActivityTest.started;
import static com.solnelor.yiwushop.cart.activity.CouponActivityTest.badge;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

public class ChangeCdkeyActivityTest extends AppTest {

    static void redeem(ChangeCdkeyActivity screen, String code) {
        // Clearing toasts first lets the wait below see only this code's answer.
        ShadowToast.reset();
        view(screen.getWindow().getDecorView(), R.id.m_input_edt, EditText.class).setText(code);
        screen.findViewById(R.id.m_change_btn).performClick();
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void redeemingCodesFromAnEmptyCouponListAddsEachCouponOnce() throws IOException {
        Users.loggedIn();
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("price", "100").putExtra("type", "0")).setup();
        CouponActivity coupons = controller.get();
        ListView list = CouponActivityTest.list(coupons);
        // An empty list still has one row, the header with 兑换优惠券.
        waitFor("the empty list", () -> list.getAdapter() != null && list.getChildCount() == 1);
        assertTrue(texts(list).contains("兑换优惠券"));

        // The padded " YIWU10 " is accepted like the bare code.
        String[] codes = {" YIWU10 ", "OLD5"};
        for (int redeemed = 1; redeemed <= codes.length; redeemed++) {
            coupons.findViewById(R.id.m_change_coupon).performClick();
            ChangeCdkeyActivity screen = Robolectric.buildActivity(ChangeCdkeyActivity.class, started(coupons, ChangeCdkeyActivity.class)).setup().get();
            // The coupon list is paused and stopped while the redeem screen is on top, so
            // restart().resume() below replays the return to it.
            controller.pause().stop();
            redeem(screen, codes[redeemed - 1]);
            assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
            // Each return reloads page 1: one row per coupon, none twice.
            controller.restart().resume();
            // Rows are the header plus one per coupon: 2 after the first code, 3 after the second.
            int rows = redeemed + 1;
            waitFor(redeemed + " coupons", () -> list.getChildCount() == rows);
        }
        assertTrue(texts(list).contains("满99元可用"));
        assertEquals(Arrays.asList("yhj_ygq grey", "yhj_wsy"), Arrays.asList(badge(list.getChildAt(1)), badge(list.getChildAt(2))));
    }

    @Test
    public void refusesAnUnknownCodeWithTheServersMessage() throws IOException {
        Users.loggedIn();
        ChangeCdkeyActivity screen = Robolectric.buildActivity(ChangeCdkeyActivity.class).setup().get();
        redeem(screen, "NOPE");
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
        // The unknown code only toasts the server's message and leaves the screen open.
        assertFalse(screen.isFinishing());
    }
}
