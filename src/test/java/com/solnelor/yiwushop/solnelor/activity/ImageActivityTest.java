/*
 * Starts the image viewer with the extras the goods and review screens pass. It checks the title,
 * one pager page per URL, the starting page and the URL that page loads, and then that the back
 * button closes the screen.
 */
package com.solnelor.yiwushop.solnelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bm.library.PhotoView;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class ImageActivityTest extends AppTest {

    @Test
    public void theGoodsImagesShowOnePageEachFromTheTappedOne() {
        // As the goods page passes them: every URL followed by ";", the tapped page's index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("position", "1").putExtra("title", "商品图片")
                .putExtra("url", "http://shop.example/img/goods1.png;http://shop.example/img/goods1_b.png;");
        ImageActivity images = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        View root = images.getWindow().getDecorView();
        assertTrue(texts(root).contains("商品图片"));
        ViewPager pager = view(root, R.id.m_viewpage, ViewPager.class);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        String shown = null;
        // Several pages can be attached at once, so the page on screen is the PhotoView whose left
        // edge sits at the pager's current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof PhotoView && page.getLeft() == pager.getScrollX()) {
                // The tag's model field is read reflectively as the URL the page was given to
                // load.
                shown = ReflectionHelpers.getField(page.getTag(), "model");
            }
        }
        // Index "1" selects the second of the two ";"-ended URLs.
        assertEquals("http://shop.example/img/goods1_b.png", shown);

        images.findViewById(R.id.m_title_return).performClick();
        assertTrue(images.isFinishing());
    }
}
