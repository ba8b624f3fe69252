/*
 * Binds the order confirmation screen's views to AffirmActivity's fields and routes four of its
 * clicks to that activity's onClick. inject looks up every view id in source, casts it to the
 * field's declared type and stores it on target. reset sets the same fields back to null. inject
 * must therefore run after the layout views exist in source, and reset clears only references that
 * inject set.
 */
package com.solnelor.yiwushop.cart.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

/**
 * Holds no state; both methods are static and act only on the target passed in.
 */
public class AffirmActivity$$ViewInjector {
    /**
     * A missing id makes findRequiredView fail, and the description string names the field and
     * method in that error. A view of another type in the layout makes the cast throw
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final AffirmActivity target, Object source) {
        View view;
        // The back arrow is one of four views whose listener calls target.onClick; the others are
        // the new-address row, the address row and the settle button.
        view = finder.findRequiredView(source, R.id.m_title_return, "field 'mTitleReturn' and method 'onClick'");
        target.mTitleReturn = (android.widget.ImageView) view;
        // The listener holds the final target, so each click goes to whichever AffirmActivity was
        // injected, and onClick tells the views apart by id.
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // The title needs no listener, so its lookup is cast and stored in one step.
        target.mTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.m_right1, "field 'mRight1'");
        target.mRight1 = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_right, "field 'mRight'");
        target.mRight = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_adress_new_icon, "field 'mAdressNewIcon'");
        target.mAdressNewIcon = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_new_name, "field 'mNewName'");
        target.mNewName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_goin_new, "field 'mGoinNew'");
        target.mGoinNew = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_new_adress, "field 'mNewAdress' and method 'onClick'");
        target.mNewAdress = (android.widget.LinearLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.m_adress_icon, "field 'mAdressIcon'");
        target.mAdressIcon = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_name, "field 'mName'");
        target.mName = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_phone, "field 'mPhone'");
        target.mPhone = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_details_adress, "field 'mDetailsAdress'");
        target.mDetailsAdress = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_goin, "field 'mGoin'");
        target.mGoin = (android.widget.ImageView) view;
        view = finder.findRequiredView(source, R.id.m_adress, "field 'mAdress' and method 'onClick'");
        target.mAdress = (android.widget.RelativeLayout) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // The item list is the app's own MyListView, so the layout must declare that class at this
        // id or the cast fails.
        target.mMineAffirmList = (com.solnelor.yiwushop.utils.view.MyListView) finder.findRequiredView(source, R.id.m_mine_affirm_list, "field 'mMineAffirmList'");
        view = finder.findRequiredView(source, R.id.m_orderdetails_goods_freight, "field 'mOrderdetailsGoodsFreight'");
        target.mOrderdetailsGoodsFreight = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.m_buy_message, "field 'mBuyMessage'");
        target.mBuyMessage = (android.widget.EditText) view;
        view = finder.findRequiredView(source, R.id.m_lie, "field 'mLie'");
        target.mLie = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.m_goods_num, "field 'mGoodsNum'");
        target.mGoodsNum = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_item_goos_num, "field 'mItemGoosNum'");
        target.mItemGoosNum = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_item_canle, "field 'mItemCanle'");
        target.mItemCanle = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.m_jifen_moeny, "field 'mJifenMoeny'");
        target.mJifenMoeny = (android.widget.TextView) view;
        // The settle button's clicks run the address, delivery and loading checks inside
        // target.onClick before any order is sent.
        view = finder.findRequiredView(source, R.id.btnSettle, "field 'btnSettle' and method 'onClick'");
        target.btnSettle = (android.widget.TextView) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View p0) {
                        target.onClick(p0);
                    }
                });
        // This is the last of the 24 fields that inject sets; reset clears the same 24.
        target.mLinGone = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.m_lin_gone, "field 'mLinGone'");
    }

    /**
     * Clears every field inject assigned, which releases the activity's references to its views.
     * The listeners stay attached to the views themselves.
     */
    public static void reset(AffirmActivity target) {
        target.mTitleReturn = null;
        target.mTitle = null;
        target.mRight1 = null;
        target.mRight = null;
        target.mAdressNewIcon = null;
        target.mNewName = null;
        target.mGoinNew = null;
        target.mNewAdress = null;
        target.mAdressIcon = null;
        target.mName = null;
        target.mPhone = null;
        target.mDetailsAdress = null;
        target.mGoin = null;
        target.mAdress = null;
        target.mMineAffirmList = null;
        target.mOrderdetailsGoodsFreight = null;
        target.mBuyMessage = null;
        target.mLie = null;
        target.mGoodsNum = null;
        target.mItemGoosNum = null;
        target.mItemCanle = null;
        target.mJifenMoeny = null;
        target.btnSettle = null;
        target.mLinGone = null;
    }
}
