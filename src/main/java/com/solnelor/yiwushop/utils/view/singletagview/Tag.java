/*
 * Plain holder for one tag's id, title, background and checked flag. Each field has only a getter
 * and a setter, so nothing is validated and a title may be null.
 */
package com.solnelor.yiwushop.utils.view.singletagview;

/**
 * SingleTagView 里一个标签的数据：id、文字、背景、是否选中
 */
public class Tag {
    private int mId;
    private String mTitle;
    /**
     * 标签背景，0 表示用 setTags 传入的默认背景
     */
    private int mBackgroundResId;
    private boolean mChecked;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getBackgroundResId() {
        return mBackgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        mBackgroundResId = backgroundResId;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }
}
