/*
 * Builds form parameters for a second set of HTTP calls in the same style as W_RequestParams. Each
 * static method makes a fresh loopj RequestParams, puts its arguments under fixed keys and appends
 * this class's own mCityId under city_id or province_id. The two classes keep separate mCityId
 * fields, so assigning one does not change what the other sends. Apart from that field, the
 * methods share no state and can be called in any order.
 */
package com.solnelor.yiwushop.http.operation;

import com.loopj.android.http.RequestParams;

public class Z_RequestParams {

    /**
     * This field is read by every builder in this class and assigned by none of them. Its
     * empty-string default is what gets sent until some other code replaces it.
     */
    public static String mCityId = "";

    /**
     * 登录
     *
     * @param phone
     * @param password
     * @param smscode  短信验证码
     * @param type     登录类型
     */
    public static RequestParams toLogin(String phone, String password, String smscode, String type) {

        RequestParams params = new RequestParams();
        // The phone argument is sent under mobile, whereas W_RequestParams.login sends it under
        // phone.
        params.put("mobile", phone);
        params.put("password", password);
        // password, smscode and type are always put together. Both credential fields appear in
        // every request, whatever the type.
        params.put("smscode", smscode);
        params.put("type", type);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * uID
     *
     * @param user_id
     */
    public static RequestParams userId(String user_id) {

        RequestParams params = new RequestParams();
        // user_id and city_id are the only fields. Any request that needs just the user can reuse
        // this builder.
        params.put("user_id", user_id);
        params.put("city_id", mCityId);

        return params;
    }


    /**
     * 商品搜索列表
     *
     * @param user_id
     * @param name
     * @param sort
     * @param dir
     */
    public static RequestParams seekList(String user_id, String name, String sort, String dir) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("name", name);
        params.put("sort", sort);
        params.put("dir", dir);
        // mCityId goes under province_id here, as in every goods-related builder in this class.
        params.put("province_id", mCityId);

        return params;
    }

    /**
     * 商品左侧recyclerView
     *
     * @param user_id
     * @param goods_id
     */
    public static RequestParams goods(String user_id, String goods_id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // The goods_id argument is sent under the key id, not goods_id.
        params.put("id", goods_id);
        params.put("province_id", mCityId);

        return params;
    }

    /**
     * 添加购物车
     *
     * @param user_id
     * @param goods_id      商品ID
     * @param goods_spec_id 商品规格ID
     * @param number        商品数量
     * @param specJSON      规格JSON
     */
    public static RequestParams addShopCart(String user_id, String goods_id, String goods_spec_id, String number, String specJSON) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("goods_id", goods_id);
        params.put("goods_spec_id", goods_spec_id);
        params.put("number", number);
        // specJSON is passed through as one text value. Any JSON encoding of the chosen spec has
        // to be done by the caller.
        params.put("specJSON", specJSON);
        params.put("province_id", mCityId);

        return params;
    }

    /**
     * 获取商品规格
     *
     * @param goods_id 商品ID
     * @param specJSON 规格数组JSON
     */
    public static RequestParams getGuiGe(String goods_id, String specJSON) {

        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        // The keys match addShopCart without user_id, goods_spec_id and number.
        params.put("specJSON", specJSON);
        params.put("province_id", mCityId);

        return params;
    }


    /**
     * 获取秒杀专场列表
     *
     * @param page
     */
    public static RequestParams getSeckill(String page) {

        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("province_id", mCityId);

        return params;
    }

    /**
     * 活动专题
     *
     * @param id
     * @param page
     */
    public static RequestParams activityTheme(String id, String page) {

        RequestParams params = new RequestParams();
        // page is put before id, the reverse of the argument order.
        params.put("page", page);
        params.put("id", id);
        params.put("province_id", mCityId);

        return params;
    }

    /**
     * 分类一级列表
     *
     * @param cate_id
     */
    public static RequestParams classify(String cate_id) {

        RequestParams params = new RequestParams();
        params.put("cate_id", cate_id);
        params.put("province_id", mCityId);

        return params;
    }

    /**
     * 分类二级内商品
     *
     * @param cate_id
     * @param cate_two_id
     * @param sort
     * @param dir
     * @param page
     */
    public static RequestParams classifyGoods(String cate_id, String cate_two_id, String sort, String dir, String page) {

        RequestParams params = new RequestParams();
        params.put("cate_id", cate_id);
        params.put("cate_two_id", cate_two_id);
        params.put("sort", sort);
        params.put("dir", dir);
        params.put("province_id", mCityId);
        // The page size is fixed at the text 8, as in W_RequestParams.shouyeCity; only page varies
        // between calls.
        params.put("size", "8");
        params.put("page", page);

        return params;
    }

    /**
     * 视频列表
     *
     * @param type
     * @param page
     */
    public static RequestParams videoList(int type, int page) {

        RequestParams params = new RequestParams();
        // The int arguments become decimal text by string concatenation; for example, type 2 and
        // page 3 are sent as "2" and "3". videoList and communeList are the only builders here
        // with int parameters.
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 发现-潮物
     *
     * @param type
     * @param sort
     * @param page
     */
    public static RequestParams communeList(String type, String sort, int page) {

        RequestParams params = new RequestParams();
        // The direction is always desc. Unlike invitationDetail, callers cannot choose the order
        // for this list.
        params.put("dir", "desc");
        // type and sort are already Strings, so appending "" leaves them unchanged. A null
        // argument, however, becomes the four-letter text null.
        params.put("type", type + "");
        params.put("sort", sort + "");
        params.put("page", page + "");
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 潮物发帖
     *
     * @param user_id
     * @param title
     * @param content
     * @param img
     */
    public static RequestParams addInvitation(String user_id, String title, String content, String img) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("title", title);
        params.put("content", content);
        params.put("img", img);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 潮物详情
     *
     * @param user_id
     * @param id
     * @param dir
     * @param sort
     */
    public static RequestParams invitationDetail(String user_id, String id, String dir, String sort) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("dir", dir);
        params.put("sort", sort);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 详情回复列表
     *
     * @param user_id
     * @param id
     */
    public static RequestParams replyDetail(String user_id, String id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 回复点赞
     *
     * @param user_id
     * @param id
     */
    public static RequestParams replyPraise(String user_id, String id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 回复
     *
     * @param user_id
     * @param id
     * @param content
     * @param invi_reply_id 回复某人的id
     */
    public static RequestParams reply(String user_id, String id, String content, String invi_reply_id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // The id argument is sent under invi_id, while replyDetail and replyPraise send theirs
        // under id.
        params.put("invi_id", id);
        params.put("content", content);
        // invi_reply_id is always put, even when the reply targets no particular person.
        params.put("invi_reply_id", invi_reply_id);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 点赞
     *
     * @param user_id
     * @param id
     */
    public static RequestParams sale(String user_id, String id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 点赞
     *
     * @param id
     */
    public static RequestParams saleVideo(String id) {

        RequestParams params = new RequestParams();
        // Only the id and city_id are sent. No user_id is included, unlike sale.
        params.put("id", id);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 商品评价
     *
     * @param goods_id
     * @param classify
     * @param page
     */
    public static RequestParams getGoodsEvaluate(String goods_id, String classify, String page) {

        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        params.put("classify", classify);
        params.put("page", page);
        // mCityId goes under province_id here, while the video and post builders above use
        // city_id.
        params.put("province_id", mCityId);

        return params;
    }
}
