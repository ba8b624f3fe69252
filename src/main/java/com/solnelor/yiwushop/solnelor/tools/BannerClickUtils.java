/*
 * Turns a banner tap into an action chosen by its integer type. Web, article, goods and activity
 * banners start a screen and pass url and title as extras. A coupon banner instead posts a claim
 * request and reports the result by toast. The refresh layout is used only by the coupon case.
 */
package com.solnelor.yiwushop.solnelor.tools;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.solnelor.yiwushop.solnelor.activity.WebViewActivity;
import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.homepage.activity.ActivityThemeActivity;
import com.solnelor.yiwushop.homepage.bean.ShouYeCouponBean;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;
import com.solnelor.yiwushop.shop.activity.GoodsDetailsActivity;
import com.solnelor.yiwushop.utils.UserInfoUtils;

public class BannerClickUtils {
    /*
    banner类型--1--网页 2---商品详情 4---文章 5---活动 6---优惠卷
     */
    public static final int KEY_WEB = 1;
    public static final int KEY_GOODS_DETAILS = 2;
    public static final int KEY_ARTICLE = 4;
    public static final int KEY_ACTIVITY = 5;
    public static final int KEY_COUPON = 6;

    /**
     * url means different things per type: a page address for web and article, a goods id for
     * goods details, a theme id for activities and a coupon id for claims. A type outside the five
     * keys does nothing.
     */
    public static void setOnClick(final Activity activity, final int type, final String url, final String title, BGARefreshLayout refreshLayout) {
        switch (type) {
            case KEY_WEB:
                Log.e("123", "KEY_WEB::::::" + title + "::::::::" + url);
                Intent intent = new Intent(activity, WebViewActivity.class);
                // index "1" marks a web page; the article case opens the same WebViewActivity with
                // index "2".
                intent.putExtra("index", "1");
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                activity.startActivity(intent);
                break;

            case KEY_GOODS_DETAILS:
                Log.e("123", "KEY_GOODS_DETAILS::::::::::::::" + url);
                Intent goodsIntent = new Intent(activity, GoodsDetailsActivity.class);
                // The goods id travels in url, so no title is passed.
                goodsIntent.putExtra("goodsId", url);
                activity.startActivity(goodsIntent);
                break;
            case KEY_ARTICLE:
                Log.e("123", "KEY_ARTICLE::::::" + title + "::::::::" + url);
                Intent intentArticle = new Intent(activity, WebViewActivity.class);
                intentArticle.putExtra("title", title);
                intentArticle.putExtra("index", "2");
                intentArticle.putExtra("url", url);
                activity.startActivity(intentArticle);
                break;
            case KEY_ACTIVITY:
                Log.e("123", "KEY_ACTIVITY");
                Intent intent1 = new Intent(activity, ActivityThemeActivity.class);
                intent1.putExtra("title", title);
                // The activity screen receives url under the key theme_id together with the title.
                intent1.putExtra("theme_id", url);
                activity.startActivity(intent1);
                break;
            case KEY_COUPON:
                Log.e("123", "KEY_COUPON");
                // Coupon claim runs in place with no new screen; success and failure are reported
                // only by toast, a network failure by the request's own 网络连接失败.
                AsyHttpClicenUtils.getNewInstance(refreshLayout).asyHttpClicenUtils(activity, ShouYeCouponBean.class, refreshLayout, true, new IUpdateUI<ShouYeCouponBean>() {
                    @Override
                    public void update(ShouYeCouponBean allData, LoadingAndRetryManager retryManager) {
                        if (!allData.isSuccess()) {
                            BaseActivity.toast(allData.getMsg());
                        } else {
                            BaseActivity.toast("领取成功");
                            // Only a successful claim calls showContent on the retry manager; a
                            // failed claim shows the server's message.
                            retryManager.showContent();
                        }
                    }

                    @Override
                    public void sendFail(ExceptionType s, LoadingAndRetryManager retryManager) {

                    }
                }).post("https://shop-api.example/api/sale/index", Z_RequestParams.sale(UserInfoUtils.getId(activity), url), false);
                break;
        }
    }
}
