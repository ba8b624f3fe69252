/*
 * Fills each home category cell with its name and image, and opens ClassifyActivity for that
 * category on tap.
 */
package com.solnelor.yiwushop.solnelor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.homepage.activity.ClassifyActivity;
import com.solnelor.yiwushop.solnelor.bean.HomePageBean;
import com.solnelor.yiwushop.utils.adapter.CommonAdapter;
import com.solnelor.yiwushop.utils.adapter.ViewHolder;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

import java.util.List;

/**
 * 首页分类格子：图标和名字，点开该分类的商品
 */
public class GridLifeAdapter extends CommonAdapter<HomePageBean.DataEntity.CateEntity> {

    public GridLifeAdapter(Context context, List<HomePageBean.DataEntity.CateEntity> list) {
        super(context, list, R.layout.item_home_life_grid);
    }

    @Override
    public void convert(ViewHolder helper, final HomePageBean.DataEntity.CateEntity item, int position) {
        helper.setText(R.id.m_name, item.getName());
        ImageLoad.loadImgDefault(mContext, helper.getView(R.id.m_image), item.getImg());
        // The listener is set again on every bind because rows are recycled; otherwise a reused
        // cell would open the category it showed before.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ClassifyActivity.class);
                // Every extra is a String: the int id becomes text by concatenation, so 7 becomes
                // "7", and position is the fixed text "0".
                intent.putExtra("cate_id", item.getId() + "");
                intent.putExtra("position", "0");
                intent.putExtra("title", item.getName());
                mContext.startActivity(intent);
            }
        });
    }
}
