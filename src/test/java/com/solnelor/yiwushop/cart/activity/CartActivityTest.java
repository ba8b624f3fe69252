/*
 * Robolectric test of the cart screen opened from a goods-details screen, run against the stub
 * server. It fills the cart with goods 17, which the screen shows as invalid, and two pieces of
 * goods 12. It checks that settle and delete refuse an empty selection, that the invalid line
 * shows the expired overlay and refuses to open, and that settling with it ticked is refused. It
 * also checks that delete asks for confirmation: the left button keeps both lines, the right one
 * removes only the ticked line. Last, the destroyed screen must have left EventBus.
 */
package com.solnelor.yiwushop.cart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivityTest;
import com.solnelor.yiwushop.solnelor.fragment.ShoppingCartFragmentTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CartActivityTest extends AppTest {

    @Test
    public void theCartFromTheDetailsRefusesInvalidLinesAndDeletesTheTickedOnesAfterTheConfirm() throws Exception {
        Users user = Users.loggedIn();
        ShoppingCartFragmentTest.add(user, "17", 1);
        ShoppingCartFragmentTest.add(user, "12", 2);
        GoodsDetailsActivity details = GoodsDetailsActivityTest.open("12");
        details.findViewById(R.id.m_shop_cart_click).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        ActivityController<CartActivity> screen = Robolectric.buildActivity(CartActivity.class, intent).setup();
        CartActivity cart = screen.get();
        View root = cart.getWindow().getDecorView();
        ListView list = view(root, R.id.shop_cart_list, ListView.class);
        waitFor("the two lines", () -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(texts(root).contains("购物车"));

        // With nothing ticked, both settle and delete only toast 请选择商品.
        root.findViewById(R.id.btnSettle).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.m_right).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        View invalid = ShoppingCartFragmentTest.row(list, 1);
        assertEquals("西湖龙井", ((TextView) invalid.findViewById(R.id.content)).getText().toString());
        ImageView overlay = (ImageView) invalid.findViewById(R.id.m_shixiao);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The overlay is identified by the resource it was made from, gwc_ysx.
        assertEquals(R.mipmap.gwc_ysx, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        invalid.findViewById(R.id.m_fill).performClick();
        assertEquals("商品已失效", ShadowToast.getTextOfLatestToast());
        // dot2 ticks the invalid line; settling with it ticked is refused and starts nothing.
        invalid.findViewById(R.id.dot2).performClick();
        root.findViewById(R.id.btnSettle).performClick();
        assertEquals("请去掉无效商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());

        root.findViewById(R.id.m_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除选中的商品吗?", ((TextView) confirm.findViewById(R.id.m_dialog_message)).getText().toString());
        // The left button cancels, and the server still holds both lines.
        confirm.findViewById(R.id.m_dialog_left).performClick();
        assertEquals(2, GoodsDetailsActivityTest.cart(user).size());
        root.findViewById(R.id.m_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_dialog_right).performClick();
        // The right button confirms; only the ticked 西湖龙井 line is deleted, and 收纳箱 stays on screen
        // and on the server with id 12.
        waitFor("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("one line left", () -> list.getChildCount() == 1 && withText(list, "收纳箱") != null);
        JsonArray lines = GoodsDetailsActivityTest.cart(user);
        assertEquals(1, lines.size());
        assertEquals(12, lines.get(0).getAsJsonObject().get("id").getAsInt());
        // Once closed, the screen no longer hears cart events.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(cart));
    }
}
