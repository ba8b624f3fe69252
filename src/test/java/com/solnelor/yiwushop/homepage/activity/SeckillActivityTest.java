/*
 * Walks from the home page's more link to the flash-sale screen and checks each sale row as the
 * adapter renders it. The rows are a running item with its prices and sold share on a progress
 * bar, one sold 80%, a not-started item and an ended one, and the last two have disabled buttons.
 * Only the running row's button starts goods details, and the screen's banner leads to the theme
 * screen. Rows are built through the adapter's getView, so they need not be on screen.
 */
package com.solnelor.yiwushop.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class SeckillActivityTest extends AppTest {

    /** The row of the position (after the banner header) as the list draws it. */
    private static View row(ListView list, int position) {
        // Adapter position 0 is the banner header, so a sale's position is shifted by one. A null
        // convertView makes the adapter build a fresh row.
        return list.getAdapter().getView(position + 1, null, list);
    }

    private static String text(View row, int id) {
        // The view with the id is cast to TextView; any other type throws ClassCastException.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void moreOnTheHomePageListsTheSaleWithStatesAndOnlyRunningItemsOpen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getWindow().getDecorView();
        // The more link appears only once the home page has loaded, so it is looked up again after
        // the wait.
        waitFor("the home page", () -> withText(home, "更多") != null);
        withText(home, "更多").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SeckillActivity.class.getName(), intent.getComponent().getClassName());
        SeckillActivity seckill = Robolectric.buildActivity(SeckillActivity.class, intent).setup().get();
        View root = seckill.getWindow().getDecorView();
        ListView list = view(root, R.id.m_seckill_list, ListView.class);
        // Goods 17's sale is Hangzhou's only: the default region (义乌) sees four.
        waitFor("the sale", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

        // With the header counted, 5 adapter items mean four sale rows, at positions 0 to 3 below.
        View running = row(list, 0);
        assertEquals(Arrays.asList("条纹T恤", "￥9.90", "￥25.90", "立即秒杀", "已售30%"), texts(running));
        // The progress bar's value equals the sold percentage shown beside it, here 30.
        assertEquals(30, ((ProgressBar) running.findViewById(R.id.m_sell_progress)).getProgress());
        View oversold = row(list, 1);
        assertEquals("已售80%", text(oversold, R.id.m_already_sell));
        assertEquals(80, ((ProgressBar) oversold.findViewById(R.id.m_sell_progress)).getProgress());
        View notStarted = row(list, 2);
        assertEquals(Arrays.asList("不锈钢勺", "￥29.90", "￥52.90", "未开始"), texts(notStarted));
        // Rows not yet started or already ended disable the buy button, so clicking them starts
        // nothing.
        assertFalse(notStarted.findViewById(R.id.m_goshoping).isEnabled());
        View ended = row(list, 3);
        assertEquals("已结束", text(ended, R.id.m_goshoping));
        assertFalse(ended.findViewById(R.id.m_goshoping).isEnabled());

        View button = running.findViewById(R.id.m_goshoping);
        assertTrue(button.isEnabled());
        button.performClick();
        Intent details = shadowOf(seckill).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("goodsId"));

        ViewPager banner = view(root, R.id.m_banner, ViewPager.class);
        ((View) banner.getAdapter().instantiateItem(banner, 20000)).performClick();
        Intent theme = shadowOf(seckill).getNextStartedActivity();
        assertEquals(ActivityThemeActivity.class.getName(), theme.getComponent().getClassName());
        assertEquals("1", theme.getStringExtra("theme_id"));
    }
}
