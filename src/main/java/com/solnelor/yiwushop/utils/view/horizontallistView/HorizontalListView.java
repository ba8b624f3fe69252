/*
 * Lays out every adapter item side by side in one row and turns horizontal drags and flings into
 * scrollX. Data changes only set mDataChanged. The next onMeasure rebuilds all children and sums
 * their widths into mContentWidth, then onLayout places them left to right and re-clamps the
 * scroll. Every scroll passes through the overridden scrollTo, which keeps scrollX between 0 and
 * the content width minus the view width. The intercept and touch handlers share the gesture
 * fields: a drag starts once horizontal travel passes the touch slop and exceeds vertical travel,
 * and an up with no drag is a tap.
 */
package com.solnelor.yiwushop.utils.view.horizontallistView;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

/**
 * 横向列表：adapter 的条目从左到右排成一行，横向拖动、快速滑动，点击条目回调 OnItemClickListener。
 * 条目数不多（推荐商品、秒杀商品），所以每次数据变化时一次性创建全部条目，不做复用。
 * 条目宽度按内容（或布局里的固定宽度），高度按内容；布局给了固定高度时，match_parent 的条目铺满高度。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Set by the observer and by setAdapter, cleared only by rebuildChildren; while true the
     * children no longer match the adapter.
     */
    private boolean mDataChanged = false;
    /**
     * Both notifications only mark the data stale and request a pass; the actual rebuild waits for
     * the next onMeasure.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    /**
     * Only computes fling positions; computeScroll copies its current x into scrollX each frame.
     */
    private final OverScroller mScroller;
    /**
     * Obtained on the first event seen by onTouchEvent and recycled in endGesture, so it lives for
     * a single gesture.
     */
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    /**
     * 内容总宽度（含左右 padding）
     */
    private int mContentWidth;
    private float mDownX;
    private float mDownY;
    /**
     * Last x already applied to the scroll, so each move scrolls only by the distance since the
     * previous one.
     */
    private float mLastX;
    /**
     * True once the gesture is a horizontal drag, or when a down lands on a running fling; while
     * true the intercept method takes events away from the children.
     */
    private boolean mBeingDragged;
    /**
     * false（默认）：竖直方向的滑动交给父布局（如 ScrollView），本控件只处理横向拖动；
     * true：从本控件开始的整个手势都由本控件处理，父布局不再拦截
     */
    private boolean mUpDownSlide = false;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 见 mUpDownSlide
     */
    public void setUpDownSlide(boolean upDownSlide) {
        mUpDownSlide = upDownSlide;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter stops its later changes from triggering rebuilds here.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // A running fling and the old scroll position belong to the old content, so both are reset
        // before the rebuild.
        mScroller.forceFinished(true);
        super.scrollTo(0, 0);
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * 滚动到让第 position 项出现在最左边
     */
    @Override
    public void setSelection(int position) {
        // Positions outside the current children, including any call before the first measure has
        // built them, are ignored. Example: left padding 10 and items 100 wide put item 2 at left
        // 210, so scrollX becomes 200 (then clamped).
        if (position >= 0 && position < getChildCount()) {
            scrollTo(getChildAt(position).getLeft() - getPaddingLeft(), 0);
        }
    }

    /**
     * 按 adapter 重新创建全部条目
     */
    private void rebuildChildren() {
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // convertView is always null, so the adapter builds a fresh view for every item on
            // each rebuild.
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // preventRequestLayout true avoids asking for yet another layout pass while this
            // measure is running.
            addViewInLayout(child, -1, lp, true);
        }
        mDataChanged = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            rebuildChildren();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int maxChildHeight = 0;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A fixed width is kept; wrap_content and match_parent both get an unspecified width,
            // so items size to their content, never to this view.
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            // Height rules in order: a fixed height is kept; match_parent fills the inner height
            // only when this view's height is exact; an unspecified parent leaves the item free;
            // otherwise the inner height is a ceiling. Example: exact height 200 with 10 padding
            // top and bottom makes match_parent items exactly 180.
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        mContentWidth = totalWidth + getPaddingLeft() + getPaddingRight();
        // Only an unspecified width takes the content width; under AT_MOST the view takes the
        // whole offered width even when the items are narrower.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? mContentWidth : MeasureSpec.getSize(widthMeasureSpec);
        // A non-exact height wraps the tallest item plus padding, capped by resolveSize under
        // AT_MOST.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mDataChanged) {
            // 数据在测量之后才变化时，先补一次测量
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        }
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Items sit edge to edge, top-aligned at the top padding, in content coordinates that
            // ignore scrollX.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // 数据变少后，滚动位置不能超过新的末尾
        scrollTo(getScrollX(), 0);
    }

    /**
     * Example: content 500 wide in a 300 wide view gives 200; content narrower than the view gives
     * 0, so nothing scrolls.
     */
    private int getMaxScrollX() {
        return Math.max(0, mContentWidth - getWidth());
    }

    @Override
    public void scrollTo(int x, int y) {
        // The y argument is dropped so the view never scrolls vertically; View.scrollBy also ends
        // here, so drags are clamped the same way.
        super.scrollTo(Math.max(0, Math.min(x, getMaxScrollX())), 0);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        // 让外层 ViewPager 等知道本控件还能横向滚动
        return Math.max(mContentWidth, getWidth());
    }

    @Override
    public void computeScroll() {
        // Each frame copies the fling's x and schedules the next frame; once the fling finishes,
        // nothing is posted and the loop ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // 先按当前时间更新快速滑动的位置；仍在滑动中按下，直接接管（停住）
                if (mScroller.computeScrollOffset()) {
                    scrollTo(mScroller.getCurrX(), 0);
                }
                // Returning true on this down keeps a touch that only stopped a fling from
                // reaching the child under the finger.
                mBeingDragged = !mScroller.isFinished();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once checkDrag starts a drag, returning true sends the children a cancel and
                // routes the rest of the gesture to onTouchEvent.
                checkDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                mScroller.forceFinished(true);
                // Claiming the down is what lets the later moves and the up arrive here when no
                // child took the gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkDrag(ev);
                }
                if (mBeingDragged) {
                    // Moving the finger left makes the delta positive, e.g. x from 200 to 180
                    // scrolls by 20 and reveals later items.
                    scrollBy((int) (mLastX - ev.getX()), 0);
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    // Velocity in pixels per second, capped at the system maximum fling speed.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    if (Math.abs(velocityX) > mMinFlingVelocity && getMaxScrollX() > 0) {
                        // Negated because a leftward finger (negative velocity) must increase
                        // scrollX; the fling is bounded to 0 and getMaxScrollX.
                        mScroller.fling(getScrollX(), 0, -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                        ViewCompat.postInvalidateOnAnimation(this);
                    }
                } else {
                    performTap(ev.getX(), ev.getY());
                }
                endGesture();
                break;
            case MotionEvent.ACTION_CANCEL:
                endGesture();
                break;
        }
        return true;
    }

    private void startGesture(MotionEvent ev) {
        mDownX = mLastX = ev.getX();
        mDownY = ev.getY();
        // With mUpDownSlide the parent is blocked from the first event, so even vertical movement
        // stays with this view.
        if (mUpDownSlide) {
            disallowParentIntercept();
        }
    }

    /**
     * 横向移动超过 touchSlop 且大于竖直移动时开始拖动
     */
    private void checkDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // Example: slop 16, with 20 across and 5 down, starts a drag; 20 across and 30 down does
        // not, leaving vertical scrolling to the parent.
        if (dx > mTouchSlop && dx > dy) {
            mBeingDragged = true;
            // Resetting mLastX here stops the first drag step from jumping by the slop distance
            // already travelled.
            mLastX = ev.getX();
            disallowParentIntercept();
        }
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            // The request holds only for the current gesture; ViewGroup clears it at the next
            // down.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void endGesture() {
        mBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * 点击位置落在哪个条目上，就回调那个条目
     */
    private void performTap(float x, float y) {
        // Children are placed in unscrolled content coordinates, so x is shifted by scrollX; y
        // needs no shift because scrollY stays 0. Example: scrollX 150 and tap x 40 give 190,
        // inside an item spanning 100 to 200.
        int contentX = (int) x + getScrollX();
        // Taps on the padding, or below an item shorter than the row, match nothing and report no
        // click.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (contentX >= child.getLeft() && contentX < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                performItemClick(child, i, mAdapter.getItemId(i));
                return;
            }
        }
    }
}
