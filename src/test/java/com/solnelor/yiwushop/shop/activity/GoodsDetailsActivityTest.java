/*
 * Tests the goods details screen. It covers opening from the home grid and by id, switching tabs
 * and recording the visit, and the banner timer after destroy. It also covers the buy popup's
 * spec-driven stock and quantity limits, add-to-cart and buy-now checked against the cart
 * endpoint, favouriting, the login prompt when logged out, and the retry view for unknown goods.
 * The usual call order is open, then buyPopup with a bottom button, choose for the specs, and
 * confirm.
 */
package com.solnelor.yiwushop.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.cart.activity.AffirmActivity;
import com.solnelor.yiwushop.cart.activity.CartActivity;
import com.solnelor.yiwushop.personal.activity.login.LoginActivity;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.view.MyGridView;
import com.solnelor.yiwushop.utils.view.horizontallistView.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GoodsDetailsActivityTest extends AppTest {

    /** The details of the goods, opened with the extra the home grid, search and cart rows pass. */
    public static GoodsDetailsActivity open(String goodsId) {
        // The goodsId extra is a string, as the home grid passes it: "1" for its first goods.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", goodsId);
        return shown(intent);
    }

    private static GoodsDetailsActivity shown(Intent intent) {
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        // m_bottom_ll turning visible marks a successful load. For unknown goods it stays GONE, so
        // this wait is not used there.
        waitFor("the goods", () -> details.findViewById(R.id.m_bottom_ll).getVisibility() == View.VISIBLE);
        return details;
    }

    /** Taps the bottom button and answers the buy popup it shows. */
    public static View buyPopup(GoodsDetailsActivity details, int button) {
        details.findViewById(button).performClick();
        // The latest popup window must be the one this button showed. For a logged-out user no
        // popup appears and a dialog shows instead.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A content width above zero means the popup has been laid out, so its spec rows and texts
        // can be searched.
        waitFor("the popup laid out", () -> popup.getContentView().getWidth() > 0);
        return popup.getContentView();
    }

    /** Taps the spec values and waits for the stock the server gives that combination. */
    public static void choose(View popup, String... values) {
        TextView stock = view(popup, R.id.m_kucun, TextView.class);
        // The stock text from before the taps is kept, and the wait ends when it changes. Callers
        // must pick a combination whose stock text differs from the text shown before, or the wait
        // never ends.
        String before = stock.getText().toString();
        for (String value : values) {
            withText(popup, value).performClick();
        }
        waitFor("the stock of " + Arrays.toString(values), () -> !stock.getText().toString().equals(before));
    }

    /** The user's cart lines as the server lists them in the home region. */
    public static JsonArray cart(Users user) throws Exception {
        // Lists the lines on the server, which is where the cart tests check quantities, not on
        // the screen.
        return Users.post("/api/cart/index", "user_id", user.id, "city", "2").getAsJsonObject("data").getAsJsonArray("goods");
    }

    /** Taps confirm in the popup and waits for the popup to close or a toast. */
    private static PopupWindow confirm(View popup) {
        popup.findViewById(R.id.m_ok).performClick();
        // The window is read from the application again after the click, because the success case
        // closes it.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A closed popup (success) or any toast ends the wait. Callers therefore reset ShadowToast
        // between confirms, so an older toast cannot end the next wait early.
        waitFor("the answer to confirm", () -> !window.isShowing() || ShadowToast.shownToastCount() > 0);
        return window;
    }

    @Test
    public void detailsFromTheHomeGoodsShowTheGoodsSwitchTabsAndRecordTheVisit() throws Exception {
        Users user = Users.loggedIn();
        // The home grid's item 0 is goods 1. Its click intent is reused, so details open exactly
        // as they do from home.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyGridView grid = view(main.getWindow().getDecorView(), R.id.m_love_grid, MyGridView.class);
        waitFor("the hot goods", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("goodsId"));

        GoodsDetailsActivity details = shown(intent);
        View root = details.getWindow().getDecorView();
        // Goods 1 shows its name, price ￥12.90, description and a sales count of 7.
        assertTrue(texts(root).containsAll(Arrays.asList("纯棉T恤", "￥12.90", "纯棉T恤，义乌好货", "销量：7")));
        HorizontalListView recommended = view(root, R.id.m_horizontal_list, HorizontalListView.class);
        // The horizontal list recommends six goods, one of them 条纹T恤.
        assertEquals(6, recommended.getAdapter().getCount());
        assertTrue(texts(recommended).contains("条纹T恤"));

        ViewPager pager = view(root, R.id.m_viewpager, ViewPager.class);
        // The goods, details and evaluate tabs move the pager to items 0, 1 and 2. Details loads
        // its two pictures asynchronously.
        details.findViewById(R.id.m_details).performClick();
        assertEquals(1, pager.getCurrentItem());
        waitFor("the pictures", () -> {
            ListView pictures = view(root, R.id.m_details_list, ListView.class);
            return pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2;
        });
        details.findViewById(R.id.m_evaluate).performClick();
        assertEquals(2, pager.getCurrentItem());
        details.findViewById(R.id.m_goods).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Opening details as a logged-in user records the visit, so the history holds only goods
        // 1.
        JsonArray history = Users.post("/api/user/browsegoods", "user_id", user.id).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(1, history.size());
        assertEquals(1, history.get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void theBannerStopsSlidingOnceTheDetailsAreClosed() throws Exception {
        // The controller is kept so the test can drive the screen through pause, stop and destroy.
        ActivityController<GoodsDetailsActivity> screen = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", "1")).setup();
        waitFor("the goods", () -> screen.get().findViewById(R.id.m_bottom_ll).getVisibility() == View.VISIBLE);
        ViewPager banner = view(screen.get().getWindow().getDecorView(), R.id.m_banner, ViewPager.class);
        screen.pause().stop().destroy();
        // Idling after destroy runs any pending posts, so the item read next is the one left after
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = banner.getCurrentItem();
        // The test sleeps in real time past the banner interval and then idles again. If a slide
        // were still scheduled it would run now, so the item staying the same shows the sliding
        // stopped.
        Thread.sleep(4500); // the banner slides every 4 s
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, banner.getCurrentItem());
    }

    @Test
    public void theBuyPopupShowsTheStockOfTheChosenSpecsAndKeepsTheQuantityWithinIt() throws Exception {
        Users.loggedIn();
        View popup = buyPopup(open("1"), R.id.m_add_shopcart_click);
        View ok = popup.findViewById(R.id.m_ok);
        View plus = popup.findViewById(R.id.m_jia_num);
        View minus = popup.findViewById(R.id.m_jian_num);
        EditText num = view(popup, R.id.m_num, EditText.class);
        // Goods 1 has two spec groups, colour and size.
        assertEquals(2, view(popup, R.id.m_guige_list, ListView.class).getAdapter().getCount());
        assertTrue(texts(popup).containsAll(Arrays.asList("颜色", "白色", "黑色", "尺码", "M", "L", "XL")));

        withText(popup, "白色").performClick();
        // With only one of the two groups chosen, confirm stays off.
        assertFalse(ok.isEnabled());
        choose(popup, "M");
        assertTrue(texts(popup).containsAll(Arrays.asList("库存：10", "￥12.90")));
        assertTrue(ok.isEnabled());
        assertFalse(minus.isEnabled());
        // Quantity starts at 1 with stock 10. Nine pluses reach 10, where plus turns off. One
        // minus gives 9, and then both buttons are on.
        for (int i = 0; i < 9; i++) {
            plus.performClick();
        }
        assertEquals("10", num.getText().toString());
        assertFalse(plus.isEnabled());
        minus.performClick();
        assertEquals("9", num.getText().toString());
        assertTrue(plus.isEnabled() && minus.isEnabled());
        // A cleared field counts as its hint, 1.
        num.setText("");
        // At that counted 1, minus is off, and one plus goes from it to 2.
        assertFalse(minus.isEnabled());
        plus.performClick();
        assertEquals("2", num.getText().toString());

        // White in XL is sold out. The server answers stock 0 with the 库存不足 toast, the quantity
        // falls back to 1, and confirm, plus and minus all turn off.
        withText(popup, "XL").performClick();
        waitFor("the sold-out answer", () -> texts(popup).contains("库存：0"));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", num.getText().toString());
        assertFalse(ok.isEnabled() || plus.isEnabled() || minus.isEnabled());
    }

    @Test
    public void addToCartAddsTheLineTheSameGoodsAddUpAndTheCartListsIt() throws Exception {
        Users user = Users.loggedIn();
        GoodsDetailsActivity details = open("10");
        View popup = buyPopup(details, R.id.m_add_shopcart_click);
        // Goods 10 has no specs, stock 50 and price ￥39.90.
        assertTrue(texts(popup).containsAll(Arrays.asList("规格：无", "库存：50", "￥39.90")));
        // One plus makes quantity 2, and the first confirm adds 2.
        popup.findViewById(R.id.m_jia_num).performClick();
        assertFalse(confirm(popup).isShowing());
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        // The reset keeps the first success toast from ending the next confirm's wait.
        ShadowToast.reset();
        // The quantity is typed into the view the second buyPopup returns, while confirm reuses
        // the first popup variable. The total of 5 (2 + 3) below needs that 3, so both calls give
        // the same view.
        view(buyPopup(details, R.id.m_add_shopcart_click), R.id.m_num, EditText.class).setText("3");
        assertFalse(confirm(popup).isShowing());
        assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, cart(user).size());
        // The same goods added twice stay one line whose quantity is summed: 2 + 3 = 5.
        assertEquals(5, cart(user).get(0).getAsJsonObject().get("num").getAsInt());

        details.findViewById(R.id.m_shop_cart_click).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), intent.getComponent().getClassName());
        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        // The cart screen shows 陶瓷碗 (goods 10) once loaded, with quantity 5 in its edit field.
        waitFor("the cart", () -> withText(cartScreen.getWindow().getDecorView(), "陶瓷碗") != null);
        assertEquals("5", view(cartScreen.getWindow().getDecorView(), R.id.num_edit, EditText.class).getText().toString());
    }

    @Test
    public void buyNowAddsTheLineAndOpensTheConfirmationWithItsCartIdAndQuantity() throws Exception {
        Users user = Users.loggedIn();
        GoodsDetailsActivity details = open("1");
        View popup = buyPopup(details, R.id.m_buy_click);
        // Black in L has stock 22. One plus makes quantity 2.
        choose(popup, "黑色", "L");
        assertTrue(texts(popup).contains("库存：22"));
        popup.findViewById(R.id.m_jia_num).performClick();
        assertFalse(confirm(popup).isShowing());

        // Buy now adds to the cart first. It passes the new line's cart_id as id and the quantity
        // 2 as num to AffirmActivity. The line stores its spec as 颜色：黑色、尺码：L.
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(AffirmActivity.class.getName(), intent.getComponent().getClassName());
        JsonObject line = cart(user).get(0).getAsJsonObject();
        assertEquals(line.get("cart_id").getAsString(), intent.getStringExtra("id"));
        assertEquals("2", intent.getStringExtra("num"));
        assertEquals("颜色：黑色、尺码：L", line.get("spec_array").getAsString());
        assertEquals(2, line.get("num").getAsInt());
    }

    @Test
    public void moreThanTheStockIsRefusedAndThePopupStaysOpen() throws Exception {
        Users user = Users.loggedIn();
        GoodsDetailsActivity details = open("1");
        View popup = buyPopup(details, R.id.m_add_shopcart_click);
        choose(popup, "白色", "M");
        // Typing 10, the whole stock of white in M, turns plus off. The first confirm then adds
        // all 10.
        view(popup, R.id.m_num, EditText.class).setText("10");
        assertFalse(popup.findViewById(R.id.m_jia_num).isEnabled());
        assertFalse(confirm(popup).isShowing());
        // The reset lets the next confirm's wait end only on a new toast.
        ShadowToast.reset();

        // A second add on top of the 10 already in the cart exceeds stock 10. The server refuses
        // with 库存不足, the popup stays open, and the line stays at 10.
        buyPopup(details, R.id.m_add_shopcart_click);
        assertTrue(confirm(popup).isShowing());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(10, cart(user).get(0).getAsJsonObject().get("num").getAsInt());
    }

    @Test
    public void collectTogglesTheFavouriteAndItsIcon() throws Exception {
        Users user = Users.loggedIn();
        GoodsDetailsActivity details = open("2");
        ImageView icon = view(details.getWindow().getDecorView(), R.id.m_collect_image, ImageView.class);
        // The first tap favourites goods 2 and switches the icon to sp_an_sc_click.
        details.findViewById(R.id.m_collect_click).performClick();
        waitFor("收藏成功", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.sp_an_sc_click, shadowOf(icon.getDrawable()).getCreatedFromResId());
        JsonArray favourites = Users.post("/api/user/collect", "user_id", user.id).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(2, favourites.get(0).getAsJsonObject().get("id").getAsInt());

        // A fresh screen for goods 2 shows the filled icon from the start, so the favourite state
        // comes with the load. A tap then removes it, and the server list empties.
        GoodsDetailsActivity again = open("2");
        ImageView shown = view(again.getWindow().getDecorView(), R.id.m_collect_image, ImageView.class);
        assertEquals(R.mipmap.sp_an_sc_click, shadowOf(shown.getDrawable()).getCreatedFromResId());
        again.findViewById(R.id.m_collect_click).performClick();
        waitFor("取消收藏成功", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.sp_an_sc, shadowOf(shown.getDrawable()).getCreatedFromResId());
        assertEquals(0, Users.post("/api/user/collect", "user_id", user.id).getAsJsonObject("data").getAsJsonArray("list").size());
    }

    @Test
    public void loggedOutAddToCartAsksToLogInFirst() {
        GoodsDetailsActivity details = open("10");
        // Logged out, the add-to-cart tap shows the 请先登录 dialog instead of the popup. Nothing is
        // started until its right button opens LoginActivity.
        details.findViewById(R.id.m_add_shopcart_click).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("请先登录", ((TextView) prompt.findViewById(R.id.m_dialog_message)).getText().toString());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        prompt.findViewById(R.id.m_dialog_right).performClick();
        assertFalse(prompt.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownGoodsShowTheServersMessageAndTheRetryView() {
        // Goods 999 is unknown to the server. Its message arrives as a toast, the retry view
        // appears, and the bottom bar stays hidden.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", "999");
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        waitFor("商品不存在", () -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(details.getWindow().getDecorView()).contains("加载失败，点击重试"));
        assertEquals(View.GONE, details.findViewById(R.id.m_bottom_ll).getVisibility());
    }
}
