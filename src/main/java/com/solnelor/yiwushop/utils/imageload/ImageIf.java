package com.solnelor.yiwushop.utils.imageload;

import android.content.Context;
import android.widget.ImageView;

/**
 * 简单图片加载
 */
public interface ImageIf {
    /** 加载图片 */
    public void loadImageDefault(Context context, ImageView img, String imgPath);
    /** 加载图片 */
    public void loadImageDefault(Context context, ImageView img, String imgPath, int defErrorImg);
    /** 加载图片 */
    public void loadImageDefault(Context context, ImageView img, String imgPath, int defErrorImg, int loadImg);
}
