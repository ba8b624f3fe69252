/*
 * Tests the favourites grid opened from the mine tab. Nine goods are favourited through
 * collecthandle, and the grid loads eight per page plus a ninth on load-more. Tapping an item
 * opens GoodsDetailsActivity with its goods id. Removing one through the dialog reloads page 1,
 * and the result is checked against the server's collect list.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.bean.CollectionBean;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class MyCollectActivityTest extends AppTest {

    /**
     * Reads the name from the adapter's bean rather than from the grid cell.
     */
    private static String name(GridView grid, int position) {
        return ((CollectionBean.DataEntity.ListEntity) grid.getAdapter().getItem(position)).getName();
    }

    @Test
    public void listsTheFavouritesEightAPageOpensOneAndRemovesOne() throws Exception {
        Users user = Users.loggedIn();
        // Goods 1 to 9 are favourited in order, so goods 9 comes first, as the goodsId of position
        // 0 shows later.
        for (int goods = 1; goods <= 9; goods++) {
            Users.post("/api/user/collecthandle", "goods_id", "" + goods, "user_id", user.id, "province_id", "2");
        }
        MyCollectActivity screen = new MineTab().open(R.id.m_collect, MyCollectActivity.class);
        View root = screen.getWindow().getDecorView();
        GridView grid = view(root, R.id.m_gridview, GridView.class);
        waitFor("page 1", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8 && grid.getChildCount() == 8);
        assertEquals("运动裤", name(grid, 0));
        view(root, R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        waitFor("page 2", () -> grid.getAdapter().getCount() == 9);
        // The price cell shows the bean's sell price with a ¥ prefix.
        assertEquals("¥" + ((CollectionBean.DataEntity.ListEntity) grid.getAdapter().getItem(0)).getSell_price(),
                view(grid.getChildAt(0), R.id.m_grid_price, TextView.class).getText().toString());

        // performItemClick goes through the grid's item listener. Position 0 is goods 9, so
        // details start with goodsId "9".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("9", details.getStringExtra("goodsId"));

        TextView remove = view(grid.getChildAt(0), R.id.m_grid_operate, TextView.class);
        assertEquals("取消收藏", remove.getText().toString());
        remove.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要取消手藏吗？", view(dialog.getWindow().getDecorView(), R.id.m_dialog_message, TextView.class).getText().toString());
        // Removing goods 9 leaves goods 1 to 8. Page 1 then runs from 牛仔裤 (goods 8) down to 纯棉T恤
        // (goods 1) at position 7.
        dialog.findViewById(R.id.m_dialog_right).performClick();
        // The list reloads from page 1.
        waitFor("运动裤 removed", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast())
                && grid.getAdapter().getCount() == 8 && name(grid, 0).equals("牛仔裤"));
        assertEquals("纯棉T恤", name(grid, 7));
        // The server agrees: eight favourites are left, and the first is goods 8.
        JsonArray left = Users.post("/api/user/collect", "page", "1", "user_id", user.id).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(8, left.size());
        assertEquals(8, left.get(0).getAsJsonObject().get("id").getAsInt());
    }
}
