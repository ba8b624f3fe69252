/*
 * Fills AboutUsActivity's widget fields from its layout and routes taps on the back arrow to the
 * activity. inject fetches each view by id from source through the finder, casts it to the
 * declared field type and assigns it to target. The return view is the only one given a listener,
 * and it just calls target.onClick. reset sets those five fields back to null and is meant to
 * follow inject.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class AboutUsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AboutUsActivity target, Object source) {
        View view;
        // The message string lists the field and the click method bound here, for the error the
        // finder reports when this id has no view.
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
     * The listener attached in inject is not removed here; only the activity's references are
     * dropped.
     */
    public static void reset(AboutUsActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight = null;
        target.mRight1 = null;
        target.mWebView = null;
    }
}
