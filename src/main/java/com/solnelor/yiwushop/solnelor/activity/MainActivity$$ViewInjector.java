/*
 * Binds MainActivity's bottom-tab layout to its fields. inject finds each id in source through the
 * ButterKnife Finder, casts it and stores it in the matching field. It sends clicks on all four
 * tab containers to the single target.onClick(View), which tells them apart by id. reset nulls all
 * fifteen fields.
 */
package com.solnelor.yiwushop.solnelor.activity;

import android.view.View;

import com.solnelor.yiwushop.R;

public class MainActivity$$ViewInjector {
    public static void inject(final butterknife.ButterKnife.Finder finder, final com.solnelor.yiwushop.solnelor.activity.MainActivity target, Object source) {
        View view;
        // The frame that holds the tab fragments. The same id is handed to FragmentAdapter in
        // MainActivity.
        view = finder.findRequiredView(source, R.id.main_fragment_contain, "field 'mainFragmentContain'");
        target.mainFragmentContain = (android.widget.FrameLayout) view;
        // Each tab is bound as an icon, a label and a clickable RelativeLayout, and the same
        // three-step pattern repeats for all four tabs.
        view = finder.findRequiredView(source, R.id.m_home_image, "field 'mHomeImage'");
        target.mHomeImage = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_home_text, "field 'mHomeText'");
        target.mHomeText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_hoem_click, "field 'mHoemClick' and method 'onClick'");
        target.mHoemClick = (android.widget.RelativeLayout) view;
        // The clicked view is passed on so onClick can switch on its id. All four tabs share this
        // one handler.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_classify_image, "field 'mClassifyImage'");
        target.mClassifyImage = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_classify_text, "field 'mClassifyText'");
        target.mClassifyText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_flassify_click, "field 'mFlassifyClick' and method 'onClick'");
        target.mFlassifyClick = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_gouwuc_image, "field 'mGouwucImage'");
        target.mGouwucImage = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_gouwuc_text, "field 'mGouwucText'");
        target.mGouwucText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_gouwuc_click, "field 'mGouwucClick' and method 'onClick'");
        target.mGouwucClick = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_wode_image, "field 'mWodeImage'");
        target.mWodeImage = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_wode_text, "field 'mWodeText'");
        target.mWodeText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_wode_click, "field 'mWodeClick' and method 'onClick'");
        target.mWodeClick = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View view) {
                        target.onClick(view);
                    }
                });
        // Bound without a listener. MainActivity only positions it horizontally.
        view = finder.findRequiredView(source, R.id.mine_tkd_num, "field 'mineTkdNum'");
        target.mineTkdNum = (android.widget.TextView) view;
        // Bound without a listener. MainActivity passes it as the host view for its token request.
        view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
        target.mLie = (android.widget.RelativeLayout) view;
    }

    /**
     * Must list every field inject sets, so a view added there needs a matching null here.
     */
    public static void reset(com.solnelor.yiwushop.solnelor.activity.MainActivity target) {
        target.mainFragmentContain = null;
        target.mHomeImage = null;
        target.mHomeText = null;
        target.mHoemClick = null;
        target.mClassifyImage = null;
        target.mClassifyText = null;
        target.mFlassifyClick = null;
        target.mGouwucImage = null;
        target.mGouwucText = null;
        target.mGouwucClick = null;
        target.mWodeImage = null;
        target.mWodeText = null;
        target.mWodeClick = null;
        target.mineTkdNum = null;
        target.mLie = null;
    }
}
