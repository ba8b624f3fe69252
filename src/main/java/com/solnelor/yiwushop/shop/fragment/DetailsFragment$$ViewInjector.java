package com.solnelor.yiwushop.shop.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solnelor.yiwushop.R;

public class DetailsFragment$$ViewInjector
{
    /**
     * findRequiredView fails when m_details_list is missing from fragment_details.
     */
    public static void inject(ButterKnife.Finder finder, final com.solnelor.yiwushop.shop.fragment.DetailsFragment target, Object source)
    {
        View view;
        // The quoted text is the description used in the failure message.
        view = finder.findRequiredView(source, R.id.m_details_list, "field \'mDetailsList\'");
        // The cast fails if the view with this id is not a ListView.
        target.mDetailsList = (ListView) view;

    }

    /**
     * Clears the bound view so it is not held after the fragment's view is destroyed.
     */
    public static void reset(com.solnelor.yiwushop.shop.fragment.DetailsFragment target)
    {
        target.mDetailsList = null;

    }
}
