/*
 * Lets the user pick a city from a list the server sends, then stores the choice and closes.
 * onCreate reads the "biu" extra and calls initView, which adds a header with the current city and
 * a hot-city tag grid, then posts the area request. The response fills mHotCitys and mCitys, and
 * showHotCity and showCity render them. A letter bar and the list's scroll listener keep each
 * other in step through mAlphaIndexer. Every pick, from a tag or from a nested city row, goes
 * through selectCity. Back and the return button ask before exiting while no city id is stored.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.activity.MainActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.homepage.bean.SelectCityBean;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.tools.DialogUtils;
import com.solnelor.yiwushop.utils.view.MyLetterListView;
import com.solnelor.yiwushop.utils.view.MyListView;
import com.solnelor.yiwushop.utils.view.singletagview.SingleTagView;
import com.solnelor.yiwushop.utils.view.singletagview.Tag;
import com.solnelor.yiwushop.utils.view.singletagview.TagView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市
 */
@AhView(R.layout.activity_select_city)
public class SelectCityActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right1)
    TextView mRight1;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_city_list)
    ListView mCityList;
    @InjectView(R.id.m_letter_list)
    MyLetterListView mLetterList;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;
    @InjectView(R.id.m_hint)
    TextView mHint;
    /**
     * Both live in the header layout, so initTopView looks them up by hand instead of through
     * injection.
     */
    TextView mCurrentCity;
    SingleTagView mHotGrid;

    /**
     * Groups and hot cities from the response; update replaces both lists before showHotCity and
     * showCity read them.
     */
    private List<SelectCityBean.DataEntity.ListEntity> mCitys = new ArrayList<>();
    private List<SelectCityBean.DataEntity.HotEntity> mHotCitys = new ArrayList<>();
    private CommonAdapter<SelectCityBean.DataEntity.ListEntity> mAdapter = null;
    private boolean mIsIssue = false;
    /**
     * Maps each group name to its index in mCitys. showCity fills it and the letter bar listener
     * reads it; with duplicate names the later index wins, because put overwrites.
     */
    private HashMap<String, Integer> mAlphaIndexer = new HashMap<String, Integer>();
    private int S;
    private int A;
    String mBiu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value "StartActivity" makes selectCity go on to MainActivity; any other value just
        // closes this screen.
        mBiu = getIntent().getStringExtra("biu");
        initView();
    }

    private void initView() {
        mTitle.setText("切换城市");
        // The header has to be in place before showCity sets the adapter, because older Android
        // versions reject addHeaderView after setAdapter.
        initTopView();
        initData();
        // While the header is at the top the bar shows "A", otherwise it shows the first visible
        // group's name. Example: with firstVisibleItem 3 the bar shows the name of mCitys[2].
        mCityList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // position 0 is the header view, so list items are shifted by one
                if (firstVisibleItem == 0) {
                    mLetterList.setIndex("A");
                } else {
                    mLetterList.setIndex(mCitys.get(firstVisibleItem - 1).getName());
                }
            }
        });
    }

    private void initTopView() {
        // Inflated with no parent; the ListView lays out header views itself.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_select_city_top, null);
        mCurrentCity = (TextView) view.findViewById(R.id.m_current_city);
        mHotGrid = (SingleTagView) view.findViewById(R.id.m_hot_grid);
        mCityList.addHeaderView(view);
        mCurrentCity.setText("当前：" + UserInfoUtils.getUserCity(this));
    }

    private void initData() {
        // Posts with empty params. The manager bound to mParentView switches this screen between
        // its loading, empty, retry and content states.
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(this, SelectCityBean.class, mParentView, new IUpdateUI<SelectCityBean>() {
            @Override
            public void update(SelectCityBean allData, LoadingAndRetryManager viewManage) {
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                    viewManage.showEmpty();
                } else {
                    // Only the first data element is read. An empty group list shows the empty
                    // state even when hot cities came back, and then neither list is drawn.
                    mHotCitys = allData.getData().get(0).getHot();
                    mCitys = allData.getData().get(0).getList();
                    if (mCitys.size() == 0) {
                        viewManage.showEmpty();
                    } else {
                        showHotCity();
                        showCity();
                        viewManage.showContent();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType type, LoadingAndRetryManager viewManage) {
                // Any request failure shows the retry view, with no toast.
                viewManage.showRetry();
            }
        }).post("https://shop.example/api/index/area", new RequestParams(), true, true);
    }

    private void showHotCity() {
        List<Tag> mTags = new ArrayList<>();
        // Tags start unchecked, and a tag click picks that city at once with the tag's id and
        // title.
        mHotGrid.setIsSingle(true);
        for (int i = 0; i < mHotCitys.size(); i++) {
            Tag tag = new Tag();
            tag.setId(mHotCitys.get(i).getId());
            tag.setTitle(mHotCitys.get(i).getName());
            tag.setBackgroundResId(R.drawable.select_city_text_bg);
            tag.setChecked(false);
            mTags.add(tag);
        }
        mHotGrid.setTags(mTags, R.drawable.select_city_text_bg, R.layout.item_seek_history);
        mHotGrid.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag, boolean changed) {
                selectCity(tag.getTitle(), tag.getId());
            }
        });
    }

    private void showCity() {
        // The index is built before the adapter exists, so the letter bar can jump as soon as the
        // list shows.
        for (int i = 0; i < mCitys.size(); i++) {
            mAlphaIndexer.put(mCitys.get(i).getName(), i);
        }
        // Each row shows a group name above a nested list holding that group's cities.
        mAdapter = new CommonAdapter<SelectCityBean.DataEntity.ListEntity>(this, mCitys, R.layout.item_select_city_list) {
            @Override
            public void convert(ViewHolder helper, SelectCityBean.DataEntity.ListEntity item, int position) {
                helper.setText(R.id.m_name, item.getName());
                // A new inner adapter is built every time a row is bound, because recycled rows
                // get another group's cities.
                showCitys(helper.getView(R.id.m_city_list), item.getObj());
            }
        };
        mCityList.setAdapter(mAdapter);
        mLetterList.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    private void showCitys(MyListView listView, final List<SelectCityBean.DataEntity.ListEntity.ObjEntity> list) {
        CommonAdapter<SelectCityBean.DataEntity.ListEntity.ObjEntity> adapter = new CommonAdapter<SelectCityBean.DataEntity.ListEntity.ObjEntity>(this, list, R.layout.item_select_city_list1) {
            @Override
            public void convert(ViewHolder helper, SelectCityBean.DataEntity.ListEntity.ObjEntity item, final int position) {
                // position indexes list, so list.get(position) is the city this row shows.
                helper.setText(R.id.m_city_name, item.getName()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCity(list.get(position).getName(), list.get(position).getId());
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Both branches store the id as its decimal string along with the name, post
     * "HomePageFragment,city" on EventBus and finish. When opened with "StartActivity", this
     * branch first starts MainActivity with index 0.
     */
    public void selectCity(String cityName, int cityId) {
        if (mBiu.equals("StartActivity")) {
            UserInfoUtils.setUserCityId(SelectCityActivity.this, cityId + "");
            UserInfoUtils.setUserCity(SelectCityActivity.this, cityName);
            Intent intent = new Intent(SelectCityActivity.this, MainActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
            EventBus.getDefault().post("HomePageFragment,city");
            finish();
        } else {
            UserInfoUtils.setUserCityId(SelectCityActivity.this, cityId + "");
            UserInfoUtils.setUserCity(SelectCityActivity.this, cityName);
            EventBus.getDefault().post("HomePageFragment,city");
            finish();
        }
    }

    /**
     * Scrolls the city list to the touched letter's group and flashes that letter in mHint.
     */
    private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            if (mAlphaIndexer.get(s) != null) {
                mCityList.requestFocusFromTouch();
                int position = mAlphaIndexer.get(s);
                // Example: a group at index 4 in mCitys lands at list position 5, just below the
                // header.
                mCityList.setSelectionFromTop(position + 1, -1);
            } else {
                // A letter with no group leaves the list where it is and shows a no-data text in
                // the hint instead.
                s = "暂无数据";
            }
            mHint.setText(s);
            mHint.setVisibility(View.VISIBLE);
            // Hides the hint 1000 ms after this touch.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mHint.setVisibility(View.GONE);
                }
            }, 1000);
        }
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        // An empty stored city id means no city has been chosen yet. Only in that case does the
        // return button ask whether to exit. Otherwise it closes the screen, like the back key.
        if (UserInfoUtils.getUserCityId(SelectCityActivity.this).equals("")) {
            // The left button, labelled exit, ends the app. The right button, labelled choose the
            // city again, does nothing here, so the user stays on this screen.
            new DialogUtils(this, "", "还没有选择城市，是否退出程序？"
                    , "退出", "重新选择城市") {
                @Override
                public void doClickLeft() {
                    // Brings the home screen to the front, then kills this process, so the app
                    // ends instead of going back to a screen that needs a city.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

                @Override
                public void doClickRight() {

                }
            };
        } else {
            finish();
        }
    }


    /**
     * Gives the back key the same rule as the return button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (UserInfoUtils.getUserCityId(SelectCityActivity.this).equals("")) {
                new DialogUtils(this, "", "还没有选择城市，是否退出程序？"
                        , "退出", "重新选择城市") {
                    @Override
                    public void doClickLeft() {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_HOME);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                    @Override
                    public void doClickRight() {

                    }
                };
            } else {
                finish();
            }
            // Returning true consumes the press, so the default back handling does not also close
            // the screen.
            return true;
        } else {
            // Other keys, and back events that are not ACTION_DOWN, get the default handling.
            return super.onKeyDown(keyCode, event);
        }

    }
}
