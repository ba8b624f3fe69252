/*
 * Binds the views of AccountActivity's layout into that activity's fields and wires its click
 * handling. inject looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's declared type and stores it on target. For the eight rows that also react to taps,
 * it attaches a listener that passes the tapped view to target.onClick, which then switches on the
 * view id. reset nulls the same 29 fields, so the activity keeps no view references after
 * unbinding.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.CircleImageView;

public class AccountActivity$$ViewInjector
{

    public static void inject(ButterKnife.Finder finder, final AccountActivity target, Object source)
    {
        // The description string only feeds the failure message; it names the field, and the
        // method where there is one, bound to this id.
        View view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView) view;
        // The anonymous listener captures the final target and passes on the raw View.
        // AccountActivity.onClick therefore tells the rows apart only by getId().
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        // The cast must match the widget type in the layout, or a ClassCastException is thrown
        // while binding, before the activity uses any field.
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mRight1 = (TextView) finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight = (TextView) finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mTouxiang = (TextView) finder.findRequiredView(source, R.id.m_touxiang, "field 'mTouxiang'");
        // mAccountIcons is the round avatar image that the activity later fills from the server or
        // from a newly picked photo.
        target.mAccountIcons = (CircleImageView) finder.findRequiredView(source, R.id.m_account_icons, "field 'mAccountIcons'");
        view = finder.findRequiredView(source, R.id.m_account_icon, "field 'mAccountIcon' and method 'onClick'");
        target.mAccountIcon = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.mYonghu = (TextView) finder.findRequiredView(source, R.id.m_yonghu, "field 'mYonghu'");
        target.mAccountNames = (TextView) finder.findRequiredView(source, R.id.m_account_names, "field 'mAccountNames'");
        target.mAccountName = (LinearLayout) finder.findRequiredView(source, R.id.m_account_name, "field 'mAccountName'");
        target.mCeshi = (TextView) finder.findRequiredView(source, R.id.m_ceshi, "field 'mCeshi'");
        target.mAccountNicknames = (TextView) finder.findRequiredView(source, R.id.m_account_nicknames, "field 'mAccountNicknames'");
        view = finder.findRequiredView(source, R.id.m_account_nickname, "field 'mAccountNickname' and method 'onClick'");
        target.mAccountNickname = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.mXingbie = (TextView) finder.findRequiredView(source, R.id.m_xingbie, "field 'mXingbie'");
        target.mAccountS = (TextView) finder.findRequiredView(source, R.id.m_account_s, "field 'mAccountS'");
        view = finder.findRequiredView(source, R.id.m_account_sex, "field 'mAccountSex' and method 'onClick'");
        target.mAccountSex = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.mChusehgn = (TextView) finder.findRequiredView(source, R.id.m_chusehgn, "field 'mChusehgn'");
        target.mAccountBirthdays = (TextView) finder.findRequiredView(source, R.id.m_account_birthdays, "field 'mAccountBirthdays'");
        view = finder.findRequiredView(source, R.id.m_account_birthday, "field 'mAccountBirthday' and method 'onClick'");
        target.mAccountBirthday = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.mShouji = (TextView) finder.findRequiredView(source, R.id.m_shouji, "field 'mShouji'");
        target.mAccountChangephones = (TextView) finder.findRequiredView(source, R.id.m_account_changephones, "field 'mAccountChangephones'");
        view = finder.findRequiredView(source, R.id.m_account_changephone, "field 'mAccountChangephone' and method 'onClick'");
        target.mAccountChangephone = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.mZhanghu = (TextView) finder.findRequiredView(source, R.id.m_zhanghu, "field 'mZhanghu'");
        target.mAccountSafetys = (TextView) finder.findRequiredView(source, R.id.m_account_safetys, "field 'mAccountSafetys'");
        view = finder.findRequiredView(source, R.id.m_account_safety, "field 'mAccountSafety' and method 'onClick'");
        target.mAccountSafety = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        target.mEmail = (TextView) finder.findRequiredView(source, R.id.m_email, "field 'mEmail'");
        target.mAccountEmails = (TextView) finder.findRequiredView(source, R.id.m_account_emails, "field 'mAccountEmails'");
        view = finder.findRequiredView(source, R.id.m_account_email, "field 'mAccountEmail' and method 'onClick'");
        target.mAccountEmail = (LinearLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View p1)
            {
                target.onClick(p1);
            }
        });
        // mLie is bound last; the activity hands it to every AsyHttpClicenUtils request it makes,
        // so it must be set before any request starts.
        target.mLie = (LinearLayout) finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    }

    /**
     * Undoes inject by clearing every bound field, including the eight click-bound rows. It does
     * not remove the listeners, which stay attached to the views themselves.
     */
    public static void reset(AccountActivity target)
    {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mTouxiang = null;
        target.mAccountIcons = null;
        target.mAccountIcon = null;
        target.mYonghu = null;
        target.mAccountNames = null;
        target.mAccountName = null;
        target.mCeshi = null;
        target.mAccountNicknames = null;
        target.mAccountNickname = null;
        target.mXingbie = null;
        target.mAccountS = null;
        target.mAccountSex = null;
        target.mChusehgn = null;
        target.mAccountBirthdays = null;
        target.mAccountBirthday = null;
        target.mShouji = null;
        target.mAccountChangephones = null;
        target.mAccountChangephone = null;
        target.mZhanghu = null;
        target.mAccountSafetys = null;
        target.mAccountSafety = null;
        target.mEmail = null;
        target.mAccountEmails = null;
        target.mAccountEmail = null;
        target.mLie = null;
    }
}
