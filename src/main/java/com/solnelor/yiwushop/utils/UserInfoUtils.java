/*
 * Static getters and setters for user values kept in the "user_info" preferences file, one key
 * constant each. Every setter opens the file, writes one string and commits it synchronously, and
 * every getter returns the stored string or that key's fixed default. setUserCityId also copies
 * the id into the static mCityId fields of Z_RequestParams and W_RequestParams, which no other
 * method here touches. clearAll empties the whole file, so every getter falls back to its default
 * afterwards.
 */
package com.solnelor.yiwushop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnelor.yiwushop.http.operation.W_RequestParams;
import com.solnelor.yiwushop.http.operation.Z_RequestParams;

/**
 * 存储用户信息
 */

public class UserInfoUtils {

    public static final String SHARED_PREFERENCES = "user_info";
    public static final String DISCOUNT = "discount";
    public static final String MY_VIP = "my_vip";

    public static final String USER_CITY = "user_city";
    public static final String USER_CITY_ID = "user_city_id"; // 用户城市id

    public static final String ID = "id";
    public static final String PHONE = "phone";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_ICON = "USER_ICON";

    /**
     * Kept under its own key, separate from USER_ICON, so setting it leaves the saved icon
     * unchanged.
     */
    public static final String TEMPORARY_USER_ICON = "TEMPORARY_USER_ICON"; // 临时存储


    /**
     * 购买商品享受优惠比例
     * @param mContext
     * @param key
     */
    public static void setDiscount(Context mContext, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DISCOUNT, key);
        editor.commit();
    }
    public static String getDiscount(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns "1" when no discount has been stored.
        String discount = sharedPreferences.getString(DISCOUNT, "1");
        return discount;
    }

    /**
     * 用户城市id
     * @param mContext
     */
    public static void setUserCityId(Context mContext, String city_id) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_CITY_ID, city_id);
        // The static copies change before the commit, whether or not the write succeeds.
        Z_RequestParams.mCityId = city_id;
        W_RequestParams.mCityId = city_id;

        editor.commit();
    }
    public static String getUserCityId(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns "2" when no city id has been stored.
        return sharedPreferences.getString(USER_CITY_ID, "2");
    }

    /**
     * 用户城市
     * @param mContext
     */
    public static void setUserCity(Context mContext, String city) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_CITY, city);
        editor.commit();
    }
    public static String getUserCity(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_CITY, "");
    }

    /**
     * 会员信息
     * @param mContext
     * @param key
     */
    public static void setMyVip(Context mContext, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MY_VIP, key);
        editor.commit();
    }
    public static String getMyVip(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns "0" when no member value has been stored.
        return sharedPreferences.getString(MY_VIP, "0");
    }

    /**
     * 用户名称
     * @param mContext
     */
    public static void setUserName(Context mContext, String name) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_NAME, name);
        editor.commit();
    }
    public static String getUserName(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_NAME, "");
    }

    /**
     * 用户头像
     * @param mContext
     */
    public static void setUserIcon(Context mContext, String icon) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_ICON, icon);
        editor.commit();
    }
    public static String getUserIcon(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_ICON, "");
    }

    /**
     * 手机号
     * @param mContext
     * @param phone
     */
    public static void setPhone(Context mContext, String phone) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PHONE, phone);
        editor.commit();
    }

    public static String getPhone(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String phone = sharedPreferences.getString(PHONE, "");
        return phone;
    }

    /**
     * 用户id
     * @param mContext
     * @param id
     */
    public static void setId(Context mContext, String id) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(ID, id);
        editor.commit();
    }

    public static String getId(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String id = sharedPreferences.getString(ID, "");
        return id;
    }

    /**
     * 清除所有用户数据
     * @param mContext
     */
    public static void clearAll(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, city id included, so getUserCityId goes back to "2",
        // while the static mCityId copies keep the last id that was set.
        editor.clear();
        editor.commit();
    }

    /**
     * 临时头像
     * @param mContext
     */
    public static void setTemporaryUserIcon(Context mContext, String key) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(TEMPORARY_USER_ICON, key);
        editor.commit();
    }

    public static String getTemporaryUserIcon(Context mContext) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Returns "-1" rather than "" when nothing is stored, unlike the other string getters
        // here.
        String temporaryUserIcon = sharedPreferences.getString(TEMPORARY_USER_ICON, "-1");
        return temporaryUserIcon;
    }
}
