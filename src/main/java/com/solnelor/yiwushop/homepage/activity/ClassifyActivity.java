/*
 * Shows one category's goods as swipeable tabs. onCreate reads the category id, title and start
 * page from the Intent, then initData posts a request for the category's sub-categories. When the
 * reply succeeds with a non-empty list, one ClassifyGoodsFragment is built per sub-category in
 * fragmentList, and setPageTitle binds the pager and tab strip and jumps to the requested page.
 * mCateList and fragmentList are filled together in the same order, and the adapter relies on that
 * order for its titles. A failed reply or a failed request shows the retry view, and an empty list
 * shows the empty view.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solnelor.yiwushop.homepage.bean.ClassifyBean;
import com.solnelor.yiwushop.homepage.fragment.ClassifyGoodsFragment;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.utils.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

@AhView(R.layout.activity_classify)
public class ClassifyActivity extends BaseActivity {

    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    @InjectView(R.id.m_seek_icon)
    ImageView mSeekIcon;
    @InjectView(R.id.m_tabs)
    PagerSlidingTabStrip mTabs;
    @InjectView(R.id.m_viewpager)
    ViewPager mViewpager;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;

    /**
     * These are the defaults used when the Intent lacks an extra: an empty category id and page
     * "0".
     */
    private String mCateId = "";
    private String mPosition = "0";
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<ClassifyBean.DataEntity.ListEntity> mCateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Each extra is applied only when it is present, so a missing one keeps the field default or
     * the layout's title text. The request runs last so that it sees the final mCateId.
     */
    private void initView() {
        if (getIntent().getStringExtra("cate_id") != null)
            mCateId = getIntent().getStringExtra("cate_id");
        if (getIntent().getStringExtra("title") != null)
            mTitleTitle.setText(getIntent().getStringExtra("title"));
        if (getIntent().getStringExtra("position") != null)
            mPosition = getIntent().getStringExtra("position");
        initData();
    }


    //分配item
    public void addGoodsFragment(String twoCate) {
        ClassifyGoodsFragment goodsFragment = new ClassifyGoodsFragment();
        Bundle b = new Bundle();
        b.putString("oneCate", mCateId);
        b.putString("twoCate", twoCate);
        goodsFragment.setArguments(b);
        fragmentList.add(goodsFragment);
    }


    //Viewpager的功能设置
    private void setPageTitle() {
        //适配
        mViewpager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        //绑定
        mTabs.setViewPager(mViewpager);
        //预加载
        mViewpager.setOffscreenPageLimit(10);
        mTabs.setIndicatorHeight(5); //底部横线高度
        mTabs.setUnderlineHeight(4); //底部下划线高度
        mTabs.setDividerColor(getResources().getColor(R.color.transparent));
        mTabs.setIndicatorColor(getResources().getColor(R.color.color_4b943d));

        mTabs.setSelectedTextColor(getResources().getColor(R.color.color_666666));//选中
        mTabs.setTextColor(getResources().getColor(R.color.color_666666));//未选中

        mTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.px30));
        mTabs.setShouldExpand(true);
        mTabs.setTabBackground(R.drawable.background_tab);
        // mPosition must be a decimal integer string, since parseInt throws on anything else. For
        // example, position "2" opens the third tab.
        mViewpager.setCurrentItem(Integer.parseInt(mPosition));//设置默认界面
    }

    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // fragmentList and mCateList must be the same length and in the same order, or the titles
            // will not match the pages.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return mCateList.get(position).getName();
        }
    }


    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mParentView).
                asyHttpClicenUtils(this, ClassifyBean.class, mParentView, new IUpdateUI<ClassifyBean>() {
            @Override
            public void update(ClassifyBean allData, LoadingAndRetryManager viewManage) {
                // On an unsuccessful reply, the server's message is shown in a toast and the retry
                // view is displayed.
                if (!allData.isSuccess()) {
                    toast(allData.getMsg());
                    viewManage.showRetry();
                } else {
                    // Only the first element of data is read, and its list replaces mCateList.
                    mCateList = allData.getData().get(0).getList();
                    if (mCateList.size() != 0) {

                        for (int i = 0; i < mCateList.size(); i++) {
                            // The numeric id is turned into a String, so 12 becomes "12", and is
                            // paired with mCateId in the fragment's arguments.
                            addGoodsFragment(mCateList.get(i).getId() + "");
                        }
                        // The adapter is set up only once the pages are built, because getCount
                        // reads fragmentList.size().
                        setPageTitle();

                        viewManage.showContent();
                    } else {
                        viewManage.showEmpty();
                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager viewManage) {
                viewManage.showRetry();
            }
        }).post("https://shop.example/api/index/cate", Z_RequestParams.classify(mCateId), true, true);
    }


    @OnClick({R.id.m_title_return, R.id.m_seek_icon})
    public void onClick(View view) {
        // The return icon closes the activity and the search icon opens SeekActivity; other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_seek_icon:
                startActivity(new Intent(this, SeekActivity.class));
                break;
        }
    }
}
