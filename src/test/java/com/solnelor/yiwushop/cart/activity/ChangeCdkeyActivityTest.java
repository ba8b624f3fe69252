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
        ShadowToast.reset();
        view(screen.getWindow().getDecorView(), R.id.m_input_edt, EditText.class).setText(code);
        screen.findViewById(R.id.m_change_btn).performClick();
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void redeemingACodeFromTheCouponListAddsItsCoupon() throws IOException {
        Users user = Users.loggedIn();
        Users.post("/api/order/convert", "user_id", user.id, "ticket", "OLD5", "city_id", "2");
        ActivityController<CouponActivity> controller = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("price", "100").putExtra("type", "0")).setup();
        CouponActivity coupons = controller.get();
        ListView list = CouponActivityTest.list(coupons);
        waitFor("the expired coupon", () -> list.getChildCount() == 2);
        assertEquals("yhj_ygq grey", badge(list.getChildAt(1)));

        assertTrue(texts(list).contains("兑换优惠券"));
        coupons.findViewById(R.id.m_change_coupon).performClick();
        ChangeCdkeyActivity screen = Robolectric.buildActivity(ChangeCdkeyActivity.class, started(coupons, ChangeCdkeyActivity.class)).setup().get();
        controller.pause().stop();
        redeem(screen, " YIWU10 ");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        controller.restart().resume();
        waitFor("the new coupon", () -> list.getChildCount() == 3);
        assertTrue(texts(list).containsAll(Arrays.asList("满99元可用", "满50元可用")));
        assertEquals(Arrays.asList("yhj_wsy", "yhj_ygq grey"), Arrays.asList(badge(list.getChildAt(1)), badge(list.getChildAt(2))));
    }

    @Test
    public void refusesEmptyUnknownAndAlreadyRedeemedCodesWithTheServersMessage() throws IOException {
        Users user = Users.loggedIn();
        Users.post("/api/order/convert", "user_id", user.id, "ticket", "NEW30", "city_id", "2");
        ChangeCdkeyActivity screen = Robolectric.buildActivity(ChangeCdkeyActivity.class).setup().get();
        for (String[] code : new String[][]{{"", "请输入兑换码"}, {"NOPE", "兑换码不存在"}, {"NEW30", "该兑换码已兑换过"}}) {
            redeem(screen, code[0]);
            assertEquals(code[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(screen.isFinishing());
    }
}
