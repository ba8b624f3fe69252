/*
 * Holds the absolute addresses of the login, account, address, cart, order, payment, points and
 * profile endpoints as public string constants. All of them share one host and sit under its /api
 * path. The class has no methods or state. Callers pass a constant straight to the HTTP helper;
 * for example, BangDingActivity passes URL_PHONETWO to a post call.
 */
package com.solnelor.yiwushop.http.url;

public class W_Url {
    /**
     * 登陆
     */
    public static final String URL_LOGIN = "https://shop-api.example/api/login/index";
    /**
     * Register, lost-password and code-login go to the login path. URL_SEND_CODE instead goes to
     * the sms path.
     */
    public static final String URL_REGISTER = "https://shop-api.example/api/login/register";
    public static final String URL_SEND_CODE = "https://shop-api.example/api/sms/index";
    public static final String URL_FORGET_PASS = "https://shop-api.example/api/login/lostpwd";
    public static final String URL_CODE_LOGIN = "https://shop-api.example/api/login/loginNote";

    //个人中心
    public static final String URL_MESSAGE = "https://shop-api.example/api/user/message";              //我的消息
    /**
     * Unlike most of its neighbours, this reads the user index path. URL_MY_UPANDROID and
     * URL_MY_ABOUT below read from the index path instead.
     */
    public static final String URL_PERSONAL = "https://shop-api.example/api/user/index";               //personal
    public static final String URL_PASS = "https://shop-api.example/api/user/doeditpwd";
    public static final String URL_ADRESS_LIST = "https://shop-api.example/api/user/address";
    public static final String URL_DEFAULTADDRESS = "https://shop-api.example/api/user/defaultAddress";
    public static final String URL_ADDRESS_DELECT = "https://shop-api.example/api/user/delAddress";
    public static final String URL_ADDRESS_DETAILS = "https://shop-api.example/api/user/addressdetail";
    public static final String URL_CREAT_AREO = "https://shop-api.example/api/user/addressModify";        //地址的创建于修改
    public static final String URL_COLLECT = "https://shop-api.example/api/user/collect";
    /**
     * URL_COLLECTION and URL_DELETE_COLLECT hold the same collecthandle address. They are separate
     * constants, so editing one string does not change the other.
     */
    public static final String URL_COLLECTION = "https://shop-api.example/api/user/collecthandle";
    public static final String URL_JLATELY = "https://shop-api.example/api/user/browsegoods";
    public static final String URL_FEEDBACK = "https://shop-api.example/api/user/feedback";
    public static final String URL_MY_TIEZI = "https://shop-api.example/api/user/invitation";           //用户所发的帖子
    public static final String URL_MYVIP = "https://shop-api.example/api/user/bill";
    /**
     * These two sit in the personal section but point at the index path, not the user path.
     */
    public static final String URL_MY_UPANDROID = "https://shop-api.example/api/index/android";           //返回手机端最新版本
    public static final String URL_MY_ABOUT = "https://shop-api.example/api/index/about";                //关于与售后信息
    public static final String URL_DELETE_LATELY = "https://shop-api.example/api/user/browsegoodsdel";    // 删除足迹
    public static final String URL_LOGISTICS = "https://shop-api.example/api/user/parcel";               //物流
    public static final String URL_DELETE_COLLECT = "https://shop-api.example/api/user/collecthandle";      //删除收藏

    /**
     * //购物车
     */
    public static final String URL_CART = "https://shop-api.example/api/cart/index";                  //列表
    public static final String URL_DELETE_GOODS = "https://shop-api.example/api/cart/delete";
    /**
     * //订单
     */
    public static final String URL_SUBMIT = "https://shop-api.example/api/order/index";
    public static final String URL_COUPON = "https://shop-api.example/api/order/coupon";              //优惠券
    public static final String URL_GETCOUPON = "https://shop-api.example/api/order/convert";            // 兑换
    public static final String URL_ORDER_AFFIRM = "https://shop-api.example/api/order/index";            //订单确认
    /**
     * Order listing, status change, detail and comment read from the user path, not the order path
     * used just above.
     */
    public static final String URL_ORDER = "https://shop-api.example/api/user/order";
    public static final String URL_CHANGE_ORDER = "https://shop-api.example/api/user/status";
    public static final String URL_ORDER_DETAILS = "https://shop-api.example/api/user/detail";            //订单详情
    public static final String URL_ASSESS = "https://shop-api.example/api/user/orderCmt";

    /**
     * //支付
     */
    public static final String URL_ORDER_PAY = "https://shop-api.example/api/order/pay";
    public static final String URL_BALANCE = "https://shop-api.example/api/order/balancePay";
    public static final String URL_WEIXIN_PAY = "https://shop-api.example/api/weixin/index";
    /**
     * This third-party login address is grouped with payment but targets the login path.
     */
    public static final String URL_WEIXIN_QQ_LOGIN = "https://shop-api.example/api/login/app_login";
    /**
     * This uses user/convert, which is a different endpoint from the order/convert held in
     * URL_GETCOUPON.
     */
    public static final String URL_SHITI_CHANGE = "https://shop-api.example/api/user/convert";            //商品兑换
    public static final String URL_ORDER_CREATE = "https://shop-api.example/api/order/pay";
    /**
     * 积分
     */
    public static final String URL_JIFENSHOP = "https://shop-api.example/api/jifen/index";              //商店
    /**
     * Every points constant below shares the jifen path, so only the last segment tells them
     * apart.
     */
    public static final String URL_GET_JIFEN = "https://shop-api.example/api/jifen/jifenRecord";
    public static final String URL_JIFEN_DETAILS = "https://shop-api.example/api/jifen/goods";
    public static final String URL_JIFEN_QUEREN = "https://shop-api.example/api/jifen/exchange";
    public static final String URL_JIFEN_XIADAN = "https://shop-api.example/api/jifen/confirm";
    public static final String URL_JIFENORDER = "https://shop-api.example/api/jifen/orderList";
    public static final String URL_JIFEN_ORDER_DETAILS = "https://shop-api.example/api/jifen/orderDetail";
    public static final String URL_CHANGE_JIFEN_ORDER = "https://shop-api.example/api/jifen/orderStatChange";//订单
     /* * * *
     * 七牛
     */
    public static final String URL_HOME_GETQINIU = "https://shop-api.example/api/index/qntoken";

    /*  *
     *城市选择
     */
    public static final String URL_GET_AREO = "https://shop-api.example/api/index/area_list";

    /**
     * Each profile edit below has its own user path segment, so each change is sent to a separate
     * endpoint.
     */
    public static final String URL_EMAILS = "https://shop-api.example/api/user/doeditemail";        //邮箱
    public static final String URL_PHONE = "https://shop-api.example/api/user/doChangeMobile";     //手机号
    public static final String URL_TIME = "https://shop-api.example/api/user/editfeteday";   //好日修改
    public static final String URL_NICKNAME = "https://shop-api.example/api/user/doeditname";   //昵称修改
    public static final String URL_ICON = "https://shop-api.example/api/user/doeditimg";     //头像
    public static final String URL_GET_TOKEN = "https://shop-api.example/api/index/qntoken";     //Token
    public static final String URL_SEX = "https://shop-api.example/api/user/doeditsex";


    /**
     * The phone-binding screen posts the user id, the code and the new number here. URL_PHONE uses
     * doChangeMobile, a different segment.
     */
    public static final String URL_PHONETWO = "https://shop-api.example/api/user/changeMobile";     //更改手机号
}
