/*
 * Drives the refund screen for a logged-in user's order through Robolectric. A photo is added to
 * each image slot, by camera and by album, and a filled slot can be long-pressed to show its
 * delete control. The reason is then submitted. Results are checked on screen through toasts, slot
 * visibility and finishing, and on the server by listing the user's orders with status "4".
 * takePhoto plays out the camera and crop round trip. MediaScanner, registered under the media
 * store authority, records the path the screen asks it to scan. A picture is written to that path,
 * and then the camera result and the crop result are handed back in that order.
 */
package com.solnelor.yiwushop.personal.activity.order;

import static com.solnelor.yiwushop.personal.activity.order.AssessActivityTest.chooser;
import static com.solnelor.yiwushop.personal.activity.order.AssessActivityTest.pickFromAlbum;
import static com.solnelor.yiwushop.personal.activity.order.AssessActivityTest.picture;
import static com.solnelor.yiwushop.personal.activity.order.AssessActivityTest.showsPhoto;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.orders;
import static com.solnelor.yiwushop.personal.activity.order.MyOrderActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.activity.account.ImageEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class DrawBackActivityTest extends AppTest {

    /** The refund screen by its intent: the order's id and the state to ask for. */
    static DrawBackActivity drawBack(String order) {
        // Both extras are strings under these exact keys. "4" is also the status the first test
        // uses to find the refunded order on the server.
        Intent intent = new Intent().putExtra("id", order).putExtra("stauts", "4");
        // setup() takes the screen through create, start and resume, so its views are inflated and
        // clickable when it is returned.
        return Robolectric.buildActivity(DrawBackActivity.class, intent).setup().get();
    }

    /**
     * Looks the id up anywhere under the decor view and casts it to ImageView through AppTest's
     * view helper.
     */
    static ImageView slot(Activity activity, int id) {
        return view(activity.getWindow().getDecorView(), id, ImageView.class);
    }

    /**
     * The device's media scanner: Android hands it the file:// output of a camera intent (of an
     * app targeting below 30) and puts the content:// address it answers in the intent.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static, so the value outlives the provider instance. takePhoto reads it right after the
         * camera click to learn which file the screen expects.
         */
        static String scanned;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The argument is kept as given; takePhoto treats it as a file path.
            scanned = arg;
            Bundle out = new Bundle();
            // Every call answers with the same content Uri under EXTRA_STREAM, whatever the
            // argument.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded. The CRUD overrides below only satisfy
            // the abstract class and return null or 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Takes a photo with the camera the chooser opens and crops it in ImageEditActivity. */
    static void takePhoto(Activity activity) throws Exception {
        // Registered before the camera click so that the screen's scan request during the capture
        // flow reaches this provider.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // chooser() from AssessActivityTest yields the photo-source popup. Its camera item makes
        // the screen start a capture intent for result.
        chooser().findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture must name an output location. Without it there would be no file for the
        // screen to read once the result arrives.
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The file at the recorded path is prepared before RESULT_OK is delivered, so the screen
        // finds it while handling the result.
        picture(new File(MediaScanner.scanned));
        // The data intent is null, as with a capture that wrote to EXTRA_OUTPUT; the photo is
        // found through the output location only.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // Handling the photo makes the screen start a crop for result. That intent drives
        // ImageEditActivity, and confirming with m_right finishes it.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, crop.intent).setup().get();
        edit.findViewById(R.id.m_right).performClick();
        assertTrue(edit.isFinishing());
        // The crop's own result code and intent are returned to the refund screen unchanged.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void aRefundWithAReasonAndPhotosIsRecordedAndClosesTheOrder() throws Exception {
        Users user = Users.loggedIn();
        String order = user.order("10", 1);
        DrawBackActivity drawBack = drawBack(order);
        assertEquals("申请退款", text(drawBack.getWindow().getDecorView(), R.id.m_title));
        // Only the first slot shows at first. Each filled slot reveals the next one: slot 2
        // appears after slot 1 has a photo, and slot 3 after slot 2, still empty.
        assertEquals(View.GONE, slot(drawBack, R.id.m_menmian2_icon).getVisibility());

        slot(drawBack, R.id.m_menmian1_icon).performClick();
        takePhoto(drawBack);
        waitFor("the camera's photo", () -> showsPhoto(slot(drawBack, R.id.m_menmian1_icon)));
        assertEquals(View.VISIBLE, slot(drawBack, R.id.m_menmian2_icon).getVisibility());
        slot(drawBack, R.id.m_menmian2_icon).performClick();
        pickFromAlbum(drawBack, picture(new File(Environment.getExternalStorageDirectory(), "DCIM/bowl.png")));
        waitFor("the album's photo", () -> showsPhoto(slot(drawBack, R.id.m_menmian2_icon)));
        assertEquals(View.VISIBLE, slot(drawBack, R.id.m_menmian3_icon).getVisibility());
        assertTrue(!showsPhoto(slot(drawBack, R.id.m_menmian3_icon)));

        // A long press on a filled slot animates it and shows its delete badge (m_image_two for
        // the second slot).
        slot(drawBack, R.id.m_menmian2_icon).performLongClick();
        assertNotNull(slot(drawBack, R.id.m_menmian2_icon).getAnimation());
        assertEquals(View.VISIBLE, slot(drawBack, R.id.m_image_two).getVisibility());

        view(drawBack.getWindow().getDecorView(), R.id.m_refund_edt, EditText.class).setText("碗有裂纹");
        view(drawBack.getWindow().getDecorView(), R.id.m_refund_ok, View.class).performClick();
        // The screen closes only once the server has answered the submit. The order then heads the
        // status "4" list.
        waitFor("the answer", drawBack::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(order, orders(user, "4", "").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aDeletedPhotoFreesItsSlotAndAClosedOrderIsRefused() throws Exception {
        Users user = Users.loggedIn();
        String order = user.order("11", 1);
        DrawBackActivity drawBack = drawBack(order);

        // Long-pressing an empty slot shows a toast asking for a picture and reveals no delete
        // badge.
        slot(drawBack, R.id.m_menmian1_icon).performLongClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
        slot(drawBack, R.id.m_menmian1_icon).performClick();
        pickFromAlbum(drawBack, picture(new File(Environment.getExternalStorageDirectory(), "DCIM/spoon.png")));
        waitFor("the album's photo", () -> showsPhoto(slot(drawBack, R.id.m_menmian1_icon)));
        slot(drawBack, R.id.m_menmian1_icon).performLongClick();
        // Deleting empties slot 1 and hides its badge. Slot 2, shown only after slot 1 is filled,
        // is hidden again.
        slot(drawBack, R.id.m_image_one).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!showsPhoto(slot(drawBack, R.id.m_menmian1_icon)));
        assertEquals(View.GONE, slot(drawBack, R.id.m_image_one).getVisibility());
        assertEquals(View.GONE, slot(drawBack, R.id.m_menmian2_icon).getVisibility());

        // The server moves the order to status "4" while the screen is open. The submit is then
        // refused with a toast and the screen stays.
        Users.post("/api/user/status", "user_id", user.id, "status", "4", "order_id", order);
        view(drawBack.getWindow().getDecorView(), R.id.m_refund_ok, View.class).performClick();
        waitFor("the refusal", () -> "该订单不能申请退款".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!drawBack.isFinishing());
    }
}
