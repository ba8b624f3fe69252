package com.solnelor.yiwushop.personal.utils.multi_image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.solnelor.baseactivity.AhView;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机相册（MediaStore）选图：单选点一张就返回，多选点完成返回，结果 select_result 为图片路径
 */
@AhView(R.layout.activity_multi_image_selector)
public class MultiImageSelectorActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_right)
    TextView mRight;
    @InjectView(R.id.m_gridview)
    GridView mGridview;
    @InjectView(R.id.m_empty)
    TextView mEmpty;

    private int mMaxCount;
    private boolean mMulti;
    private ArrayList<String> mSelected = new ArrayList<>();
    private List<String> mImages = new ArrayList<>();
    private CommonAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("选择图片");
        // show_camera：调用方都传 false，不提供拍照格子
        mMaxCount = getIntent().getIntExtra("max_select_count", 9);
        mMulti = getIntent().getIntExtra("select_count_mode", 1) == 1;
        if (getIntent().getStringArrayListExtra("default_list") != null) {
            mSelected.addAll(getIntent().getStringArrayListExtra("default_list"));
        }
        if (mMulti) {
            mRight.setVisibility(View.VISIBLE);
            showCount();
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
            cursor.close();
        }
        mEmpty.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter = new CommonAdapter<String>(this, mImages, R.layout.item_multi_image) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                ImageLoad.loadImgDefault(MultiImageSelectorActivity.this, (ImageView) helper.getView(R.id.m_image), item);
                helper.setVisibility(R.id.m_check, mSelected.contains(item) ? View.VISIBLE : View.GONE);
            }
        };
        mGridview.setAdapter(mAdapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImages.get(position);
                if (!mMulti) {
                    mSelected.clear();
                    mSelected.add(path);
                    back();
                    return;
                }
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxCount) {
                    toast("最多选择" + mMaxCount + "张");
                } else {
                    mSelected.add(path);
                }
                showCount();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showCount() {
        mRight.setText("完成(" + mSelected.size() + "/" + mMaxCount + ")");
    }

    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", mSelected);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.m_title_return, R.id.m_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_title_return:
                finish();
                break;
            case R.id.m_right:
                back();
                break;
        }
    }
}
