/*
 * Robolectric tests of the order-confirmation screen against the stub server: settling a cart into
 * a quoted order and following it to the order list, switching the delivery address, and refusing
 * to submit without an address or for goods not delivered to the region. State is built through
 * Users and StubServer. Each next screen is built from the intent the previous one started, and
 * asynchronous loads are awaited with waitFor. open(), started() and addCart() are shared with the
 * other cart tests, and cart() lets assertions check the server's record as well as the screen.
 */
package com.solnelor.yiwushop.cart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.StubServer;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.activity.order.MyOrderActivity;
import com.solnelor.yiwushop.personal.activity.other.AdressActivity;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.view.MyListView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

public class AffirmActivityTest extends AppTest {

    /** Puts the goods (no specs) in the user's cart as the details screen does; returns the cart id. */
    static String addCart(Users user, String goodsId) throws IOException {
        // Adds one piece and returns the cart_id of the first entry in the answer's data array;
        // callers pass these ids on as the order screen's id extra.
        return Users.post("/api/cart/addCart", "user_id", user.id, "goods_id", goodsId, "goods_spec_id", "", "number", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("cart_id").getAsString();
    }

    /** The order screen as the cart's 结算 and buy-now open it, once its quote has loaded. */
    static AffirmActivity open(String ids, String nums) {
        UserInfoUtils.setUserCityId(RuntimeEnvironment.getApplication(), "2"); // the region (义乌) that the app's start sets
        // id and num are parallel comma-separated lists of cart ids and quantities, as the cart's
        // settle sends "1,2" for two lines; the other extras are passed as fixed values.
        Intent intent = new Intent().putExtra("id", ids).putExtra("num", nums).putExtra("return", "1").putExtra("bibi", "2").putExtra("adress_id", "");
        AffirmActivity affirm = Robolectric.buildActivity(AffirmActivity.class, intent).setup().get();
        // The quote counts as loaded once the order list has an adapter.
        waitFor("the quote", () -> view(affirm.getWindow().getDecorView(), R.id.m_mine_affirm_list, MyListView.class).getAdapter() != null);
        return affirm;
    }

    /**
     * The next screen the activity starts, of that class (a permission request of the home tab may
     * come between).
     */
    static Intent started(Activity activity, Class<?> screen) {
        // A one-element array lets the lambda hand the matching intent out.
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            // Each poll drains the queue of started activities and drops intents of other classes,
            // so those are gone for any later call.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String cart(Users user) throws IOException {
        // Returns the raw JSON text, which the tests search with contains.
        return StubServer.call("/api/cart/index", Users.form("user_id", user.id, "city", "2"));
    }

    @Test
    public void settlingTheCartQuotesAndSubmitsTheOrder() throws IOException {
        Users user = Users.loggedIn();
        user.address();
        addCart(user, "10");
        addCart(user, "11");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.m_gouwuc_click).performClick();
        ListView lines = view(root, R.id.shop_cart_list, ListView.class);
        waitFor("the cart lines", () -> lines.getChildCount() == 2);
        view(root, R.id.ivSelectAll, View.class).performClick();
        view(lines.getChildAt(1), R.id.add, View.class).performClick(); // 陶瓷碗, the older line: 2
        view(root, R.id.btnSettle, View.class).performClick();
        Intent next = started(main, AffirmActivity.class);
        // Quantities follow the cart list's line order, newer line first: one 不锈钢勺, then the 陶瓷碗
        // raised to two.
        assertEquals("1,2", next.getStringExtra("num"));

        AffirmActivity affirm = Robolectric.buildActivity(AffirmActivity.class, next).setup().get();
        View screen = affirm.getWindow().getDecorView();
        waitFor("the quote", () -> view(screen, R.id.m_mine_affirm_list, MyListView.class).getAdapter() != null);
        // The lines come to 42.90 + 2 × 39.90 = 122.70, so the quoted ￥132.70 carries 10.00 beyond
        // the goods; the contact's name and phone appear masked.
        assertTrue(texts(screen).containsAll(Arrays.asList("联系人：张*", "139****5678", "详细地址：浙江省金华市义乌市 福田路1号",
                "不锈钢勺", "￥42.9", "数量 * 1", "陶瓷碗", "￥39.9", "数量 * 2", "共3件   ", "￥ 132.7")));

        affirm.findViewById(R.id.btnSettle).performClick();
        Intent result = started(affirm, GetOutActivity.class);
        GetOutActivity out = Robolectric.buildActivity(GetOutActivity.class, result).setup().get();
        assertTrue(texts(out.getWindow().getDecorView()).contains("总金额 ：¥132.70"));
        // Submitting the order empties the user's cart on the server.
        assertTrue(cart(user).contains("\"goods\":[]"));

        out.findViewById(R.id.m_btn1).performClick();
        Intent orders = started(out, MyOrderActivity.class);
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        View listRoot = list.getWindow().getDecorView();
        // The order list loads asynchronously; the new order is there once the 待发货 status shows.
        waitFor("the new order", () -> withText(listRoot, "待发货") != null);
        assertTrue(texts(listRoot).containsAll(Arrays.asList("陶瓷碗", "数量：2", "不锈钢勺", "数量：1")));
    }

