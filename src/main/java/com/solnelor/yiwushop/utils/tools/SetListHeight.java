/*
 * Sets a ListView's layout height to the sum of every row's measured height plus the dividers
 * between rows, so the list shows all rows at once; the adapter passed in is the one measured.
 */
package com.solnelor.yiwushop.utils.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 让 ListView 撑开到全部行的高度，嵌在滚动布局里时不再自己滚动
 */
public class SetListHeight {

    public static void setLvHeight(ListView listView, ListAdapter adapter) {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // There is one divider fewer than rows: 3 rows of 50px with 2px dividers give 150 + 2 * 2
        // = 154, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
