/*
 * Horizontal layout that paints a white filled bar along its bottom edge and slides it as an
 * attached ViewPager scrolls. onSizeChanged sizes the bar from the view width and rebuilds its
 * path. setViewPager hooks page-scroll events into setScroll, which stores an offset and redraws.
 * dispatchDraw paints the bar before the children, so the children overlap it.
 */
package com.solnelor.yiwushop.personal.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLinearLayout;

public class JifenGoodsDetailsTagView extends AutoLinearLayout {
    private Paint mPaint;
    private Path mPath;
    private int mUnderlineWidth;  //下划线的宽
    private int mUnderlineHight;//下划线的高
    private int mInitUnderlineX;//初始化下划线坐标
    private ViewPager mViewpager;

    private float KEY_WIDTH_RATIO = 1 / 3f;
    private float KEY_HIGHT_RATIO = 2 / 39f;
    private int mTranslation = 0;

    public JifenGoodsDetailsTagView(Context context) {
        this(context, null);
    }

    public JifenGoodsDetailsTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked example for a width of 300: the bar width is 300/3 + 7 = 107, its height is 2/39
        // * 107 + 3 = 8.49 truncated to 8, and the start x is (300/3)/2 - 107/4 = 50 - 26 = 24.
        mUnderlineWidth = (int) (KEY_WIDTH_RATIO * w + 7);
        mUnderlineHight = (int) (KEY_HIGHT_RATIO * mUnderlineWidth + 3);
        mInitUnderlineX = (w / 3) / 2 -
                (mUnderlineWidth / 4);
        initUnderLine();
    }

    /**
     * 初始化画笔路径
     */
    private void initUnderLine() {
        // The rectangle runs from y 0 up to the negative height, so after dispatchDraw translates
        // to getHeight() it sits just inside the bottom edge.
        mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(mUnderlineWidth, 0);
        mPath.lineTo(mUnderlineWidth, -mUnderlineHight);
        mPath.lineTo(0, -mUnderlineHight);
        mPath.close();
    }

    /**
     * 先绘制下划线，再绘制子控件
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the translation from shifting the children drawn afterwards.
        canvas.save();
        //画布移动到指定的位置
        canvas.translate(mTranslation + mInitUnderlineX,
                getHeight());
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    /**
     * 绑定viewpager并监听滑动
     */
    public void setViewPager(ViewPager viewpager, int position) {
        // Must run before setCurrentItem or setViewPagerItem, which both use the pager stored
        // here. Only onPageScrolled is acted on.
        this.mViewpager = viewpager;
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                setScroll(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        setCurrentItem(position);
    }

    /**
     * 设置当前的item
     */
    public void setCurrentItem(int currentItem) {
        mViewpager.setCurrentItem(currentItem);
    }

    /**
     * 设置下标
     */
    public void setViewPagerItem(int position) {
        mViewpager.setCurrentItem(position);
    }

    /**
     * 指定视图的当前绘制位置
     */
    private void setScroll(int position, float positionOffset) {
        // getWidth()/2 is integer division. For a width of 300 at position 1 with offset 0.5, the
        // bar shifts 150 * 1.5 = 225 pixels past its start x.
        mTranslation = (int) (getWidth() / 2 * (position + positionOffset));
        invalidate();
    }
}
