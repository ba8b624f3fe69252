/*
 * Collects one review per ordered item and sends them all in one request. initView splits the
 * comma-separated imgs and id extras into parallel per-item state: stars, text, uploaded image
 * keys and their bitmaps. The list adapter reads and writes that state by row position. Tapping a
 * photo slot records the item and slot in mAssessBean and opens a popup to take or pick a picture.
 * onActivityResult decodes the picture, getToken fetches an upload token, qiNiuUpload sends the
 * bytes, and doQiNiuDone stores the returned key and bitmap in the slot. The submit button turns
 * all the state into JSON through getCommentInfo and posts it.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.RatingBar;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.http.AsyHttpClicenUtil;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.http.url.W_Url;
import com.solnelor.yiwushop.personal.activity.account.ImageEditActivity;
import com.solnelor.yiwushop.personal.bean.BaseBean;
import com.solnelor.yiwushop.personal.bean.TokenBean;
import com.solnelor.yiwushop.personal.utils.AssessBeanUtils;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.MultiImageSelectorActivity;
import com.solnelor.yiwushop.personal.utils.multi_image_selector.utils.BitmapUtils;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.PermissionsUtils;
import com.solnelor.yiwushop.utils.view.MyListView;
import com.loopj.android.http.RequestParams;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单评价：每个商品一块，打星、写评价、最多三张照片，一起提交
 */
