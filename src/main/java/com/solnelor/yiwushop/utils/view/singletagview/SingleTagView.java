/*
 * Flows tag views left to right and wraps to a new line when the next one would overflow, keeping
 * each view's checked state in step with its Tag. setTags inflates one view per Tag and stores the
 * Tags in mTags in child order, which onTagClicked relies on to update data by index. onMeasure
 * and onLayout run the same wrapping walk, one to size the group and one to place children, so the
 * two must stay in agreement. The layout-param overrides ensure every child carries
 * MarginLayoutParams for the casts in both walks.
 */
package com.solnelor.yiwushop.utils.view.singletagview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动换行的标签组（热门搜索、搜索历史、热门城市、商品规格）。
 * setTags 为每个 Tag 加载一次标签布局，布局的根节点必须是 TagView。
 * 单选模式（setIsSingle(true)）下点击一个标签：它变为选中，其余标签取消选中并换回默认背景，
 * 然后回调 OnTagClickListener；多选模式下点击切换该标签的选中状态。
 */
public class SingleTagView extends ViewGroup {
    /**
     * Same order and count as the children: index i holds the data for child i.
     */
    private final List<Tag> mTags = new ArrayList<>();
    private boolean mIsSingle = false;
    /**
     * Kept so single mode can restore it on unselected tags; 0 means backgrounds are left alone.
     */
    private int mDefaultBackgroundResId = 0;
    private OnTagClickListener mOnTagClickListener;
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public SingleTagView(Context context) {
        this(context, null);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 标签之间默认间距 8dp
        mHorizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        mVerticalSpacing = mHorizontalSpacing;
    }

    /**
     * true 为单选模式
     */
    public void setIsSingle(boolean isSingle) {
        mIsSingle = isSingle;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * 替换全部标签
     *
     * @param tags                   标签数据
     * @param defaultBackgroundResId 默认背景：Tag 没有背景时使用，单选时未选中的标签也换回它
     * @param tagLayoutRes           标签布局，根节点必须是 TagView
     */
    public void setTags(List<Tag> tags, int defaultBackgroundResId, int tagLayoutRes) {
        removeAllViews();
        mTags.clear();
        mDefaultBackgroundResId = defaultBackgroundResId;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final Tag tag : tags) {
            // Inflating against this group with attachToRoot false gives the view params built by
            // generateLayoutParams, so margins in the tag layout are kept.
            View view = inflater.inflate(tagLayoutRes, this, false);
            if (!(view instanceof TagView)) {
                throw new IllegalStateException("The root of a SingleTagView tag layout must be "
                        + TagView.class.getName() + ", found " + view.getClass().getName());
            }
            final TagView tagView = (TagView) view;
            tagView.setText(tag.getTitle());
            // A Tag's own background wins; when neither is set, the layout's own background stays.
            int background = tag.getBackgroundResId() != 0 ? tag.getBackgroundResId() : defaultBackgroundResId;
            if (background != 0) {
                tagView.setBackgroundResource(background);
            }
            tagView.setChecked(tag.isChecked());
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(tagView, tag);
                }
            });
            mTags.add(tag);
            addView(tagView);
        }
    }

    private void onTagClicked(TagView tagView, Tag tag) {
        boolean changed;
        if (mIsSingle) {
            // changed is false only when the clicked tag was already selected; it stays selected,
            // so single mode never unchecks on click.
            changed = !tagView.isChecked();
            // Every other tag is unchecked in both view and data by matching index, and gets the
            // default background even if its Tag had its own.
            for (int i = 0; i < getChildCount(); i++) {
                TagView other = (TagView) getChildAt(i);
                if (other != tagView) {
                    other.setChecked(false);
                    mTags.get(i).setChecked(false);
                    if (mDefaultBackgroundResId != 0) {
                        other.setBackgroundResource(mDefaultBackgroundResId);
                    }
                }
            }
            tagView.setChecked(true);
        } else {
            // Multi mode flips the state, so every click counts as a change.
            tagView.toggle();
            changed = true;
        }
        // Data mirrors the view before the listener runs, so the callback sees the final state.
        tag.setChecked(tagView.isChecked());
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, tag, changed);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        // 宽度不限时（例如列表按 measure(0, 0) 估算条目高度）按屏幕宽度换行
        int maxLineWidth = (widthMode == MeasureSpec.UNSPECIFIED
                ? getResources().getDisplayMetrics().widthPixels : MeasureSpec.getSize(widthMeasureSpec)) - paddingH;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int margins = lp.leftMargin + lp.rightMargin;
            // A tag may be at most one line wide minus its margins; its height is left free.
            int childWidthSpec = getChildMeasureSpec(
                    MeasureSpec.makeMeasureSpec(Math.max(0, maxLineWidth), MeasureSpec.AT_MOST), margins, lp.width);
            child.measure(childWidthSpec, getChildMeasureSpec(unspecified, 0, lp.height));
            int childWidth = child.getMeasuredWidth() + margins;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + childWidth > maxLineWidth) {
                x = 0;
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            x += childWidth;
            // Taken before the spacing is added, so trailing spacing never widens the group.
            usedWidth = Math.max(usedWidth, x);
            x += mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        int width = resolveSize(usedWidth + paddingH, widthMeasureSpec);
        // y is the top of the last line, so that line's height is added to reach the full height.
        int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The wrap test below uses the width actually granted, in the same way onMeasure used its
        // measured width.
        int maxLineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + childWidth > maxLineWidth) {
                x = 0;
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            // Margins offset the view inside its slot; the slot width counts them.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts any other params; because checkLayoutParams rejects non-margin params, addView
        // runs them through this conversion.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Called after both the view and its Tag already hold the new checked state.
     */
    public interface OnTagClickListener {
        /**
         * @param view    被点击的标签
         * @param tag     它的数据
         * @param changed 这次点击是否改变了选中状态（单选时点已选中的标签为 false）
         */
        void onTagClick(TagView view, Tag tag, boolean changed);
    }
}
