/*
 * Hosts the app's four main screens behind a bottom tab bar. initView builds one FragmentBean per
 * tab (fragment, label, icon, normal and selected icon resources) and hands the list to
 * FragmentAdapter. That adapter sits in a static field, so tab clicks, setGroup, onNewIntent and
 * activity results all switch screens through it by index 0 to 3. onCreate also copies the user's
 * city id into both request-param classes, asks for location permission, and fetches the upload
 * token when none is stored. Back must be pressed twice within two seconds to exit.
 */
package com.solnelor.yiwushop.solnelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.adapter.FragmentAdapter;
import com.solnelor.yiwushop.solnelor.adapter.FragmentBean;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.solnelor.fragment.ClassifyFragment;
import com.solnelor.yiwushop.solnelor.fragment.HomePageFragment;
import com.solnelor.yiwushop.solnelor.fragment.MyFragment;
import com.solnelor.yiwushop.solnelor.fragment.ShoppingCartFragment;
import com.solnelor.yiwushop.homepage.bean.QiNiuBean;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.utils.SharedDataUtils;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.tools.PermissionsUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@AhView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @InjectView(R.id.main_fragment_contain)
    FrameLayout mainFragmentContain;
    @InjectView(R.id.m_home_image)
    ImageView mHomeImage;
    @InjectView(R.id.m_home_text)
    TextView mHomeText;
    @InjectView(R.id.m_hoem_click)
    RelativeLayout mHoemClick;
    @InjectView(R.id.m_classify_image)
    ImageView mClassifyImage;
    @InjectView(R.id.m_classify_text)
    TextView mClassifyText;
    @InjectView(R.id.m_flassify_click)
    RelativeLayout mFlassifyClick;
    @InjectView(R.id.m_gouwuc_image)
    ImageView mGouwucImage;
    @InjectView(R.id.m_gouwuc_text)
    TextView mGouwucText;
    @InjectView(R.id.m_gouwuc_click)
    RelativeLayout mGouwucClick;
    @InjectView(R.id.m_wode_image)
    ImageView mWodeImage;
    @InjectView(R.id.m_wode_text)
    TextView mWodeText;
    @InjectView(R.id.m_wode_click)
    RelativeLayout mWodeClick;
    @InjectView(R.id.mine_tkd_num)
    TextView mineTkdNum;
    @InjectView(R.id.m_lie)
    RelativeLayout mLie;
    private List<Fragment> mListFra;
    private FragmentAdapter mFraAdapter;
    /**
     * Time of the last "press again" hint. Because it starts at 0, the first back press always
     * shows the hint.
     */
    private long mExitTime;
    private PermissionsUtils mPermissions;
    private List<FragmentBean> mFragmentList = new ArrayList<>();
    /**
     * Static so setGroup can reach it without an instance. It holds the adapter from the latest
     * initView and is null before any MainActivity has been created, so setGroup must not run
     * before then.
     */
    private static FragmentAdapter mFragmentAdapter = null;
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // saved state is never passed on, so fragments are not restored
        super.onCreate(null);
        // Both parameter classes get the city id before any fragment issues a request.
        Z_RequestParams.mCityId = UserInfoUtils.getUserCityId(this);
        W_RequestParams.mCityId = UserInfoUtils.getUserCityId(this);
        //获取在哪个城市的范围定位权限
        mPermissions = new PermissionsUtils(this);
        mPermissions.getPermissionLocation();
        initView();
        // The token is fetched only when SharedDataUtils returns an empty value for it.
        if (SharedDataUtils.getQiniu(this).equals("")) {
            getToken();
        }
    }

    private void initView() {
        int width = getWindowsWidth(this);
        // Places the badge at 73% of the screen width. For example, a 1080 px wide screen gives
        // 1080 × 7.3 / 10 = 788.4 px.
        mineTkdNum.setX(width * 7.3f / 10);

        // The order of these adds fixes the tab indexes: 0 home, 1 classify, 2 cart and 3 mine.
        // onClick, onNewIntent and onActivityResult rely on that order.
        mFragmentList.add(new FragmentBean(
                new HomePageFragment(), mHomeText, mHomeImage, R.mipmap.sy_sy, R.mipmap.sy_sy_click));
        mFragmentList.add(new FragmentBean(
                new ClassifyFragment(), mClassifyText, mClassifyImage, R.mipmap.sy_fl, R.mipmap.sy_fl_click));
        mFragmentList.add(new FragmentBean(
                new ShoppingCartFragment(), mGouwucText, mGouwucImage, R.mipmap.sy_gwc, R.mipmap.sy_gwc_click));
        mFragmentList.add(new FragmentBean(
                new MyFragment(), mWodeText, mWodeImage, R.mipmap.sy_wd, R.mipmap.sy_wd_click));
        mFragmentAdapter = new FragmentAdapter(mFragmentList, R.id.main_fragment_contain, getSupportFragmentManager());
    }

    //获取七牛
    private void getToken() {
        // mLie serves as the view for the loading and retry handling of this request.
        AsyHttpClicenUtils.getNewInstance(mLie).asyHttpClicenUtils(this, QiNiuBean.class,
                mLie, false, new IUpdateUI<QiNiuBean>() {
                    @Override
                    public void update(QiNiuBean allData, LoadingAndRetryManager viewManage) {
                        // A failed response shows the server's message. A successful one stores
                        // zhimg from the first data entry. An empty data list stores nothing, so
                        // the next launch tries again.
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            if (allData.getData().size() != 0) {
                                SharedDataUtils.setQiniu(MainActivity.this, allData.getData().get(0).getZhimg());
                            }
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType type, LoadingAndRetryManager viewManage) {

                    }
                }).post("https://api.example/api/index/qiniu", new RequestParams(), true, false);
    }

    /**
     * 获得手机屏幕Windows宽度
     */
    final public static int getWindowsWidth(Activity activity) {
        // Uses the default display's width in pixels, which follows the current orientation.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "index" extra falls back to 0, the home tab.
        int index = intent.getIntExtra("index", 0);
        mFragmentAdapter.setFragment(index);
    }

    /**
     * Switches tabs from outside the activity through the static adapter.
     */
    public static void setGroup(int index) {
        mFragmentAdapter.setFragment(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 10000 ms records that time. A second press at 11500 ms is 1500
            // ms later, within 2000, so the app exits. A second press at 12500 ms would instead
            // show the hint again.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                toast("再按一次退出");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                // Ends the whole process after finishing this activity.
                System.exit(0);
            }
            // Consumes the key so the default back handling never closes the activity on the first
            // press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After request code 2 returns, an empty user id sends the UI back to the home tab and
        // resets the status bar color.
        if (requestCode == 2) {
            if (TextUtils.isEmpty(UserInfoUtils.getId(getApplicationContext()))) {
                mFragmentAdapter.setFragment(0);
                setStatusBarTintResource(R.color.title);
            }
        }
    }

    @OnClick({R.id.m_hoem_click, R.id.m_flassify_click, R.id.m_gouwuc_click, R.id.m_wode_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_hoem_click:
                mFragmentAdapter.setFragment(0);
                // Posts a plain string to the default EventBus for tabs 0, 2 and 3. The classify
                // tab posts nothing.
                EventBus.getDefault().post("home");
                break;
            case R.id.m_flassify_click:
                mFragmentAdapter.setFragment(1);
                break;
            case R.id.m_gouwuc_click:
                mFragmentAdapter.setFragment(2);
                EventBus.getDefault().post("cart");
                break;
            case R.id.m_wode_click:
                mFragmentAdapter.setFragment(3);
                EventBus.getDefault().post("my");
                break;
            default:
                break;
        }
    }


}
