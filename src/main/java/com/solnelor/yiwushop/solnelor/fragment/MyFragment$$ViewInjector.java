/*
 * Binds MyFragment's view fields and click handling to an inflated view hierarchy, and later
 * undoes the field part. inject looks up each id in source through the Finder, casts the result to
 * the field's declared type and stores it on target. For ids that also take a click, it attaches a
 * listener that forwards to target.onClick, which then branches on the view id. reset sets every
 * field back to null. ButterKnife.inject, which MyFragment calls right after inflating, reaches
 * inject here, and MyFragment's network callback treats a null mLie as a sign that reset has
 * already run.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyFragment$$ViewInjector {
  /**
   * Binds in a fixed order, one id at a time, reusing the single local view variable. A lookup or
   * cast that fails stops the method part way, so the later fields stay unassigned. target must be
   * non-null because every step writes to it, and source is the inflated root that MyFragment
   * passes in.
   */
  public static void inject(final ButterKnife.Finder finder, final MyFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field so that the error says which binding broke.
    view = finder.findRequiredView(source, R.id.m_Relat, "field 'mRelat'");
    // The cast has to match the declared field type; a layout that uses a different widget class
    // for this id fails here with a ClassCastException.
    target.mRelat = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.m_nick_discount, "field 'mNickDiscount'");
    target.mNickDiscount = (LinearLayout) view;
    // When a description mentions both a field and onClick, the same view receives the field
    // assignment and a click listener.
    view = finder.findRequiredView(source, R.id.m_seeting, "field 'mSeeting' and method 'onClick'");
    target.mSeeting = (ImageView) view;
    // Each listener is a new anonymous instance, but all of them forward to the same
    // target.onClick, so the branch taken depends only on the clicked view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // target is final so that the anonymous listener can capture it; as long as a view holds
          // this listener, the fragment stays reachable.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_icon, "field 'mIcon' and method 'onClick'");
    // Cast to CircleImageView to match the field in MyFragment; replacing this widget in the
    // layout means changing both places.
    target.mIcon = (CircleImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_message_num, "field 'mMessageNum'");
    target.mMessageNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_nickname, "field 'mNickname' and method 'onClick'");
    target.mNickname = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
    target.mGoLogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_go_register, "field 'mGoRegister' and method 'onClick'");
    target.mGoRegister = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_login_regist, "field 'mLoginRegist'");
    target.mLoginRegist = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_my_order, "field 'mMyOrder' and method 'onClick'");
    target.mMyOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The order area repeats one pattern five times: an icon, a count badge, then the clickable
    // container whose tap opens an order tab in MyFragment.onClick.
    view = finder.findRequiredView(source, R.id.m_icon1, "field 'mIcon1'");
    target.mIcon1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_mine_payment_num, "field 'mMinePaymentNum'");
    target.mMinePaymentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_payment, "field 'mMinePayment' and method 'onClick'");
    target.mMinePayment = (AutoRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_icon2, "field 'mIcon2'");
    target.mIcon2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_mine_fahuo_num, "field 'mMineFahuoNum'");
    target.mMineFahuoNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_fahuo, "field 'mMineFahuo' and method 'onClick'");
    target.mMineFahuo = (AutoRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_icon3, "field 'mIcon3'");
    target.mIcon3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_mine_shouhuo_num, "field 'mMineShouhuoNum'");
    target.mMineShouhuoNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_shouhuo, "field 'mMineShouhuo' and method 'onClick'");
    target.mMineShouhuo = (AutoRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_icon4, "field 'mIcon4'");
    target.mIcon4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_mine_pingjia_num, "field 'mMinePingjiaNum'");
    target.mMinePingjiaNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_pingjia, "field 'mMinePingjia' and method 'onClick'");
    target.mMinePingjia = (AutoRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_icon5, "field 'mIcon5'");
    target.mIcon5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.m_mine_exit_num, "field 'mMineExitNum'");
    target.mMineExitNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_mine_tuikuan, "field 'mMineTuikuan' and method 'onClick'");
    target.mMineTuikuan = (AutoRelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_adress, "field 'mAdress' and method 'onClick'");
    target.mAdress = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_collect, "field 'mCollect' and method 'onClick'");
    target.mCollect = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_near_look, "field 'mNearLook' and method 'onClick'");
    target.mNearLook = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tiezi, "field 'mTiezi' and method 'onClick'");
    target.mTiezi = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // mLie gets no listener. MyFragment passes it to the HTTP helper and checks it for null to
    // detect a destroyed view.
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (ScrollView) view;
    // m_account_go binds only a click and has no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_account_go, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears fields only; the listeners attached in inject stay on their views. The cleared mLie is
   * what MyFragment's profile callback tests to learn that the view is gone. Calling this before
   * inject just leaves the fields null.
   */
  public static void reset(MyFragment target) {
    target.mRelat = null;
    target.mNickDiscount = null;
    target.mSeeting = null;
    target.mIcon = null;
    target.mMessage = null;
    target.mMessageNum = null;
    target.mNickname = null;
    target.mGoLogin = null;
    target.mGoRegister = null;
    target.mLoginRegist = null;
    target.mMyOrder = null;
    target.mIcon1 = null;
    target.mMinePaymentNum = null;
    target.mMinePayment = null;
    target.mIcon2 = null;
    target.mMineFahuoNum = null;
    target.mMineFahuo = null;
    target.mIcon3 = null;
    target.mMineShouhuoNum = null;
    target.mMineShouhuo = null;
    target.mIcon4 = null;
    target.mMinePingjiaNum = null;
    target.mMinePingjia = null;
    target.mIcon5 = null;
    target.mMineExitNum = null;
    target.mMineTuikuan = null;
    target.mAdress = null;
    target.mCollect = null;
    target.mNearLook = null;
    target.mTiezi = null;
    target.mLie = null;
  }
}
