/*
 * Switches between bottom tabs by showing the chosen FragmentBean's fragment in the container and
 * hiding the others, so each keeps its state; the constructor selects tab 0 at once.
 */
package com.solnelor.yiwushop.solnelor.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * 底部标签切换：选中的 Fragment 放进容器显示，其余隐藏（不销毁，切回来时保持原样），
 * 选中标签的图标换成 _click 图、文字变绿
 */
public class FragmentAdapter {
    private static final int TEXT_CHECKED = 0xFF4B943D;
    private static final int TEXT_NORMAL = 0xFF666666;

    private final List<FragmentBean> mList;
    private final int mContainerId;
    private final FragmentManager mManager;

    public FragmentAdapter(List<FragmentBean> list, int containerId, FragmentManager manager) {
        mList = list;
        mContainerId = containerId;
        mManager = manager;
        setFragment(0);
    }

    public void setFragment(int index) {
        // One transaction per switch. With three tabs and index 1: tab 0, if added, is hidden; tab
        // 1 is added on first use and then shown; tab 2, never added, is left alone. An index
        // outside the list hides every added tab and marks none as checked.
        FragmentTransaction transaction = mManager.beginTransaction();
        for (int i = 0; i < mList.size(); i++) {
            FragmentBean bean = mList.get(i);
            boolean checked = i == index;
            if (checked) {
                if (!bean.getFragment().isAdded()) {
                    transaction.add(mContainerId, bean.getFragment());
                }
                transaction.show(bean.getFragment());
            } else if (bean.getFragment().isAdded()) {
                transaction.hide(bean.getFragment());
            }
            bean.getImage().setImageResource(checked ? bean.getClickIcon() : bean.getNormalIcon());
            bean.getText().setTextColor(checked ? TEXT_CHECKED : TEXT_NORMAL);
        }
        // Runs synchronously, so isAdded is already true on the next switch, and it does not throw
        // after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
    }
}
