/*
 * Holds one ImageView for a banner page. getContentView lazily creates a stretched placeholder
 * showing the default banner. The setImage methods load a URL into a given view through ImageLoad,
 * or show the default banner when there is no URL. They then make that view the one getContentView
 * returns.
 */
package com.solnelor.yiwushop.utils.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.solnelor.yiwushop.R;
import com.solnelor.yiwushop.utils.imageload.ImageLoad;

public class BannerHolder {

    private Context mContext;
    private ImageView mConvertView;

    public static final int default_banner_image = R.mipmap.default_banner;

    public BannerHolder(Context mContext){
        this.mContext = mContext;
    }

    public ImageView getContentView() {
        // The view is created once and reused on every later call.
        if (mConvertView == null) {
            mConvertView = new ImageView(mContext);
            mConvertView.setScaleType(ImageView.ScaleType.FIT_XY);
            mConvertView.setImageResource(default_banner_image);
        }
        return mConvertView;
    }

    public void setContentView(ImageView view) {
        this.mConvertView = view;
    }

    public void setImage(ImageView view, String url){
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only null counts as missing here, while setImageFix_xy also treats "" and the text
        // "null" as missing.
        if(url == null){
            view.setImageResource(default_banner_image);
        } else {
            ImageLoad.loadImgDefault(mContext, view, url);
        }
        setContentView(view);
    }
    public void setImageFix_xy(ImageView view, String url){
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        if(url == null || url.equals("") || url.equals("null")){
            view.setImageResource(default_banner_image);
        } else {
            ImageLoad.loadImgDefault(mContext, view, url);
        }
        setContentView(view);
    }
}
