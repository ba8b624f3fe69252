/*
 * Static entry points that load an image path into an ImageView, using one default resource for
 * both the error and loading images. Two loaders are held: imageIf is reached only by the
 * five-argument loadImgDefault. imageIfGlide serves every other overload, including the shorter
 * loadImgDefault ones.
 */
package com.solnelor.yiwushop.utils.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.solnelor.yiwushop.R;

public class ImageLoad {
    /**
     * The same resource is used for both the error and the loading image.
     */
    private static final int ERROR_IMG = R.mipmap.default_image;
    private static final int LOAD_IMG = R.mipmap.default_image;
    static ImageIf imageIf = new LoadImagePicasso();
    static ImageIf imageIfGlide = new LoadImageGlide();

    public static void loadImgDefault(Context context, ImageView img, String imgPath) {
        loadImgDefault(context, img, imgPath, ERROR_IMG);
    }

    /**
     * The three- and four-argument loadImgDefault calls end here in the imageIfGlide loader, not
     * in imageIf.
     */
    public static void loadImgDefault(Context context, ImageView img, String imgPath, int defErrorImg) {
        loadImgGlide(context, img, imgPath, defErrorImg, LOAD_IMG);
    }

    public static void loadImgDefault(Context context, ImageView img, String imgPath, int defErrorImg, int loadImg) {
        imageIf.loadImageDefault(context, img, imgPath, defErrorImg, loadImg);
    }

    public static void loadImgGlide(Context context, ImageView img, String imgPath, int defErrorImg, int loadImg) {
        imageIfGlide.loadImageDefault(context, img, imgPath, defErrorImg, loadImg);
    }

    public static void loadImgDefaultGlide(Context context, ImageView img, String imgPath) {
        loadImgDefaultGlide(context, img, imgPath, ERROR_IMG);
    }

    public static void loadImgDefaultGlide(Context context, ImageView img, String imgPath, int defErrorImg) {
        loadImgDefaultGlide(context, img, imgPath, defErrorImg, LOAD_IMG);
    }

    public static void loadImgDefaultGlide(Context context, ImageView img, String imgPath, int defErrorImg, int loadImg) {
        imageIfGlide.loadImageDefault(context, img, imgPath, defErrorImg, loadImg);
    }
}
