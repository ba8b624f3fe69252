/*
 * Tests the search results screen for one keyword. The goods load in the default order, and the
 * price button sorts one way and then the other while its arrow image switches. The sales button
 * sorts again and resets the price label's colour, a goods click opens its details, and a keyword
 * without goods hides the results and shows the empty view. names() reads the adapter's items
 * rather than the drawn cells, so the order checked is the data order, even for goods off screen.
 */
package com.solnelor.yiwushop.homepage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.homepage.bean.SeekResultBean;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SeekResultActivityTest extends AppTest {

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is cast to SeekResultBean.DataEntity; an adapter holding another type
            // throws ClassCastException.
            names.add(((SeekResultBean.DataEntity) adapter.getItem(i)).getName());
        }
        return names;
    }

    private static void sortBy(View root, GridView grid, int button, List<String> expected) {
        root.findViewById(button).performClick();
        // The click comes first and the wait second, so a grid already in the expected order
        // passes at once.
        waitFor("the goods in order " + expected, () -> names(grid).equals(expected));
    }

    @Test
    public void theKeywordsGoodsSortByTheThreeButtonsAndNoMatchSaysSo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the search screen opens it.
        Intent intent = new Intent(main, SeekResultActivity.class).putExtra("key", "T恤");
        SeekResultActivity result = Robolectric.buildActivity(SeekResultActivity.class, intent).setup().get();
        View root = result.getWindow().getDecorView();
        GridView grid = view(root, R.id.m_goods_grid, GridView.class);
        waitFor("the goods", () -> grid.getAdapter() != null);
        assertEquals(Arrays.asList("运动T恤", "情侣T恤", "亲子T恤", "印花T恤", "长袖T恤", "条纹T恤", "圆领T恤", "纯棉T恤", "V领T恤"), names(grid));
        // At the start the default-order label has 0xFF4B943D, the same colour the price label
        // takes once price sorting is on.
        assertEquals(0xFF4B943D, ((TextView) root.findViewById(R.id.m_synthesis_order)).getCurrentTextColor());
        assertEquals("￥21.90", ((TextView) grid.getChildAt(0).findViewById(R.id.m_price)).getText().toString());
        assertEquals("销量：28", ((TextView) grid.getChildAt(0).findViewById(R.id.m_sales_num)).getText().toString());

        sortBy(root, grid, R.id.m_price_order, Arrays.asList("运动T恤", "情侣T恤", "印花T恤", "亲子T恤", "条纹T恤", "长袖T恤", "纯棉T恤", "圆领T恤", "V领T恤"));
        ImageView arrow = root.findViewById(R.id.m_price_image);
        assertEquals(R.mipmap.ss_jg_qh, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // A second click on the same price button sorts the other way and swaps the arrow image.
        sortBy(root, grid, R.id.m_price_order, Arrays.asList("V领T恤", "圆领T恤", "纯棉T恤", "条纹T恤", "长袖T恤", "亲子T恤", "印花T恤", "情侣T恤", "运动T恤"));
        assertEquals(R.mipmap.ss_jg_qh1, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF4B943D, ((TextView) root.findViewById(R.id.m_price)).getCurrentTextColor());
        sortBy(root, grid, R.id.m_sales_order, Arrays.asList("情侣T恤", "亲子T恤", "长袖T恤", "圆领T恤", "V领T恤", "运动T恤", "印花T恤", "条纹T恤", "纯棉T恤"));
        // After sorting by sales, the price label's colour goes back to 0xFF666666.
        assertEquals(0xFF666666, ((TextView) root.findViewById(R.id.m_price)).getCurrentTextColor());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent details = shadowOf(result).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // After the sales sort the first cell holds 情侣T恤, whose goods id is "106".
        assertEquals("106", details.getStringExtra("goodsId"));

        EditText box = (EditText) result.findViewById(R.id.m_seek);
        box.setText("雨伞");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // A keyword with no goods shows the no-data view and hides the results parent, instead of
        // showing an empty grid.
        waitFor("no goods", () -> root.findViewById(R.id.m_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(root, R.id.m_parent, View.class).getVisibility());
    }
}
