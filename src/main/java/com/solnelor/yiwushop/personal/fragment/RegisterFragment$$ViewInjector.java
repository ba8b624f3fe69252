/*
 * Binds the register screen's views to the fields of a RegisterFragment and unbinds them again.
 * inject looks up each view by id in the given source, casts it to the field's type and stores it.
 * For the six clickable views it also attaches a listener that forwards to the fragment's onClick.
 * reset clears the same sixteen fields. ButterKnife calls inject when the fragment calls
 * ButterKnife.inject, and reset when it calls ButterKnife.reset, so the fields are usable only
 * between those two calls.
 */
package com.solnelor.yiwushop.personal.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class RegisterFragment$$ViewInjector {
    /**
     * The single local view is reused for every lookup. Each cast must match the widget type in
     * the layout, and each lookup is independent of the others.
     */
    public static void inject(ButterKnife.Finder finder, final RegisterFragment target, Object source) {
        View view;
        // findRequiredView fails with an error naming this description when the id is absent from
        // source, so a layout lacking any of these ids stops the binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
        target.mPhoneEdt = (EditText) view;
        view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
        target.mCancle = (ImageView) view;
        // Each anonymous listener captures the final target and passes the clicked view along, so
        // the fragment's single onClick must tell the views apart by id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Background views are stored without a cast because their fields are declared as plain
        // View.
        view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
        target.mPhoneEdtBg = view;
        view = finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
        target.mPhoneHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
        target.mCodeEdt = (EditText) view;
        view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
        target.mCodeCancle = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_code_edt_bg, "field 'mCodeEdtBg'");
        target.mCodeEdtBg = view;
        view = finder.findRequiredView(source, R.id.m_code_hint, "field 'mCodeHint'");
        target.mCodeHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
        target.mGoLogin = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
        target.mParent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.m_email_edt, "field 'mEmailEdt'");
        target.mEmailEdt = (EditText) view;
        view = finder.findRequiredView(source, R.id.m_email, "field 'mEmail' and method 'onClick'");
        target.mEmail = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_email_edt_bg, "field 'mEmailEdtBg'");
        target.mEmailEdtBg = view;
        view = finder.findRequiredView(source, R.id.m_email_hint, "field 'mEmailHint'");
        target.mEmailHint = (TextView) view;
        // The last bound view also gets a forwarding click listener, making six views in all
        // routed to onClick.
        view = finder.findRequiredView(source, R.id.m_html_text, "field 'mHtmlText' and method 'onClick'");
        target.mHtmlText = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Sets every field that inject assigned back to null. The click listeners attached in inject
     * are not removed here.
     */
    public static void reset(RegisterFragment target) {
        target.mPhoneEdt = null;
        target.mCancle = null;
        target.mPhoneEdtBg = null;
        target.mPhoneHint = null;
        target.mCodeEdt = null;
        target.mCodeCancle = null;
        target.mGetCode = null;
        target.mCodeEdtBg = null;
        target.mCodeHint = null;
        target.mGoLogin = null;
        target.mParent = null;
        target.mEmailEdt = null;
        target.mEmail = null;
        target.mEmailEdtBg = null;
        target.mEmailHint = null;
        target.mHtmlText = null;
    }
}
