/*
 * A HorizontalScrollView holding one LinearLayout of TextView tabs that mirrors a ViewPager.
 * setViewPager registers PageListener and builds one tab per adapter page; tab clicks call
 * setCurrentItem, and the pager's callbacks feed mCurrentPosition and mCurrentPositionOffset for
 * the indicator, mSelectedPosition for the tab colours, and the strip's scroll position. onMeasure
 * chooses equal or natural tab widths on each pass, and onDraw paints the underline, sliding
 * indicator and dividers over the tabs. Style setters only store values and restyle or redraw, so
 * they work before or after setViewPager.
 */
package com.solnelor.yiwushop.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 和 ViewPager 绑定的横向标签条：每页一个文字标签（取 adapter 的 getPageTitle），
 * 点击标签切换到该页，底部指示条跟随 ViewPager 滑动，选中标签的文字用选中颜色。
 * 标签放不下时可横向滚动；setShouldExpand(true) 且放得下时标签平分宽度。
 * 高度、字号的 set 方法参数都是 px。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child; tab i is child i.
     */
    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private final PageListener mPageListener = new PageListener();

    /**
     * Set only by buildTabs; onDraw, scrollToChild and the pager callbacks treat any position at
     * or past it as having no tab.
     */
    private int mTabCount;
    /**
     * 指示条所在的页和偏移（滑动中随 onPageScrolled 变化）
     */
    private int mCurrentPosition = 0;
    private float mCurrentPositionOffset = 0f;
    /**
     * 选中的页，文字用 mSelectedTextColor
     */
    private int mSelectedPosition = 0;

    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mIndicatorColor = 0xFF4B943D;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF4B943D;
    private boolean mShouldExpand = false;

    /**
     * Space in px left before the tab being scrolled to, so the previous tab stays partly visible.
     */
    private int mScrollOffset;
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    private int mDividerPadding;
    private int mTabPadding;
    private int mTextSize;
    private int mTabBackgroundResId = 0;
    /**
     * Last value scrollToChild passed to scrollTo, used to skip repeated scrolls to the same
     * place.
     */
    private int mLastScrollX = 0;
    /**
     * Latest state from onPageScrollStateChanged; onPageSelected reads it.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fills the viewport so the tab container is at least as wide as the strip, which the
        // weighted equal widths from onMeasure need.
        setFillViewport(true);
        // Like other ViewGroups this one skips onDraw by default, and the indicator and lines are
        // drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, dm);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        mUnderlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        mDividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        mTabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, dm);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);

        mRectPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
    }

    /**
     * 绑定 ViewPager，ViewPager 必须已经设置了 adapter
     */
    public void setViewPager(ViewPager pager) {
        // Throws before touching any state, so a failed call leaves an existing binding in place.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        if (mPager != null) {
            // Detaches from a previously bound pager so a rebind never leaves two pagers driving
            // this strip.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        buildTabs();
    }

    /**
     * 按 adapter 重新生成全部标签
     */
    private void buildTabs() {
        // Tabs are rebuilt only here, and this runs only from setViewPager.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        mTabCount = adapter.getCount();
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null page title becomes an empty tab.
            addTab(i, title == null ? "" : title.toString());
        }
        mCurrentPosition = mSelectedPosition = mPager.getCurrentItem();
        mCurrentPositionOffset = 0f;
        updateTabStyles();
        // Posted because tab positions are not known until the new tabs have been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(mCurrentPosition, 0);
            }
        });
    }

    private void addTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page change comes back through PageListener, which moves the indicator and
                // restyles the tabs.
                mPager.setCurrentItem(position);
            }
        });
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 设置标签的背景、字号和颜色；选中的标签同时 setSelected(true)，背景可以用 selector
     */
    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Zero means no background is set, so tabs keep whatever they had.
            if (mTabBackgroundResId != 0) {
                tab.setBackgroundResource(mTabBackgroundResId);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
            // Colour and selected state are written on every tab, so the previously selected tab
            // is reset too.
            tab.setSelected(i == mSelectedPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // shouldExpand 时先量出标签的自然宽度，放得下才平分宽度，放不下就保持可滚动
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean expand = false;
        // An UNSPECIFIED width has no size to fit into, so tabs keep their natural widths there.
        if (mShouldExpand && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int total = 0;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < mTabCount; i++) {
                View tab = mTabsContainer.getChildAt(i);
                tab.measure(unspecified, unspecified);
                total += tab.getMeasuredWidth();
            }
            // Example: 360px available and natural widths 100, 120 and 90 total 310, so each tab
            // gets width 0 and weight 1 and ends up 120px; a total of 400 keeps wrap_content and
            // the strip scrolls.
            expand = total <= available;
        }
        for (int i = 0; i < mTabCount; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabsContainer.getChildAt(i).getLayoutParams();
            // Written on every pass, so a strip that narrows or widens switches mode on its next
            // measure.
            lp.width = expand ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
            lp.weight = expand ? 1f : 0f;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void scrollToChild(int position, int offset) {
        // No tabs yet, or a page past the last tab, leaves the scroll untouched.
        if (mTabCount == 0 || position >= mTabCount) {
            return;
        }
        int newScrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
        // The first tab at zero offset scrolls to 0; anything else keeps mScrollOffset of space on
        // the left.
        if (position > 0 || offset > 0) {
            newScrollX -= mScrollOffset;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a tab at mCurrentPosition there is nothing to place the indicator under; edit
        // mode skips drawing in layout previews.
        if (isInEditMode() || mTabCount == 0 || mCurrentPosition >= mTabCount) {
            return;
        }
        int height = getHeight();

        // 底部整条下划线
        mRectPaint.setColor(mUnderlineColor);
        // Coordinates are in content space, so the underline spans the whole tab row, including
        // parts scrolled out of view.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

        // 指示条：滑动中在当前标签和下一个标签之间插值
        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Example: current tab from 0 to 200, next tab from 200 to 320 and offset 0.5 give an
        // indicator from 100 to 260.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
            lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
        }
        mRectPaint.setColor(mIndicatorColor);
        canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mRectPaint);

        // 标签之间的分隔线
        mDividerPaint.setColor(mDividerColor);
        // One divider at the right edge of every tab but the last, inset by mDividerPadding at top
        // and bottom.
        for (int i = 0; i < mTabCount - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height - mDividerPadding, mDividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Pages without a tab are ignored so getChildAt below always returns a tab.
            if (position >= mTabCount) {
                return;
            }
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            // The strip follows the drag proportionally: a 200px tab at offset 0.25 scrolls 50px
            // past its left edge.
            scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the pager settles, the strip lands exactly on the current tab without the
                // drag offset.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            // 没有滑动过程（例如首次布局前 setCurrentItem）时，指示条直接到位
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mCurrentPosition = position;
                mCurrentPositionOffset = 0f;
            }
            // Runs even mid-scroll, so tab colours switch as soon as the pager picks the page,
            // before the indicator arrives.
            updateTabStyles();
            invalidate();
        }
    }

    /**
     * 指示条高度（px）
     */
    public void setIndicatorHeight(int indicatorLineHeightPx) {
        mIndicatorHeight = indicatorLineHeightPx;
        // Only onDraw reads these sizes and colours, so a redraw is enough and no relayout is
        // needed.
        invalidate();
    }

    /**
     * 底部下划线高度（px）
     */
    public void setUnderlineHeight(int underlineHeightPx) {
        mUnderlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    /**
     * 选中标签的文字颜色
     */
    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        // updateTabStyles touches existing tabs only; before setViewPager the value is stored and
        // applied when buildTabs styles the new tabs.
        updateTabStyles();
    }

    /**
     * 未选中标签的文字颜色
     */
    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    /**
     * 标签文字大小（px）
     */
    public void setTextSize(int textSizePx) {
        mTextSize = textSizePx;
        updateTabStyles();
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        // Needs a new measure rather than a redraw, because onMeasure is where widths and weights
        // are chosen.
        requestLayout();
    }

    /**
     * 每个标签的背景资源
     */
    public void setTabBackground(int resId) {
        mTabBackgroundResId = resId;
        // The resource is reapplied on every later restyle, replacing any background set on a tab
        // directly.
        updateTabStyles();
    }
}
