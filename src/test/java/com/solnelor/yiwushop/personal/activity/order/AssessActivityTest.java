/*
 * Rates a received order from the 待评价 list. Helpers build a two-line order on the server, ship it
 * and set the user's status 3 on it, open AssessActivity from the list row, and attach photos by
 * replying to the album request. One test fills both blocks, then checks each line's stored
 * review, the order's new place in the status 3 list, and the review on the goods' 评价 tab. The
 * other checks long-press deletion of a photo and that an order already rated through the API is
 * refused while the screen stays open.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.list;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.next;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.orders;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.row;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.MultiImageSelectorActivity;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

public class AssessActivityTest extends AppTest {

    /** A small real picture, as a camera or the album leaves one. */
    static File picture(File file) throws Exception {
        // Parent folders are made first, since ImageIO.write cannot create a file in a missing
        // directory; the 40×30 RGB image is written as all black.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The photo chooser that the slot's tap opened. */
    static View chooser() {
        // The newest popup the application has shown must still be open, so a chooser that closed
        // fails here rather than at the next click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps 相册 in the chooser and picks the picture in the album screen it opens. */
    static void pickFromAlbum(Activity activity, File picture) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chooser().findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        // The album screen is never run: its launcher gets a RESULT_OK reply whose select_result
        // list holds just this file's path.
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    }

    /** The slot shows a photo, not the add-photo picture. */
    static boolean showsPhoto(ImageView slot) {
        // All three must hold: the slot is visible, holds a BitmapDrawable, and that drawable was
        // not created from R.mipmap.pj_tjzp. A hidden slot, or one showing that resource, counts
        // as empty.
        return slot.getVisibility() == View.VISIBLE && slot.getDrawable() instanceof BitmapDrawable
                && shadowOf(slot.getDrawable()).getCreatedFromResId() != R.mipmap.pj_tjzp;
    }

    /** An order of two lines (goods 12 and 13) that the user has received: 待评价. */
    static String receivedOrder(Users user) throws Exception {
        String address = user.address();
        // Each goods id goes into the cart on its own, and the returned cart ids are joined with
        // commas, for example 41 and 42 giving "41,42", which is the form the pay call receives.
        String carts = "";
        for (String goods : new String[]{"12", "13"}) {
            carts += (carts.isEmpty() ? "" : ",") + Users.post("/api/cart/addCart", "user_id", user.id, "goods_id", goods,
                    "goods_spec_id", "", "number", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("cart_id").getAsString();
        }
        String order = Users.post("/api/order/pay", "user_id", user.id, "cart_id", carts, "address_id", address, "coupon_id", "",
                "city_id", "2", "memo", "", "invoice_title", "").getAsJsonArray("data").get(0).getAsJsonObject().get("order_id").getAsString();
        // The order is shipped through the admin endpoint before the user's status call sets 3 on
        // it, and the list below expects it under 待评价.
        Users.post("/admin/ship", "order_id", order);
        Users.post("/api/user/status", "user_id", user.id, "status", "3", "order_id", order);
        return order;
    }

    static AssessActivity assessFromList(String order) {
        MyOrderActivity list = list("待评价", "8");
        waitForRows(list, 1);
        view(row(list, 0), R.id.m_item_goos_payment, View.class).performClick();
        // peekNextStartedActivity reads the intent without removing it, so it is still queued for
        // next to start AssessActivity from afterwards.
        Intent intent = shadowOf(list).peekNextStartedActivity();
        // The intent carries two line ids, the order id, and two comma-separated images, one per
        // line.
        assertEquals("1,2", intent.getStringExtra("id"));
        assertEquals(order, intent.getStringExtra("order_id"));
        assertEquals(2, intent.getStringExtra("imgs").split(",").length);
        return next(list, AssessActivity.class);
    }

    static JsonObject newestReview(String goods) throws Exception {
        // Asks for page 1 of the good reviews of the goods and takes the first entry of the first
        // list, which the checks treat as the newest.
        return Users.post("/api/goods/pinglun", "goods_id", goods, "classify", "good", "page", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void ratingAnOrderStoresAReviewPerLineAndCompletesIt() throws Exception {
        Users user = Users.loggedIn();
        String order = receivedOrder(user);
        AssessActivity assess = assessFromList(order);
        ListView blocks = view(assess.getWindow().getDecorView(), R.id.m_assess_list, ListView.class);
        // Both lines must have a block on screen before either is touched.
        waitFor("two blocks", () -> blocks.getChildCount() == 2);
        View first = blocks.getChildAt(0);
        View second = blocks.getChildAt(1);
        // A new block starts at five stars with its second photo slot GONE.
        assertEquals(5f, view(first, R.id.m_assess_star, RatingBar.class).getRating(), 0);
        assertEquals(View.GONE, view(first, R.id.m_assess_img2, ImageView.class).getVisibility());

        view(first, R.id.m_assess_star, RatingBar.class).setRating(4);
        view(first, R.id.m_assess_edt, EditText.class).setText("箱子很结实");
        view(second, R.id.m_assess_edt, EditText.class).setText("袋子也不错");
        view(first, R.id.m_assess_img1, ImageView.class).performClick();
        pickFromAlbum(assess, picture(new File(Environment.getExternalStorageDirectory(), "DCIM/box.png")));
        // Rows are fetched again inside the wait because the list may rebuild them after the
        // upload, leaving the earlier first and second references behind.
        waitFor("the uploaded photo", () -> showsPhoto(view(blocks.getChildAt(0), R.id.m_assess_img1, ImageView.class)));
        // A photo in the first block reveals that block's second slot but leaves the second
        // block's first slot empty, so slots belong to each block.
        assertEquals(View.VISIBLE, view(blocks.getChildAt(0), R.id.m_assess_img2, ImageView.class).getVisibility());
        assertEquals(View.VISIBLE, view(blocks.getChildAt(1), R.id.m_assess_img1, ImageView.class).getVisibility());
        assertTrue(!showsPhoto(view(blocks.getChildAt(1), R.id.m_assess_img1, ImageView.class)));

        view(assess.getWindow().getDecorView(), R.id.m_assess_ok, View.class).performClick();
        waitFor("the answer", assess::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(order, orders(user, "3", "1").get(0).getAsJsonObject().get("id").getAsString());
        JsonObject box = newestReview("12");
        assertEquals("箱子很结实", box.get("content").getAsString());
        // The four stars set on the first block come back as goods_num.
        assertEquals(4, box.get("goods_num").getAsInt());
        assertTrue(box.get("comment_img").getAsString().startsWith("http://shop.example/img/up/"));
        assertEquals("袋子也不错", newestReview("13").get("content").getAsString());

        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goodsId", "12")).setup().get();
        // The 评价 tab is tapped only after the view pager has an adapter.
        waitFor("the goods", () -> view(goods.getWindow().getDecorView(), R.id.m_viewpager, ViewPager.class).getAdapter() != null);
        goods.findViewById(R.id.m_evaluate).performClick();
        waitFor("the review on the 评价 tab", () -> withText(goods.getWindow().getDecorView(), "箱子很结实") != null);
    }

    @Test
    public void aLongPressedPhotoCanBeDeletedAndARatedOrderIsRefused() throws Exception {
        Users user = Users.loggedIn();
        String order = receivedOrder(user);
        AssessActivity assess = assessFromList(order);
        ListView blocks = view(assess.getWindow().getDecorView(), R.id.m_assess_list, ListView.class);
        waitFor("two blocks", () -> blocks.getChildCount() == 2);

        view(blocks.getChildAt(1), R.id.m_assess_img1, ImageView.class).performLongClick();
        // A long press on an empty slot only warns 请添加图片.
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        view(blocks.getChildAt(1), R.id.m_assess_img1, ImageView.class).performClick();
        pickFromAlbum(assess, picture(new File(Environment.getExternalStorageDirectory(), "DCIM/bag.png")));
        waitFor("the uploaded photo", () -> showsPhoto(view(blocks.getChildAt(1), R.id.m_assess_img1, ImageView.class)));
        ImageView photo = view(blocks.getChildAt(1), R.id.m_assess_img1, ImageView.class);
        photo.performLongClick();
        // A long press on a real photo starts an animation on it and shows its delete button.
        assertNotNull(photo.getAnimation());
        View delete = view(blocks.getChildAt(1), R.id.m_assess_delete1, View.class);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor("the empty slot", () -> !showsPhoto(view(blocks.getChildAt(1), R.id.m_assess_img1, ImageView.class)));

        // Rating the order through the API first, with a single five-star line, makes the screen's
        // own submit reach an order that is already rated.
        Users.post("/api/user/orderCmt", "user_id", user.id, "order_id", order,
                "comment_info", "[{\"id\":\"1\",\"content\":\"好\",\"star\":5,\"comment_img\":\" \"}]");
        view(assess.getWindow().getDecorView(), R.id.m_assess_ok, View.class).performClick();
        waitFor("the refusal", () -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen must stay open, unlike the successful case, which finishes.
        assertTrue(!assess.isFinishing());
    }
}
