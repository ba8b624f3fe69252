/*
 * Checks that the coupon list's 使用说明 header opens a web screen titled 优惠券说明 on the coupon-rules
 * path, and that the stub server answers that path with the one-coupon-per-order rule.
 */
package com.solnelor.yiwushop.cart.activity;

import static com.solnelor.yiwushop.cart.activity.AffirmActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

public class CouponWebActivityTest extends AppTest {

    @Test
    public void theCouponListsHeaderShowsTheServersRulesPage() throws IOException {
        Users.loggedIn();
        // An empty price, type "1" and no coupons, so only the header row is awaited.
        CouponActivity coupons = CouponActivityTest.open("", "1", 0);
        withText(coupons.getWindow().getDecorView(), "使用说明").performClick();
        CouponWebActivity rules = Robolectric.buildActivity(CouponWebActivity.class, started(coupons, CouponWebActivity.class)).setup().get();
        assertTrue(texts(rules.getWindow().getDecorView()).contains("优惠券说明"));
        String url = shadowOf(view(rules.getWindow().getDecorView(), R.id.m_webView, WebView.class)).getLastLoadedUrl();
        assertEquals("https://shop.example/api/index/coupon", url);
        // Robolectric's WebView records the URL without fetching it, so the page text is checked
        // by calling the path directly.
        assertTrue(StubServer.call("/api/index/coupon", null).contains("每笔订单限用一张优惠券"));
    }
}
