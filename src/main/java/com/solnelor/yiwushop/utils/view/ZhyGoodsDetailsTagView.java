/*
 * Draws a white bar under equal-width tab children and slides it as a bound ViewPager scrolls.
 * setViewPager registers a page-change listener. The listener turns page position plus scroll
 * fraction into a pixel offset in mTranslation and invalidates. dispatchDraw then places the bar
 * at that offset before drawing the children over it.
 */
package com.solnelor.yiwushop.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLinearLayout;

/**
 * 商品详情标题上的页签（商品、详情、评价）：在子控件下面画一条白色下划线，随绑定的 ViewPager 滑动
 */
public class ZhyGoodsDetailsTagView extends AutoLinearLayout {
    private Paint mPaint;
    private ViewPager mViewpager;
    private int mTranslation = 0;

    public ZhyGoodsDetailsTagView(Context context) {
        this(context, null);
    }

    public ZhyGoodsDetailsTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 每个页签一个子控件；下划线宽为页签的一半，居中画在当前页签的底部
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Tabs are treated as equal slots; max(..., 1) stops a layout with no children from
        // dividing by zero.
        int tabWidth = getWidth() / Math.max(getChildCount(), 1);
        int left = mTranslation + tabWidth / 4;
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        canvas.drawRect(left, getHeight() - height, left + tabWidth / 2, getHeight(), mPaint);
        super.dispatchDraw(canvas);
    }

    /**
     * 绑定viewpager并监听滑动
     */
    public void setViewPager(ViewPager viewpager, int position) {
        mViewpager = viewpager;
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: width 300 with 3 tabs gives 100 per tab; page 1 scrolled halfway
                // (offset 0.5) gives 150, so the bar spans 175 to 225.
                mTranslation = (int) (getWidth() / Math.max(getChildCount(), 1) * (position + positionOffset));
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setCurrentItem(position);
    }

    /**
     * 设置当前的item
     */
    public void setCurrentItem(int currentItem) {
        // Requires setViewPager first, because mViewpager stays null until then.
        mViewpager.setCurrentItem(currentItem);
    }
}