    @Test
    public void choosingAnotherAddressQuotesTheOrderForIt() throws IOException {
        Users user = Users.loggedIn();
        user.address();
        // A second address with status 0, so the quote starts on the default 张三 and only changes
        // once 李四 is chosen.
        Users.post("/api/user/addressModify", "user_id", user.id, "id", "", "username", "李四", "mobile", "13800001111",
                "code", "", "call", "", "province", "浙江省", "city", "杭州市", "area", "上城区", "province_id", "330000",
                "city_id", "330100", "area_id", "330102", "detail", "湖滨路2号", "status", "0");
        String cartId = addCart(user, "12");
        // An order screen closed before does not hear the address chosen for the open one.
        ActivityController<AffirmActivity> closed = Robolectric.buildActivity(AffirmActivity.class, new Intent().putExtra("id", cartId).putExtra("num", "3")).setup();
        closed.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(closed.get()));
        AffirmActivity affirm = open(cartId, "1");
        View screen = affirm.getWindow().getDecorView();
        assertTrue(texts(screen).contains("联系人：张*"));

        affirm.findViewById(R.id.m_adress).performClick();
        Intent next = started(affirm, AdressActivity.class);
        // The order screen opens the address list with affimlgo "1"; the row tap below then
        // finishes the list.
        assertEquals("1", next.getStringExtra("affimlgo"));
        AdressActivity adress = Robolectric.buildActivity(AdressActivity.class, next).setup().get();
        View list = adress.getWindow().getDecorView();
        waitFor("the addresses", () -> withText(list, "联系人：李四") != null);
        ((View) withText(list, "联系人：李四").getParent().getParent()).performClick(); // the row's m_lie
        assertTrue(adress.isFinishing());

        // The name keeps its first character and the phone its first three and last four digits,
        // so 李四 and 13800001111 show as 李* and 138****1111.
        waitFor("the new quote", () -> texts(screen).contains("联系人：李*"));
        assertTrue(texts(screen).containsAll(Arrays.asList("138****1111", "详细地址：浙江省杭州市上城区 湖滨路2号")));
    }

    @Test
    public void refusesToSubmitWithoutAnAddressOrForGoodsNotDeliveredHere() throws IOException {
        Users user = Users.loggedIn();
        AffirmActivity affirm = open(addCart(user, "13"), "1");
        // With no address the screen shows the 请填写收货地址 placeholder, and submitting only toasts:
        // nothing is started and the cart keeps 收纳袋.
        assertTrue(texts(affirm.getWindow().getDecorView()).contains("请填写收货地址"));
        affirm.findViewById(R.id.btnSettle).performClick();
        assertEquals("请填写收货地址！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(affirm).getNextStartedActivity());
        assertTrue(cart(user).contains("收纳袋"));

        user.address();
        affirm = open(addCart(user, "17"), "1"); // 西湖龙井 is sold in 杭州 only
        affirm.findViewById(R.id.btnSettle).performClick();
        // This refusal also leaves the goods in the cart.
        assertEquals("该地区不支持配送，请重新选择商品", ShadowToast.getTextOfLatestToast());
        assertTrue(cart(user).contains("西湖龙井"));
    }
}
