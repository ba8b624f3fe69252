/*
 * Loads an image path into an ImageView through Picasso, with overloads that add an error image
 * and a placeholder.
 */
package com.solnelor.yiwushop.utils.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 用 Picasso 加载网络图片；没有地址时显示出错图
 */
public class LoadImagePicasso implements ImageIf {

    @Override
    public void loadImageDefault(Context context, ImageView img, String imgPath) {
        // An empty or null path is passed as null, because Picasso rejects an empty path string;
        // with null nothing is fetched.
        Picasso.with(context).load(TextUtils.isEmpty(imgPath) ? null : imgPath).into(img);
    }

    @Override
    public void loadImageDefault(Context context, ImageView img, String imgPath, int defErrorImg) {
        Picasso.with(context).load(TextUtils.isEmpty(imgPath) ? null : imgPath).error(defErrorImg).into(img);
    }

    @Override
    public void loadImageDefault(Context context, ImageView img, String imgPath, int defErrorImg, int loadImg) {
        Picasso.with(context).load(TextUtils.isEmpty(imgPath) ? null : imgPath).placeholder(loadImg).error(defErrorImg).into(img);
    }
}
