/*
 * Shows the category tree. Once the host activity exists, it posts a category request and puts
 * each top-level category in a list row. Each row's grid is filled with that category's children,
 * and tapping a child's image opens ClassifyActivity. The request helper passes results to update
 * or sendFail together with a LoadingAndRetryManager, which switches between the content, empty
 * and retry states. Views are bound in onCreateView and cleared in onDestroyView, so update checks
 * the list before using it. The search icon opens SeekActivity only when Login.goLogin allows it.
 */
package com.solnelor.yiwushop.solnelor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.homepage.activity.ClassifyActivity;
import com.solnelor.yiwushop.homepage.activity.SeekActivity;
import com.solnelor.yiwushop.homepage.bean.ClassifyBean;
import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;
import com.solnelor.yiwushop.utils.tools.Login;
import com.solnelor.yiwushop.utils.tools.SetGridHeight;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends Fragment {


    @InjectView(R.id.m_title_title)
    TextView mTitleTitle;
    @InjectView(R.id.m_seek)
    ImageView mSeek;
    @InjectView(R.id.m_classify_list)
    ListView mClassifyList;

    /**
     * Replaced outright by the first data entry's list when a response succeeds; showData then
     * hands this same instance to the adapter.
     */
    private List<ClassifyBean.DataEntity.ListEntity> mList = new ArrayList<>();
    private CommonAdapter<ClassifyBean.DataEntity.ListEntity> mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        // The annotated fields are null until this runs, and null again after reset in
        // onDestroyView.
        ButterKnife.inject(this, view);
        return view;

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts only here, after onCreateView has bound mClassifyList, because that list
        // is handed to the request helper.
        initView();
    }

    private void initView() {
        initData();
    }

    private void initData() {
        // mClassifyList goes to the helper, which passes a LoadingAndRetryManager into each
        // callback; the callbacks use it to choose which state is shown.
        AsyHttpClicenUtils.getNewInstance(mClassifyList).asyHttpClicenUtils(getActivity()
                , ClassifyBean.class
                , mClassifyList
                , new IUpdateUI<ClassifyBean>() {
                    @Override
                    public void update(ClassifyBean allData, LoadingAndRetryManager mLoadingAndRetryManager) {
                        // An answer that comes after onDestroyView has no list left to fill.
                        if (mClassifyList == null) {
                            return;
                        }
                        // A failed answer shows its message and the retry state and leaves mList
                        // and the adapter unchanged.
                        if (!allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                            mLoadingAndRetryManager.showRetry();
                        } else {
                            // Only the first data entry is read; a response with two entries shows
                            // just the first entry's categories.
                            mList = allData.getData().get(0).getList();

                            // An empty category list shows the empty state and builds no adapter.
                            if (mList.size() == 0) {
                                mLoadingAndRetryManager.showEmpty();
                            } else {
                                showData();
                                mLoadingAndRetryManager.showContent();
                            }
                        }

                    }

                    @Override
                    public void sendFail(ExceptionType errorType, LoadingAndRetryManager mLoadingAndRetryManager) {
                        // Every failure type ends in the same retry state.
                        mLoadingAndRetryManager.showRetry();
                    }
                })
                .post("https://api.example/api/index/cate", W_RequestParams.accountAs(), true);
    }

    private void showData() {
        // A new adapter is built on each successful load, over the mList assigned just before.
        mAdapter = new CommonAdapter<ClassifyBean.DataEntity.ListEntity>(getActivity()
                , mList, R.layout.item_classify_list) {
            @Override
            public void convert(ViewHolder helper, final ClassifyBean.DataEntity.ListEntity item, int position) {
                helper.setText(R.id.m_name, item.getName());
                // Categories without children get an empty grid, so a recycled row drops a
                // previous row's grid.
                if (item.getChildren() != null) {

                    setGrid(helper.getView(R.id.m_grid), item.getChildren(), "" + item.getName());
                } else {
                    setGrid(helper.getView(R.id.m_grid), new ArrayList<ClassifyBean.DataEntity.ListEntity.ChildrenEntity>(), "" + item.getName());
                }

            }
        };
        mClassifyList.setAdapter(mAdapter);
    }

    /**
     * Each list row gets its own grid adapter over that row's children, so grids never share data
     * between rows.
     */
    private void setGrid(GridView grid, List<ClassifyBean.DataEntity.ListEntity.ChildrenEntity> children, final String parentName) {
        CommonAdapter<ClassifyBean.DataEntity.ListEntity.ChildrenEntity> adapter = new CommonAdapter<ClassifyBean.DataEntity.ListEntity.ChildrenEntity>(getActivity()
                , children, R.layout.item_classify_list_grid) {
            @Override
            public void convert(ViewHolder helper, final ClassifyBean.DataEntity.ListEntity.ChildrenEntity item, final int position) {
                helper.setText(R.id.m_name, item.getName());
                // The click listener is set again on every convert, so a recycled image always
                // opens the item it now shows.
                ImageLoad.loadImgDefault(getActivity(), helper.getView(R.id.m_image), item.getImg());
                helper.getView(R.id.m_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mInt = new Intent(getActivity(), ClassifyActivity.class);
                        // All extras are strings. For example, tapping the third child of a
                        // category named Toys sends position "2" and title "Toys", together with
                        // the child's parent id.
                        mInt.putExtra("cate_id", item.getParent_id() + "");
                        mInt.putExtra("position", position + "");
                        mInt.putExtra("title", parentName + "");
                        startActivity(mInt);
                    }
                });
            }
        };
        grid.setAdapter(adapter);
        // Runs after setAdapter, because SetGridHeight is given this adapter to size the grid; the
        // 4 is passed as it stands.
        SetGridHeight.setGvHeight(grid, adapter, 4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the injector's reset, so a network answer that arrives
        // later finds mClassifyList null and update returns early.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.m_seek})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_seek:
                // The search screen opens only when Login.goLogin returns true for this activity;
                // otherwise nothing is started here.
                if (Login.goLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), SeekActivity.class));
                }
                break;
        }
    }


}
