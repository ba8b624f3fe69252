/*
 * Binds six view fields of AssessActivity to views found in source through ButterKnife's Finder.
 * Clicks on the back arrow and the submit button both go to the activity's single onClick. Each
 * lookup uses findRequiredView, so every id must exist in the layout. Its description string names
 * the field, and the method where there is one, for the error raised when a view is missing. reset
 * sets the same six fields back to null, undoing inject.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.MyListView;

public class AssessActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.order.AssessActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // Both clickable views go to the same target.onClick, which tells them apart by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_assess_list, "field 'mAssessList'");
        target.mAssessList = (MyListView) view;
        view = finder.findRequiredView(source, R.id.m_assess_ok, "field 'mAssessOk' and method 'onClick'");
        target.mAssessOk = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
        target.mLie = (LinearLayout) view;
    }

    public static void reset(com.solnelor.yiwushop.personal.activity.order.AssessActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mAssessList = null;
        target.mAssessOk = null;
        target.mLie = null;
    }
}
