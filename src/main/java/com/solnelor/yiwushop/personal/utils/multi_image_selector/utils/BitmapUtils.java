/*
 * Decodes an image file twice: once for bounds only, then for pixels at the chosen sample size.
 */
package com.solnelor.yiwushop.personal.utils.multi_image_selector.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 读图片文件：按需缩小采样，避免大图占满内存
 */
public class BitmapUtils {

    /**
     * 按 2 的倍数缩小采样，宽高仍不小于 width×height；文件读不出时为 null
     */
    public static Bitmap getBitmapFromFile(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // E.g. 4000×3000 scaled to 1000×750: halving to 2000×1500 and then to 1000×750 both fit,
        // but 500×375 does not, so sample is 4. Width and height must be positive.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
