/*
 * Drives the review tab of the goods details screen: one helper opens the tab and returns its
 * list, another switches the class filter and waits for the expected first row. The first test
 * walks goods "1" through its praise figure, impression and class counts, rows, image grids, the
 * image viewer intent, and the middle and poor classes. The second checks goods "11", which has no
 * reviews. Rows are read from the list's child views, so they exist only once the list has laid
 * them out.
 */
package com.solnelor.yiwushop.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivityTest;
import com.solnelor.yiwushop.solnelor.activity.ImageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

public class EvaluateFragmentTest extends AppTest {

    private static ListView reviews(GoodsDetailsActivity details) {
        // The list belongs to the tab this click opens, so the lookup runs only after the click.
        details.findViewById(R.id.m_evaluate).performClick();
        return view(details.getWindow().getDecorView(), R.id.m_evaluate_list, ListView.class);
    }

    /** Taps the class tab and waits for the row with that content on top. */
    private static View showClass(View root, ListView list, int tab, String first) {
        withText(root, ((TextView) root.findViewById(tab)).getText().toString()).performClick();
        // A child count alone would pass on rows still shown from the previous class, so the wait
        // also requires the new first row's content.
        waitFor(first, () -> list.getChildCount() > 0 && first.equals(((TextView) list.getChildAt(0).findViewById(R.id.m_content)).getText().toString()));
        return list.getChildAt(0);
    }

    /**
     * The tall screen qualifier gives the list room to lay out all three good reviews, because a
     * ListView creates child views only for rows that fit on screen.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void theReviewsTabShowsPraiseImpressionCountsAndEachClassWithItsImages() {
        GoodsDetailsActivity details = GoodsDetailsActivityTest.open("1");
        View root = details.getWindow().getDecorView();
        ListView list = reviews(details);
        waitFor("the good reviews", () -> list.getChildCount() == 3);
        // Three good reviews out of five in all give the 60% praise figure.
        assertTrue(texts(root).containsAll(Arrays.asList("60%", "质量好 透气 尺码标准", "好评(3)", "中评(1)", "差评(1)")));
        assertEquals(Arrays.asList("还不错，洗了一次没有缩水", "颜色和图片一样，发货快", "面料很舒服，尺码标准"), Arrays.asList(
                content(list, 0), content(list, 1), content(list, 2)));
        // The second row has no images, so its grid is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.m_grid).getVisibility());
        View withTwo = list.getChildAt(2);
        assertTrue(texts(withTwo).contains("138*****001"));
        GridView images = view(withTwo, R.id.m_grid, GridView.class);
        assertEquals(2, images.getAdapter().getCount());
        // Tapping the second image opens the viewer at index "1" with every image URL of that
        // review, each followed by ";".
        images.getChildAt(1).findViewById(R.id.m_image).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("评价图片", intent.getStringExtra("title"));
        assertEquals("1", intent.getStringExtra("position"));
        assertEquals("http://shop.example/img/review1a.png;http://shop.example/img/review1b.png;", intent.getStringExtra("url"));

        View middle = showClass(root, list, R.id.m_middle, "一般，领口有点松");
        assertEquals(0xfff8584f, ((TextView) root.findViewById(R.id.m_middle)).getCurrentTextColor());
        assertEquals(View.GONE, middle.findViewById(R.id.m_grid).getVisibility());
        View poor = showClass(root, list, R.id.m_poor, "线头多，不太满意");
        // The poor class holds a single review, and that review has one image.
        assertEquals(1, list.getChildCount());
        assertEquals(View.VISIBLE, poor.findViewById(R.id.m_grid).getVisibility());
        assertEquals(1, view(poor, R.id.m_grid, GridView.class).getAdapter().getCount());
    }

    private static String content(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.m_content)).getText().toString();
    }

    @Test
    public void goodsWithoutReviewsShowTheEmptyViewAndFullPraise() {
        GoodsDetailsActivity details = GoodsDetailsActivityTest.open("11");
        View root = details.getWindow().getDecorView();
        reviews(details);
        waitFor("the empty view", () -> withText(root, "暂无数据") != null);
        // With zero reviews the praise figure reads 100% and every class count is 0.
        assertTrue(texts(root).containsAll(Arrays.asList("100%", "好评(0)", "中评(0)", "差评(0)")));
    }
}
