/*
 * Holds one bottom tab's fragment, label and icon view, plus the two drawable ids that
 * FragmentAdapter swaps between when the tab is selected or not; all fields are final and set only
 * here.
 */
package com.solnelor.yiwushop.solnelor.adapter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 底部一个标签：它的 Fragment、文字、图标和两张图（普通 / 选中）
 */
public class FragmentBean {
    private final Fragment mFragment;
    private final TextView mText;
    private final ImageView mImage;
    /**
     * Drawable resource ids, applied with setImageResource.
     */
    private final int mNormalIcon;
    private final int mClickIcon;

    public FragmentBean(Fragment fragment, TextView text, ImageView image, int normalIcon, int clickIcon) {
        mFragment = fragment;
        mText = text;
        mImage = image;
        mNormalIcon = normalIcon;
        mClickIcon = clickIcon;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public TextView getText() {
        return mText;
    }

    public ImageView getImage() {
        return mImage;
    }

    public int getNormalIcon() {
        return mNormalIcon;
    }

    public int getClickIcon() {
        return mClickIcon;
    }
}
