/*
 * Gives x positions for a row split into three equal tabs. Once a width is known, onSizeChanged
 * hands the first tab's left edge to the registered OnInitListener. Callers ask selectPosition for
 * any other tab.
 */
package com.solnelor.yiwushop.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 评价页的三个分类页签（好评、中评、差评）：算出下划线移到第几个页签时的横坐标
 */
public class ZhyGoodsEvaluateTagView extends LinearLayout {
    private OnInitListener mOnInitListener;

    public ZhyGoodsEvaluateTagView(Context context) {
        super(context);
    }

    public ZhyGoodsEvaluateTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInitListener(OnInitListener onInitListener) {
        mOnInitListener = onInitListener;
    }

    /**
     * 宽度确定后，把第一个页签的横坐标交给监听者放下划线
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A listener set after the first size change is not called until the size changes again.
        if (mOnInitListener != null) {
            mOnInitListener.initWidth(selectPosition(0));
        }
    }

    /**
     * 第 tabIndex 个页签左边的横坐标（三个页签等分宽度）
     */
    public int selectPosition(int tabIndex) {
        // Divides first: width 301 gives 100 per tab, so tab 2 starts at 200.
        return getWidth() / 3 * tabIndex;
    }

    /**
     * 页签宽度确定时的回调
     */
    public interface OnInitListener {
        void initWidth(int width);
    }
}
