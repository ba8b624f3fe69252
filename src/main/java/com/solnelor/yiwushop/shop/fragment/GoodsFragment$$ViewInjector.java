/*
 * Binds the goods detail screen's eleven view fields from a layout source and clears them again.
 * inject looks up each field's view by its id through the finder, passing a description that names
 * the field, and casts it to the field's declared type. reset sets the same eleven fields back to
 * null. inject needs the layout to be inflated already, and reset pairs with it when those views
 * are discarded.
 */
package com.solnelor.yiwushop.shop.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.view.horizontallistView.HorizontalListView;
import com.zhy.autolayout.AutoLinearLayout;

public class GoodsFragment$$ViewInjector
{
    /**
     * Every lookup is required: ButterKnife's findRequiredView throws when the id is absent from
     * source, using the field description in its message, and a view of another class fails the
     * cast. Layout ids and view types must therefore match the fields. The steps run in order, so
     * a failure leaves the later fields unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.shop.fragment.GoodsFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.m_banner, "field \'mBanner\'");
        target.mBanner = (ViewPager) view;

        view = finder.findRequiredView(source, R.id.m_view_group, "field \'mViewGroup\'");
        target.mViewGroup = (AutoLinearLayout) view;

        view = finder.findRequiredView(source, R.id.m_goods_name, "field \'mGoodsName\'");
        target.mGoodsName = (TextView) view;

        view = finder.findRequiredView(source, R.id.m_goods_price, "field \'mGoodsPrice\'");
        target.mGoodsPrice = (TextView) view;

        view = finder.findRequiredView(source, R.id.m_goods_memo, "field \'mGoodsMemo\'");
        target.mGoodsMemo = (TextView) view;

        view = finder.findRequiredView(source, R.id.m_horizontal_list, "field \'mHorizontalList\'");
        target.mHorizontalList = (HorizontalListView) view;

        view = finder.findRequiredView(source, R.id.m_tuijian, "field \'mTuijian\'");
        target.mTuijian = (LinearLayout) view;

        view = finder.findRequiredView(source, R.id.m_parent_view, "field \'mParentView\'");
        target.mParentView = (AutoLinearLayout) view;

        view = finder.findRequiredView(source, R.id.m_video, "field \'mVideo\'");
        target.mVideo = (ImageView) view;

        view = finder.findRequiredView(source, R.id.m_xiaoliang, "field \'mXiaoliang\'");
        target.mXiaoliang = (TextView) view;

        view = finder.findRequiredView(source, R.id.m_goods_original_price, "field \'mGoodsOriginalPrice\'");
        target.mGoodsOriginalPrice = (TextView) view;

    }

    /**
     * Nulls exactly the fields that inject assigns, so the target stops holding discarded views; a
     * new bound field needs a line in both methods.
     */
    public static void reset(com.solnelor.yiwushop.shop.fragment.GoodsFragment target)
    {
        target.mBanner = null;
        target.mViewGroup = null;
        target.mGoodsName = null;
        target.mGoodsPrice = null;
        target.mGoodsMemo = null;
        target.mHorizontalList = null;
        target.mTuijian = null;
        target.mParentView = null;
        target.mVideo = null;
        target.mXiaoliang = null;
        target.mGoodsOriginalPrice = null;


    }
}
