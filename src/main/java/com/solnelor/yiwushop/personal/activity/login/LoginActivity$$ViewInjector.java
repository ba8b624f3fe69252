/*
 * Binds LoginActivity's eight views by id and sends clicks on the back icon and the two tab
 * layouts to its onClick; reset nulls the same eight fields.
 */
package com.solnelor.yiwushop.personal.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // Fails with the quoted description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // The whole tab layout takes the click; its text and image children are bound without
    // listeners.
    view = finder.findRequiredView(source, R.id.m_login_tab, "field 'mLoginTab' and method 'onClick'");
    target.mLoginTab = (LinearLayout) view;
    // The listener passes the tapped layout on, so onClick can tell the tabs apart by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_login_text, "field 'mLoginText'");
    target.mLoginText = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_login_image, "field 'mLoginImage'");
    target.mLoginImage = (ImageView) view;
    // Wired the same way as the login tab, with its own text and image bound below.
    view = finder.findRequiredView(source, R.id.m_register_tab, "field 'mRegisterTab' and method 'onClick'");
    target.mRegisterTab = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_register_text, "field 'mRegisterText'");
    target.mRegisterText = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_register_image, "field 'mRegisterImage'");
    target.mRegisterImage = (ImageView) view;
  }

  /**
   * Clears all eight fields that inject set, so the views can be released.
   */
  public static void reset(LoginActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mLoginTab = null;
    target.mLoginText = null;
    target.mLoginImage = null;
    target.mRegisterTab = null;
    target.mRegisterText = null;
    target.mRegisterImage = null;
  }
}
