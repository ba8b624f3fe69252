/*
 * Binds LoginFragment's views and click handling after its layout is inflated. inject looks up
 * fourteen required views by id in the given source, casts each to its field's declared type and
 * stores it on the target; seven of them also get a click listener that forwards to
 * target.onClick. reset clears those same fields so the target stops holding views once its layout
 * is gone. Call inject before any code that reads the fields, and reset when the views are torn
 * down.
 */
package com.solnelor.yiwushop.personal.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

/**
 * Injector for com.solnelor.yiwushop.personal.fragment.LoginFragment
 */
public class LoginFragment$$ViewInjector {
  /**
   * Order of lookups does not matter, since each view is fetched independently. Each description
   * string is what ButterKnife puts in its error when a required id is missing from source, so a
   * layout lacking any of these ids fails here rather than leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.personal.fragment.LoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (android.widget.EditText) view;
    // The description names both the field and onClick because this view is stored and also wired
    // to click handling just below.
    view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
    target.mCancle = (android.widget.ImageView) view;
    // Each listener is a separate anonymous class that passes the clicked view straight to
    // target.onClick, which then tells the buttons apart by view id.
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    // No cast here because the field is declared as a plain View, so any widget type in the layout
    // is accepted.
    view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
    target.mPhoneEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
    target.mPhoneHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_pass_edt, "field 'mPassEdt'");
    target.mPassEdt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.m_look, "field 'mLook' and method 'onClick'");
    target.mLook = (android.widget.ImageView) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.m_pass_edt_bg, "field 'mPassEdtBg'");
    target.mPassEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_pass_hint, "field 'mPassHint'");
    target.mPassHint = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.m_code_login, "field 'mCodeLogin' and method 'onClick'");
    target.mCodeLogin = (android.widget.TextView) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.m_forget_pass, "field 'mForgetPass' and method 'onClick'");
    target.mForgetPass = (android.widget.TextView) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
    target.mGoLogin = (android.widget.Button) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.m_login_wx, "field 'mLoginWx' and method 'onClick'");
    target.mLoginWx = (android.widget.ImageView) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.m_login_qq, "field 'mLoginQq' and method 'onClick'");
    target.mLoginQq = (android.widget.ImageView) view;
    view.setOnClickListener(
        new android.view.View.OnClickListener() {
          @Override public void onClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    // The parent layout gets no listener; the fragment passes it to its HTTP helper calls.
    view = finder.findRequiredView(source, R.id.m_parent, "field 'mParent'");
    target.mParent = (android.widget.LinearLayout) view;
  }
  /**
   * Nulls exactly the fourteen fields set by inject, so code in the target that runs afterwards
   * finds null views rather than views from a destroyed layout.
   */
  public static void reset(com.solnelor.yiwushop.personal.fragment.LoginFragment target) {
    target.mPhoneEdt = null;
    target.mCancle = null;
    target.mPhoneEdtBg = null;
    target.mPhoneHint = null;
    target.mPassEdt = null;
    target.mLook = null;
    target.mPassEdtBg = null;
    target.mPassHint = null;
    target.mCodeLogin = null;
    target.mForgetPass = null;
    target.mGoLogin = null;
    target.mLoginWx = null;
    target.mLoginQq = null;
    target.mParent = null;
  }
}
