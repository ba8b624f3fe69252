/*
 * Tests the account screen as a logged-in user. Nickname and email are edited in a text dialog,
 * sex on a wheel and birthday on three number pickers, each followed by the success toast, and the
 * edits are read back from a freshly opened screen and from the server's profile. Empty text and a
 * birthday after today are refused and leave the profile unchanged. The avatar tests register
 * MediaProvider under the media store's authority, grant storage and camera permissions, and drive
 * a gallery pick or a camera shot plus crop through result intents. Helpers not declared here come
 * from AppTest or the static import of LoginActivityTest.
 */
package com.solnelor.yiwushop.personal.activity.account;

import static com.solnelor.yiwushop.personal.activity.login.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelor.yiwushop.AppTest;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.Users;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.MultiImageSelectorActivity;
import com.solnelor.yiwushop.utils.tools.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AccountActivityTest extends AppTest {

    static String nickname(Users user) {
        // The default nickname is 用户 followed by the phone's characters from index 7 on, the last
        // four of an 11-character phone; a phone shorter than 7 characters throws.
        return "用户" + user.phone.substring(7);
    }

    /** The account screen (its callers pass no extras), once the profile is shown. */
    static AccountActivity open(String nickname) {
        AccountActivity account = start(AccountActivity.class, null);
        // The screen counts as shown only once the nickname label reads the expected name, so an
        // earlier profile cannot pass.
        waitFor("the profile", () -> text(account, R.id.m_account_nicknames).equals(nickname));
        return account;
    }

    static String text(Activity activity, int id) {
        return view(root(activity), id, TextView.class).getText().toString();
    }

    static JsonObject profile(String userId) throws Exception {
        // Reads data.user from the /api/user/index reply for the user id; a reply without data
        // makes the second getAsJsonObject throw a NullPointerException.
        return Users.post("/api/user/index", "user_id", userId).getAsJsonObject("data").getAsJsonObject("user");
    }

    static void editDialog(Activity account, int row, String text) {
        click(root(account), row);
        // The latest dialog is used, so it must be the one the row click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.m_edit_dialog_edt, text);
        dialog.findViewById(R.id.m_edit_dialog_ok).performClick();
    }

    /** Turns the birthday picker's year, month and day wheels to the date and presses 确定. */
    static void pickDate(Activity account, int year, int month, int day) {
        click(root(account), R.id.m_account_birthday);
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(root(account), wheels);
        // The first three NumberPickers found are taken as year, month and day. The month is
        // 1-based, as pickDate(account, 1990, 3, 5) giving 1990-03-05 shows.
        wheels.get(0).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        withText(root(account), "确定").performClick();
    }

    static void pickers(View view, List<NumberPicker> found) {
        // Searches depth-first, parent before children, so found keeps the layout's order.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pickers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void editsNicknameEmailSexAndBirthdayAndTheyShowAfterAReload() throws Exception {
        Users user = Users.loggedIn();
        Activity main = mineTab().get();
        // Waits until the mine tab shows the default nickname before clicking through to the
        // account screen.
        waitFor("the nickname", () -> withText(root(main), nickname(user)) != null);
        click(root(main), R.id.m_account_go);
        AccountActivity account = start(AccountActivity.class, shadowOf(main).getNextStartedActivity());
        waitFor("the profile", () -> text(account, R.id.m_account_nicknames).equals(nickname(user)));
        assertEquals(user.phone, text(account, R.id.m_account_names));
        assertEquals("保密", text(account, R.id.m_account_s));

        editDialog(account, R.id.m_account_nickname, "小王");
        toastIs("修改成功");
        // Resetting the toasts keeps a leftover success toast from satisfying the next edit's
        // check.
        ShadowToast.reset();
        editDialog(account, R.id.m_account_email, "wang@example.com");
        toastIs("修改成功");
        ShadowToast.reset();

        click(root(account), R.id.m_account_sex);
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Runs the pending main-looper tasks so the dialog is fully shown before its wheel is
        // scrolled.
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling the wheel to the top picks its first item, which the reload below shows as 男
        // and the server stores as sex 1.
        view(sex.getWindow().getDecorView(), R.id.m_update_sex, WheelView.class).scrollTo(0, 0);
        // Advances the looper 300 ms after the scroll, before the positive button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        sex.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toastIs("修改成功");
        ShadowToast.reset();

        pickDate(account, 1990, 3, 5);
        toastIs("修改成功");
        assertEquals("1990-03-05", text(account, R.id.m_account_birthdays));

        // A new instance loads the profile again, so these values come back from the server, not
        // from the edited screen.
        AccountActivity again = open("小王");
        assertEquals("wang@example.com", text(again, R.id.m_account_emails));
        assertEquals("男", text(again, R.id.m_account_s));
        assertEquals("1990-03-05", text(again, R.id.m_account_birthdays));
        assertEquals(1, profile(user.id).get("sex").getAsInt());
    }

    @Test
    public void refusesEmptyInputAndABirthdayInTheFuture() throws Exception {
        Users user = Users.loggedIn();
        AccountActivity account = open(nickname(user));
        editDialog(account, R.id.m_account_nickname, "  ");
        assertEquals("您还为输入内容", ShadowToast.getTextOfLatestToast());

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The check is skipped when tomorrow falls on 1 January (day of year 1).
        if (tomorrow.get(Calendar.DAY_OF_YEAR) > 1) {
            // Calendar months are 0-based, so 1 is added for the picker's 1-based month.
            pickDate(account, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
            assertEquals("出生日期不能在当前时间之后", ShadowToast.getTextOfLatestToast());
        }
        JsonObject profile = profile(user.id);
        assertEquals(nickname(user), profile.get("nickname").getAsString());
        // A refused birthday leaves the server's value at "0".
        assertEquals("0", profile.get("birthday").getAsString());
    }

    /**
     * The device's media store: the gallery's photos, and the content address it gives the file a
     * camera photo is to be saved in.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * A static list shared by the tests. onCreate clears it each time the provider is set up,
         * so photos must be added after avatarPopup, as the gallery test does.
         */
        static final List<String> photos = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri or selection, gets one row per photo path. Each row
            // carries one value, so a projection of more than one column would make addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String photo : photos) {
                cursor.addRow(new Object[]{photo});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Every call, whatever its method, returns the same fixed content uri under
            // EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override
        public boolean onCreate() {
            // The list is static, so photos left by an earlier test are cleared here.
            photos.clear();
            return true;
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

    /** A photo of w×h pixels in the file, as the camera or the gallery keeps one. */
    static void photo(File file, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A red ARGB_8888 bitmap saved as JPEG at quality 90, so decoding the file later gives
        // back w×h pixels.
        bitmap.eraseColor(Color.RED);
        // Creates the parent folders first, since FileOutputStream does not.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The avatar's popup, with the permissions a device grants an app of target 22. */
    static View avatarPopup(AccountActivity account) {
        // Registering the provider also runs its onCreate, which empties photos.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(root(account), R.id.m_account_icon);
        // The popup is the latest one the application has seen, so the icon click must be the one
        // that opened it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** The avatar that the server now gives, loaded as the app loads an image. */
    static Bitmap servedAvatar(Users user) throws Exception {
        try (InputStream in = new URL(profile(user.id).get("img").getAsString()).openStream()) {
            // Downloads the img url of the current profile; decodeStream returns null when the
            // bytes are not an image.
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void uploadsAPhotoFromTheGalleryAsTheAvatar() throws Exception {
        Users user = Users.loggedIn();
        AccountActivity account = open(nickname(user));
        View popup = avatarPopup(account);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/gallery.jpg");
        photo(file, 240, 160);
        // Added after avatarPopup, whose provider setup clears the list.
        MediaProvider.photos.add(file.getPath());
        popup.findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        // The pick allows one image only.
        assertEquals(1, pick.getIntExtra("max_select_count", 0));

        MultiImageSelectorActivity gallery = start(MultiImageSelectorActivity.class, pick);
        GridView grid = view(root(gallery), R.id.m_gridview, GridView.class);
        // The gallery lists exactly the one photo the provider returns.
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());

        // The gallery's result is handed back by hand to the account screen, which then uploads
        // the chosen photo.
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
        toastIs("修改成功");
        Bitmap avatar = servedAvatar(user);
        // The served image keeps the 240×160 size, so the gallery photo goes up without being
        // cropped.
        assertEquals(240, avatar.getWidth());
        assertEquals(160, avatar.getHeight());
    }

    @Test
    public void cropsAPhotoFromTheCameraAndUploadsItAsTheAvatar() throws Exception {
        Users user = Users.loggedIn();
        AccountActivity account = open(nickname(user));
        avatarPopup(account).findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera file's name is read from the "temp" preferences, where the screen stored it;
        // the file is placed under external storage.
        String name = account.getSharedPreferences("temp", 0).getString("tempName", "");
        photo(new File(Environment.getExternalStorageDirectory(), name), 300, 200);
        // The camera result carries no data intent, so the screen has to find the photo through
        // the stored file name.
        shadowOf(account).receiveResult(camera, Activity.RESULT_OK, null);

        // The camera result makes the screen start the crop screen for a result.
        Intent edit = shadowOf(account).getNextStartedActivityForResult().intent;
        ImageEditActivity crop = start(ImageEditActivity.class, edit);
        click(root(crop), R.id.m_right);
        assertTrue(crop.isFinishing());
        // The crop screen reports "success" under imagePath rather than a file path.
        assertEquals("success", shadowOf(crop).getResultIntent().getStringExtra("imagePath"));

        shadowOf(account).receiveResult(edit, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        toastIs("修改成功");
        Bitmap avatar = servedAvatar(user);
        // The 300×200 shot comes back as 200×200, so the crop made it square at the size of its
        // shorter side.
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
    }
}