@AhView(R.layout.activity_assess)
public class AssessActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_assess_list)
    MyListView mAssessList;
    @InjectView(R.id.m_assess_ok)
    Button mAssessOk;
    @InjectView(R.id.m_lie)
    LinearLayout mLie;

    /**
     * onActivityResult tells the three picture flows apart only by these request codes (1, 2 and
     * 999), so they must stay distinct.
     */
    public static final int CROP_PICTURE = 999;      //裁剪图片
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int REQUEST_IMAGE = 2;
    /**
     * The last image picker result. It is passed back as default_list so the picker opens with
     * that choice already selected.
     */
    private ArrayList<String> mSelectPath;

    /**
     * The picture waiting to be uploaded. onActivityResult sets it and the token callback reads
     * it, so a new pick made before the token arrives replaces it.
     */
    Bitmap bitmap;
    /**
     * Starts empty and is replaced by each successful token reply. The upload starts only when it
     * is non-empty.
     */
    private String mToken = "";
    private PermissionsUtils mPermissionsUtils;
    /**
     * Holds the item (outIndex) and photo slot (inIndex) last tapped, so the upload result, which
     * arrives later, is stored in that place.
     */
    private AssessBeanUtils mAssessBean = new AssessBeanUtils();
    private CommonAdapter<String> mAdapter;

    String order_id = "";
    /**
     * The adapter makes one row per entry, and each row indexes mStars, mContents, imgList and
     * bitmapList by its position. The imgs and id extras must therefore split into the same number
     * of entries.
     */
    private List<String> mImgs = new ArrayList<>();//每个商品的图片
    private String[] mIds;//每个商品的订单商品id
    private float[] mStars;//星级
    private String[] mContents;//评价内容
    /**
     * imgList and bitmapList are kept in step: index j of an item's two lists refers to the same
     * photo.
     */
    private List<ArrayList<String>> imgList = new ArrayList<>();//每个商品上传的图片
    private List<ArrayList<Bitmap>> bitmapList = new ArrayList<>();//每个商品图片的bitmap

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTitle.setText("评价");
        mPermissionsUtils = new PermissionsUtils(this);
        order_id = getIntent().getStringExtra("order_id");
        // String.split drops trailing empty strings, so "a,b," gives two entries, not three.
        mImgs.addAll(Arrays.asList(getIntent().getStringExtra("imgs").split(",")));
        mIds = getIntent().getStringExtra("id").split(",");
        // The arrays are sized by the id count. Every item starts at 5 stars, empty text and no
        // photos.
        mStars = new float[mIds.length];
        mContents = new String[mIds.length];
        for (int i = 0; i < mIds.length; i++) {
            mStars[i] = 5;
            mContents[i] = "";
            imgList.add(new ArrayList<String>());
            bitmapList.add(new ArrayList<Bitmap>());
        }
        showGoods();
    }

    private void showGoods() {
        // One animation object is shared by all rows. It plays on a long-pressed photo to mark it
        // as ready for deletion.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.myanim);
        mAdapter = new CommonAdapter<String>(this, mImgs, R.layout.item_assess) {
            @Override
            public void convert(ViewHolder helper, String item, final int position) {
                ImageLoad.loadImgDefault(AssessActivity.this, helper.getView(R.id.m_assess_goods_img), item);

                RatingBar ratingBar = helper.getView(R.id.m_assess_star);
                // The old listener holds the previous row's position. Without this reset,
                // setRating on a reused row would write the new value into the wrong item's star.
                ratingBar.setOnRatingBarChangeListener(null);
                ratingBar.setRating(mStars[position]);
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        mStars[position] = rating;
                    }
                });

                // 行视图会复用：输入框记下它现在是第几个商品，监听只加一次
                final EditText editText = helper.getView(R.id.m_assess_edt);
                // The watcher reads the tag on every change instead of capturing position. After
                // the row is reused, it therefore writes into the item now shown.
                if (editText.getTag() == null) {
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            mContents[(Integer) editText.getTag()] = s.toString();
                        }
                    });
                }
                // The tag must be set before setText. setText fires afterTextChanged, which
                // unboxes the tag; on first bind that would fail on null, and later it would write
                // this text into the previous item.
                editText.setTag(position);
                editText.setText(mContents[position]);

                // There are three fixed slots per row, which caps each item at three photos.
                final ImageView[] icons = {helper.<ImageView>getView(R.id.m_assess_img1), helper.<ImageView>getView(R.id.m_assess_img2), helper.<ImageView>getView(R.id.m_assess_img3)};
                final ImageView[] deletes = {helper.<ImageView>getView(R.id.m_assess_delete1), helper.<ImageView>getView(R.id.m_assess_delete2), helper.<ImageView>getView(R.id.m_assess_delete3)};
                ArrayList<Bitmap> bitmaps = bitmapList.get(position);
                for (int i = 0; i < 3; i++) {
                    final int in = i;
                    // Each slot's animation and delete badge are reset because the view may still
                    // show state from another row.
                    icons[i].clearAnimation();
                    icons[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                    deletes[i].setVisibility(View.GONE);
                    // 已有的图片依次显示，后面跟一个添加图片的格子
                    if (i < bitmaps.size()) {
                        // Example: with 2 bitmaps, slots 0 and 1 show them and slot 2 shows the
                        // add icon. With 3, all slots are photos and no add slot remains.
                        icons[i].setVisibility(View.VISIBLE);
                        icons[i].setImageBitmap(bitmaps.get(i));
                    } else if (i == bitmaps.size()) {
                        icons[i].setVisibility(View.VISIBLE);
                        icons[i].setImageResource(R.mipmap.pj_tjzp);
                    } else {
                        icons[i].setVisibility(View.GONE);
                    }
                    // Tapping an existing photo replaces it and tapping the add slot appends one.
                    // Either way the target is recorded before the popup opens.
                    icons[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAssessBean.setBean(position, in);
                            new PopupWindows(AssessActivity.this);
                        }
                    });
                    icons[i].setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Only slots that already hold an uploaded key can enter delete mode.
                            if (imgList.get(position).size() > in) {
                                icons[in].startAnimation(anim);
                                deletes[in].setVisibility(View.VISIBLE);
                            } else {
                                toast("请添加图片");
                            }
                            return true;
                        }
                    });
                    deletes[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing a photo shifts later photos down one slot.
                            // notifyDataSetChanged rebinds the row, which hides the delete badges
                            // again.
                            deleteImg(position, in);
                            toast("删除成功");
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        mAssessList.setAdapter(mAdapter);
    }

    @OnClick({R.id.m_title_return, R.id.m_assess_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_assess_ok:
                initHttp();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; any cancelled flow leaves the review state as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    // Only the first path is used, which matches the max_select_count of 1 that
                    // the picker is opened with.
                    bitmap = BitmapUtils.getBitmapFromFile(mSelectPath.get(0), 500, 500);
                    getToken();
                } else {
                    toast("选取图片失败");
                }
            } else if (requestCode == PHOTO_REQUEST_CAMERA) {
                // The camera result is not read here. ImageEditActivity is started with no extras,
                // and its result comes back under CROP_PICTURE.
                Intent intent = new Intent(this, ImageEditActivity.class);
                startActivityForResult(intent, CROP_PICTURE);
            } else if (requestCode == CROP_PICTURE) {
                // The edited picture is loaded from the temporary path kept by UserInfoUtils, but
                // only when the imagePath extra equals "success".
                if (data.getStringExtra("imagePath").equals("success")) {
                    Uri uri = Uri.parse(UserInfoUtils.getTemporaryUserIcon(this));
                    bitmap = ImageEditActivity.convertToBitmap(uri.getPath(), 800, 600);
                    getToken();
                }
            }
        }
    }

    /**
     * A token is requested before every upload, and the upload runs only inside the success
     * callback.
     */
    private void getToken() {
        AsyHttpClicenUtil<TokenBean> asy = new AsyHttpClicenUtil<>(this, TokenBean.class, new IUpdateUI<TokenBean>() {
            @Override
            public void update(TokenBean allData, LoadingAndRetryManager retryManager) {
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                } else {
                    // The token is taken from the first entry of the reply's data list.
                    mToken = allData.getData().get(0).getToken();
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

    private void qiNiuUpload(final Bitmap bitmap) {
        UploadManager uploadManager = new UploadManager();
        byte[] data = getBytesFromBitmap(bitmap);
        // The key is the current time in milliseconds followed by ".jpg". The completion handler
        // gets it back as the stored name.
        final String key = String.valueOf(System.currentTimeMillis()) + ".jpg";
        uploadManager.put(data, key, mToken, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // The indexes are read from mAssessBean when the upload finishes, so they are
                    // those of the slot tapped last at that moment.
                    doQiNiuDone(bitmap, key, mAssessBean.getOutIndex(), mAssessBean.getInIndex());
                    mAdapter.notifyDataSetChanged();
                } else {
                    toast("上传失败");
                }
            }
        }, null);
    }

    /**
     * If the slot already holds a photo, it is replaced in both lists; otherwise the photo is
     * appended while the item has fewer than three. Example: with 2 photos, inIndex 1 replaces the
     * second and inIndex 2 adds a third. With 3 photos, nothing is appended.
     */
    private void doQiNiuDone(Bitmap bitmap, String key, int outIndex, int inIndex) {
        ArrayList<String> keys = imgList.get(outIndex);
        ArrayList<Bitmap> bitmaps = bitmapList.get(outIndex);
        if (inIndex + 1 <= bitmaps.size()) {
            keys.set(inIndex, key);
            bitmaps.set(inIndex, bitmap);
        } else if (bitmaps.size() < 3) {
            keys.add(key);
            bitmaps.add(bitmap);
        }
    }

    /**
     * Removes the same index from both lists so they stay aligned. An index past the end is
     * ignored.
     */
    public void deleteImg(int outIndex, int index) {
        if (imgList.get(outIndex).size() > index) {
            imgList.get(outIndex).remove(index);
            bitmapList.get(outIndex).remove(index);
        }
    }

    /**
     * comment_info：每个商品一项 {id, content, star, comment_img}，comment_img 为逗号分隔的图片 key，没有图片时为 " "
     */
    private String getCommentInfo() {
        // Example: keys a.jpg and b.jpg with 4 stars give "comment_img":"a.jpg,b.jpg", because
        // substring cuts the last comma. Stars are cast to int, so 3.5 is sent as 3. LinkedHashMap
        // keeps the keys in insertion order in the JSON.
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < mIds.length; i++) {
            String urls = "";
            for (String key : imgList.get(i)) {
                urls += key + ",";
            }
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("id", mIds[i]);
            map.put("content", mContents[i].trim());
            map.put("star", (int) mStars[i]);
            map.put("comment_img", urls.length() > 0 ? urls.substring(0, urls.length() - 1) : " ");
            list.add(map);
        }
        return new Gson().toJson(list);
    }

    private void initHttp() {
        // The request is tied to mRight1. The server's msg is shown as a toast in every reply.
        // Only a successful reply closes the screen, and a failed request shows the retry view.
        AsyHttpClicenUtils.getNewInstance(mRight1)
                .asyHttpClicenUtils(this, BaseBean.class, mRight1, new IUpdateUI<BaseBean>() {
                    @Override
                    public void update(BaseBean allData, LoadingAndRetryManager retryManager) {
                        toast(allData.getMsg());
                        if (allData.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post(W_Url.URL_ASSESS, W_RequestParams.getAssess(UserInfoUtils.getId(this), order_id, getCommentInfo()), false);
    }

    /**
     * 底部弹窗
     */
    public class PopupWindows extends PopupWindow {

        /**
         * The popup shows itself from the constructor, anchored at the bottom of mLie, so callers
         * only need to create it.
         */
        public PopupWindows(Context context) {

            View view = View.inflate(context, R.layout.item_popupwindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

            setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            // A background drawable together with focusable and outside-touchable makes a touch
            // outside the content dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(mLie, Gravity.BOTTOM, 0, 0);
            update();

            View cView = view.findViewById(R.id.item_popupwindows_view);
            TextView bt1 = (TextView) view.findViewById(R.id.item_popupwindows_camera);
            TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
            TextView bt3 = (TextView) view.findViewById(R.id.item_popupwindows_cancel);

            cView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 调用系统的拍照功能
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // tempName links each camera file to the next camera tap, which deletes it.
                    // commit writes the name before the camera starts.
                    SharedPreferences qi = getSharedPreferences("temp", Context.MODE_PRIVATE);
                    //删除上一次拍的图片
                    DrawBackActivity.deletePhotoAtPathAndName(Environment.getExternalStorageDirectory().getAbsolutePath(), qi.getString("tempName", ""));
                    String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                    SharedPreferences.Editor e = qi.edit();
                    e.putString("tempName", fileName);
                    e.commit();
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName)));
                    startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens, and the popup closes, only when getPermissionRead returns
                    // false; otherwise nothing happens.
                    if (!mPermissionsUtils.getPermissionRead()) {
                        Intent intent = new Intent(AssessActivity.this, MultiImageSelectorActivity.class);
                        intent.putExtra("show_camera", false);
                        // The picker allows one picture per pick and shows no camera tile.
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
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Compresses the whole bitmap to PNG; PNG is lossless and ignores the quality value. The
     * resulting bytes are what gets uploaded.
     */
    public byte[] getBytesFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
