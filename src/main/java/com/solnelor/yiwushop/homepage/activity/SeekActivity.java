/*
 * Shows the search screen: a text box, a grid of hot search terms and a grid of the user's past
 * searches. Both grids are filled from one server reply fetched in initData, which runs on create
 * and again on each restart. Pressing Enter in the box, or tapping any tag, opens
 * SeekResultActivity with the term under the "key" extra. Clearing history posts to the server
 * and, on success, calls initData again to reload both grids.
 */
package com.solnelor.yiwushop.homepage.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.homepage.bean.SeekBean;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.utils.UserInfoUtils;
import com.solnelor.yiwushop.utils.view.singletagview.SingleTagView;
import com.solnelor.yiwushop.utils.view.singletagview.Tag;
import com.solnelor.yiwushop.utils.view.singletagview.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：搜索页面
 */
@AhView(R.layout.activity_seek)
public class SeekActivity extends BaseActivity {


    @InjectView(R.id.m_cancel)
    TextView mCancel;
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_seek)
    EditText mSeek;
    @InjectView(R.id.m_seek_icon)
    ImageView mSeekIcon;
    @InjectView(R.id.m_hot_grid)
    SingleTagView mHotGrid;
    @InjectView(R.id.m_history_grid)
    SingleTagView mHistoryGrid;
    @InjectView(R.id.m_parent_view)
    LinearLayout mParentView;

    //热门搜索
    private List<SeekBean.DataEntity.SearchListEntity> mHotList = new ArrayList<>();
    //历史搜索
    private List<String> mHistoryList = new ArrayList<>();

    //输入法管理器
    private InputMethodManager imm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses mSeek and mParentView at once, so both must be non-null by this point.
        initView();
    }

    private void initView() {
        editListener();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads both grids each time the activity restarts, so a history that changed while this
        // screen was hidden is shown anew.
        initData();
    }

    private void editListener() {

        //软键盘管理类
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // imm is set before the listener so it is ready for any key event, since the Enter handler
        // calls isActive and hides the keyboard through it.
        mSeek.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the press half of Enter is handled; the matching release and every other
                // key fall through and return false.
                boolean flag = false;
                //修改回车键功能
                // 按下的如果是回车键。
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String seek = mSeek.getText().toString().trim();
                    // The text is trimmed first, so input of only spaces counts as empty and just
                    // shows a toast; the Enter press is still consumed.
                    if (seek.equals("")) {
                        toast("搜索内容不能为空");
                    } else {
                        //当软键盘处于显示时才点击回车会隐藏软键盘
                        if (imm.isActive()) {
                            //隐藏软键盘
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        // The trimmed text, not the raw input, goes to the result screen.
                        Intent intent = new Intent(SeekActivity.this, SeekResultActivity.class);
                        intent.putExtra("key", seek);
                        startActivity(intent);
                    }
                    //处理事件
                    flag = true;
                }
                return flag;
            }
        });
    }

    private void initData() {
        AsyHttpClicenUtils.getNewInstance(mParentView)
                .asyHttpClicenUtils(this, SeekBean.class, mParentView, false, new IUpdateUI<SeekBean>() {
                    @Override
                    public void update(SeekBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            // Only the first element of the data list is read; hot terms and
                            // history both come from it.
                            mHotList = allData.getData().get(0).getSearchList();
                            mHistoryList = allData.getData().get(0).getSearchRecord();
                            // A missing history becomes an empty list, so the size check below and
                            // showHistoryData can iterate it.
                            if (mHistoryList == null) {
                                mHistoryList = new ArrayList<>();
                            }
                            // The empty view appears only when both lists are empty; if either has
                            // items, both grids are rebuilt, the empty one simply with no tags.
                            if (mHistoryList.size() == 0 && mHotList.size() == 0) {
                                retryManager.showEmpty();
                            } else {
                                showHotData();
                                showHistoryData();
                                retryManager.showContent();
                            }

                        }
                    }

                    @Override
                    public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                        // Any failure swaps the container for the retry view; the lists keep what
                        // they last held.
                        retryManager.showRetry();
                    }
                }).post("https://shop.example/api/index/search", Z_RequestParams.userId(UserInfoUtils.getId(this)), true);

    }

    private void showHistoryData() {
        // Rebuilds the whole tag list on every load; each tag's id is its index in mHistoryList,
        // so the third record gets id 2.
        List<Tag> mTags = new ArrayList<>();
        mHistoryGrid.setIsSingle(true);
        for (int i = 0; i < mHistoryList.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setTitle(mHistoryList.get(i));
            tag.setBackgroundResId(R.drawable.seek_history);
            tag.setChecked(false);
            mTags.add(tag);
        }
        mHistoryGrid.setTags(mTags, R.drawable.seek_history, R.layout.item_seek_history);

        // The listener is set again on every load; a tap passes the tag's title as the search key,
        // so a history entry reruns that exact term.
        mHistoryGrid.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag, boolean change) {
                Intent intent = new Intent(SeekActivity.this, SeekResultActivity.class);
                intent.putExtra("key", tag.getTitle());
                startActivity(intent);
            }
        });


    }

    private void showHotData() {
        List<Tag> mTags = new ArrayList<>();
        mHotGrid.setIsSingle(true);
        // Hot entries are objects, so only each entry's name becomes a tag title.
        for (int i = 0; i < mHotList.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i);
            tag.setTitle(mHotList.get(i).getName());
            tag.setBackgroundResId(R.drawable.seek_hot);
            tag.setChecked(false);
            mTags.add(tag);
        }
        mHotGrid.setTags(mTags, R.drawable.seek_hot, R.layout.item_seek_hot);

        mHotGrid.setOnTagClickListener(new SingleTagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView view, Tag tag, boolean change) {
                Intent intent = new Intent(SeekActivity.this, SeekResultActivity.class);
                intent.putExtra("key", tag.getTitle());
                startActivity(intent);
            }
        });


    }


    /**
     * One handler serves the back arrow, the clear-text button and the delete-history button, told
     * apart by view id.
     */
    @OnClick({R.id.m_title_return, R.id.m_cancel, R.id.m_cancel_history})
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.m_title_return:
                finish();
                break;
            //取消
            case R.id.m_cancel:
                // Only empties the search box; the screen stays open.
                mSeek.setText("");
                break;
            //删除历史
            case R.id.m_cancel_history:
                cancelHistory();
                break;
        }
    }

    private void cancelHistory() {
        AsyHttpClicenUtils.getNewInstance(mParentView)
                .asyHttpClicenUtils(this, SeekBean.class, mParentView, new IUpdateUI<SeekBean>() {
                    @Override
                    public void update(SeekBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            toast(allData.getMsg());
                        } else {
                            // The reply to the clear request is not read for lists; a fresh
                            // initData fetches the updated terms, and its own callback then
                            // chooses between the content and the empty view.
                            initData();
                            retryManager.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {
                        retryManager.showRetry();
                    }
                }).post("https://shop.example/api/index/clearhistory", Z_RequestParams.userId(UserInfoUtils.getId(this)), false);

    }
}
