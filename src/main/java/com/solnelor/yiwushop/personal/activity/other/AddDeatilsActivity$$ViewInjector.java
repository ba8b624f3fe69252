/*
 * Binds the views of AddDeatilsActivity's layout to its fields and routes their clicks. inject
 * looks up each view by id through the ButterKnife Finder, casts it to the field's type and stores
 * it on the target. The return arrow, the mRight text and the mArea row each get a listener that
 * forwards to target.onClick. reset nulls the same twelve fields, so the activity no longer
 * references the views. inject has to run before any code reads these fields, or they are still
 * null.
 */
package com.solnelor.yiwushop.personal.activity.other;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class AddDeatilsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddDeatilsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the description string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
    target.mTitleReturn = (ImageView) view;
    // All three listeners call the same onClick, which tells the views apart by their id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }

      });
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
    target.mRight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_right, "field 'mRight' and method 'onClick'");
    target.mRight = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }

      });
    target.mName = (EditText) finder.findRequiredView(source, R.id.m_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.m_province, "field 'mProvince'");
    target.mProvince = (TextView) view;
    view = finder.findRequiredView(source, R.id.m_area, "field 'mArea' and method 'onClick'");
    target.mArea = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onClick(p0);
        }

      });
    target.mAdressDetails = (EditText) finder.findRequiredView(source, R.id.m_adress_details, "field 'mAdressDetails'");
    view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone'");
    target.mPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_area_code, "field 'mAreaCode'");
    target.mAreaCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
    target.mLie = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.m_item_default, "field 'mItemDefault'");
    target.mItemDefault = (CheckBox) view;
  }

  /**
   * Clears exactly the fields inject sets, one for one, so a field added to inject also needs a
   * line here.
   */
  public static void reset(AddDeatilsActivity target) {
    target.mTitleReturn = null;
    target.mTitle = null;
    target.mRight1 = null;
    target.mRight = null;
    target.mName = null;
    target.mProvince = null;
    target.mArea = null;
    target.mAdressDetails = null;
    target.mPhone = null;
    target.mAreaCode = null;
    target.mLie = null;
    target.mItemDefault = null;
  }
}
