/*
 * Shows and edits the current user's account profile: avatar, nickname, sex, birthday, phone
 * binding, password and email. On creation, getData posts the user id to the profile endpoint and
 * copies the returned user into the labels and into fields (mNickName, mphone, mPass, mEmails,
 * mSex) that the click handlers later read. onClick routes each tapped row to another activity, to
 * an in-page editor (edit dialog, sex wheel or date picker) whose result is posted straight to the
 * server, or to the photo popup. A new avatar flows from the picker or camera through
 * onActivityResult into the bitmap field, then on through getToken, qiNiuUpload and initHttp, each
 * step started from the previous one's callback.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.http.AsyHttpClicenUtil;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.activity.login.MySetPassActivity;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.personal.bean.PersonalBean;
import com.solnelor.yiwushop.personal.bean.RegisterBean;
import com.solnelor.yiwushop.personal.bean.TokenBean;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.MultiImageSelectorActivity;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.utils.BitmapUtils;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.EditDialog;
import com.solnelor.yiwushop.utils.tools.PermissionsUtils;
import com.solnelor.yiwushop.utils.tools.WHelperUtil;
import com.solnelor.yiwushop.utils.tools.WheelView;
import com.solnelor.yiwushop.utils.view.CircleImageView;
import com.bigkoo.pickerview.TimePickerView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import cz.msebera.android.httpclient.util.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * 修改个人信息
 */
