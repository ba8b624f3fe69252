/*
 * Wraps one Bitmap for a post, readable only through its getter.
 */
package com.solnelor.yiwushop.homepage.bean;

import android.graphics.Bitmap;

/**
 * 发表帖子时选择的一张图片
 */
public class PostMessageBean {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
