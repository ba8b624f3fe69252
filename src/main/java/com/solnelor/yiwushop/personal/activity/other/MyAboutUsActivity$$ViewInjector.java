/*
 * Binds the eleven views of a MyAboutUsActivity to its fields by id, casting each to the field's
 * declared type. Only the return arrow gets a click listener, and it calls the target's
 * no-argument onClick. reset nulls the same eleven fields, so afterwards the activity holds no
 * view references until inject runs again.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class MyAboutUsActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final MyAboutUsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The tapped view is dropped because the target's handler takes no arguments.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
    target.mRight = (TextView) view;
    // Each cast must match the view type in the layout; if the layout used another widget class
    // for an id, the cast would throw ClassCastException during inject.
    view = finder.findRequiredView(source, R.id.m_banben, "field 'mBanben'");
    target.mBanben = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_yihe_email, "field 'mYiheEmail'");
    target.mYiheEmail = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seeting_email, "field 'mSeetingEmail'");
    target.mSeetingEmail = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_yihe_phone, "field 'mYihePhone'");
    target.mYihePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_seeting_advice, "field 'mSeetingAdvice'");
    target.mSeetingAdvice = (LinearLayout) view;
    // mLie is the layout the activity hands to its about-us request.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_ipc, "field 'mIpc'");
    target.mIpc = (TextView) view;
  }

  public static void reset(MyAboutUsActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mBanben = null;
    target.mYiheEmail = null;
    target.mSeetingEmail = null;
    target.mYihePhone = null;
    target.mSeetingAdvice = null;
    target.mLie = null;
    target.mIpc = null;
  }
}
