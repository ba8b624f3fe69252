/*
 * Loads an image path into an ImageView through Glide; the overloads add an error image, and then
 * a placeholder shown while loading as well.
 */
package com.solnelor.yiwushop.utils.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载网络图片
 */
public class LoadImageGlide implements ImageIf {

    @Override
    public void loadImageDefault(Context context, ImageView img, String imgPath) {
        // Glide.with(context) ties the request to the lifecycle of the given context.
        Glide.with(context).load(imgPath).into(img);
    }

    @Override
    public void loadImageDefault(Context context, ImageView img, String imgPath, int defErrorImg) {
        Glide.with(context).load(imgPath).error(defErrorImg).into(img);
    }

    @Override
    public void loadImageDefault(Context context, ImageView img, String imgPath, int defErrorImg, int loadImg) {
        Glide.with(context).load(imgPath).placeholder(loadImg).error(defErrorImg).into(img);
    }
}
