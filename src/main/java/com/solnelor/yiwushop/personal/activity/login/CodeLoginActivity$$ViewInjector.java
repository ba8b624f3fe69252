/*
 * Binds CodeLoginActivity's thirteen views by id and sends clicks on five of them (back, the two
 * clear icons, get code and login) to its single onClick. The target type is CodeLoginActivity, so
 * a ForgetPassActivity instance, being a subclass, is accepted too. reset nulls the same thirteen
 * fields.
 */
package com.solnelor.yiwushop.personal.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class CodeLoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CodeLoginActivity target, Object source) {
    View view;
    // Fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // Every listener here passes the clicked view on, and the switch on getId() in onClick picks
    // the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
    target.mPhoneEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
    target.mCancle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
    // No cast: the background fields are declared as View, so any view type with this id fits.
    target.mPhoneEdtBg = view;
    view = finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
    target.mPhoneHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
    target.mCodeEdt = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
    target.mCodeCancle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // The get code button also goes to the code sender, which receives it from onClick.
    view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
    target.mGetCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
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
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    // Bound without a listener; the activity passes it to the request helper and the code sender
    // as a host view.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
  }

  /**
   * Clears all thirteen fields that inject set.
   */
  public static void reset(CodeLoginActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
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
    target.mLie = null;
  }
}
