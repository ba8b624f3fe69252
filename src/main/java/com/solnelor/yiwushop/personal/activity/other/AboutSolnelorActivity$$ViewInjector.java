/*
 * Binds the views of AboutSolnelorActivity's layout onto its fields and wires up the back button.
 * inject looks up each required view by id from source through the finder, casts it to the field's
 * widget type and stores it on target. Only the return view gets a click listener, which forwards
 * to target.onClick. reset nulls the same five fields, so it belongs after inject once the views
 * are no longer needed.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class AboutSolnelorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AboutSolnelorActivity target, Object source) {
        View view;
        // The description names both the field and the click method tied to this id, for the error
        // the finder reports if the view is absent.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_webView, "field 'mWebView'");
        target.mWebView = (WebView) view;
    }

    /**
     * Only the field references are cleared; the click listener set in inject stays on the view
     * itself.
     */
    public static void reset(AboutSolnelorActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight = null;
        target.mRight1 = null;
        target.mWebView = null;
    }
}