@AhView(R.layout.activity_account)
public class AccountActivity extends BaseActivity {
    /**
     * Each annotated field is filled by AccountActivity$$ViewInjector.inject and cleared by its
     * reset; the fields are package-private so that binder can assign them directly.
     */
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_touxiang)
    TextView mTouxiang;
    @InjectView(R.id.m_account_icons)
    CircleImageView mAccountIcons;
    @InjectView(R.id.m_account_icon)
    LinearLayout mAccountIcon;
    @InjectView(R.id.m_yonghu)
    TextView mYonghu;
    @InjectView(R.id.m_account_names)
    TextView mAccountNames;
    @InjectView(R.id.m_account_name)
    LinearLayout mAccountName;
    @InjectView(R.id.m_ceshi)
    TextView mCeshi;
    @InjectView(R.id.m_account_nicknames)
    TextView mAccountNicknames;
    @InjectView(R.id.m_account_nickname)
    LinearLayout mAccountNickname;
    @InjectView(R.id.m_xingbie)
    TextView mXingbie;
    @InjectView(R.id.m_account_s)
    TextView mAccountS;
    @InjectView(R.id.m_account_sex)
    LinearLayout mAccountSex;
    @InjectView(R.id.m_chusehgn)
    TextView mChusehgn;
    @InjectView(R.id.m_account_birthdays)
    TextView mAccountBirthdays;
    @InjectView(R.id.m_account_birthday)
    LinearLayout mAccountBirthday;
    @InjectView(R.id.m_shouji)
    TextView mShouji;
    @InjectView(R.id.m_account_changephones)
    TextView mAccountChangephones;
    @InjectView(R.id.m_account_changephone)
    LinearLayout mAccountChangephone;
    @InjectView(R.id.m_zhanghu)
    TextView mZhanghu;
    @InjectView(R.id.m_account_safetys)
    TextView mAccountSafetys;
    @InjectView(R.id.m_account_safety)
    LinearLayout mAccountSafety;
    @InjectView(R.id.m_email)
    TextView mEmail;
    @InjectView(R.id.m_account_emails)
    TextView mAccountEmails;
    @InjectView(R.id.m_account_email)
    LinearLayout mAccountEmail;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;
    /**
     * Created in initView and used to gate both the avatar popup and the gallery picker.
     */
    private PermissionsUtils mPermissionsUtils;
    /**
     * Sex code from the server profile: getData maps 1 and 2 to the two option labels and any
     * other value to a third label.
     */
    int mSex = 0;
    String mNickName = "";
    /**
     * Phone and password copied from the profile; whether they are empty decides which screen the
     * phone and password rows open.
     */
    String mphone = "";
    String time = "";
    String mEmails = "";
    /**
     * Code sent by updateSexHttp. The wheel listener overwrites it, and the dialog's confirm
     * resets it to 2, so confirming without moving the wheel sends 2 and shows the second option
     * label.
     */
    int mSelectedSex = 2;
    private String mToken = "";
    /**
     * Label of the last wheel selection; empty means the wheel has not reported a selection since
     * the last confirm.
     */
    String xingbie = "";
    String mPass = "";
    /**
     * Paths returned by the image picker. The first entry becomes the new avatar, and the list is
     * passed back as default_list so the picker reopens with it selected.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Request code for the gallery picker, checked in onActivityResult alongside
     * PHOTO_REQUEST_CAMERA and CROP_PICTURE.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Wheel entries in index order, so index 0 is the first label.
     */
    private static final String[] SEX_OPTIONS = new String[] {"男","女"};
    /**
     * Birthday picker, built once in initViewTime and shown from the birthday row.
     */
    private TimePickerView pwTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * initViewTime must run before the birthday row can be tapped, because onClick calls
     * pwTime.show() directly; mPermissionsUtils must likewise exist before the avatar row is
     * tapped.
     */
    private void initView() {
        mTitle.setText("账户管理");
        mPermissionsUtils = new PermissionsUtils(this);
        getData();
        initViewTime();
    }

    /**
     * Fetches the profile and fills the page. It is also called after a successful sex change,
     * which reloads every label from the server.
     */
    private void getData() {
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, PersonalBean.class, mLie, new IUpdateUI<PersonalBean>() {
                    @Override
                    public void update(PersonalBean allData, LoadingAndRetryManager retryManager) {
                        // A response flagged unsuccessful only shows its message, and the labels
                        // keep their previous text.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            if (allData.getData() != null) {
                                // An empty image URL falls back to the bundled default avatar; a
                                // non-empty one is loaded through ImageLoad.
                                if (allData.getData().getUser().getImg().equals("")) {
                                    mAccountIcons.setImageResource(R.mipmap.tx);
                                } else {
                                    ImageLoad.loadImgDefault(AccountActivity.this, mAccountIcons, allData.getData().getUser().getImg());
                                }
                                // These copies feed the click handlers: mNickName and mEmails are
                                // passed to the edit dialog, while mphone and mPass choose the
                                // phone and password screens.
                                mNickName = allData.getData().getUser().getNickname();
                                mphone = allData.getData().getUser().getPhone();
                                mPass = allData.getData().getUser().getPassword();
                                mEmails = allData.getData().getUser().getEmail();
                                mAccountEmails.setText(mEmails);
                                mAccountNicknames.setText(allData.getData().getUser().getNickname());
                                Log.e("123","aaaa"+allData.getData().getUser().getNickname()+"bbbb"+allData.getData().getUser().getPhone());
                                mAccountNames.setText(allData.getData().getUser().getPhone());
                                mSex = allData.getData().getUser().getSex();
                                // Example: sex 1 shows the first option label, 2 shows the second,
                                // and 0 or any other value shows the third label.
                                mAccountS.setText(allData.getData().getUser().getSex() == 1 ? "男" : (allData.getData().getUser().getSex() == 2 ? "女" : "保密"));
                                // The birthday value is appended to an empty string and formatted
                                // by WHelperUtil.getStrTime before display.
                                mAccountBirthdays.setText(WHelperUtil.getStrTime(allData.getData().getUser().getBirthday() + ""));
                            }
                        }
                    }

                    // Nothing is done in this callback on failure, so the labels keep whatever
                    // they held.
                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {

                    }
                })
                .post("https://api.shop.example/api/user/index", W_RequestParams.myPerson(UserInfoUtils.getId(this)), true);

    }

    /**
     * Builds the year-month-day picker once. Selectable years run from 50 years before the current
     * year up to the current year, so for year Y the range is Y-50 to Y. The picker opens on
     * today.
     */
    private void initViewTime() {
        pwTime = new TimePickerView(AccountActivity.this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        pwTime.setRange(calendar.get(Calendar.YEAR) - 50, calendar.get(Calendar.YEAR));
        pwTime.setTime(new Date());
        pwTime.setCyclic(false);
        pwTime.setCancelable(true);
        pwTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The year range still allows later days of the current year, so dates after now
                // are rejected here, before any request is made.
                if (date.after(new Date())) {
                    toast("出生日期不能在当前时间之后");
                    return;
                }
                time = mAccountBirthdays.getText().toString().trim();
                // The label is not changed here; updateDate writes it only in its success
                // callback.
                updateDate(date);
            }
        });
    }

    /**
     * Posts the chosen birthday. The request carries date + "", which is Date.toString() text,
     * while the label is written in getTime's yyyy-MM-dd form only after the server reports
     * success.
     */
    private void updateDate(final Date date) {
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, RegisterBean.class, mLie, new IUpdateUI<RegisterBean>() {
                    @Override
                    public void update(RegisterBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast("修改失败");
                        } else {
                            mAccountBirthdays.setText(getTime(date));
                            toast("修改成功");
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {

                    }
                })
                .post("https://api.shop.example/api/user/editfeteday", W_RequestParams.alertTime(UserInfoUtils.getId(this), date + ""), false);
    }

    /**
     * Formats a date as four-digit year, two-digit month and two-digit day joined by dashes. A new
     * SimpleDateFormat is created on each call rather than shared.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Single handler for all eight click-bound rows; it tells them apart by view id.
     */
    @OnClick({R.id.m_title_return, R.id.m_account_icon, R.id.m_account_nickname, R.id.m_account_sex, R.id.m_account_birthday,R.id.m_account_changephone, R.id.m_account_safety, R.id.m_account_email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_account_icon:
                // Storage read and camera are checked together because the popup offers both image
                // sources.
                String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // The popup opens only when getPermissionList returns false; otherwise the tap
                // only writes a log line.
                if (!mPermissionsUtils.getPermissionList(strings)) {
                    // The PopupWindows constructor shows the window itself, so creating it is
                    // enough.
                    new AccountActivity.PopupWindows(AccountActivity.this, mAccountIcon);
                } else {
                    Log.e("123", "12323");
                }
                break;
            case R.id.m_account_nickname:
                // Opens the edit dialog for the nickname. The dialog writes into
                // m_account_nicknames, which initHttpalterNickname then reads.
                getupdata("昵称", mNickName, R.id.m_account_nicknames, false);
                break;
            case R.id.m_account_sex://性别
                final View outerView = LayoutInflater.from(this).inflate(R.layout.update_sex, null);
                WheelView wv = (WheelView) outerView.findViewById(R.id.m_update_sex);
                wv.setOffset(1);
                wv.setItems(Arrays.asList(SEX_OPTIONS));
                wv.setSeletion(1);
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        Log.e("123", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                        // Stores the wheel's index as the sex code to send and its label for
                        // display.
                        mSelectedSex = selectedIndex;
                        xingbie = item;
                    }
                });
                new AlertDialog.Builder(this)
                        .setTitle("请选择性别")
                        .setView(outerView)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The request is sent before the label changes. The label below is
                                // set at once whatever the server replies, and updateSexHttp
                                // reloads the profile only on success.
                                updateSexHttp(mSelectedSex + "");
                                Log.e("123", "msex" + mSelectedSex + "which" + which);
                                // An empty xingbie means no selection came in since the last
                                // confirm, so the second option label is shown, matching the code
                                // 2 still held in mSelectedSex.
                                if (xingbie.equals("")) {
                                    mAccountS.setText("女");
                                } else {
                                    mAccountS.setText(xingbie);
                                }
                                // Resetting both values keeps the next dialog from reusing this
                                // selection.
                                xingbie = "";
                                mSelectedSex = 2;
                            }
                        })
                        .show();
                break;
            case R.id.m_account_birthday://出生年月

                // pwTime was built in initViewTime; its listener handles date validation and the
                // request.
                pwTime.show();
                break;
            case R.id.m_account_changephone://绑定手机
                // Checks run in this order: an account with no password is sent to set one first,
                // then an account with no phone is sent to binding, and only otherwise does the
                // row open phone changing.
                if(mPass.equals("")){
                    Intent intent = new Intent(this, MySetPassActivity.class);
                    startActivity(intent);
                } else if (mphone.equals("")) {
                    Intent intent = new Intent(this, BangDingActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ChangePhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.m_account_safety://修改密码
                // Same password-first check; ChangePassActivity receives the profile phone under
                // the phone extra.
                if(mPass.equals("")){
                    Intent intent = new Intent(this, MySetPassActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(this, ChangePassActivity.class);
                    intent.putExtra("phone", mphone);
                    startActivity(intent);
                }
                break;
            case R.id.m_account_email://邮箱
                // Email editing uses the same dialog with isEma true, which routes the result to
                // initHttpalterEmail.
                getupdata("邮箱", mEmails, R.id.m_account_emails, true);
                break;
            default:
                break;
        }
    }

    /**
     * Handles three request codes, each only when the result is RESULT_OK: gallery pick, camera
     * capture and the edit screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // The picker returns its paths under select_result. Only the first is used, since
                // the picker was opened with max_select_count 1.
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // The file is decoded with 1024 by 1024 as bounds into the shared bitmap field
                    // and shown at once. getToken then starts the upload chain, which reads that
                    // field.
                    bitmap = BitmapUtils.getBitmapFromFile(mSelectPath.get(0), 1024, 1024);
                    mAccountIcons.setImageBitmap(bitmap);
                    getToken();
                } else {
                    toast("选取图片失败");
                }
            } else if (requestCode == PHOTO_REQUEST_CAMERA) {
                // The camera may return no data intent; the file name stored under tempName by the
                // camera button is then used to rebuild the file Uri.
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                } else {
                    SharedPreferences sharedPreferences = getSharedPreferences("temp",
                            Context.MODE_PRIVATE);
                    String tempName = sharedPreferences.getString("tempName", "");
                    uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                            tempName));
                }
                // After a capture, the edit screen is opened with CROP_PICTURE so that its result
                // comes back to this method.
                Intent intent = new Intent(this,ImageEditActivity.class);
                startActivityForResult(intent, CROP_PICTURE);
            } else if (requestCode == CROP_PICTURE) {
                // The edit screen reports through the imagePath extra; only the value success
                // leads to reading the saved file from UserInfoUtils.getTemporaryUserIcon.
                if (data.getStringExtra("imagePath").equals("success")) {
                    String path = UserInfoUtils.getTemporaryUserIcon(this);
                    Uri fileUrl = Uri.parse(path);
                    // Uri.parse(...).getPath() keeps only the path part so the file can be
                    // decoded, again with 1024 by 1024 bounds, before the upload chain starts.
                    bitmap = ImageEditActivity.convertToBitmap(fileUrl.getPath(), 1024, 1024);
                    mAccountIcons.setImageBitmap(bitmap);
                    getToken();
                }
            }
        }
    }

    /**
     * File Uri passed to the camera as EXTRA_OUTPUT for the last capture.
     */
    Uri photoUri;
    /**
     * Request codes; each must differ so onActivityResult can tell the three results apart.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    public static final int CROP_PICTURE = 999;
    /**
     * Holds the Android release number with the dots removed, set when the camera button is
     * tapped; for example, release 7.1.1 gives 711.
     */
    int num;

    /**
     * True only when the external storage state is MEDIA_MOUNTED; deletePhotoAtPathAndName does
     * nothing otherwise.
     */
    public static boolean checkSDCardAvailable() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Deletes every file directly inside path whose name equals fileName; subfolders are not
     * searched. The camera button uses it to remove the previous capture before naming a new one.
     */
    public static void deletePhotoAtPathAndName(String path, String fileName) {
        if (checkSDCardAvailable()) {
            File folder = new File(path);
            File[] files = folder.listFiles();
            // listFiles() gives null when the folder can't be read
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                System.out.println(files[i].getName());
                if (files[i].getName().equals(fileName)) {
                    files[i].delete();
                }
            }
        }
    }


    /**
     * Bottom sheet offering camera, gallery and cancel. It is an inner, non-static class so its
     * listeners can call the activity's startActivityForResult and getSharedPreferences and read
     * its fields.
     */
    public class PopupWindows extends PopupWindow {
        public PopupWindows(Context context, View parent) {

            // A fade on the whole view and a slide-in on ll_popup start as soon as the window is
            // built.
            View view = View.inflate(context, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable, together with focusable and outside-touchable, lets a touch
            // outside the window dismiss it.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            // Shown from the constructor itself, filling the screen and anchored at the bottom of
            // parent's window.
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            final View cView = view.findViewById(R.id.item_popupwindows_view);

            TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
            TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
            TextView bt3 = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
            // Tapping the backdrop view dismisses the window, just like the cancel button.
            cView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });
            bt1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    num = Integer.parseInt(Build.VERSION.RELEASE.replace(".", ""));
                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    SharedPreferences sharedPreferences = getSharedPreferences("temp",
                            Context.MODE_PRIVATE);
                    // The previous capture, named under tempName, is deleted before a new name is
                    // stored.
                    deletePhotoAtPathAndName(Environment
                                    .getExternalStorageDirectory().getAbsolutePath(),
                            sharedPreferences.getString("tempName", ""));
                    // A name made from the current milliseconds gives each capture its own file.
                    // It is committed synchronously so onActivityResult can read it back when the
                    // camera returns no data.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("tempName", fileName);
                    editor.commit();
                    Uri imageUri = Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), fileName));
                    photoUri = imageUri;
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(openCameraIntent,
                            PHOTO_REQUEST_CAMERA);
                    dismiss();
                }

            });

            bt2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Proceeds only when getPermissionRead returns false, the same convention as
                    // the avatar row; otherwise the popup stays open.
                    if (!mPermissionsUtils.getPermissionRead()) {
                        Intent intent = new Intent(AccountActivity.this, MultiImageSelectorActivity.class);
                        // Opens a single-pick gallery without its own camera tile; a previous pick
                        // is passed in so it starts selected.
                        intent.putExtra("show_camera", false);
                        intent.putExtra("max_select_count", 1);
                        intent.putExtra("select_count_mode", 0);
                        if (mSelectPath != null && mSelectPath.size() > 0) {
                            intent.putExtra("default_list", mSelectPath);
                        }
                        startActivityForResult(intent, REQUEST_IMAGE);
                        dismiss();
                    }
                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                }
            });

        }

    }

    /**
     * First step of the avatar upload: posts the user id to the qntoken endpoint and, on success,
     * takes the token from the first list entry. The upload runs only when that token is non-empty
     * and a bitmap has been decoded.
     */
    private void getToken() {
        AsyHttpClicenUtil<TokenBean> asy = new AsyHttpClicenUtil<TokenBean>(this, TokenBean.class, new IUpdateUI<TokenBean>() {

            @Override
            public void update(TokenBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    mToken = allData.getData().get(0).getToken();
                    if (!mToken.equals("") && bitmap != null) {
                        qiNiuUpload(bitmap);
                    }
                }

            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {

            }

        });
        asy.post("https://api.shop.example/api/index/qntoken", W_RequestParams.getToken(UserInfoUtils.getId(this)), false);
    }

    Bitmap bitmap;

    /**
     * Compresses the bitmap to JPEG bytes and stores them under a key made from the current
     * milliseconds, using mToken. On success, the same key is loaded into the avatar and sent to
     * initHttp as the new image URL.
     */
    private void qiNiuUpload(Bitmap bitmap) {
        UploadManager uploadManager = new UploadManager();
        byte[] data = getBytesFromBitmap(bitmap);
        String key = String.valueOf(System.currentTimeMillis()) + ".jpg";
        uploadManager.put(data, key, mToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    ImageLoad.loadImgDefault(AccountActivity.this, mAccountIcons, key);
                    initHttp(key);
                } else {
                    toast("上传失败");
                }
            }
        }, null);
    }

    /**
     * Last step of the chain: posts the uploaded key as the user's image. On success it shows the
     * shared bitmap again in the avatar view.
     */
    private void initHttp(String url) {
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            toast("修改成功");
                            mAccountIcons.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {

                    }
                })
                .post("https://api.shop.example/api/user/doeditimg", W_RequestParams.alterIcon(UserInfoUtils.getId(this), url), false);
    }

    /**
     * Writes the whole image into memory as JPEG at quality 100, so the byte size follows the
     * 1024-bounded decode.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Text from the last confirmed edit dialog entry.
     */
    private String mtext;

    /**
     * Shows a text dialog for name. On confirm, it writes the text into the TextView with id
     * resous and then calls the matching request, which reads that same TextView, so setText must
     * come first. An empty entry only shows a toast and sends nothing.
     */
    private String getupdata(final String name, final String fromValue, final int resous, final Boolean isEma) {
        final EditDialog editDialog = new EditDialog(this).builder();
        editDialog.setHint("请输入" + name);
        editDialog.setCanceledOnTouchOutside(true);
        editDialog.setPositiveButton("修改", new EditDialog.OnEditListener() {
            @Override
            public void onEdit(String content) {
                if (TextUtils.isEmpty(content)) {
                    toast("您还为输入内容");
                } else {
                    TextView text = (TextView) findViewById(resous);
                    if (content.equals("")) {
                        text.setText(fromValue);
                    } else {
                        text.setText(content);
                    }
                    mtext = content;
                    if (isEma) {
                        initHttpalterEmail();
                    } else {
                        initHttpalterNickname();
                    }
                }
            }
        }, isEma);
        editDialog.show();
        return mtext;
    }

    /**
     * Sends the trimmed text currently shown in m_account_nicknames rather than the dialog text
     * itself.
     */
    private void initHttpalterNickname() {
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            AhTost.toast(AccountActivity.this, "修改成功");
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {

                    }
                })
                .post("https://api.shop.example/api/user/doeditname", W_RequestParams.alertNickname(UserInfoUtils.getId(this), mAccountNicknames.getText().toString().trim()), false);
    }

    /**
     * Same as the nickname request, but it reads m_account_emails and posts to the email endpoint.
     */
    private void initHttpalterEmail() {
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            AhTost.toast(AccountActivity.this, "修改成功");
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {

                    }
                })
                .post("https://api.shop.example/api/user/doeditemail", W_RequestParams.alertEmail(UserInfoUtils.getId(this), mAccountEmails.getText().toString().trim()), false);
    }

    /**
     * Posts the sex code as text. On success, getData reloads the whole profile, which rewrites
     * the sex label from the server's value.
     */
    private void updateSexHttp(String sex) {
        AsyHttpClicenUtils.getNewInstance(mLie)
                .asyHttpClicenUtils(this, BaseBean.class, mLie, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            AhTost.toast(AccountActivity.this, "修改成功");
                            getData();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager retryManager) {

                    }
                })
                .post("https://api.shop.example/api/user/doeditsex", W_RequestParams.alertSex(UserInfoUtils.getId(this), sex), false);
    }
}
