/*
 * Exercises the cart tab against the test server. Carts are filled through the add-cart API, then
 * the tab is opened and its rows, quantity controls, totals and checkout intent are checked. The
 * static helpers add lines, wait for a row to be drawn and read its quantity field. openCartTab
 * stores the activity and root view in fields that total and the tests then read, so it must run
 * first.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.cart.activity.AffirmActivity;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ShoppingCartFragmentTest extends AppTest {

    /** Adds the goods (without specs) to the user's cart as the details' popup does; answers the cart id. */
    public static String add(Users user, String goodsId, int num) throws Exception {
        // Posts the goods with an empty spec id and reads cart_id from the first element of the
        // data array.
        return Users.post("/api/cart/addCart", "user_id", user.id, "goods_id", goodsId, "goods_spec_id", "", "number", num + "")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("cart_id").getAsString();
    }

    /** The row of the list at that position, after the looper has drawn it. */
    public static View row(ListView list, int position) {
        // getChildAt returns null until the list has laid out that row, hence the wait.
        waitFor("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    public static EditText num(ListView list, int position) {
        return (EditText) row(list, position).findViewById(R.id.num_edit);
    }

    private MainActivity main;
    private View root;

    private ListView openCartTab(int lines) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        root = main.getWindow().getDecorView();
        main.findViewById(R.id.m_gouwuc_click).performClick();
        ListView list = view(root, R.id.shop_cart_list, ListView.class);
        // The tab loads the cart as its view is made and again as it starts: both answers come first.
        waitForAnswers();
        waitFor("the cart lines", () -> list.getAdapter() != null && list.getChildCount() == lines);
        return list;
    }

    /** Waits for the total the bottom bar shows once the list has redrawn. */
    private void total(String expected) {
        TextView total = (TextView) root.findViewById(R.id.tvCountMoney);
        // The wait's message includes the total shown when the wait begins.
        waitFor("the total " + expected + " (shown " + total.getText() + ")", () -> total.getText().toString().equals(expected));
    }

    @Test
    public void theCartTabListsTheLinesTotalsTheTickedOnesAndChecksThemOut() throws Exception {
        Users user = Users.loggedIn();
        String bowl = add(user, "10", 2);
        String spoon = add(user, "11", 1);
        ListView list = openCartTab(2);
        // Row 0 is the spoon (goods "11") and row 1 the bowl (goods "10"), the reverse of the
        // order they were added in.
        assertTrue(texts(list).containsAll(Arrays.asList("不锈钢勺", "￥42.9", "陶瓷碗", "￥39.9", "规格 : 无")));
        row(list, 0).findViewById(R.id.m_fill).performClick();
        assertEquals("11", shadowOf(main).getNextStartedActivity().getStringExtra("goodsId"));

        // Ticking the bowl's 2 pieces at ￥39.9 gives ￥79.8. Adding one makes 3 × 39.9 = ￥119.7,
        // and removing one returns the total to ￥79.8.
        row(list, 1).findViewById(R.id.dot2).performClick();
        total("￥79.8");
        row(list, 1).findViewById(R.id.add).performClick();
        assertEquals("3", num(list, 1).getText().toString());
        total("￥119.7");
        row(list, 1).findViewById(R.id.subdele).performClick();
        total("￥79.8");

        // The spoon is not ticked, so raising it to 4 leaves the total unchanged.
        num(list, 0).setText("4");
        total("￥79.8");
        // Selecting all adds 4 × 42.9 = 171.6 to 79.8, giving ￥251.4. Setting the bowl to 3 then
        // gives 171.6 + 119.7 = ￥291.3.
        root.findViewById(R.id.ivSelectAll).performClick();
        total("￥251.4");
        num(list, 1).setText("3");
        total("￥291.3");
        assertEquals("4", num(list, 0).getText().toString());

        root.findViewById(R.id.btnSettle).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AffirmActivity.class.getName(), intent.getComponent().getClassName());
        // Cart ids and quantities are joined with commas in list order, spoon first.
        assertEquals(spoon + "," + bowl, intent.getStringExtra("id"));
        assertEquals("4,3", intent.getStringExtra("num"));
    }

    /**
     * A German locale writes decimals with a comma, yet the total must still read ￥79.8 for 2 ×
     * 39.9.
     */
    @Test
    @Config(qualifiers = "de-rDE")
    public void onADeviceThatWritesDecimalCommasTheTotalStillAddsUp() throws Exception {
        add(Users.loggedIn(), "10", 2);
        ListView list = openCartTab(1);
        row(list, 0).findViewById(R.id.dot2).performClick();
        total("￥79.8");
    }

    @Test
    public void quantitiesStayWithinTheStock() throws Exception {
        Users user = Users.loggedIn();
        // The test expects a stock of 50 for goods "12": from 49 one add reaches 50, and the next
        // add is refused with a toast.
        add(user, "12", 49);
        ListView list = openCartTab(1);
        row(list, 0).findViewById(R.id.dot2).performClick();
        row(list, 0).findViewById(R.id.add).performClick();
        assertEquals("50", num(list, 0).getText().toString());
        // The reset makes sure the toast checked next comes only from this tap.
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("50", num(list, 0).getText().toString());

        // Typing more than the stock also brings the toast, and the total of 50 × 45.9 = ￥2295.0
        // shows the line counted at 50.
        num(list, 0).setText("60");
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        total("￥2295.0");
        // From 50, forty-nine presses reach 1 and the last press leaves it there, because the
        // quantity does not go below 1; 1 × 45.9 = ￥45.9.
        for (int i = 0; i < 50; i++) {
            row(list, 0).findViewById(R.id.subdele).performClick();
        }
        assertEquals("1", num(list, 0).getText().toString());
        total("￥45.9");
        // Typing the whole stock is allowed.
        num(list, 0).setText("50");
        total("￥2295.0");
    }
}
