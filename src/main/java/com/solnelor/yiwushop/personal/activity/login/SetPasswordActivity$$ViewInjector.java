/*
 * Binds the views of SetPasswordActivity with ButterKnife. inject finds fourteen views by id in
 * source, casts them into the activity's fields, and routes taps on the return icon, the two eye
 * icons and the submit button to the one onClick method. reset nulls the same fields, so it pairs
 * with a previous inject and releases the views when the binding ends.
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

public class SetPasswordActivity$$ViewInjector
{
	/**
	 * findRequiredView stops with an error that names the quoted field when the id is absent from
	 * the layout. A view of the wrong widget type fails at its cast, so the layout must match
	 * every id and type used below.
	 */
	public static void inject(ButterKnife.Finder finder, final SetPasswordActivity target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
		target.mTitleReturn = (ImageView)view;
		// The same forwarding listener is attached to each clickable view. onClick receives the
		// tapped view and switches on its id.
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p0) {
				target.onClick(p0);
			}

		}
		);
		target.mTitle = (TextView)finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
		view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
		target.mRight1 = (TextView)view;
		view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
		target.mRight = (TextView)view;
		view = finder.findRequiredView(source, R.id.m_pass_edt, "field 'mPassEdt'");
		target.mPassEdt = (EditText)view;
		view = finder.findRequiredView(source, R.id.m_look, "field 'mLook' and method 'onClick'");
		target.mLook = (ImageView)view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p0) {
				target.onClick(p0);
			}

		}
		);
		view = finder.findRequiredView(source, R.id.m_pass_edt_bg, "field 'mPassEdtBg'");
		// The two background views keep their declared View type, so no cast is applied to them.
		target.mPassEdtBg = view;
		target.mPassHint = (TextView)finder.findRequiredView(source, R.id.m_pass_hint, "field 'mPassHint'");
		view = finder.findRequiredView(source, R.id.m_pass_again, "field 'mPassAgain'");
		target.mPassAgain = (EditText)view;
		view = finder.findRequiredView(source, R.id.m_look_again, "field 'mLookAgain' and method 'onClick'");
		target.mLookAgain = (ImageView)view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p0) {
				target.onClick(p0);
			}

		}
		);
		view = finder.findRequiredView(source, R.id.m_pass_edt_bg_again, "field 'mPassEdtBgAgain'");
		target.mPassEdtBgAgain = view;
		target.mPassHintAgain = (TextView)finder.findRequiredView(source, R.id.m_pass_hint_again, "field 'mPassHintAgain'");
		view = finder.findRequiredView(source, R.id.m_go_login, "field 'mGoLogin' and method 'onClick'");
		target.mGoLogin = (Button)view;
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View p0) {
				target.onClick(p0);
			}

		}
		);
		target.mLie = (LinearLayout)finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
	}

	/**
	 * Mirrors inject field for field, so any field bound there must also be cleared here.
	 */
	public static void reset(SetPasswordActivity target) {
		target.mTitleReturn = null;
		target.mTitle = null;
		target.mRight1 = null;
		target.mRight = null;
		target.mPassEdt = null;
		target.mLook = null;
		target.mPassEdtBg = null;
		target.mPassHint = null;
		target.mPassAgain = null;
		target.mLookAgain = null;
		target.mPassEdtBgAgain = null;
		target.mPassHintAgain = null;
		target.mGoLogin = null;
		target.mLie = null;
	}
}
