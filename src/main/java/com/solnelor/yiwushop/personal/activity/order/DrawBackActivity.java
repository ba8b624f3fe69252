/*
 * Lets a user request a refund for an order: they type a reason, attach up to three pictures and
 * submit. Tapping a picture slot opens a bottom popup to take a photo or pick one from the
 * gallery; a camera shot first passes through an edit screen. Each chosen bitmap triggers a
 * request for an upload token, then an upload of the JPEG bytes under a time-based key. imgList
 * (upload keys) and bitmapList (previews) are kept in parallel by index, and showData redraws the
 * three slots from bitmapList. Submitting posts the user id, order id, status, reason and the
 * comma-joined keys, and closes the screen on success.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.solnelor.yiwushop.http.AsyHttpClicenUtil;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.personal.activity.account.ImageEditActivity;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.personal.bean.TokenBean;
import com.solnelor.yiwushop.personal.utils.DrawBackUtils;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.MultiImageSelectorActivity;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.utils.BitmapUtils;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.PermissionsUtils;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The layout is named by the AhView annotation, so onCreate here only calls initView, which relies
 * on the views being bound already.
 */
@AhView(R.layout.activity_draw_back)
public class DrawBackActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_refund_edt)
    EditText mRefundEdt;
    @InjectView(R.id.m_menmian1_icon)
    ImageView mMenmian1Icon;
    @InjectView(R.id.m_image_one)
    ImageView mImageOne;
    @InjectView(R.id.m_menmian2_icon)
    ImageView mMenmian2Icon;
    @InjectView(R.id.m_image_two)
    ImageView mImageTwo;
    @InjectView(R.id.m_menmian3_icon)
    ImageView mMenmian3Icon;
    @InjectView(R.id.m_image_three)
    ImageView mImageThree;
    @InjectView(R.id.m_refund_cancel)
    Button mRefundCancel;
    @InjectView(R.id.m_refund_ok)
    Button mRefundOk;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and edit screens apart.
     */
    public static final int CROP_PICTURE=999;      //裁剪图片
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int REQUEST_IMAGE = 2;
    /**
     * The paths returned by the gallery picker; they are also passed back to the picker as its
     * preselection next time.
     */
    private ArrayList<String> mSelectPath;

    /**
     * The most recently chosen picture; getToken's callback uploads whatever this holds when the
     * token arrives.
     */
    Bitmap bitmap;
    Uri photoUri;
    /**
     * Starts empty; the upload runs only after a non-empty token has been stored here.
     */
    private String mToken = "";
    private PermissionsUtils mPermissionsUtils;
    /**
     * Records which slot (0, 1 or 2) was tapped before the picker opened; getInIndex is read when
     * the upload finishes to choose where the new picture goes.
     */
    private DrawBackUtils mAssessBean = new DrawBackUtils();
    int num;
    /**
     * Upload keys, index-aligned with bitmapList; every add, replace and remove touches both lists
     * at the same index.
     */
    private ArrayList<String> imgList = new ArrayList<>();//存图片
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();//放图片bitmap的list

    /**
     * Both values come from the launching intent and are sent unchanged with the refund request.
     */
    String status="";
    String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mTitle.setText("申请退款");
        mPermissionsUtils = new PermissionsUtils(this);

        // The extra is read under the key "stauts", so the caller must use that exact spelling.
        status = getIntent().getStringExtra("stauts");
        id = getIntent().getStringExtra("id");
        // Draws the empty state first: one add-picture slot and the other two hidden.
        showData();
        imageLongClick();
    }

    /**
     * A long press reveals the delete icon for a slot, but only when that slot holds an uploaded
     * picture; otherwise it asks the user to add one.
     */
    private void imageLongClick() {
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.myanim);
        mMenmian1Icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Slot 0 needs at least one key, slot 1 at least two and slot 2 at least three;
                // for example with two pictures, a long press on the third slot only shows the
                // toast.
                if (imgList.size() > 0) {
                    mMenmian1Icon.startAnimation(anim);
                    mImageOne.setVisibility(View.VISIBLE);
                } else {
                    toast("请添加图片");
                }

                // Returning true consumes the long press, so no normal click fires after it.
                return true;
            }
        });

        mMenmian2Icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imgList.size() > 1) {
                    mMenmian2Icon.startAnimation(anim);
                    mImageTwo.setVisibility(View.VISIBLE);
                } else {
                    toast("请添加图片");
                }


                return true;
            }
        });

        mMenmian3Icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imgList.size() > 2) {
                    mMenmian3Icon.startAnimation(anim);
                    mImageThree.setVisibility(View.VISIBLE);
                } else {
                    toast("请添加图片");
                }


                return true;
            }
        });
    }

    /**
     * Shows one slot per stored bitmap plus a single add-picture placeholder after them; with
     * three bitmaps there is no placeholder, and more than three cannot occur because addBitMap
     * stops at three.
     */
    private void showData() {
        mMenmian1Icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mMenmian2Icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mMenmian3Icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = bitmapList.size();

        // Example: after one upload the size is 1, so slot 1 shows the picture, slot 2 shows the
        // placeholder and slot 3 is hidden.
        if (size == 0) {
            setImageViewVisibility(mMenmian1Icon, true, mMenmian2Icon, false, mMenmian3Icon, false);

            mMenmian1Icon.setImageResource(R.mipmap.pj_tjzp);

        } else if (size == 1) {
            mMenmian1Icon.setVisibility(View.VISIBLE);
            mMenmian2Icon.setVisibility(View.VISIBLE);
            mMenmian3Icon.setVisibility(View.GONE);

            mMenmian1Icon.setImageBitmap(bitmapList.get(0));
            mMenmian2Icon.setImageResource(R.mipmap.pj_tjzp);
            Log.e("123", "aa" + size + "");
        } else if (size == 2) {
            mMenmian1Icon.setVisibility(View.VISIBLE);
            mMenmian2Icon.setVisibility(View.VISIBLE);
            mMenmian3Icon.setVisibility(View.VISIBLE);

            mMenmian1Icon.setImageBitmap(bitmapList.get(0));
            mMenmian2Icon.setImageBitmap(bitmapList.get(1));
            mMenmian3Icon.setImageResource(R.mipmap.pj_tjzp);
        } else if (size == 3) {
            // At the limit of three all slots show pictures, and tapping one replaces it rather
            // than adding.
            mMenmian1Icon.setVisibility(View.VISIBLE);
            mMenmian2Icon.setVisibility(View.VISIBLE);
            mMenmian3Icon.setVisibility(View.VISIBLE);
            mMenmian1Icon.setImageBitmap(bitmapList.get(0));
            mMenmian2Icon.setImageBitmap(bitmapList.get(1));
            mMenmian3Icon.setImageBitmap(bitmapList.get(2));
        }
    }

    // 设置图片是否显示的方法
    public void setImageViewVisibility(ImageView img1, boolean boo1, ImageView img2, boolean boo2, ImageView img3, boolean boo3) {
        // GONE rather than INVISIBLE, so hidden slots take up no space in the row.
        img1.setVisibility(boo1 ? View.VISIBLE : View.GONE);
        img2.setVisibility(boo2 ? View.VISIBLE : View.GONE);
        img3.setVisibility(boo3 ? View.VISIBLE : View.GONE);
        Log.e("123", "aa");
    }

    /**
     * Shared handler for every clickable view bound by the injector; the switch on the view id
     * picks the action.
     */
    @OnClick({R.id.m_title_return, R.id.m_menmian1_icon, R.id.m_image_one, R.id.m_menmian2_icon, R.id.m_image_two, R.id.m_menmian3_icon, R.id.m_image_three, R.id.m_refund_cancel, R.id.m_refund_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_menmian1_icon:
                // The slot index is stored before the popup opens, because the upload that follows
                // may finish much later.
                mAssessBean.setBean(0);
                new PopupWindows(this);
                break;
            case R.id.m_image_one:
                // Removing index 0 shifts later pictures down, and showData then redraws them one
                // slot to the left.
                deleteImg(0);
                mImageOne.setVisibility(View.GONE);
                toast("删除成功");
                showData();
                break;
            case R.id.m_menmian2_icon:
                mAssessBean.setBean(1);
                new PopupWindows(this);
                break;
            case R.id.m_image_two:
                deleteImg(1);
                mImageTwo.setVisibility(View.GONE);
                toast("删除成功");
                showData();
                break;
            case R.id.m_menmian3_icon:
                mAssessBean.setBean(2);
                new PopupWindows(this);
                break;
            case R.id.m_image_three:
                deleteImg(2);
                mImageThree.setVisibility(View.GONE);
                toast("删除成功");
                showData();
                break;
            case R.id.m_refund_cancel:
                finish();
                break;
            case R.id.m_refund_ok:
                // Sends the current reason text and picture keys; nothing stops submission with no
                // pictures, in which case getItemUrl supplies a single space.
                initHttp(id,status);
                break;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results fall through with no action.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // Only the first path is used since the picker is opened with a limit of one; the
                // bitmap is decoded with 500 by 500 passed as the size arguments.
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    bitmap = BitmapUtils.getBitmapFromFile(mSelectPath.get(0), 500, 500);
                    getToken();
                } else {
                    toast("选取图片失败");
                }
            } else if (requestCode == PHOTO_REQUEST_CAMERA) {
                // When the camera returns no intent, the path is rebuilt from the file name saved
                // in preferences before the camera was started.
                Uri uri ;
                if (data != null) {
                    uri = data.getData();
                } else {
                    // 从相机返回的数据
                    SharedPreferences qi = getSharedPreferences("temp", Context.MODE_PRIVATE);
                    String fileName = qi.getString("tempName", "");
                    uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
                }

                // The camera shot is not uploaded directly; the edit screen runs first, and its
                // result comes back under CROP_PICTURE.
                Intent intent = new Intent(this, ImageEditActivity.class);
                startActivityForResult(intent, CROP_PICTURE);
            } else if (requestCode == CROP_PICTURE) {
                // The edit screen signals success with the literal value "success" in the
                // imagePath extra.
                if (data.getStringExtra("imagePath").equals("success")) {

                   // The edited image is read from the path stored by UserInfoUtils and decoded
                   // with 800 by 600 as size arguments, then uploaded like a gallery pick.
                   Uri  uri = Uri.parse(UserInfoUtils.getTemporaryUserIcon(this));
                    bitmap=ImageEditActivity.convertToBitmap(uri.getPath(), 800, 600);
                    getToken();
                }
            }
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean checkSDCardAvailable(){
        // True only when external storage reports the mounted state.
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 根据文件夹和文件名删除照片
     */
    public static void deletePhotoAtPathAndName(String path, String fileName) {
        // Nothing is deleted when storage is not mounted.
        if (checkSDCardAvailable()) {
            File folder = new File(path);
            File[] files = folder.listFiles();
            // 目录不可读时 listFiles 返回 null
            if (files == null) {
                return;
            }
            // Every entry in the folder whose name equals fileName exactly is deleted; each name
            // is also printed to standard output.
            for (int i = 0; i < files.length; i++) {
                System.out.println(files[i].getName());
                if (files[i].getName().equals(fileName)){
                    files[i].delete();
                }
            }
        }
    }

    /**
     * First step of an upload: fetch a token, then upload the current bitmap with it. The failure
     * callback is empty, so a failed token request ends the flow silently.
     */
    private void getToken() {
        AsyHttpClicenUtil<TokenBean> asy = new AsyHttpClicenUtil<>(this, TokenBean.class, new IUpdateUI<TokenBean>() {
            @Override
            public void update(TokenBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // The token is taken from the first element of the response data list.
                    mToken = allData.getData().get(0).getToken();
                    // Both checks must pass; with an empty token or no bitmap nothing is uploaded.
                    if (!mToken.equals("") && bitmap != null) {
                        qiNiuUpload(bitmap);
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        });
        asy.post("https://shop-api.example/api/index/qntoken", new RequestParams(), false);
    }


    /**
     * Uploads the picture's JPEG bytes with the current token; on success the key and bitmap are
     * stored and the slots redrawn, on failure only a toast is shown.
     */
    private void qiNiuUpload(final Bitmap bitmap) {

        UploadManager uploadManager = new UploadManager();
        byte[] data = getBytesFromBitmap(bitmap);
        // The key is the current time in milliseconds followed by ".jpg", so two uploads in the
        // same millisecond would get the same key.
        final String key = String.valueOf(System.currentTimeMillis()) + ".jpg";
        // The final null passes no extra upload options.
        uploadManager.put(data, key, mToken, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The slot is chosen from mAssessBean when the upload completes, not when it
                // started.
                if (info.isOK()) {
                    doQiNiuDone(bitmap, key, mAssessBean.getInIndex());
                    showData();
                } else {
                    toast("上传失败");
                }
            }
        }, null);
    }

    public void addBitMap(Bitmap bitmap) {
        // Caps the picture list at three, matching the three slots; a fourth bitmap is dropped
        // here.
        if (bitmapList.size() < 3) {
            bitmapList.add(bitmap);
        }
    }

    /**
     * Unlike addBitMap this has no cap, so callers must keep it paired with addBitMap to hold the
     * lists aligned.
     */
    public void save(String url) {
        imgList.add(url);
    }

    private void doQiNiuDone(Bitmap bitmap, String key, int inIndex) {
        // Tapping a filled slot replaces it, while tapping the placeholder (index equal to the
        // current size) appends. Example: with one picture, tapping slot 0 gives 0 + 1 <= 1 and
        // replaces; tapping slot 1 gives 2 > 1 and appends.
        if (inIndex + 1 <= bitmapList.size()) {
            imgList.set(inIndex, key);
            bitmapList.set(inIndex, bitmap);
        } else {
            addBitMap(bitmap);
            save(key);
        }
    }

    public void deleteImg(int index) {
        // An index beyond the stored pictures is ignored, and both lists lose the same index.
        if (imgList.size() > index) {
            imgList.remove(index);
            bitmapList.remove(index);
        }
    }

    /**
     * Joins the upload keys with commas for the request. Example: keys a.jpg and b.jpg build
     * "a.jpg,b.jpg," and the trailing comma is then cut off.
     */
    public String getItemUrl() {
        String urls = "";
        String s;
        if (imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                urls += imgList.get(i) + ",";
            }
            s = urls.substring(0, urls.length() - 1);
        } else {
            // With no pictures a single space is returned rather than an empty string.
            s = " ";
        }
        return s;
    }
    private void initHttp(String id,String status){
        // The helper is tied to mRight1 for its loading and retry display; on failure the retry
        // view is shown, on success the message is shown and the screen closes.
        AsyHttpClicenUtils.getNewInstance(mRight1)
                .asyHttpClicenUtils(this, BaseBean.class, mRight1, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            toast(allData.getMsg());
                           finish();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post("https://shop-api.example/api/user/status", W_RequestParams.getChangeState1(UserInfoUtils.getId(this),status,id,mRefundEdt.getText().toString().trim(),getItemUrl()), false);
    }
    /**
     * 底部弹窗
     */
    public class PopupWindows extends PopupWindow {

        /**
         * Building the popup also shows it at once at the bottom of mLie, which is why callers
         * only write new PopupWindows(this).
         */
        public PopupWindows(Context context) {

            View view = View.inflate(context, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

            setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            // Setting a background together with focusable and outside-touchable lets touches
            // outside the content and the back key dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(mLie, Gravity.BOTTOM, 0, 0);
            update();

            final View cView = view.findViewById(R.id.item_popupwindows_view);
            final TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
            TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
            TextView bt3 = (TextView) view.findViewById(R.id.item_popupwindows_cancel);


            // The dimmed area around the buttons closes the popup, as the cancel button does.
            cView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The release string loses its dots before parsing, so "7.1.1" becomes 711.
                    num = Integer.parseInt(Build.VERSION.RELEASE.replace(".", ""));
                    // 调用系统的拍照功能
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    // The previous temporary photo, named in these preferences, is deleted from
                    // external storage before a new name is created.
                    SharedPreferences qi = getSharedPreferences("temp", Context.MODE_PRIVATE);

                    //删除这个图片
                    deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(),qi.getString("tempName", ""));

                    // The new file name is committed before the camera starts, because
                    // onActivityResult reads it back when the camera returns no intent data.
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                    SharedPreferences.Editor e = qi.edit();
                    e.putString("tempName", fileName);
                    e.commit();
                    Uri outputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
                    photoUri=outputUri;

                    // The camera writes the full-size photo to this file instead of returning a
                    // thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                    startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only when getPermissionRead returns false; otherwise this
                    // click does nothing and the popup stays open.
                    if (!mPermissionsUtils.getPermissionRead()) {

                        Intent intent = new Intent(DrawBackActivity.this, MultiImageSelectorActivity.class);
                        // whether show camera
                        intent.putExtra("show_camera", false);
                        // max select image count
                        intent.putExtra("max_select_count", 1);
                        // select mode
                        intent.putExtra("select_count_mode", 0);
                        // The earlier selection is handed back so the picker shows it as already
                        // chosen.
                        if (mSelectPath != null && mSelectPath.size() > 0) {
                            intent.putExtra("default_list", mSelectPath);
                        }
                        startActivityForResult(intent, REQUEST_IMAGE);
                        dismiss();
                    }

                }
            });
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100, the highest level, and returns the bytes that
     * are uploaded.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }
}
