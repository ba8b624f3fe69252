/*
 * A TextView that can be checked. setChecked stores the flag, copies it into the selected state
 * and asks for a new drawable state. onCreateDrawableState then adds state_checked, so selectors
 * on the background or the text color react to either state.
 */
package com.solnelor.yiwushop.utils.view.singletagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * SingleTagView 里的一个标签。标签布局（setTags 的 tagLayoutRes）的根节点必须是本类，例如
 * &lt;com.solnelor.yiwushop.utils.view.singletagview.TagView ... /&gt;。
 * 选中时带 state_checked 和 state_selected 状态，背景、文字颜色可以用 selector。
 */
public class TagView extends TextView implements Checkable {
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private boolean mChecked = false;

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The guard skips the work when nothing changes, so calling setChecked(true) twice
        // refreshes the drawable state only once.
        if (mChecked != checked) {
            mChecked = checked;
            setSelected(checked);
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    /**
     * 换背景时保留布局里的 padding（带 padding 的背景图会改掉 padding）
     */
    @Override
    public void setBackgroundResource(int resid) {
        // The four paddings are read before the call because the new background's own padding
        // replaces them during the call.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();
        super.setBackgroundResource(resid);
        setPadding(left, top, right, bottom);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_checked into spare
        // room of the array the super call returns.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
