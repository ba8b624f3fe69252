package com.solnelor.yiwushop.utils.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 让 GridView 撑开到全部行的高度，嵌在滚动布局里时不再自己滚动
 */
public class SetGridHeight {

    /**
     * Sets the grid's layout height to the sum of its rows so it no longer scrolls inside a
     * scrolling parent. numColumns must be at least 1, because the loop steps by it.
     */
    public static void setGvHeight(GridView gridView, ListAdapter adapter, int numColumns) {
        // The grid's own adapter also counts the rows a HeaderGridView puts above the items.
        if (gridView.getAdapter() != null) {
            adapter = gridView.getAdapter();
        }
        int totalHeight = 0;
        int count = adapter.getCount();
        // Each row is as tall as its first item.
        for (int i = 0; i < count; i += numColumns) {
            // A null convertView gives a fresh view for every row, so no row reuses another's
            // measurement.
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Spacing is added once per row. For example, 5 items in 2 columns measure items 0, 2
            // and 4, which makes three rows.
            totalHeight += item.getMeasuredHeight() + gridView.getVerticalSpacing();
        }
        // The grid must already have layout params, for example from being inflated inside a
        // parent.
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Measured item heights exclude the grid's own padding, so it is added here.
        params.height = totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}
