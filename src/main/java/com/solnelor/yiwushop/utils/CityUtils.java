/*
 * Supplies an area list to a subclass through the abstract city callback. The list comes from a
 * JSON copy cached in shared preferences or, when that copy is absent, empty or unreadable, from a
 * POST to the area-list endpoint. The constructor does this at once, so city can run before the
 * subclass's field initialisers and constructor body. A successful network response is delivered
 * first and then written back to the cache; an unsuccessful response shows its message and a
 * failed request does nothing, and in both cases city is not called.
 */
package com.solnelor.yiwushop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import solnelor.com.asyhttp.AsyHttpClicenUtils;
import solnelor.com.asyhttp.ExceptionType;
import solnelor.com.asyhttp.IUpdateUI;
import solnelor.com.asyhttp.JsonUtil;
import solnelor.com.asyhttp.empty.LoadingAndRetryManager;

import com.solnelor.yiwushop.solnelor.baseactivity.BaseActivity;
import com.solnelor.yiwushop.personal.bean.AreoBean;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市数据：优先读取本地缓存，没有时从网络请求
 */
public abstract class CityUtils {
    /**
     * Preferences file name and key under which the whole area response is cached as one JSON
     * string.
     */
    public final String SHARED_PREFERENCES = "city_utlis";
    public final String CITY = "city";
    private Activity mActivity;
    private TextView mParentView;
    /**
     * List from the first data entry of the last response read, whether from the cache or the
     * network.
     */
    private List<AreoBean.DataEntity.ListEntity> mAddressList = new ArrayList<>();

    public CityUtils(Activity activity, TextView parentView) {
        mActivity = activity;
        mParentView = parentView;
        // getCity returns "" when nothing is cached, which sends the request straight away.
        if (getCity().equals("")){
            requestCity();
        }else {
            try {
                AreoBean allData = JsonUtil.toObjectByJson(getCity(),AreoBean.class);
                // Only the first data entry's list is used.
                mAddressList = allData.getData().get(0).getList();
                // A cached response with an empty list counts as no cache and is fetched again.
                if(mAddressList.size() != 0){
                    city(mAddressList);
                }else {
                    requestCity();
                }
            } catch (IOException e) {
                requestCity();
            }
        }
    }

    /**
     * 网络请求数据
     */
    private void requestCity(){
        RequestParams params = new RequestParams();
        AsyHttpClicenUtils.getNewInstance(mParentView).asyHttpClicenUtils(mActivity, AreoBean.class, mParentView, false, new IUpdateUI<AreoBean>() {
            @Override
            public void update(AreoBean allData, LoadingAndRetryManager retryManager) {
                // An unsuccessful response only shows its message; the list and the cache stay
                // unchanged.
                if (!allData.isSuccess()) {
                    BaseActivity.toast(allData.getMsg());
                } else {
                    mAddressList = allData.getData().get(0).getList();
                    city(mAddressList);
                    try {
                        // Caching runs after city. If serialising fails, the list is still
                        // delivered but the earlier cached value, if any, stays.
                        setCity(JsonUtil.toJsonString(allData));
                    } catch (IOException e) {

                    }
                }
            }

            @Override
            public void sendFail(ExceptionType exceptionType, LoadingAndRetryManager retryManager) {

            }
        }).post(
                "https://shop-api.example/api/index/area_list", params,
                false);
    }

    /**
     * 返回的数据
     *
     * @param list
     */
    public abstract void city(List<AreoBean.DataEntity.ListEntity> list);

    /**
     * 存储城市数据
     * @param city
     */
    public void setCity(String city) {
        // commit writes synchronously and replaces any earlier cached value.
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(CITY, city);
        editor.commit();
    }

    /**
     * 获取城市数据
     * @return
     */
    public String getCity() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String city = sharedPreferences.getString(CITY, "");
        return city;
    }
}
