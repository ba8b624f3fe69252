/*
 * Checks the category flow. The main screen's category tab lists categories, and clicking a
 * sub-category image starts the classify screen with that category's id, position and title. The
 * classify screen opens on the matching tab of its pager. Each tab is a ClassifyGoodsFragment
 * found by its "twoCate" argument, and its goods grid pages through load-more until the no-more
 * footer shows. tab() and count() return null and -1 while fragments or adapters are not ready, so
 * they can sit inside waitFor conditions without throwing.
 */
package com.solnelor.yiwushop.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.homepage.fragment.ClassifyGoodsFragment;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.view.PagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class ClassifyActivityTest extends AppTest {

    /** The view of the sub-category's tab; null until the tabs' fragments are added. */
    private static View tab(ClassifyActivity activity, String twoCate) {
        // A null fragment list is mapped to an empty one, so the loop simply runs zero times.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
            // A fragment matches only when its twoCate argument equals the sub-category and its
            // view exists; a matching fragment whose view is still null is skipped.
            if (fragment instanceof ClassifyGoodsFragment && twoCate.equals(fragment.getArguments().getString("twoCate"))
                    && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static int count(View tab) {
        GridView grid = tab == null ? null : view(tab, R.id.m_goods_grid, GridView.class);
        // -1 marks "not ready" (no tab, no grid or no adapter) apart from a real empty grid's 0,
        // so a wait for a positive count keeps waiting.
        return grid == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getCount();
    }

    @Test
    public void aSubCategoryImageOpensItsTabAndEachTabPagesItsGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tabs = main.getWindow().getDecorView();
        // Switches the main screen to its category tab, where the category list lives.
        main.findViewById(R.id.m_flassify_click).performClick();
        waitFor("the categories", () -> {
            ListView list = view(tabs, R.id.m_classify_list, ListView.class);
            return list != null && list.getAdapter() != null && list.getChildCount() > 0;
        });
        // Row 0 is the first category; its child grid holds that category's sub-category images.
        View clothes = view(tabs, R.id.m_classify_list, ListView.class).getChildAt(0);
        GridView children = view(clothes, R.id.m_grid, GridView.class);
        // The second sub-category (index 1) is clicked, which is why the intent's position is "1"
        // and the pager below starts on item 1.
        children.getChildAt(1).findViewById(R.id.m_image).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("cate_id"));
        assertEquals("1", intent.getStringExtra("position"));
        assertEquals("服装", intent.getStringExtra("title"));

        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class, intent).setup().get();
        View root = classify.getWindow().getDecorView();
        // The tab at position 1 has twoCate "12". Waiting on its two goods also waits for the
        // fragments to exist.
        waitFor("the shirts", () -> count(tab(classify, "12")) == 2);
        ViewPager pager = view(root, R.id.m_viewpager, ViewPager.class);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(texts(view(root, R.id.m_tabs, PagerSlidingTabStrip.class)).equals(Arrays.asList("T恤", "衬衫", "裤子")));
        assertTrue(texts(root).containsAll(Arrays.asList("服装", "牛津衬衫", "格子衬衫")));

        // Clicking the first tab by its text moves the pager to item 0, and this is checked right
        // after, with no wait.
        withText(view(root, R.id.m_tabs, PagerSlidingTabStrip.class), "T恤").performClick();
        assertEquals(0, pager.getCurrentItem());
        View tees = tab(classify, "11");
        waitFor("a page of T恤", () -> count(tees) == 8);
        BGARefreshLayout refresh = view(tees, R.id.m_refresh, BGARefreshLayout.class);
        refresh.beginLoadingMore();
        // The first page gives 8 goods and load-more adds 2, so adapter position 9 is the last
        // goods of the second page.
        waitFor("the second page", () -> count(tees) == 10);
        assertEquals("情侣T恤", ((com.solnelor.yiwushop.homepage.bean.ClassifyGoodsBean.DataEntity.ListEntity) view(tees, R.id.m_goods_grid, GridView.class).getAdapter().getItem(9)).getName());
        // The screen closes the footer 1.5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This second load-more runs after the footer has closed; it brings no more goods and
        // shows the no-more text.
        refresh.beginLoadingMore();
        assertTrue(texts(refresh).contains("没有更多了哦～～"));
    }
}
