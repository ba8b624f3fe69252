/*
 * Shows one or more images full-screen in a swipeable pager and lets the current one be saved
 * through a download manager. initView reads the intent extras "url", "position" and "title" and
 * splits url on ";" into mList. MyPagerAdapter then builds a zoomable PhotoView for each entry.
 * The PopupWindows sheet passes the current page's url to clickDownload, which prefixes relative
 * paths with the image server address before doDownLoadphoto builds and enqueues the request. One
 * static DownloadManager, made on first use, is shared by the download, query and lookup helpers.
 */
package com.solnelor.yiwushop.solnelor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.tools.AhTost;
import com.solnelor.yiwushop.http.other.UrlConstants;
import com.solnelor.yiwushop.personal.activity.account.AccountActivity;
import com.solnelor.yiwushop.utils.imageload.DownloadTypeUtils;
import com.solnelor.yiwushop.utils.imageload.FileNameUtils;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.imageload.info.DownloadManager;
import com.bm.library.PhotoView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@AhView(R.layout.activity_image)
public class ImageActivity extends BaseActivity {
    @InjectView(R.id.m_viewpage)
    ViewPager mViewpage;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    /**
     * Raw "url" extra: a single address, or several joined with ";".
     */
    private String url;
    /**
     * Kept as text and parsed in initView, so it must hold a decimal integer or Integer.parseInt
     * throws NumberFormatException.
     */
    private String position;
    /**
     * Starts as a growable ArrayList. When url contains ";" it is replaced by the fixed-size list
     * from Arrays.asList, which rejects add and remove.
     */
    private List<String> mList = new ArrayList<>();
    private String type;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Shared by every instance and every static helper. It stays null until getDownloadManager
     * first runs.
     */
    private static DownloadManager mDownloadManager;

    /**
     * The first call builds the manager from this context's content resolver and package name and
     * enables access to all downloads. Later calls return that same instance whatever context they
     * pass.
     */
    public static DownloadManager getDownloadManager(Context context) {
        if (null == mDownloadManager) {
            mDownloadManager = new DownloadManager(context.getContentResolver(),
                    context.getPackageName());
            mDownloadManager.setAccessAllDownloads(true);
        }
        return mDownloadManager;
    }

