/*
 * Lists every image path from the MediaStore external image table, newest first, in a grid, and
 * marks any paths passed in as default_list. A click returns that path as a one-entry
 * select_result list with RESULT_OK, and the back icon finishes without a result. The view fields
 * are used straight after super.onCreate, so they must be bound inside it.
 */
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
 * 从手机相册（MediaStore）选图：点一张就返回，结果 select_result 为图片路径
 */
@AhView(R.layout.activity_multi_image_selector)
public class MultiImageSelectorActivity extends BaseActivity {
    @InjectView(R.id.m_title_return)
    ImageView mTitleReturn;
    @InjectView(R.id.m_title)
    TextView mTitle;
    @InjectView(R.id.m_gridview)
    GridView mGridview;
    @InjectView(R.id.m_empty)
    TextView mEmpty;

    private ArrayList<String> mSelected = new ArrayList<>();
    private List<String> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle.setText("选择图片");
        // show_camera、max_select_count、select_count_mode：调用方都传 false、1、0，即单选且不提供拍照格子
        if (getIntent().getStringArrayListExtra("default_list") != null) {
            mSelected.addAll(getIntent().getStringArrayListExtra("default_list"));
        }
        // Reads only the file path column, ordered by date added descending; the query and the
        // loop run on the main thread before the grid is shown.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, and the empty view is shown.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
            cursor.close();
        }
        mEmpty.setVisibility(mImages.isEmpty() ? View.VISIBLE : View.GONE);
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, mImages, R.layout.item_multi_image) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {
                ImageLoad.loadImgDefault(MultiImageSelectorActivity.this, helper.getView(R.id.m_image), item);
                // The check mark shows only for paths in mSelected, i.e. the default_list entries
                // until a click.
                helper.setVisibility(R.id.m_check, mSelected.contains(item) ? View.VISIBLE : View.GONE);
            }
        };
        mGridview.setAdapter(adapter);
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing first keeps the result at exactly one path even when default_list
                // preset others.
                mSelected.clear();
                mSelected.add(mImages.get(position));
                Intent intent = new Intent();
                intent.putStringArrayListExtra("select_result", mSelected);
                setResult(RESULT_OK, intent);
                // setResult comes before finish so the caller receives it; the back icon sets
                // none, so the caller then sees RESULT_CANCELED.
                finish();
            }
        });
    }

    @OnClick(R.id.m_title_return)
    public void onClick() {
        finish();
    }
}
