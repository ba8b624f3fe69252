/*
 * Robolectric tests of the coupon list as the order screen opens it, with a price and a type
 * extra. The first test claims coupon 601 and chooses it for an open order. It then checks the
 * lower total and the coupon's used state on the server. The second gives the user four coupons,
 * checks each row's badge, and checks that tapping the first three rows, or the fourth with type
 * "1", leaves the list open. open() waits for the header plus the given number of rows, and
 * badge() and tap() work on rows by list position.
 */
package com.solnelor.yiwushop.cart.activity;

import static com.solnelor.yiwushop.cart.activity.AffirmActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.utils.view.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.Arrays;

public class CouponActivityTest extends AppTest {

    /** The coupon list as an order screen would open it, with its first page shown (rows + header). */
    static CouponActivity open(String price, String type, int rows) {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class,
                new Intent().putExtra("price", price).putExtra("type", type)).setup().get();
        ListView list = view(coupons.getWindow().getDecorView(), R.id.m_coupon_list, ListView.class);
        // The header counts as a child, so rows coupons mean rows + 1 children, and 0 waits for
        // the header alone.
        waitFor(rows + " coupons", () -> list.getChildCount() == rows + 1);
        return coupons;
    }

    static ListView list(CouponActivity coupons) {
        return view(coupons.getWindow().getDecorView(), R.id.m_coupon_list, ListView.class);
    }

    /** The coupon row's badge and whether it is greyed. */
    static String badge(View row) {
        int badge = shadowOf(view(row, R.id.m_stast, ImageView.class).getDrawable()).getCreatedFromResId();
        // Names the drawable resource the badge was made from and appends " grey" when m_top_view
        // is visible, as in "yhj_ygq grey".
        return row.getResources().getResourceEntryName(badge) + (row.findViewById(R.id.m_top_view).getVisibility() == View.VISIBLE ? " grey" : "");
    }

    static void tap(ListView list, int position) {
        // Positions count the header as 0, so 1 is the first coupon.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    @Test
    public void choosingACouponTakesItOffTheOpenOrder() throws IOException {
        Users user = Users.loggedIn();
        user.address();
        Users.post("/api/sale/index", "user_id", user.id, "id", "601", "city_id", "2"); // the home banner's coupon
        AffirmActivity affirm = AffirmActivityTest.open(AffirmActivityTest.addCart(user, "12"), "2"); // 2 x 45.90 + 8.00 postage
        MyListView lines = view(affirm.getWindow().getDecorView(), R.id.m_mine_affirm_list, MyListView.class);
        ListAdapter quoted = lines.getAdapter();

        // 91.80 is the 2 × 45.90 goods total without postage.
        CouponActivity coupons = open("91.80", "0", 1);
        assertTrue(texts(coupons.getWindow().getDecorView()).containsAll(Arrays.asList("10", "满50元可用", "1970-01-01至2100-01-01")));
        tap(list(coupons), 1);
        assertTrue(coupons.isFinishing());
        assertNull(shadowOf(coupons).getNextStartedActivity());
        // Choosing a coupon requotes the open order, which shows as a new adapter on its list.
        waitFor("the quote with the coupon", () -> lines.getAdapter() != quoted);

        affirm.findViewById(R.id.btnSettle).performClick();
        GetOutActivity out = Robolectric.buildActivity(GetOutActivity.class, started(affirm, GetOutActivity.class)).setup().get();
        // 91.80 + 8.00 postage − 10 off = 89.80.
        assertTrue(texts(out.getWindow().getDecorView()).contains("总金额 ：¥89.80"));
        // After the order, coupon 601 is listed with status 2.
        assertTrue(StubServer.call("/api/order/coupon", Users.form("user_id", user.id, "page", "1", "size", "8"))
                .contains("\"id\":601,\"money\":\"10\",\"cost_money\":\"50\",\"start_time\":\"1970-01-01\",\"stop_time\":\"2100-01-01\",\"status\":2"));
    }

    @Test
    public void badgesTellTheStatesAgainstThePriceAndOnlyUsableOnesCanBeChosen() throws IOException {
        Users user = Users.loggedIn();
        Users.post("/api/sale/index", "user_id", user.id, "id", "601", "city_id", "2");
        // Three codes plus the claimed coupon make the four rows opened below.
        for (String code : new String[]{"YIWU10", "OLD5", "NEW30"}) {
            Users.post("/api/order/convert", "user_id", user.id, "ticket", code, "city_id", "2");
        }
        CouponActivity coupons = open("91.80", "0", 4);
        ListView list = list(coupons);
        assertEquals(Arrays.asList("yhj_wdq", "yhj_ygq grey", "yhj_tjbz grey", "yhj_wsy"),
                Arrays.asList(badge(list.getChildAt(1)), badge(list.getChildAt(2)), badge(list.getChildAt(3)), badge(list.getChildAt(4))));
        for (int position = 1; position <= 3; position++) {
            tap(list, position);
        }
        // None of the first three rows finishes the list when tapped.
        assertFalse(coupons.isFinishing());

        // With type "1", even tapping the fourth row, shown ungreyed as yhj_wsy, does not finish
        // the list.
        CouponActivity viewOnly = open("91.80", "1", 4);
        tap(list(viewOnly), 4);
        assertFalse(viewOnly.isFinishing());
    }
}
