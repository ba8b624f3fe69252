/*
 * Binds JifenShopActivity's views. inject finds each required view by id in source, casts it to
 * its field's type and stores it on the target. It also routes clicks on the return arrow to
 * target.onClick. reset clears the same six fields.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.HeaderGridView;

public class JifenShopActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final JifenShopActivity target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source; the description string names
        // the field and method that needed it, for that failure's message.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // The listener captures target, which is why the parameter is final; each click passes the
        // clicked view through unchanged.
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
        view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_gridview, "field 'mGridview'");
        target.mGridview = (HeaderGridView) view;
        view = finder.findRequiredView(source, R.id.m_refresh, "field 'mRefresh'");
        target.mRefresh = (BGARefreshLayout) view;
    }

    /**
     * Drops every reference inject stored, leaving the fields null until inject runs again.
     */
    public static void reset(JifenShopActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mGridview = null;
        target.mRefresh = null;
    }
}
