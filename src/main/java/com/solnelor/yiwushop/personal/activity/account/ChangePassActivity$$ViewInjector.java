/*
 * Binds each widget of the change-password screen to the matching field of a ChangePassActivity,
 * and sends clicks on four of those widgets to that activity's single onClick method. inject looks
 * up every view by id in the given source, casts it to the field's declared type and stores it.
 * reset clears the same fields back to null. The two methods mirror each other field by field, so
 * a field added to one must also be added to the other.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class ChangePassActivity$$ViewInjector
{
    /**
     * target is final so the anonymous listeners below can capture it. Every lookup goes through
     * findRequiredView, which fails when source has no view with that id; the quoted text names
     * the field and method in that failure message.
     */
    public static void inject(ButterKnife.Finder finder, final ChangePassActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView)view;
        // Each clickable view gets its own listener, but every listener calls the same
        // target.onClick, which tells the views apart by id.
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mTitle = (TextView)finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mRight = (TextView)finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mPhone = (TextView)finder.findRequiredView(source, R.id.m_phone, "field 'mPhone'");
        target.mCancle = (ImageView)finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle'");
        // The two background views, here and mCodeEdtBg, are stored as plain View with no cast, so
        // any widget class in the layout fits these fields.
        target.mPhoneEdtBg = finder.findRequiredView(source, R.id.m_phone_edt_bg, "field 'mPhoneEdtBg'");
        target.mPhoneHint = (TextView)finder.findRequiredView(source, R.id.m_phone_hint, "field 'mPhoneHint'");
        target.mCodeEdt = (EditText)finder.findRequiredView(source, R.id.m_code_edt, "field 'mCodeEdt'");
        view = finder.findRequiredView(source, R.id.m_code_cancle, "field 'mCodeCancle' and method 'onClick'");
        target.mCodeCancle = (ImageView)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.m_get_code, "field 'mGetCode' and method 'onClick'");
        target.mGetCode = (Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mCodeEdtBg = finder.findRequiredView(source, R.id.m_code_edt_bg, "field 'mCodeEdtBg'");
        target.mCodeHint = (TextView)finder.findRequiredView(source, R.id.m_code_hint, "field 'mCodeHint'");
        view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
        target.mGoLogin = (Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mLie = (LinearLayout)finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    }

    /**
     * Nulls every field that inject set, so the activity no longer holds references to its views;
     * fields are cleared in the order they were bound.
     */
    public static void reset(ChangePassActivity target)
    {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight = null;
        target.mPhone = null;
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
