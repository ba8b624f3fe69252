/*
 * Binds the views of the three-step change-phone screen to the fields of a ChangePhoneActivity and
 * attaches click listeners to the seven views that the activity's onClick handles. inject finds
 * each view by id in source, casts it to the field's type and assigns it. reset sets the same
 * twenty-four fields back to null. Keeping these two methods and the activity's field list in step
 * prevents a stale view reference or a missing binding.
 */
package com.solnelor.yiwushop.personal.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ChangePhoneActivity$$ViewInjector
{
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes inject fail
     * with a message that names the field from the quoted text. A view of the wrong class fails at
     * the cast instead. target is final so the listeners can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final ChangePhoneActivity target, Object source)
    {
        View view;
        // A view that both fills a field and receives clicks is looked up once into view, stored,
        // and then given a listener that forwards to target.onClick, where a switch on the view id
        // picks the action.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (ImageView)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mTitle = (TextView)finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        target.mRight1 = (TextView)finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight = (TextView)finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mImages = (ImageView)finder.findRequiredView(source, R.id.m_images, "field 'mImages'");
        target.mPassEdt = (EditText)finder.findRequiredView(source, R.id.m_pass_edt, "field 'mPassEdt'");
        view = finder.findRequiredView(source, R.id.next_one, "field 'nextOne' and method 'onClick'");
        target.nextOne = (Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        // mOne, mTwo and mThree are the containers of the three steps; the activity moves between
        // steps by toggling their visibility rather than swapping layouts.
        target.mOne = (LinearLayout)finder.findRequiredView(source, R.id.m_one, "field 'mOne'");
        target.mPhoneEdt = (EditText)finder.findRequiredView(source, R.id.m_phone_edt, "field 'mPhoneEdt'");
        view = finder.findRequiredView(source, R.id.m_cancle, "field 'mCancle' and method 'onClick'");
        target.mCancle = (ImageView)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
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
        view = finder.findRequiredView(source, R.id.next_two, "field 'nextTwo' and method 'onClick'");
        target.nextTwo = (Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mTwo = (LinearLayout)finder.findRequiredView(source, R.id.m_two, "field 'mTwo'");
        target.mThreeIcon = (ImageView)finder.findRequiredView(source, R.id.m_three_icon, "field 'mThreeIcon'");
        view = finder.findRequiredView(source, R.id.m_mine_btn_next3, "field 'mMineBtnNext3' and method 'onClick'");
        target.mMineBtnNext3 = (Button)view;
        view.setOnClickListener(new android.view.View.OnClickListener()
        {
            public void onClick(View view)
            {
                target.onClick(view);
            }
        });
        target.mThree = (RelativeLayout)finder.findRequiredView(source, R.id.m_three, "field 'mThree'");
        // mBottomText is cast to HtmlTextView from the htmltextview library, so the layout must
        // declare that class for this id; the activity later fills it through setHtml.
        target.mBottomText = (HtmlTextView)finder.findRequiredView(source, R.id.m_bottom_text, "field 'mBottomText'");
        target.mLie = (LinearLayout)finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    }

    /**
     * Clears all twenty-four bound fields, including the step containers and the HTML text view,
     * in the same order inject bound them.
     */
    public static void reset(ChangePhoneActivity target)
    {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mImages = null;
        target.mPassEdt = null;
        target.nextOne = null;
        target.mOne = null;
        target.mPhoneEdt = null;
        target.mCancle = null;
        target.mPhoneEdtBg = null;
        target.mPhoneHint = null;
        target.mCodeEdt = null;
        target.mCodeCancle = null;
        target.mGetCode = null;
        target.mCodeEdtBg = null;
        target.mCodeHint = null;
        target.nextTwo = null;
        target.mTwo = null;
        target.mThreeIcon = null;
        target.mMineBtnNext3 = null;
        target.mThree = null;
        target.mBottomText = null;
        target.mLie = null;
    }
}
