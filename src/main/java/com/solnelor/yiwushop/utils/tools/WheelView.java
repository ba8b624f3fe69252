/*
 * A ScrollView used as a snapping picker: setItems pads the list with offset blank rows at each
 * end and builds one TextView per row, all taken to be as tall as the first, and onMeasure sizes
 * the view to offset * 2 + 1 rows. Every scroll change recolours the row nearest the middle and
 * restarts a 50 ms check. Once the position has not changed over one interval and no finger is
 * down, mCheckScroll snaps to the nearest row and calls select, which updates mSelectedIndex and
 * notifies the listener only when the index changes.
 */
package com.solnelor.yiwushop.utils.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择（例如性别）。一次显示 offset * 2 + 1 项，中间一项为选中项，两条横线标出。
 * 列表前后各补 offset 个空项，所以回调里的 selectedIndex 含 offset：
 * offset 为 1、items 为 {"男","女"} 时，男 = 1，女 = 2。
 * 滚动停下后对齐到最近的一项，选中项变化时回调 OnWheelViewListener。
 */
public class WheelView extends ScrollView {
    private static final int SELECTED_COLOR = 0xFF4B943D;
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFDDDDDD;
    /**
     * 检查滚动是否停下的间隔
     */
    private static final int CHECK_DELAY = 50;

    private final LinearLayout mViews;
    private final List<String> mItems = new ArrayList<>();
    private int mOffset = 1;
    /**
     * Stays 0 until setItems measures a row; while it is 0, snapping, line drawing and the exact
     * height are all skipped.
     */
    private int mItemHeight = 0;
    private int mSelectedIndex = 1;
    private OnWheelViewListener mListener;
    private final Paint mLinePaint = new Paint();
    private boolean mTouching = false;
    /**
     * Scroll position recorded at the last scheduling; a check that finds the same value treats
     * the scroll as finished.
     */
    private int mLastScrollY = -1;

    private final Runnable mCheckScroll = new Runnable() {
        @Override
        public void run() {
            // While a finger is down the check does nothing; ACTION_UP schedules a fresh one.
            if (mTouching || mItemHeight == 0) {
                return;
            }
            int y = getScrollY();
            if (y != mLastScrollY) {
                // 还在滚动
                mLastScrollY = y;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            // Rounds to the nearest row top: with offset 1, two items and 60px rows, scrollY 85
            // gives round(1.42) = 1, so the view snaps to 60 and selects index 2, the second item.
            int position = Math.round(y / (float) mItemHeight);
            // The highest position is the real item count minus 1, here 4 - 2 - 1 = 1; with no
            // items it is -1 and the outer max turns it into 0.
            position = Math.max(0, Math.min(position, mItems.size() - mOffset * 2 - 1));
            if (y != position * mItemHeight) {
                // smoothScrollTo fires onScrollChanged again, which reschedules this check; the
                // select call after the snap then returns early because the index is unchanged.
                smoothScrollTo(0, position * mItemHeight);
            }
            select(position + mOffset);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // ScrollView skips onDraw unless this flag is cleared, and onDraw is where the selection
        // lines are drawn.
        setWillNotDraw(false);
        mViews = new LinearLayout(context);
        mViews.setOrientation(LinearLayout.VERTICAL);
        addView(mViews, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
    }

    /**
     * 选中项上下各显示几项，在 setItems 之前调用
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mItems.addAll(items);
        for (int i = 0; i < mOffset; i++) {
            mItems.add("");
        }
        mViews.removeAllViews();
        for (String item : mItems) {
            mViews.addView(createItemView(item));
        }
        // 每项的高度：量一下第一项
        if (mViews.getChildCount() > 0) {
            // Every row is a single-line TextView with the same text size and padding, so the
            // first, blank row's height stands for all of them.
            TextView first = (TextView) mViews.getChildAt(0);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            first.measure(unspecified, unspecified);
            mItemHeight = first.getMeasuredHeight();
        }
        // Resets to the first real item without calling the listener, because it bypasses select.
        mSelectedIndex = mOffset;
        refreshItemViews();
        // requestLayout lets onMeasure turn the new row height into the view's own height.
        requestLayout();
    }

    private TextView createItemView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        tv.setPadding(padding, padding, padding, padding);
        return tv;
    }

    /**
     * 选中第 position 项（不含 offset，0 为第一项），并滚动过去
     */
    public void setSeletion(final int position) {
        select(position + mOffset);
        post(new Runnable() {
            @Override
            public void run() {
                // scrollTo is limited by the laid-out content, so it is posted to run after
                // layout; position * row height puts the item on the middle row because the offset
                // blank rows sit above it.
                scrollTo(0, position * mItemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    private void select(int index) {
        // An unchanged index returns early, so the listener hears of each selection once.
        if (index == mSelectedIndex) {
            return;
        }
        mSelectedIndex = index;
        refreshItemViews();
        // The bounds check covers indexes from setSeletion, which are not clamped.
        if (mListener != null && index >= 0 && index < mItems.size()) {
            mListener.onSelected(index, mItems.get(index));
        }
    }

    private void refreshItemViews() {
        for (int i = 0; i < mViews.getChildCount(); i++) {
            ((TextView) mViews.getChildAt(i)).setTextColor(i == mSelectedIndex ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度正好显示 offset * 2 + 1 项
        if (mItemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * (mOffset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mItemHeight == 0) {
            return;
        }
        // 选中项上下两条线，跟随滚动位置保持不动
        float top = getScrollY() + mItemHeight * mOffset;
        float bottom = top + mItemHeight;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动中就把最靠近中间的一项标为选中色，停下后再对齐并回调
        if (mItemHeight > 0) {
            // Only the colours change here, using the same rounding as the snap but without its
            // clamp; mSelectedIndex and the listener wait for mCheckScroll.
            int index = Math.round(t / (float) mItemHeight) + mOffset;
            for (int i = 0; i < mViews.getChildCount(); i++) {
                ((TextView) mViews.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : TEXT_COLOR);
            }
        }
        // Each scroll change restarts the timer, so the check only finds a stopped scroll once the
        // position has held for CHECK_DELAY.
        scheduleCheck();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                scheduleCheck();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void scheduleCheck() {
        // Removing the pending callback first keeps at most one check queued.
        removeCallbacks(mCheckScroll);
        mLastScrollY = getScrollY();
        postDelayed(mCheckScroll, CHECK_DELAY);
    }

    public interface OnWheelViewListener {
        /**
         * @param selectedIndex 选中项的下标，含 offset（第一项为 offset）
         * @param item          选中项的文字
         */
        void onSelected(int selectedIndex, String item);
    }
}
