/*
 * A GridView whose adapter is wrapped so header views appear as full-width rows above the items.
 * setAdapter wraps the given adapter in HeaderViewGridAdapter, which reserves one slot per column
 * for each header: the first slot returns the header inside a FullWidthLayout sized to the grid's
 * content width, the others return invisible Placeholders as tall as the header. Because the slot
 * count depends on the column count, onMeasure passes the measured column count to the wrapper and
 * measures again when it changed.
 */
package com.solnelor.yiwushop.utils.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以像 ListView 一样 addHeaderView 的 GridView。
 * 每个头部占满一整行：它占该行第一列的位置，同一行其余各列是与它等高的不可见占位。
 * 所以条目的 position 包含头部占的位置，例如 2 列、1 个头部时，position 2 是 adapter 的第 0 项；
 * 头部的位置不会触发 OnItemClickListener。
 */
public class HeaderGridView extends GridView {
    /**
     * Shared by the grid and every wrapper it creates; each header is stored already wrapped in
     * its container.
     */
    private final List<FullWidthLayout> mHeaderViews = new ArrayList<>();

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加一个占满整行的头部，可以在 setAdapter 之前或之后调用
     */
    public void addHeaderView(View v) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        // A view without layout params gets full width and its own height; a view that has params
        // keeps them.
        if (v.getLayoutParams() == null) {
            container.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            container.addView(v);
        }
        mHeaderViews.add(container);
        // With an adapter already set the wrapper is notified so the grid lays out the extra
        // slots; before setAdapter nothing is needed because the wrapper reads mHeaderViews on
        // every call.
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewGridAdapter) {
            ((HeaderViewGridAdapter) adapter).notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Clearing with null passes null through instead of wrapping it.
        super.setAdapter(adapter == null ? null : new HeaderViewGridAdapter(adapter));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 列数要到测量后才确定（AUTO_FIT 或布局里的 numColumns），确定后告诉 adapter
        ListAdapter adapter = getAdapter();
        // setNumColumns notifies observers and returns true only for a new positive count, so the
        // second measure runs once per change.
        if (adapter instanceof HeaderViewGridAdapter
                && ((HeaderViewGridAdapter) adapter).setNumColumns(getNumColumns())) {
            // 条目数随列数变了，按新的条目数再量一次
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 头部的容器：宽度取整个 GridView 的内容宽度，而不是一列的宽度
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Before the grid has a measured width this is 0 or less, and the spec from the grid
            // is used unchanged.
            int targetWidth = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (targetWidth > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 头部所在行其余各列的占位，高度和头部一样，这样下一行从头部下面开始
     */
    private static class Placeholder extends View {
        private final View mHeader;

        Placeholder(Context context, View header) {
            super(context);
            mHeader = header;
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Uses the larger of the header's measured and laid-out heights; the width is whatever
            // the column offers.
            int height = Math.max(mHeader.getMeasuredHeight(), mHeader.getHeight());
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /**
     * 把头部（连同占位）排在原 adapter 的条目前面
     */
    private class HeaderViewGridAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;
        /**
         * Only positive counts are accepted, so a non-positive count from the grid leaves 1.
         */
        private int mNumColumns = 1;

        HeaderViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // getNumColumns here is the enclosing grid's method, since this adapter defines none.
            if (getNumColumns() > 0) {
                mNumColumns = getNumColumns();
            }
        }

        /**
         * 列数变了返回 true
         */
        boolean setNumColumns(int numColumns) {
            if (numColumns > 0 && numColumns != mNumColumns) {
                mNumColumns = numColumns;
                notifyDataSetChanged();
                return true;
            }
            return false;
        }

        private int headerSlots() {
            // Example: 2 headers in 3 columns take positions 0 to 5, so adapter item 0 is position
            // 6.
            return mHeaderViews.size() * mNumColumns;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerSlots() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return position < headerSlots() ? null : mAdapter.getItem(position - headerSlots());
        }

        @Override
        public long getItemId(int position) {
            return position < headerSlots() ? -1 : mAdapter.getItemId(position - headerSlots());
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False whenever a header exists, which makes the grid consult isEnabled for each
            // position.
            return mHeaderViews.isEmpty() && mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerSlots() && mAdapter.isEnabled(position - headerSlots());
        }

        @Override
        public int getItemViewType(int position) {
            // 头部和占位不参与复用
            return position < headerSlots() ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : mAdapter.getItemViewType(position - headerSlots());
        }

        @Override
        public int getViewTypeCount() {
            // The header type is a negative constant outside this range, so only the wrapped
            // adapter's types are counted.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            // Headers alone make the adapter non-empty, so the grid's empty view stays hidden
            // while headers exist.
            return mHeaderViews.isEmpty() && mAdapter.isEmpty();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerSlots()) {
                // position / mNumColumns picks the header row: with 2 columns, positions 2 and 3
                // both belong to the second header, and only position 2 returns the container
                // itself.
                FullWidthLayout header = mHeaderViews.get(position / mNumColumns);
                if (position % mNumColumns == 0) {
                    return header;
                }
                // A new Placeholder on every call, tied to this row's header for its height.
                return new Placeholder(parent.getContext(), header);
            }
            return mAdapter.getView(position - headerSlots(), convertView, parent);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on both: the wrapper's own notifyDataSetChanged covers
            // header and column changes, and the wrapped adapter's notifications reach the grid
            // directly.
            super.registerDataSetObserver(observer);
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
