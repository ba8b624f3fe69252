/*
 * Binds ImageActivity's layout views to its fields. inject finds each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it. It also routes clicks on
 * the return button to target.onClick(). reset nulls the same five fields.
 */
package com.solnelor.yiwushop.solnelor.activity;

import android.view.View;

import com.solnelor.yiwushop.R;

public class ImageActivity$$ViewInjector {
    public static void inject(final butterknife.ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.activity.ImageActivity target, Object source) {
        View view;
        // The quoted description names the field, and any method bound to it, for the error
        // findRequiredView raises when the id is absent from source.
        view = finder.findRequiredView(source, R.id.m_viewpage, "field 'mViewpage'");
        target.mViewpage = (android.support.v4.view.ViewPager) view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (android.widget.ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mTitle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight1 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mRight = (android.widget.TextView) view;
    }

    /**
     * Drops every view reference inject stored, so the activity stops holding its views.
     */
    public static void reset(com.solnelor.yiwushop.solnelor.activity.ImageActivity target) {
        target.mViewpage = null;
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
    }
}
