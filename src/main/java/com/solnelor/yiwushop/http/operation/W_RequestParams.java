/*
 * Builds the form parameters for the app's HTTP calls. Each public static method creates a new
 * loopj RequestParams, puts its string arguments under fixed keys and returns it for the caller to
 * send. Most methods also append the shared static mCityId, under either city_id or province_id
 * depending on the method. Its current value is read when the builder runs, so changing it later
 * does not alter params already built. No method here sends a request, checks its input or writes
 * any state.
 */
package com.solnelor.yiwushop.http.operation;

import com.loopj.android.http.RequestParams;

public class W_RequestParams {

    /**
     * Every builder in this class reads this field, and none of them assigns it. It starts as the
     * empty string, so a call made before it is assigned puts an empty value under city_id or
     * province_id. It is a separate field from Z_RequestParams.mCityId, so assigning one leaves
     * the other unchanged. It is public, static and not final, so any code can replace it between
     * calls.
     */
    public static String mCityId = "";

    /**
     * 发送验证码
     *
     * @param phone
     * @param note
     */
    public static RequestParams sendCode(String phone, String note) {

        // A new RequestParams is made on every call, here and in every builder below. Params from
        // one request are therefore never shared with or changed by another.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("note", note);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 首页城市选择
     *
     * @param page
     */
    public static RequestParams shouyeCity(String page) {

        RequestParams params = new RequestParams();
        // Here mCityId goes out under province_id rather than city_id. The same stored value
        // reaches the server under a different key than it does in sendCode.
        params.put("province_id", mCityId);
        params.put("page", page);
        // The page size is fixed at the text 8 and the caller cannot change it; only page varies
        // from call to call. Compare getLogistics and couPon, which take size as an argument.
        params.put("size", "8");
        return params;
    }

    /**
     * 帐号与安全
     */
    public static RequestParams accountAs() {

        // This builder takes no arguments, so the province_id entry is the only field sent.
        RequestParams params = new RequestParams();
        params.put("province_id", mCityId);

        return params;
    }

    /**
     * 注册
     *
     * @param phone
     * @param code
     * @param password
     * @param email
     */
    public static RequestParams register(String phone, String code, String password, String email) {

        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        // The fourth argument, named email, is sent under the key salesmand_code, not under email.
        // The server receives it only under that key.
        params.put("salesmand_code", email);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 业务员
     *
     * @param user_id
     */
    public static RequestParams getVip(String user_id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 密码登录
     *
     * @param phone
     * @param password
     */
    public static RequestParams login(String phone, String password) {

        // The password goes into the params as plain text. Any hashing or encryption has to happen
        // before this call or in the transport.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 忘记密码
     *
     * @param phone
     * @param code
     * @param password
     */
    public static RequestParams forgetPass(String phone, String code, String password) {

        // The keys are those of register without salesmand_code. The same phone, code and password
        // triple is rebuilt here as a separate request.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 验证码登录
     *
     * @param phone
     * @param code
     */
    public static RequestParams codeLogin(String phone, String code) {

        // The keys match login, with code in place of password. The two builders differ only in
        // that one field.
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("code", code);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 我的个人中心
     *
     * @param user_id
     */
    public static RequestParams myPerson(String user_id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 我要改昵称了
     *
     * @param user_id
     * @param nickname
     */
    public static RequestParams alertNickname(String user_id, String nickname) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("nickname", nickname);
        params.put("city_id", mCityId);

        return params;
    }

    /**
     * 改邮箱
     *
     * @param user_id
     * @param email
     */
    public static RequestParams alertEmail(String user_id, String email) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("email", email);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 改性别
     *
     * @param user_id
     * @param sex
     */
    public static RequestParams alertSex(String user_id, String sex) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("sex", sex);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 付款调用微信
     *
     * @param snid
     */
    public static RequestParams weiXinPay(String snid) {

        RequestParams params = new RequestParams();
        params.put("snid", snid);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 改出生年月
     *
     * @param user_id
     * @param birthday
     */
    public static RequestParams alertTime(String user_id, String birthday) {

        // birthday is sent exactly as the caller formats it. No date parsing or formatting happens
        // here.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("birthday", birthday);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 改密码
     *
     * @param user_id
     * @param password
     */
    public static RequestParams alertPass(String user_id, String password) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("password", password);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 改手机第一步
     *
     * @param user_id
     * @param password
     */
    public static RequestParams alertPhone1(String user_id, String password) {

        // Carries only user_id and password plus city_id. The code and new phone go with
        // alertPhone2, which builds a separate RequestParams.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("password", password);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 改手机第二步
     *
     * @param user_id
     * @param code
     * @param phone
     */
    public static RequestParams alertPhone2(String user_id, String code, String phone) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("code", code);
        params.put("phone", phone);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 图片签名
     *
     * @param user_id
     */
    public static RequestParams getToken(String user_id) {

        // The keys are exactly those of getVip, myPerson, adressList and getJifen (user_id and
        // city_id). The params alone therefore do not tell these requests apart.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 改头像url
     *
     * @param user_id
     * @param img
     */
    public static RequestParams alterIcon(String user_id, String img) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // img is sent as a plain string value, not as an uploaded file part. Whatever reference
        // the caller holds for the picture travels as text.
        params.put("img", img);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 意见反馈
     *
     * @param user_id
     * @param contents
     */
    public static RequestParams feedBack(String user_id, String contents) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("contents", contents);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 地址列表
     *
     * @param user_id
     */
    public static RequestParams adressList(String user_id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 设置默认地址
     *
     * @param id
     * @param user_id
     */
    public static RequestParams setDefault(String id, String user_id) {

        RequestParams params = new RequestParams();
        // The address id comes first and user_id second, the reverse of getAdressDetails. Both are
        // Strings, so swapped arguments still compile.
        params.put("id", id);
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 积分商品列表
     *
     * @param page
     * @param user_id
     */
    public static RequestParams myJifen_shop(String page, String user_id) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 积分兑换记录
     *
     * @param page
     * @param user_id
     */
    public static RequestParams myJifen_order(String page, String user_id) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 取消收藏
     *
     * @param goods_id
     * @param user_id
     */
    public static RequestParams myCancelCollection(String goods_id,
                                                   String user_id) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        params.put("user_id", user_id);
        // The keys match deleteCollet, but here mCityId goes under province_id while deleteCollet
        // puts it under city_id.
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 最近浏览
     *
     * @param page
     * @param user_id
     */
    public static RequestParams myLately(String page, String user_id) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("user_id", user_id);
        // myLately, deleteLately and myCollet all send mCityId under province_id.
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 取消最近浏览
     *
     * @param goods_id
     * @param user_id
     */
    public static RequestParams deleteLately(String goods_id, String user_id) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        params.put("user_id", user_id);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 我的收藏
     *
     * @param page
     * @param user_id
     */
    public static RequestParams myCollet(String page, String user_id) {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("user_id", user_id);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 取消收藏
     *
     * @param goods_id
     * @param user_id
     */
    public static RequestParams deleteCollet(String goods_id, String user_id) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 全部订单修改状态
     *
     * @param user_id
     * @param status
     * @param id
     */
    public static RequestParams getChangeState(String user_id, String status, String id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("status", status);
        // The id argument is sent under order_id. getChangeState1 sends its id under plain id.
        params.put("order_id", id);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 积分兑换中的修改状态
     *
     * @param snid
     * @param user_id
     */
    public static RequestParams getChangeJifen(String snid, String user_id) {
        RequestParams params = new RequestParams();
        params.put("snid", snid);
        params.put("user_id", user_id);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 订单退款
     *
     * @param user_id
     * @param status
     * @param id
     * @param refund_reason
     * @param refund_img
     */
    public static RequestParams getChangeState1(String user_id, String status, String id, String refund_reason, String refund_img) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("status", status);
        params.put("id", id);
        params.put("refund_reason", refund_reason);
        // refund_img is a single string value, not a file part. Any images must already be
        // expressed as text by the caller.
        params.put("refund_img", refund_img);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 订单列表
     *
     * @param user_id
     * @param status
     * @param page
     */
    public static RequestParams orderList(String user_id, String status, String page) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("status", status);
        params.put("page", page);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 待评价订单列表
     *
     * @param user_id
     * @param status
     * @param page
     * @param comment_status
     */
    public static RequestParams orderListAssess(String user_id, String status, String page, String comment_status) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("status", status);
        params.put("page", page);
        // The keys are those of orderList plus comment_status, so one listing can be narrowed by
        // both status fields at once.
        params.put("comment_status", comment_status);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 详情
     *
     * @param user_id
     * @param order_id
     */
    public static RequestParams orderDetails(String user_id, String order_id) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 消息列表
     *
     * @param user_id
     * @param page
     */
    public static RequestParams messageList(String user_id, String page) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", page);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 话题列表
     *
     * @param user_id
     * @param page
     */
    public static RequestParams tieziList(String user_id, String page) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("page", page);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 我的购物车
     *
     * @param city
     * @param user_id
     */
    public static RequestParams myCart(String city, String user_id) {

        // Unlike most builders, this one does not read mCityId. The caller's city argument is sent
        // under the key city instead.
        RequestParams params = new RequestParams();
        params.put("city", city);
        params.put("user_id", user_id);
        return params;
    }

    /**
     * 购物车删除商品
     *
     * @param id
     * @param user_id
     */
    public static RequestParams getDelCart(String id, String user_id) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 修改地址
     */
    public static RequestParams getChangeAdresss(String id, String user_id, String username, String mobile, String code, String call,
                                                 String detail, String province_id, String city_id, String area_id, String province, String city, String area, String status) {

        // All fourteen values come from the arguments, including province_id and city_id, so
        // mCityId is not read here. Every parameter is a String in one long positional list, so
        // swapping two arguments compiles and sends values under the wrong keys.
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("user_id", user_id);
        params.put("username", username);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("call", call);
        params.put("detail", detail);
        params.put("province_id", province_id);
        params.put("city_id", city_id);
        params.put("area_id", area_id);
        params.put("province", province);
        params.put("city", city);
        params.put("area", area);
        params.put("status", status);
        return params;
    }

    /**
     * 地址详情
     *
     * @param user_id
     * @param id
     */
    public static RequestParams getAdressDetails(String user_id, String id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 我的地址删除
     *
     * @param id
     * @param user_id
     */
    public static RequestParams myDeleteAddress(String id, String user_id) {

        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 订单确认
     *
     * @param user_id
     * @param address_id
     * @param coupon_id
     * @param ids
     * @param nums
     */
    public static RequestParams getOrderAffirm(String user_id, String address_id, String coupon_id, String ids, String nums) {

        // ids and nums are each passed as one string. Any set of entries or quantities has to be
        // combined into a single value by the caller before this call.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("address_id", address_id);
        params.put("coupon_id", coupon_id);
        params.put("ids", ids);
        params.put("nums", nums);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 余额支付
     *
     * @param user_id
     * @param snid
     */
    public static RequestParams getBalance(String user_id, String snid) {

        // Only user_id, snid and province_id are sent. No amount is included, so the params
        // identify the order by snid alone.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("snid", snid);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 获取物流信息
     *
     * @param user_id
     * @param id
     * @param size
     * @param page
     */
    public static RequestParams getLogistics(String user_id, String id, String size, String page) {

        // Unlike shouyeCity, both size and page come from the caller here.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("size", size);
        params.put("page", page);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 订单评价
     *
     * @param user_id
     * @param order_id
     * @param comment_info
     */
    public static RequestParams getAssess(String user_id, String order_id, String comment_info) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("order_id", order_id);
        params.put("comment_info", comment_info);
        params.put("province_id", mCityId);
        return params;
    }

    /**
     * 积分详情
     *
     * @param user_id
     * @param id
     */
    public static RequestParams jifenDetails(String user_id, String id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("id", id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 积分下单
     *
     * @param spec
     * @param user_id
     * @param num
     * @param id
     * @param address_id
     */
    public static RequestParams jifenXiaDan(String spec, String user_id, String num, String id, String address_id) {

        // The goods id is sent under id. getJifenOrder sends it under goods_id and adds memo.
        RequestParams params = new RequestParams();
        params.put("spec", spec);
        params.put("user_id", user_id);
        params.put("num", num);
        params.put("id", id);
        params.put("address_id", address_id);

        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 积分下单成功
     *
     * @param user_id
     * @param goods_id
     * @param spec
     * @param num
     * @param memo
     * @param address_id
     */
    public static RequestParams getJifenOrder(String user_id, String goods_id, String spec, String num, String memo
            , String address_id) {

        // The same spec, num and address_id values as jifenXiaDan go out here. city_id is placed
        // between num and memo.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("goods_id", goods_id);
        params.put("spec", spec);
        params.put("num", num);
        params.put("city_id", mCityId);
        params.put("memo", memo);
        params.put("address_id", address_id);
        return params;
    }

    /**
     * 个人积分列表
     *
     * @param user_id
     */
    public static RequestParams getJifen(String user_id) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 兑换券
     *
     * @param user_id
     * @param ticket
     */
    public static RequestParams getJifenChange(String user_id, String ticket) {

        RequestParams params = new RequestParams();
        // getJifenChange and getCoupon build the same three keys (user_id, ticket and city_id).
        // Only the request they are sent with differs.
        params.put("user_id", user_id);
        params.put("ticket", ticket);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 积分订单详情
     *
     * @param user_id
     * @param snid
     */
    public static RequestParams jifenOrderDetails(String user_id, String snid) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("snid", snid);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 领取代金券
     *
     * @param user_id
     * @param ticket
     */
    public static RequestParams getCoupon(String user_id, String ticket) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("ticket", ticket);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 我的代金券
     *
     * @param user_id
     * @param price
     * @param page
     * @param size
     */
    public static RequestParams couPon(String user_id, String price, String page, String size) {

        // price is sent alongside the paging values, so one call carries both a filter and a page.
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("price", price);
        params.put("page", page);
        params.put("size", size);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 结算地址
     *
     * @param user_id
     * @param cart_id
     * @param address_id
     * @param coupon_id
     * @param delivery_id
     * @param memo
     * @param invoice_title
     */
    public static RequestParams getOrderCreate(String user_id, String cart_id, String address_id, String coupon_id, String delivery_id, String memo, String invoice_title) {

        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        // cart_id is a single string, like ids in getOrderAffirm. Several cart entries have to be
        // combined by the caller into one value.
        params.put("cart_id", cart_id);
        params.put("address_id", address_id);
        params.put("coupon_id", coupon_id);
        params.put("city_id", mCityId);
        params.put("delivery_id", delivery_id);
        params.put("memo", memo);
        params.put("invoice_title", invoice_title);
        return params;
    }

    /**
     * 第三方登录
     *
     * @param openid
     * @param type
     * @param sex
     * @param nickname
     * @param img
     */
    public static RequestParams weixinQqLoginRegister(String openid,
                                                      String type, String sex, String nickname, String img) {

        // openid and type come first, and the profile fields sex, nickname and img travel in the
        // same request.
        RequestParams params = new RequestParams();
        params.put("openid", openid);
        params.put("type", type);
        params.put("sex", sex);
        params.put("nickname", nickname);
        params.put("img", img);
        params.put("city_id", mCityId);
        return params;
    }

    /**
     * 版本更新
     */
    public static RequestParams updateApp() {

        // Returns an empty RequestParams with no keys, not even a city id. The caller still gets a
        // usable object rather than null.
        return new RequestParams();
    }
}
