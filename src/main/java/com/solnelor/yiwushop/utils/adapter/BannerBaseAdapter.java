/*
 * Runs an endlessly scrolling image carousel on a ViewPager, with a row of indicator dots and an
 * auto-advance timer. When there is more than one item, the pager sees Integer.MAX_VALUE pages,
 * and each position is taken modulo the list size before it reaches the subclass's convert. A
 * Timer thread posts the next page index every TIME ms to mHandler. mHandler moves the pager only
 * while isOver is true. Dragging cancels the timer, and returning to idle restarts it. After
 * closeSlide, no path in the class starts the slide again.
 */
package com.solnelor.yiwushop.utils.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnelor.yiwushop.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BannerBaseAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<T> mList;
    private Activity mActivity;
    private ViewGroup mViewGroup;
    private ImageView[] tips;
    /**
     * Subclass hook that fills one page; it gets the wrapped item and its index in 0..size-1, not
     * the raw pager position.
     */
    public abstract void convert(BannerHolder holder, T item, int position);
    private ViewPager mViewPager;
    // 计时器
    private Timer timer;
    private TimerTask task;
    // 计时器处理
    private final int TIME = 4000;
    /**
     * Gate checked by both mHandler and the idle restart. It is cleared only by closeSlide and set
     * again only inside initRunnable.
     */
    private boolean  isOver = true;

    public BannerBaseAdapter(Activity context, List<T> list,
                             ViewGroup viewGroup, ViewPager viewPager){
        mList = list;
        mActivity = context;
        mViewGroup = viewGroup;
        mViewPager = viewPager;
        // With an empty list the dots container is hidden, and no dots, timer or page listener are
        // set up.
        if(mList.size() != 0){
            showTag();
        } else {
            viewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭轮播
     */
    public void closeSlide(){
        // Clearing the flag first means any advance still in flight is ignored by handleMessage.
        isOver = false;
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        if(task != null){
            task.cancel();
            task = null;
        }
        // A task already running may still post an advance: dropped here or in handleMessage.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 显示红点
     */
    private void showTag(){
        if(mViewGroup != null)
            mViewGroup.removeAllViews();
        // One dot per item, rebuilt from scratch because the container was emptied above.
        tips = new ImageView[mList.size()];
        for(int i = 0; i < tips.length; i++){
            ImageView imageView = new ImageView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(lp);
            tips[i] = imageView;
            // With a single item the dot is still added, but it has no background and its
            // container stays GONE.
            mViewGroup.setVisibility(View.GONE);
            if(mList.size() > 1){
                mViewGroup.setVisibility(View.VISIBLE);
                if(i == 0)
                    imageView.setBackgroundResource(R.mipmap.sy_banner_d_click);
                else
                    imageView.setBackgroundResource(R.mipmap.sy_banner_d);
            }
            mViewGroup.addView(tips[i]);
        }
        // A single banner never auto-advances.
        if(mList.size() > 1){
            initRunnable();
        }
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        // For example, with 3 items, page 7 shows item 7 % 3 = 1; a list of 0 or 1 items reports
        // one page.
        return mList.size()>1?Integer.MAX_VALUE : 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerHolder holder = new BannerHolder(mActivity);
        // An empty list leaves the holder's default placeholder image on the page.
        if(mList.size() > 0)
            convert(holder, mList.get(position % mList.size()), position % mList.size());
        container.addView(holder.getContentView());
        return holder.getContentView();
    }

    /**
     * 初始化计时器
     */
    private void initRunnable(){
        // This guard stops a second Timer from being stacked on a running one; isOver is re-armed
        // here.
        if(timer == null){
            isOver = true;
            timer = new Timer();
            if(task == null){
                task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's thread, so it only reads the index and hands the
                        // page change to mHandler as msg.what.
                        int p = mViewPager.getCurrentItem() + 1;
                        mHandler.sendEmptyMessage(p);
                    }
                };
                timer.schedule(task, TIME, TIME);
            }
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isOver) {
                mViewPager.setCurrentItem(msg.what);
            }
        }
    };

    /**
     * 设置小红点
     * @param selectItems
     */
    private void setImageBack(int selectItems){
        // Dots have no selected state for fewer than 2 items, which matches showTag leaving them
        // bare.
        if(mList.size() >= 2) {
            for (int i = 0; i < tips.length; i++) {
                if(selectItems == i)//当前页面所在的页面对应的点
                    tips[i].setBackgroundResource(R.mipmap.sy_banner_d_click);
                else//其他页面设置不选中状态
                    tips[i].setBackgroundResource(R.mipmap.sy_banner_d);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The raw position is reduced to a dot index, e.g. position 10 with 4 items lights dot 2.
        if(mList.size()>0)
            setImageBack(position%mList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(mList.size() == 0){
            return;
        }
        //当处于正在拖拽的模式 ，释放timer
        if(state == ViewPager.SCROLL_STATE_DRAGGING && timer != null){
            timer.cancel();
            timer = null;
            task.cancel();
            task = null;
        } else if(state == ViewPager.SCROLL_STATE_IDLE && mList.size() > 1 && timer == null && isOver){
            initRunnable();
        }

    }

}
