/*
 * Puts category lists into a ViewPager, one page per inner list, with each page a grid. The
 * constructor stores its arguments and sets the adapter immediately, so the pager is ready once
 * construction returns. Each page inflates a fresh grid layout, gives its categories to a
 * GridLifeAdapter, sets the grid's height through SetGridHeight with 4, and adds the page to the
 * container. Pages leave the container when the pager destroys them.
 */
package com.solnelor.yiwushop.solnelor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.bean.HomePageBean;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;

import java.util.List;

public class HomePagerGrid {


    private ViewPager mViewPager;
    private Context mContext;
    private List<List<HomePageBean.DataEntity.CateEntity>> mListImg;

    public HomePagerGrid(Context context, List<List<HomePageBean.DataEntity.CateEntity>> categoryPages, ViewPager viewPager) {
        this.mContext = context;
        this.mListImg = categoryPages;
        this.mViewPager = viewPager;
        initViewPager();
    }

    private void initViewPager() {

        mViewPager.setAdapter(new MyAdapter());
    }

    public class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per inner list; an empty outer list means no pages are ever created.
            return mListImg.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key returned by instantiateItem, so an identity check
            // matches each page.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Required: without removal, destroyed pages would stay in the container.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View viewOne = LayoutInflater.from(mContext).inflate(R.layout.home_life_vp_one_layout, null);
            GridView gridView = (GridView) viewOne.findViewById(R.id.m_gridview_one);
            // Because position is always below getCount, the modulo leaves it unchanged; page 2
            // reads mListImg.get(2).
            List<HomePageBean.DataEntity.CateEntity> categories = mListImg.get(position % mListImg.size());
            GridLifeAdapter ga = new GridLifeAdapter(mContext, categories);
            gridView.setAdapter(ga);
            SetGridHeight.setGvHeight(gridView, ga, 4);
            // Adding the page here and returning it lets isViewFromObject and destroyItem
            // recognise it later.
            container.addView(viewOne);
            return viewOne;
        }
    }
}
