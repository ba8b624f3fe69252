/*
 * Binds the views of DrawBackActivity for the ButterKnife library. inject looks up each view by
 * resource id through the supplied Finder, casts it into the matching field of the activity and,
 * for the clickable ones, installs a listener that forwards every click to target.onClick, where a
 * switch on the view id decides the action. reset clears the same fields so the activity stops
 * holding on to views. inject has to run after the activity's layout exists, since every lookup is
 * required and fails on a missing id.
 */
package com.solnelor.yiwushop.personal.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

/**
 * Holds no state; both methods are static and work only on the target passed in.
 */
public class DrawBackActivity$$ViewInjector {
    /**
     * source is the object the views are searched in, usually the activity itself, and target is
     * final so that the anonymous listeners below can refer to it.
     */
    public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.activity.order.DrawBackActivity target, Object source) {
        // One local is reused for every lookup; each value is stored in a target field before the
        // next lookup overwrites it.
        View view;
        // findRequiredView fails with an error built from the description string when the id is
        // absent, so a layout that drops any of these ids breaks at inject time rather than later.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // All nine listeners do the same thing: they pass the clicked view on, so adding a
        // clickable view here also needs a matching case in DrawBackActivity.onClick.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Plain field bindings like this one get no listener; the cast fails at once if the layout
        // declares a different widget type for the id.
        view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mRight = (TextView) view;
        // The refund reason text field; its content is read when the request is submitted.
        view = finder.findRequiredView(source, R.id.m_refund_edt, "field 'mRefundEdt'");
        target.mRefundEdt = (EditText) view;
        // Each of the three picture slots is paired with a delete icon bound just after it, and
        // both members of a pair forward their clicks.
        view = finder.findRequiredView(source, R.id.m_menmian1_icon, "field 'mMenmian1Icon' and method 'onClick'");
        target.mMenmian1Icon = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_image_one, "field 'mImageOne' and method 'onClick'");
        target.mImageOne = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_menmian2_icon, "field 'mMenmian2Icon' and method 'onClick'");
        target.mMenmian2Icon = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_image_two, "field 'mImageTwo' and method 'onClick'");
        target.mImageTwo = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_menmian3_icon, "field 'mMenmian3Icon' and method 'onClick'");
        target.mMenmian3Icon = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_image_three, "field 'mImageThree' and method 'onClick'");
        target.mImageThree = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Cancel and confirm are bound as Buttons, unlike the ImageView and TextView fields above.
        view = finder.findRequiredView(source, R.id.m_refund_cancel, "field 'mRefundCancel' and method 'onClick'");
        target.mRefundCancel = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_refund_ok, "field 'mRefundOk' and method 'onClick'");
        target.mRefundOk = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // This layout is only stored; the activity uses it as the anchor for its bottom popup.
        view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
        target.mLie = (LinearLayout) view;
    }

    /**
     * Clears all fourteen fields that inject set; listeners stay on the views themselves.
     */
    public static void reset(com.solnelor.yiwushop.personal.activity.order.DrawBackActivity target) {
        // Nulling each field lets the view tree be released even while the activity object is
        // still referenced.
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mRefundEdt = null;
        target.mMenmian1Icon = null;
        target.mImageOne = null;
        target.mMenmian2Icon = null;
        target.mImageTwo = null;
        target.mMenmian3Icon = null;
        target.mImageThree = null;
        target.mRefundCancel = null;
        target.mRefundOk = null;
        target.mLie = null;
    }
}
