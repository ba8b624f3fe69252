/*
 * Tests the browsing-history grid opened from the mine tab. Visits are recorded by posting
 * goods-details requests with the user's id. The grid's adapter items are compared with the
 * server's browsegoods list after a delete confirmed through the dialog. The second test checks
 * that a delete made after a load-more leaves the grid at one full page.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.bean.LatelyBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public class MyBrowseActivityTest extends AppTest {

    /**
     * Reads the name from the adapter's bean rather than from the cell, so the row does not need
     * to be laid out.
     */
    private static String name(GridView grid, int position) {
        return ((LatelyBean.DataEntity.ListEntity) grid.getAdapter().getItem(position)).getName();
    }

    @Test
    public void listsTheGoodsSeenNewestFirstAndDeletesOne() throws Exception {
        Users user = Users.loggedIn();
        // Visiting 7, 3, 5 and 3 gives three distinct goods, with 3 seen last. Newest first, the
        // order is 3, 5, 7: the repeat of 3 moves it to the front instead of adding a fourth row.
        for (String goods : new String[]{"7", "3", "5", "3"}) {
            Users.post("/api/goods/details", "id", goods, "user_id", user.id, "province_id", "2");
        }
        MyBrowseActivity screen = new MineTab().open(R.id.m_near_look, MyBrowseActivity.class);
        GridView grid = view(screen.getWindow().getDecorView(), R.id.m_gridview, GridView.class);
        // The test waits for both the adapter count and the child count, so the cells exist before
        // getChildAt(0) is used.
        waitFor("the history", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
        assertEquals("印花T恤", name(grid, 0));
        assertEquals("牛津衬衫", name(grid, 1));
        assertEquals("休闲裤", name(grid, 2));

        TextView delete = view(grid.getChildAt(0), R.id.m_grid_operate, TextView.class);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除吗？", view(dialog.getWindow().getDecorView(), R.id.m_dialog_message, TextView.class).getText().toString());
        dialog.findViewById(R.id.m_dialog_right).performClick();
        // Three things must hold together: the success toast, a count of 2, and 牛津衬衫 at the front.
        // They show the delete reached the server and the grid reloaded.
        waitFor("印花T恤 deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast())
                && grid.getAdapter().getCount() == 2 && name(grid, 0).equals("牛津衬衫"));
        // The server's own list confirms the delete apart from the screen: two goods are left,
        // with goods 5 first.
        JsonArray left = Users.post("/api/user/browsegoods", "page", "1", "user_id", user.id).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(2, left.size());
        assertEquals(5, left.get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void aDeleteAfterLoadingMoreShowsPageOneAgain() throws Exception {
        Users user = Users.loggedIn();
        // Nine visits fill the first page of eight and leave one for page two.
        for (int goods = 1; goods <= 9; goods++) {
            Users.post("/api/goods/details", "id", "" + goods, "user_id", user.id, "province_id", "2");
        }
        MyBrowseActivity screen = new MineTab().open(R.id.m_near_look, MyBrowseActivity.class);
        View root = screen.getWindow().getDecorView();
        GridView grid = view(root, R.id.m_gridview, GridView.class);
        waitFor("page 1", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 8 && grid.getChildCount() == 8);
        // beginLoadingMore starts the refresh layout's load-more, which appends the one item on
        // page 2, giving a count of 9.
        view(root, R.id.m_refresh, BGARefreshLayout.class).beginLoadingMore();
        waitFor("page 2", () -> grid.getAdapter().getCount() == 9);

        view(grid.getChildAt(0), R.id.m_grid_operate, TextView.class).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_dialog_right).performClick();
        // Eight of the nine goods remain after the delete, which is exactly one page.
        waitFor("page 1 again", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && grid.getAdapter().getCount() == 8);
    }
}
