/*
 * Binds the points-record screen's views from a source located through ButterKnife's Finder onto
 * the activity's fields, and clears them again. inject looks up each view by id, casts it to its
 * field type and stores it on the target. The back image also gets a click listener that calls
 * target.onClick. reset nulls the same twelve fields that inject sets, so the two methods must be
 * kept in step whenever a field is added or removed.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.MyListView;

public class JifenDetailsActivity$$ViewInjector {
    /**
     * findRequiredView fails when the id is absent from source, and ButterKnife puts the third
     * argument into that error, so a missing view is reported by field name.
     */
    public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.other.JifenDetailsActivity target, Object source) {
        View mTitleReturn;
        mTitleReturn = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) mTitleReturn;
        // target is final so the anonymous listener can capture it; the clicked view p0 is ignored
        // and every click goes to the same handler.
        mTitleReturn.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });
        // Each cast must match the view type in the layout, or binding stops with a
        // ClassCastException at this point.
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mRight1 = (TextView) finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight = (TextView) finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mJifenRule = (TextView) finder.findRequiredView(source, R.id.m_jifen_rule, "field 'mJifenRule'");
        target.mJifenIcon = (ImageView) finder.findRequiredView(source, R.id.m_jifen_icon, "field 'mJifenIcon'");
        target.mJifenSheng = (TextView) finder.findRequiredView(source, R.id.m_jifen_sheng, "field 'mJifenSheng'");
        target.mJifenNum = (TextView) finder.findRequiredView(source, R.id.m_jifen_num, "field 'mJifenNum'");
        target.mJifenDetails = (MyListView) finder.findRequiredView(source, R.id.m_jifen_details, "field 'mJifenDetails'");
        target.mBgfresh = (BGARefreshLayout) finder.findRequiredView(source, R.id.m_bgfresh, "field 'mBgfresh'");
        target.mZongLin = (LinearLayout) finder.findRequiredView(source, R.id.m_zong_lin, "field 'mZongLin'");
        target.mParentView = (ScrollView) finder.findRequiredView(source, R.id.m_parent_view, "field 'mParentView'");
    }

    /**
     * Only the fields are cleared; the click listener set in inject stays on the view itself.
     */
    public static void reset(com.solnelor.yiwushop.personal.activity.other.JifenDetailsActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mJifenRule = null;
        target.mJifenIcon = null;
        target.mJifenSheng = null;
        target.mJifenNum = null;
        target.mJifenDetails = null;
        target.mBgfresh = null;
        target.mZongLin = null;
        target.mParentView = null;
    }
}
