/*
 * Checks the points shop: the balance header and banner, then goods in a two-column grid, eight to
 * a page, with load-more until a short page ends the list. It also checks the screens opened from
 * a goods item and from the header's three tiles. A second test repeats the first page under a
 * German locale to check how the points are formatted.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.activity.other.JifenDetailsActivity;
import com.solnelor.yiwushop.personal.activity.other.JifenShopDetailsActivity;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class JifenShopActivityTest extends AppTest {

    @Test
    public void showsTheBalanceBannerAndGoodsEightAPageAndOpensItsScreens() throws Exception {
        Users user = Users.loggedIn();
        user.order("12", 1);
        JifenShopActivity shop = Robolectric.buildActivity(JifenShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenShopActivity.class)).setup().get();
        View root = shop.getWindow().getDecorView();
        GridView grid = view(root, R.id.m_gridview, GridView.class);
        // The header row takes both columns ahead of the goods.
        waitFor("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 + 8);
        // The balance shown is the user's points after the one order.
        assertEquals("53", view(root, R.id.jifen_num, TextView.class).getText().toString());
        // The banner view's tag holds the image address in a field named model, which is read by
        // reflection.
        assertEquals("http://shop.example/img/jifen_banner.png",
                ReflectionHelpers.getField(view(root, R.id.m_banner, View.class).getTag(), "model"));
        // The grid is as tall as all its rows (header and goods): after a frame the last goods is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Positions 0 and 1 are the header and positions 2 to 9 are the eight goods, so a last
        // visible position of 9 means every item is laid out.
        assertEquals(9, grid.getLastVisiblePosition());
        assertTrue(texts(grid).contains("积分帆布袋"));
        assertTrue(texts(grid).contains("10.0积分"));
        assertTrue(texts(grid).contains("手机支架"));

        view(root, R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        // Page 2 adds two goods, giving 2 + 10 = 12. Being shorter than eight, it is the last
        // page.
        waitFor("page 2", () -> grid.getAdapter().getCount() == 2 + 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(grid).contains("义乌特产礼盒"));
        // A page of fewer than 8 was the last: a further load-more asks for nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view(root, R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        assertTrue(texts(root).contains("没有更多数据"));

        // Adapter position 3 is the second goods, after the two header cells. Subtracting the
        // first visible position turns it into a child index, and the goods opened has id "202".
        grid.performItemClick(grid.getChildAt(3 - grid.getFirstVisiblePosition()), 3, 3);
        Intent details = shadowOf(shop).getNextStartedActivity();
        assertEquals(JifenShopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("202", details.getStringExtra("goodsId"));

        // The m_jifen tile opens the points ledger and passes the balance as the extra named
        // "price".
        root.findViewById(R.id.m_jifen).performClick();
        Intent ledger = shadowOf(shop).getNextStartedActivity();
        assertEquals(JifenDetailsActivity.class.getName(), ledger.getComponent().getClassName());
        assertEquals("53", ledger.getStringExtra("price"));
        root.findViewById(R.id.m_duihuan).performClick();
        assertEquals(JifenOrderActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.guize).performClick();
        assertEquals(IntegraRuleActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void onADeviceThatWritesDecimalCommasThePointsStillShow() throws Exception {
        Users.loggedIn();
        JifenShopActivity shop = Robolectric.buildActivity(JifenShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenShopActivity.class)).setup().get();
        GridView grid = view(shop.getWindow().getDecorView(), R.id.m_gridview, GridView.class);
        waitFor("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2 + 8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(grid).contains("10.0积分"));
    }
}
