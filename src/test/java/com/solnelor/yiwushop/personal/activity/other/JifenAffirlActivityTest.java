/*
 * Checks the points exchange confirmation screen: what it previews for a goods id, count and spec,
 * and what a successful exchange does to points, stock and the points order. It also checks that
 * an address picked in the address list replaces the default, and covers the two refusals. open()
 * waits for the count line. The helpers below it read points, stock and orders back through the
 * API so each step can be checked on the server side. Each test first places a normal order with
 * user.order so the account has points to spend.
 */
package com.solnelor.yiwushop.personal.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class JifenAffirlActivityTest extends AppTest {

    /** The exchange screen as the goods details' confirm opens it, once its preview has loaded. */
    private JifenAffirlActivity open(String goodsId, String num, String spec) {
        JifenAffirlActivity affirm = Robolectric.buildActivity(JifenAffirlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JifenAffirlActivity.class)
                        .putExtra("goods_id", goodsId).putExtra("num", num).putExtra("spec", spec)).setup().get();
        // The count line 共 N 件, with its spaces, is the readiness signal.
        waitFor("the preview", () -> texts(affirm.getWindow().getDecorView()).contains("共 " + num + " 件"));
        return affirm;
    }

    private static void submitAndWaitFor(JifenAffirlActivity affirm, String toast) {
        affirm.findViewById(R.id.btnSettle).performClick();
        // The toast text is the only sign of the outcome, so the wait compares it exactly.
        waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the points balance from the first entry of the points index.
     */
    private static JsonObject index(Users user) throws Exception {
        return Users.post("/api/jifen/index", "user_id", user.id, "page", "1", "city_id", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static int stock(String goodsId) throws Exception {
        // An empty user_id is enough to read a goods' store_num.
        return Users.post("/api/jifen/goods", "user_id", "", "id", goodsId, "city_id", "2")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("store_num").getAsInt();
    }

    @Test
    public void showsTheGoodsTotalAndDefaultAddressAndExchanges() throws Exception {
        Users user = Users.loggedIn();
        user.order("12", 1);
        int stock = stock("201");
        JifenAffirlActivity affirm = open("201", "2", "颜色:米白");
        View root = affirm.getWindow().getDecorView();
        // Two bags show as 20.0积分 in total, so 10 points each, and the default address is shown
        // masked.
        assertTrue(texts(root).containsAll(Arrays.asList("积分帆布袋", "颜色:米白", "数量 * 2", "20.0积分",
                "联系人：张*", "139****5678", "详细地址：浙江省金华市义乌市 福田路1号")));

        view(root, R.id.m_buy_message, EditText.class).setText("周末送");
        submitAndWaitFor(affirm, "兑换成功");
        Intent main = shadowOf(affirm).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Success leaves for MainActivity with tab index 3 and closes this screen.
        assertEquals(3, main.getIntExtra("index", -1));
        assertTrue(affirm.isFinishing());

        // The 53 points the order earned minus the 20 spent leaves 33, and the stock drops by the
        // 2 exchanged.
        assertEquals(33, index(user).get("jifen").getAsInt());
        assertEquals(stock - 2, stock("201"));
        JsonObject order = Users.post("/api/jifen/orderList", "user_id", user.id, "page", "1", "city_id", "2")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // The new points order starts at status 1 and keeps the chosen spec and the typed memo.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("颜色:米白", order.get("spec").getAsString());
        JsonObject detail = Users.post("/api/jifen/orderDetail", "user_id", user.id, "snid", order.get("snid").getAsString(),
                "city_id", "2").getAsJsonObject("data");
        assertEquals(20, detail.get("total_integral").getAsInt());
        assertEquals("周末送", detail.get("memo").getAsString());
    }

    @Test
    public void anAddressChosenInTheAddressListComesBackAndIsUsed() throws Exception {
        Users user = Users.loggedIn();
        user.order("12", 1);
        Users.post("/api/user/addressModify", "user_id", user.id, "id", "", "username", "李小龙", "mobile", "13700001111",
                "code", "", "call", "", "province", "浙江省", "city", "杭州市", "area", "西湖区", "province_id", "330000",
                "city_id", "330100", "area_id", "330106", "detail", "文三路2号", "status", "0");
        // The default address is still the first one, so the new 李小龙 address is listed second.
        JifenAffirlActivity affirm = open("201", "1", "颜色:藏青");
        View root = affirm.getWindow().getDecorView();
        assertTrue(texts(root).contains("联系人：张*"));

        root.findViewById(R.id.m_adress).performClick();
        Intent intent = shadowOf(affirm).getNextStartedActivity();
        assertEquals(AdressActivity.class.getName(), intent.getComponent().getClassName());
        AdressActivity addresses = Robolectric.buildActivity(AdressActivity.class, intent).setup().get();
        ListView list = view(addresses.getWindow().getDecorView(), R.id.m_mine_message_list, ListView.class);
        waitFor("the addresses", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Lets queued main-thread work run so the second row exists before it is read by position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getChildAt(1);
        assertTrue(texts(row).contains("联系人：李小龙"));
        // Tapping the row's m_lie picks it and closes the list, after which the confirm screen
        // shows it.
        row.findViewById(R.id.m_lie).performClick();
        assertTrue(addresses.isFinishing());

        // Masking keeps the first character of the name and stars the rest, so 李小龙 shows as 李**.
        // The phone keeps its first three and last four digits.
        waitFor("the chosen address", () -> texts(root).contains("联系人：李**"));
        assertTrue(texts(root).contains("137****1111"));
        submitAndWaitFor(affirm, "兑换成功");
        String snid = Users.post("/api/jifen/orderList", "user_id", user.id, "page", "1", "city_id", "2")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("snid").getAsString();
        // The exchange must use the chosen address, not the default.
        assertEquals("李小龙", Users.post("/api/jifen/orderDetail", "user_id", user.id, "snid", snid, "city_id", "2")
                .getAsJsonObject("data").get("name").getAsString());
    }

    @Test
    public void refusesTooFewPointsAndNoAddress() throws Exception {
        Users user = Users.loggedIn();
        user.order("12", 1);
        // Goods 202 costs more than the 53 points the order earned. The exchange is refused,
        // nothing is opened, and the balance is unchanged.
        JifenAffirlActivity affirm = open("202", "1", "颜色:红,容量:350ml");
        submitAndWaitFor(affirm, "积分不足");
        assertNull(shadowOf(affirm).getNextStartedActivity());
        assertFalse(affirm.isFinishing());
        assertEquals(53, index(user).get("jifen").getAsInt());

        // After logging in again the account has no address. The screen shows its new-address
        // entry and refuses to submit with a toast read at once, with no wait.
        Users.loggedIn();
        affirm = open("201", "1", "颜色:米白");
        assertEquals(View.VISIBLE, affirm.findViewById(R.id.m_new_adress).getVisibility());
        affirm.findViewById(R.id.btnSettle).performClick();
        assertEquals("请填写收货地址！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(affirm).getNextStartedActivity());
    }
}
