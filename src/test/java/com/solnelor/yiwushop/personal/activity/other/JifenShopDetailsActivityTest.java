/*
 * Drives the points-shop goods details screen in Robolectric. Each test opens the screen with a
 * goodsId extra, then taps the exchange button to raise the spec popup. It checks which specs,
 * stock and buttons the popup shows and enables, and in the first test confirms that confirm
 * starts JifenAffirlActivity. open has to come before buy, because buy clicks the screen's
 * exchange button and then reads the application's latest popup window.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

public class JifenShopDetailsActivityTest extends AppTest {

    /** The details screen as the points shop opens it for the goods. */
    private JifenShopDetailsActivity open(String goodsId) {
        // setup() runs the activity through create, start and resume, so the layout exists. The
        // goods data comes later, so the screen is returned only once the name view holds text.
        JifenShopDetailsActivity details = Robolectric.buildActivity(JifenShopDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenShopDetailsActivity.class).putExtra("goodsId", goodsId))
                .setup().get();
        waitFor("the goods", () -> {
            TextView name = view(details.getWindow().getDecorView(), R.id.m_goods_name, TextView.class);
            // The null check covers a lookup that found no view yet. An empty name means the load
            // has not filled the view.
            return name != null && name.length() > 0;
        });
        return details;
    }

    /** Taps 立即兑换 and returns the popup's view once it is laid out. */
    private View buy(JifenShopDetailsActivity details) {
        details.findViewById(R.id.m_now_change).performClick();
        // getLatestPopupWindow is the popup most recently shown anywhere in the application, so it
        // must be the one this click showed. If the click showed none, assertTrue fails here
        // rather than later.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Advancing the main looper by 100 ms runs the posted layout and list work, so the popup's
        // rows exist before the content view is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return popup.getContentView();
    }

    @Test
    public void showsTheGoodsAndItsPicturesAndExchangesTheChosenSpecsAndQuantity() throws Exception {
        Users.loggedIn();
        // Goods 202 is priced at 800.0 points, and its m_view_group holds two children.
        JifenShopDetailsActivity details = open("202");
        View root = details.getWindow().getDecorView();
        assertEquals("保温杯", ((TextView) details.findViewById(R.id.m_goods_name)).getText().toString());
        assertTrue(texts(root).contains("不锈钢内胆，500毫升"));
        assertTrue(texts(root).contains("800.0积分"));
        assertEquals(2, view(root, R.id.m_view_group, ViewGroup.class).getChildCount());

        // The details tab moves the pager to page 1. The picture list there fills asynchronously,
        // which is why the test waits for two entries.
        root.findViewById(R.id.m_details).performClick();
        assertEquals(1, view(root, R.id.m_viewpager, ViewPager.class).getCurrentItem());
        ListView pictures = view(root, R.id.m_details_list, ListView.class);
        waitFor("the pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        assertEquals("http://shop.example/img/jifen2_b.png", pictures.getAdapter().getItem(1));

        View popup = buy(details);
        assertTrue(texts(popup).containsAll(Arrays.asList("800.0积分", "库存：20", "颜色", "红", "蓝", "黑", "容量", "350ml", "500ml")));
        View ok = popup.findViewById(R.id.m_ok);
        // With only the colour group chosen, confirm stays off. It turns on once the capacity
        // group is chosen too.
        withText(popup, "蓝").performClick();
        assertFalse(ok.isEnabled());
        withText(popup, "500ml").performClick();
        assertTrue(ok.isEnabled());
        // Minus is off at quantity 1. Two pluses and one minus give 1 + 2 - 1 = 2.
        assertFalse(popup.findViewById(R.id.m_jian_num).isEnabled());
        popup.findViewById(R.id.m_jia_num).performClick();
        popup.findViewById(R.id.m_jia_num).performClick();
        popup.findViewById(R.id.m_jian_num).performClick();
        assertEquals("2", ((TextView) popup.findViewById(R.id.m_num)).getText().toString());

        // Confirm starts JifenAffirlActivity with the goods id, the quantity and the specs as
        // comma-joined name:value pairs. The pairs are compared as a set, so their order does not
        // matter. The details screen is then finishing.
        ok.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(JifenAffirlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("goods_id"));
        assertEquals("2", next.getStringExtra("num"));
        assertEquals(new HashSet<>(Arrays.asList("颜色:蓝", "容量:500ml")), new HashSet<>(Arrays.asList(next.getStringExtra("spec").split(","))));
        assertTrue(details.isFinishing());
    }

    @Test
    public void confirmFollowsTheStockForGoodsWithoutSpecsAndPlusStopsAtTheStock() throws Exception {
        // Goods without specs show 规格：无, and confirm and plus follow the stock alone. Goods 208
        // with stock 60 enables both, and goods 210 with stock 0 enables neither.
        Users.loggedIn();
        View popup = buy(open("208"));
        assertTrue(texts(popup).containsAll(Arrays.asList("规格：无", "库存：60")));
        assertTrue(popup.findViewById(R.id.m_ok).isEnabled());
        assertTrue(popup.findViewById(R.id.m_jia_num).isEnabled());

        // Each call to buy works on a freshly opened screen, so the latest popup window is that
        // screen's popup.
        popup = buy(open("210"));
        assertTrue(texts(popup).containsAll(Arrays.asList("规格：无", "库存：0")));
        assertFalse(popup.findViewById(R.id.m_ok).isEnabled());
        assertFalse(popup.findViewById(R.id.m_jia_num).isEnabled());

        // For goods 209, choosing 白 turns confirm on, but plus stays off, so here the quantity
        // cannot rise above its starting value.
        popup = buy(open("209"));
        withText(popup, "白").performClick();
        assertTrue(popup.findViewById(R.id.m_ok).isEnabled());
        assertFalse(popup.findViewById(R.id.m_jia_num).isEnabled());
    }
}
