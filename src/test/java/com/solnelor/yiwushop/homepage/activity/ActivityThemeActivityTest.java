/*
 * Drives the theme screen end to end under Robolectric. The first test reaches it as a logged-in
 * user through the home page's banner and checks the goods grid, the header image, a goods click,
 * the end-of-list footer and the cart button. The second opens theme 2 straight from an intent and
 * checks how the grid's height grows when a second page loads. Each screen is built from the
 * intent the previous one started, so intents are read in the order the clicks happen.
 */
package com.solnelor.yiwushop.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class ActivityThemeActivityTest extends AppTest {

    @Test
    public void aThemeBannerShowsItsHeaderAndGoodsAndTheCartIconOpensTheCartTab() throws Exception {
        Users.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = view(main.getWindow().getDecorView(), R.id.m_banner, ViewPager.class);
        // Clicking a banner page needs the adapter in place; a count above one is the condition
        // used for that.
        waitFor("the banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 1);
        // The home's fourth banner is theme 1's.
        ((View) banner.getAdapter().instantiateItem(banner, 50003)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The theme screen is built from the exact intent the banner click started, so its extras
        // are whatever the banner passes.
        ActivityThemeActivity theme = Robolectric.buildActivity(ActivityThemeActivity.class, intent).setup().get();
        View root = theme.getWindow().getDecorView();
        GridView grid = view(root, R.id.m_goods_grid, GridView.class);
        waitFor("the theme's goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // 西湖龙井 of the theme is sold in Hangzhou only.
        assertTrue(texts(grid).containsAll(Arrays.asList("纯棉T恤", "条纹T恤", "印花T恤", "运动T恤", "牛津衬衫", "格子衬衫", "￥12.90", "销量：7")));
        // The grid holds exactly six goods, so the item at position 5 clicked below is the last
        // one.
        assertEquals(6, grid.getAdapter().getCount());
        // The header image is the theme's, as Glide was asked to load it.
        assertEquals("http://shop.example/img/theme1.png", ReflectionHelpers.getField(root.findViewById(R.id.m_theme_image).getTag(), "model"));

        grid.performItemClick(grid.getChildAt(5), 5, 5);
        Intent details = shadowOf(theme).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("goodsId"));
        BGARefreshLayout refresh = view(root, R.id.m_refresh, BGARefreshLayout.class);
        // With all six goods already shown, asking for more shows the no-more footer text instead
        // of adding rows.
        refresh.beginLoadingMore();
        assertTrue(texts(refresh).contains("没有更多了哦～～"));

        theme.findViewById(R.id.m_shopping).performClick();
        Intent cart = shadowOf(theme).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        // Index 2 is the tab of the main screen that the cart button asks for.
        assertEquals(2, cart.getIntExtra("index", -1));
    }

    @Test
    public void aSecondPageOfGoodsGrowsTheGridSoItsRowsShow() {
        ActivityThemeActivity theme = Robolectric.buildActivity(ActivityThemeActivity.class,
                new Intent().putExtra("theme_id", "2").putExtra("title", "全场好货")).setup().get();
        View root = theme.getWindow().getDecorView();
        GridView grid = view(root, R.id.m_goods_grid, GridView.class);
        waitFor("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20);
        // With 20 goods the height counts as ten rows, so 22 goods must make eleven: a height of
        // 1000 has to become 1000 * 11 / 10 = 1100.
        int tenRows = grid.getLayoutParams().height;
        view(root, R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        waitFor("the second page", () -> grid.getAdapter().getCount() == 22);
        // Multiplying before dividing keeps the integer result exact; dividing first would drop
        // the remainder of an uneven height.
        assertEquals(tenRows * 11 / 10, grid.getLayoutParams().height);
    }
}