    private void initView() {
        url = getIntent().getStringExtra("url");
        position = getIntent().getStringExtra("position");
        title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        // The url extra must be present here. For example, "a.jpg" gives [a.jpg], while
        // "a.jpg;b.jpg" takes the split branch and gives [a.jpg, b.jpg].
        if (url.indexOf(";") == -1) {
            mList.add(url);
        } else {
            // String.split drops trailing empty strings, so "a.jpg;b.jpg;" still yields two
            // entries. An empty piece in the middle, as in "a;;b", is kept.
            String[] url1 = url.split(";");
            mList = Arrays.asList(url1);
        }
        MyPagerAdapter adapter = new MyPagerAdapter(ImageActivity.this, mList);
        mViewpage.setAdapter(adapter);
        // Opens on the requested page, e.g. position "1" shows the second image.
        mViewpage.setCurrentItem(Integer.parseInt(position));
    }


    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }


    // 弹框Popupwindows
    public class PopupWindows extends PopupWindow {

        public PopupWindows(final Activity mContext, View parent) {

            View view = View
                    .inflate(mContext, R.layout.item_savewindows, null);
            view.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.fade_ins));
            LinearLayout ll_popup = (LinearLayout) view
                    .findViewById(R.id.ll_popup);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                    R.anim.push_bottom_in_2));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable is set together with focusable and outside-touchable so
            // touches outside the content and the back key can dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            View cView =  view.findViewById(R.id.item_popupwindows_view);
            TextView bt1 = (TextView)view. findViewById(R.id.item_popupwindows_camera);
            TextView bt2 = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
            TextView bt3 =(TextView) view.findViewById(R.id.item_popupwindows_cancel);
            // cView fills the space around the sheet, so tapping it only closes the popup.
            cView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dismiss();
                }
            });
            bt1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Downloads the image of the page shown, one of the ";"-joined urls when
                    // several images were passed.
                    clickDownload(mContext, mList.get(mViewpage.getCurrentItem()));
                    dismiss();
                }
            });
            bt2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Opens the account screen, then closes both the popup and this image viewer.
                    Intent mIntent = new Intent(mContext, AccountActivity.class);
                    startActivity(mIntent);
                    dismiss();
                    finish();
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
     * Queues the download with the shared manager, made on first use by getDownloadManager.
     */
    public static void doDownLoadphoto(String url, Activity context) {
        try {
            // Turns percent-escapes back into characters, e.g. "%20" becomes a space. If UTF-8
            // were unsupported, url would simply stay as it was.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        Uri srcUri = Uri.parse(url);
        Log.e("uri", "getHost  " + srcUri.getHost());
        Log.e("uri", "getPath  " + srcUri.getPath());
        Log.e("dodo_title o", "ll --- " + " " + url);
        // This name is used for the destination calls below.
        String fileName = DownloadTypeUtils.getNameFromUrl(url);
        Log.e("dodo_title o", "new title ll --- " + " " + fileName);

        String prefixFilePath = "file://" + Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/";

        // This name is used both as the visible download title and for the first destination path.
        String localFileName = FileNameUtils.getLocalFileName(url);
        DownloadManager.Request request = new DownloadManager.Request(srcUri);
        request.setTitle(localFileName);
        // Each later destination call replaces the earlier one, so only the last destination, the
        // file of that name in the public Downloads folder, takes effect.
        request.setDestinationUri(Uri.fromFile(new File(prefixFilePath + localFileName)));

        request.setDestinationInExternalFilesDir(context, "/", fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setDescription("setDescription");
        getDownloadManager(context).enqueue(request);
        AhTost.toast(context, "下载完成");
    }

    /**
     * Rejects a null or empty url with a toast and queues nothing.
     */
    public static void clickDownload(Activity context, String url) {
        if (url == null || url.isEmpty()) {
            AhTost.toast(context, "地址有误！！");
            return;
        }
        // relative paths get the image server prefix
        if (url.length() >= 8
                && (!url.substring(0, 7).equals("http://")
                && !url.substring(0, 8).equals("https://"))) {
            url = UrlConstants.getInstance(context).getImgUrl() + url;
        }
        Log.e("123", "urlurlurlurlurl" + url);
        doDownLoadphoto(url, context);
    }

    /**
     * Looks for a download whose "uri" column equals url exactly, character for character. On the
     * first match it logs that row and returns true; otherwise it returns false.
     */
    public static boolean isHaveDownload(Context context, String url) {
        Log.e("dodo_title", "判断" + url);
        Cursor mDateSortedCursor = queryDownload(context);
        // On an empty cursor isAfterLast is already true, so the loop is skipped and the method
        // returns false.
        mDateSortedCursor.moveToFirst();
        while (!mDateSortedCursor.isAfterLast()) {
            int urlId = mDateSortedCursor.getColumnIndexOrThrow("uri");
            String strUrl = mDateSortedCursor.getString(urlId);
            if (strUrl.equals(url)) {
                logTest(mDateSortedCursor);
                return true;
            }
            mDateSortedCursor.moveToNext();
        }
        mDateSortedCursor.close();
        return false;
    }

    /**
     * Queries only downloads that are visible in the Downloads UI, through the shared manager.
     */
    public static Cursor queryDownload(Context context) {
        DownloadManager.Query baseQuery = new DownloadManager.Query()
                .setOnlyIncludeVisibleInDownloadsUi(true);
        DownloadManager dm = getDownloadManager(context);
        return dm.query(baseQuery);
    }


    /**
     * Logs several columns of the cursor's current row, so the cursor must already be positioned
     * on a row.
     */
    private static void logTest(Cursor mDateSortedCursor) {
        logDetail(mDateSortedCursor, "title");
        logDetail(mDateSortedCursor, "_id");
        logDetail(mDateSortedCursor, "local_uri");
        logDetail(mDateSortedCursor, "uri");
        logDetail(mDateSortedCursor, "status");
        Log.e("end", "");
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when columnStr is not a column of the
     * cursor.
     */
    private static void logDetail(Cursor mDateSortedCursor, String columnStr) {
        Log.e("dodo_title", columnStr + ": " + mDateSortedCursor.getString(mDateSortedCursor.getColumnIndexOrThrow(columnStr)));
    }


    /**
     * One page per url. Pages are created when the pager asks for them and removed when it drops
     * them.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<String> mUrlList;

        public MyPagerAdapter(Context context, List<String> urlList) {
            mContext = context;
            mUrlList = urlList;
        }

        @Override
        public int getCount() {
            return mUrlList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A new PhotoView is built on each request. destroyItem takes it out of the container
            // again, so page views are never reused.
            PhotoView imageView = new PhotoView(ImageActivity.this);
            try {
                imageView.enable();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setInterpolator(new AccelerateDecelerateInterpolator());
                ImageLoad.loadImgDefault(ImageActivity.this, imageView, mUrlList.get(position));
                container.addView(imageView);
            } catch (Exception e) {
            }

            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem for this position.
            container.removeView((View) object);
        }

    }

}
