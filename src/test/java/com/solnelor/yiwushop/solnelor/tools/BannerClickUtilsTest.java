/*
 * Taps each home banner on the main screen and checks the page it opens. For the coupon banner it
 * checks the toast and the user's coupon list on the server instead. tap builds the main activity
 * once per test and reuses it, so each tap reads the next started intent from the same activity.
 * claims counts the coupons with id 601 among the user's coupons.
 */
package com.solnelor.yiwushop.solnelor.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonElement;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.homepage.activity.ActivityThemeActivity;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class BannerClickUtilsTest extends AppTest {

    private MainActivity main;

    /** Taps the home banner of the index (the server's order: goods, article, web page, theme, coupon). */
    private Intent tap(int index) {
        // The field is null on the first tap of each test, since JUnit makes a new instance for
        // every test method.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        ViewPager banner = view(main.getWindow().getDecorView(), R.id.m_banner, ViewPager.class);
        waitFor("the banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 1);
        ((View) banner.getAdapter().instantiateItem(banner, 50000 + index)).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static int claims(Users user) throws IOException {
        int n = 0;
        for (JsonElement coupon : Users.post("/api/order/coupon", "user_id", user.id).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonArray("list")) {
            // Matching ids are counted rather than just found, so a duplicate claim would show as
            // 2.
            n += coupon.getAsJsonObject().get("id").getAsInt() == 601 ? 1 : 0;
        }
        return n;
    }

    private static void claimSays(String message) {
        ShadowToast.reset();
        waitFor(message, () -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachHomeBannerOpensItsPageOrClaimsItsCoupon() throws Exception {
        Users user = Users.loggedIn();
        Intent goods = tap(0);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("goodsId"));
        Intent article = tap(1);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("2", article.getStringExtra("index"));
        assertEquals("/page/article/1", article.getStringExtra("url"));
        Intent web = tap(2);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("1", web.getStringExtra("index"));
        assertEquals("http://m.webstudio.example/page/article/2", web.getStringExtra("url"));
        Intent theme = tap(3);
        assertEquals(ActivityThemeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("1", theme.getStringExtra("theme_id"));
        // The theme banner sends an empty title.
        assertEquals("", theme.getStringExtra("title"));

        // The coupon banner starts no page; its effect is checked through the toast and the
        // server.
        tap(4);
        claimSays("领取成功");
        assertEquals(1, claims(user));
    }

    @Test
    public void aSecondClaimOfACouponIsRefused() throws Exception {
        Users user = Users.loggedIn();
        // Claims coupon 601 through the API beforehand, so the banner tap makes the second claim.
        Users.post("/api/sale/index", "user_id", user.id, "id", "601", "city_id", "2");
        tap(4);
        claimSays("您已经领取过该优惠券");
        // The refused claim leaves exactly one coupon 601 with the user.
        assertEquals(1, claims(user));
    }
}
