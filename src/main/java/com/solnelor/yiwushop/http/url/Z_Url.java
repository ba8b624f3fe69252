/*
 * Holds the endpoint addresses for home, goods, community, activity, category and search requests
 * as public string constants, grouped under the dashed section headings. Every constant is an
 * absolute address on the same /api host that callers read directly, and the class holds no state
 * or methods.
 */
package com.solnelor.yiwushop.http.url;

public class Z_Url {
    // -----------------------------------------首页--------------------------------------------

    public static final String URL_HOME_PAGER = "https://shop-api.example/api/index/index"; // 首页
    public static final String URL_SELECT_CITY = "https://shop-api.example/api/index/area"; // 选择城市
    public static final String URL_SEEK = "https://shop-api.example/api/index/search";  //  搜索
    /**
     * This uses index/qiniu, which differs from the index/qntoken token addresses kept in W_Url.
     */
    public static final String URL_GET_QINIU = "https://shop-api.example/api/index/qiniu";  //  七牛
    public static final String URL_CANCEL_HISTORY = "https://shop-api.example/api/index/clearhistory";  //  清空搜索历史
    // --------------------------------------------商品接口-------------------------------------------

    public static final String URL_GOODS = "https://shop-api.example/api/goods/details";//商品详情
    /**
     * Flash-sale, evaluation and spec lookups share the goods path with the detail endpoint.
     */
    public static final String URL_SECKILL = "https://shop-api.example/api/goods/secKill";     //秒杀
    public static final String URL_GOODS_EVALUATE = "https://shop-api.example/api/goods/pinglun";//商品详情评价
    /**
     * This one is served from its own sale path rather than the goods path.
     */
    public static final String URL_SALE = "https://shop-api.example/api/sale/index";   //诚品
    public static final String URL_VIDEO_LIST = "https://shop-api.example/api/video/index"; //视频列表
    /**
     * The video list and this per-video address share the video path.
     */
    public static final String URL_VIDIO_CHANGE = "https://shop-api.example/api/video/videourl";
    public static final String URL_MAIN_GOODS_GROUP_SPEC = "https://shop-api.example/api/goods/goodsspec";//商品规格 类型
    /**
     * This is grouped with the goods calls but targets the cart path, the same path as W_Url's
     * cart list and delete.
     */
    public static final String URL_ADD_SHOP_CART = "https://shop-api.example/api/cart/addCart";//添加  到购物车


    // --------------------------------------------社区接口-------------------------------------------
    public static final String URL_COMMUNE_LIST = "https://shop-api.example/api/invitation/index";//社区商品活动
    /**
     * All community constants share the invitation path and differ only in the final segment.
     */
    public static final String URL_INVITAION_DETAILS = "https://shop-api.example/api/invitation/detail";//帖子详情
    public static final String URL_REPLY_PRAISE = "https://shop-api.example/api/invitation/praise";//点赞
    public static final String URL_REPLY_DETAILS = "https://shop-api.example/api/invitation/replydetail";//评论详情
    public static final String URL_REPLY = "https://shop-api.example/api/invitation/reply";  //回复
    public static final String URL_ADD_INVITAION = "https://shop-api.example/api/invitation/add";

    // --------------------------------------------活动专场-------------------------------------------
    public static final String URL_ACTIVITY_THEME = "https://shop-api.example/api/activity/index";
    // --------------------------------------------类别接口-------------------------------------------
    public static final String URL_CLASSIFY = "https://shop-api.example/api/index/cate";  //类别
    /**
     * URL_CLASSIFY_LIST and URL_CLASSIFY_GOODS both hold goods/index. URL_CLASSIFY reads
     * categories from index/cate.
     */
    public static final String URL_CLASSIFY_LIST = "https://shop-api.example/api/goods/index";//列表
    public static final String URL_CLASSIFY_GOODS = "https://shop-api.example/api/goods/index";//列表

    // --------------------------------------------搜索接口-------------------------------------------

    public static final String URL_SEEK_LIST = "https://shop-api.example/api/goods/search";

}
