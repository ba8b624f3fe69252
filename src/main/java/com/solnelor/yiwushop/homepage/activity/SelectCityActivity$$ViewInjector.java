/*
 * Binds the views of SelectCityActivity's layout to its fields for ButterKnife. inject looks up
 * each id in source, casts the view to the field's type and stores it on target. It also wires the
 * return button to the activity's onClick. reset sets every field back to null, so the activity no
 * longer holds the views.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.MyLetterListView;

public class SelectCityActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from source, and the quoted text names the field
     * in that failure. A view whose class differs from the field's type makes the cast throw.
     */
    public static void inject(ButterKnife.Finder finder, final SelectCityActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // The clicked view is ignored; every tap calls target.onClick() with no arguments.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_city_list, "field 'mCityList'");
        target.mCityList = (ListView) view;
        view = finder.findRequiredView(source, R.id.m_letter_list, "field 'mLetterList'");
        target.mLetterList = (MyLetterListView) view;
        view = finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
        target.mParentView = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.m_hint, "field 'mHint'");
        target.mHint = (TextView) view;
    }

    public static void reset(SelectCityActivity target) {
        // Only the fields are cleared here; the click listener set in inject stays on the view.
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mCityList = null;
        target.mLetterList = null;
        target.mParentView = null;
        target.mHint = null;
    }
}
