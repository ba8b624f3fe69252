/*
 * The stub shop server's checkout (see ShopServer): the order quote and the order itself, the
 * user's coupons, redeeming a coupon code, the coupon rules page and the WeChat prepay id.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.obj;

public class CheckoutApi {

    static void register() {
        ShopServer.route("/api/order/index", CheckoutApi::quote);
        ShopServer.route("/api/order/pay", CheckoutApi::pay);
        ShopServer.route("/api/order/coupon", CheckoutApi::coupons);
        ShopServer.route("/api/order/convert", CheckoutApi::convert);
        ShopServer.route("/api/index/coupon", request -> ShopServer.Answer.html("优惠券说明",
                "<ol><li>每笔订单限用一张优惠券。</li>"
                        + "<li>订单商品金额（不含运费）满优惠券的使用门槛才能使用。</li>"
                        + "<li>优惠券须在有效期内使用，未到期或已过期的不能使用。</li>"
                        + "<li>兑换码在“优惠券 - 兑换优惠券”中输入，每个账号每个兑换码只能兑换一次。</li>"
                        + "<li>优惠券不能兑换现金，用过的优惠券不退回。</li></ol>"));
        ShopServer.route("/api/weixin/index", CheckoutApi::weixinPrepay);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A time field (unix seconds) of the row. */
    static long seconds(JsonObject row, String field) {
        String text = Store.text(row, field);
        return text.isEmpty() ? 0 : (long) Double.parseDouble(text);
    }

    static BigDecimal money(String text) {
        return new BigDecimal(text.isEmpty() ? "0" : text).setScale(2, RoundingMode.HALF_UP);
    }

    /** The user's cart lines of the comma list of cart ids, in the order asked for. */
    static List<JsonObject> cartLines(String userId, String ids) {
        List<JsonObject> lines = new ArrayList<>();
        for (String id : ids.split(",")) {
            JsonObject line = Store.find("cart", "id", id.trim());
            if (line != null && Store.text(line, "user_id").equals(userId)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The price of the cart line: its spec's (product's) price, else the goods'. */
    static BigDecimal linePrice(JsonObject goods, JsonObject line) {
        if (goods.has("products") && !Store.text(line, "product_id").isEmpty()) {
            for (JsonElement product : goods.getAsJsonArray("products")) {
                if (Store.text(product.getAsJsonObject(), "id").equals(Store.text(line, "product_id"))) {
                    return money(Store.text(product.getAsJsonObject(), "sell_price"));
                }
            }
        }
        return money(Store.text(goods, "sell_price"));
    }

    /** Whether the goods is delivered to the region (a city id; goods without cities go everywhere). */
    static boolean delivers(JsonObject goods, String region) {
        JsonArray cities = goods.getAsJsonArray("city_ids");
        return region.isEmpty() || cities == null || cities.size() == 0 || cities.toString().matches(".*\\b" + region + "\\b.*");
    }

    /** The address asked for, else the user's default one, else the user's first one; or null. */
    static JsonObject address(String userId, String addressId) {
        if (!addressId.isEmpty()) {
            JsonObject address = Store.find("addresses", "id", addressId);
            return address != null && Store.text(address, "user_id").equals(userId) ? address : null;
        }
        List<JsonObject> addresses = Store.where("addresses", "user_id", userId);
        for (JsonObject address : addresses) {
            if (Store.number(address, "is_default") == 1) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    /** The coupon state the coupon list shows: 1 未使用, 2 已使用, 3 未到期, 4 已过期, 5 条件不足 (price "" = no check). */
    static int couponState(JsonObject owned, JsonObject coupon, String price) {
        if (Store.number(owned, "used") == 1) {
            return 2;
        }
        if (now() < seconds(coupon, "start")) {
            return 3;
        }
        if (now() > seconds(coupon, "end")) {
            return 4;
        }
        if (!price.isEmpty() && money(price).compareTo(money(Store.text(coupon, "condition"))) < 0) {
            return 5;
        }
        return 1;
    }

    /** The user's user_coupons row of the coupon, or null. */
    static JsonObject owned(String userId, String couponId) {
        for (JsonObject row : Store.where("user_coupons", "user_id", userId)) {
            if (Store.text(row, "coupon_id").equals(couponId)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The coupon of coupon_id ("0" or "" = none) if the user may use it on goods of that price;
     * throws the message to answer otherwise.
     */
    static JsonObject usableCoupon(String userId, String couponId, BigDecimal price) {
        if (couponId.isEmpty() || couponId.equals("0")) {
            return null;
        }
        JsonObject coupon = Store.find("coupons", "id", couponId);
        JsonObject owned = coupon == null ? null : owned(userId, couponId);
        if (owned == null || couponState(owned, coupon, price.toPlainString()) != 1) {
            throw new IllegalArgumentException("该优惠券不能用于本单");
        }
        return coupon;
    }

    /** /api/order/index: user_id, ids (cart ids), nums (their quantities), address_id, coupon_id, province_id. */
    static ShopServer.Answer quote(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        String userId = Store.text(user, "id");
        List<JsonObject> lines = cartLines(userId, request.get("ids"));
        if (lines.isEmpty()) {
            return Api.fail("购物车里没有这些商品");
        }
        String[] nums = request.get("nums").split(",");
        JsonArray list = new JsonArray();
        BigDecimal price = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i);
            // The quoted quantities are kept on the cart lines: the order is made from them.
            if (i < nums.length && nums[i].trim().matches("[1-9][0-9]*")) {
                line.addProperty("num", Integer.parseInt(nums[i].trim()));
            }
            JsonObject goods = Store.find("goods", "id", Store.text(line, "goods_id"));
            if (goods == null) {
                list.add(obj("goods_img", "", "goods_name", "商品已下架", "spec", Store.text(line, "spec"), "sell_price", "0.00",
                        "num", Store.number(line, "num"), "postage_price", 0, "status", "0"));
                continue;
            }
            BigDecimal sell = linePrice(goods, line);
            price = price.add(sell.multiply(new BigDecimal(Store.number(line, "num"))));
            list.add(obj("goods_img", Store.text(goods, "list_img"), "goods_name", Store.text(goods, "name"),
                    "spec", Store.text(line, "spec"), "sell_price", sell.toPlainString(), "num", Store.number(line, "num"),
                    "postage_price", money(Store.text(goods, "postage_price")).doubleValue(),
                    "status", delivers(goods, request.get("province_id")) ? "1" : "0"));
        }
        JsonObject coupon;
        try {
            coupon = usableCoupon(userId, request.get("coupon_id"), price);
        } catch (IllegalArgumentException e) {
            return Api.fail(e.getMessage());
        }
        JsonArray coupons = new JsonArray();
        if (coupon != null) {
            coupons.add(obj("id", Store.number(coupon, "id"), "money", Store.text(coupon, "price"),
                    "cost_money", Store.text(coupon, "condition")));
        }
        JsonObject address = address(userId, request.get("address_id"));
        JsonObject shown = address == null
                ? obj("id", "", "username", "", "mobile", "", "province", "", "city", "", "area", "", "detail", "")
                : obj("id", Store.number(address, "id"), "username", Store.text(address, "name"), "mobile", Store.text(address, "phone"),
                "province", Store.text(address, "province"), "city", Store.text(address, "city"),
                "area", Store.text(address, "area"), "detail", Store.text(address, "detail"));
        JsonArray data = new JsonArray();
        data.add(obj("freeshipp", 0, "integral_bilv", 1, "list", list, "address", shown, "coupon", coupons));
        return Api.ok(data);
    }

    /**
     * /api/order/pay: user_id, cart_id (cart ids), address_id, coupon_id, memo, invoice_title. Makes
     * the order (待发货) from the cart lines with their quoted quantities, takes them out of the cart
     * and uses up the coupon; the paid amount comes back as points and growth.
     */
    static ShopServer.Answer pay(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        String userId = Store.text(user, "id");
        List<JsonObject> cart = cartLines(userId, request.get("cart_id"));
        if (cart.isEmpty()) {
            return Api.fail("购物车里没有这些商品");
        }
        JsonObject address = address(userId, request.get("address_id"));
        if (address == null) {
            return Api.fail("请填写收货地址！");
        }
        JsonArray lines = new JsonArray();
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal postage = BigDecimal.ZERO;
        for (JsonObject line : cart) {
            JsonObject goods = Store.find("goods", "id", Store.text(line, "goods_id"));
            if (goods == null || !delivers(goods, request.get("city_id"))) {
                return Api.fail("该地区不支持配送，请重新选择商品");
            }
            int num = Store.number(line, "num");
            BigDecimal sell = linePrice(goods, line);
            price = price.add(sell.multiply(new BigDecimal(num)));
            postage = postage.add(money(Store.text(goods, "postage_price")));
            lines.add(obj("goods_id", Store.number(goods, "id"), "name", Store.text(goods, "name"),
                    "list_img", Store.text(goods, "list_img"), "spec", Store.text(line, "spec"), "num", num,
                    "sell_price", sell.toPlainString()));
        }
        JsonObject coupon;
        try {
            coupon = usableCoupon(userId, request.get("coupon_id"), price);
        } catch (IllegalArgumentException e) {
            return Api.fail(e.getMessage());
        }
        BigDecimal off = coupon == null ? BigDecimal.ZERO : money(Store.text(coupon, "price")).min(price);
        BigDecimal paid = price.subtract(off).add(postage);

        long time = now();
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");
        JsonObject order = Store.insert("orders", obj("user_id", Store.number(user, "id"), "state", "1", "lines", lines,
                "address", address.deepCopy(), "price", price.toPlainString(), "postage", postage.toPlainString(),
                "coupon_id", coupon == null ? 0 : Store.number(coupon, "id"), "paid_price", paid.toPlainString(),
                "message", request.get("memo"), "invoice", request.get("invoice_title"), "time", time, "comment_status", 0));
        String orderNo = stamp.format(new Date(time * 1000)) + order.get("id").getAsInt();
        order.addProperty("order_no", orderNo);

        for (JsonObject line : cart) {
            Store.delete("cart", line);
        }
        if (coupon != null) {
            owned(userId, Store.text(coupon, "id")).addProperty("used", 1);
        }
        int points = paid.intValue();
        user.addProperty("jifen", Store.number(user, "jifen") + points);
        user.addProperty("growth", Store.number(user, "growth") + points);
        Store.insert("jifen_records", obj("user_id", Store.number(user, "id"), "amount", points, "memo", "购物赠送", "time", time));
        Store.insert("bills", obj("user_id", Store.number(user, "id"), "growth", points, "order_no", orderNo, "time", time));
        Store.insert("messages", obj("user_id", Store.number(user, "id"), "title", "订单已提交",
                "content", "您的订单 " + orderNo + " 已提交，实付 ￥" + paid.toPlainString() + "，我们会尽快为您发货。",
                "is_read", 0, "time", time));

        JsonArray data = new JsonArray();
        data.add(obj("paid_price", paid.toPlainString(), "order_no", orderNo, "order_id", order.get("id").getAsInt()));
        return Api.ok(data);
    }

    /** /api/order/coupon: user_id, price (the order's goods amount, may be absent), page, size. Newest first. */
    static ShopServer.Answer coupons(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<JsonObject> owned = Store.where("user_coupons", "user_id", Store.text(user, "id"));
        Collections.reverse(owned);
        JsonArray list = new JsonArray();
        for (JsonObject row : CatalogApi.page(owned, request.getInt("page", 1), request.getInt("size", 8))) {
            JsonObject coupon = Store.find("coupons", "id", Store.text(row, "coupon_id"));
            list.add(obj("id", Store.number(coupon, "id"), "money", Store.text(coupon, "price"),
                    "cost_money", Store.text(coupon, "condition"),
                    "start_time", day.format(new Date(seconds(coupon, "start") * 1000)),
                    "stop_time", day.format(new Date(seconds(coupon, "end") * 1000)),
                    "status", couponState(row, coupon, request.get("price").trim())));
        }
        JsonArray data = new JsonArray();
        data.add(obj("list", list));
        return Api.ok(data);
    }

    /** /api/order/convert: user_id, ticket (a coupon's cd-key). Gives the user that coupon, once. */
    static ShopServer.Answer convert(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        String ticket = request.get("ticket").trim();
        if (ticket.isEmpty()) {
            return Api.fail("请输入兑换码");
        }
        JsonObject coupon = Store.find("coupons", "code", ticket);
        if (coupon == null) {
            return Api.fail("兑换码不存在");
        }
        if (owned(Store.text(user, "id"), Store.text(coupon, "id")) != null) {
            return Api.fail("该兑换码已兑换过");
        }
        Store.insert("user_coupons", obj("user_id", Store.number(user, "id"), "coupon_id", Store.number(coupon, "id"), "used", 0));
        return Api.ok("兑换成功", null);
    }

    /** /api/weixin/index: snid (order number). The prepay id WeChat would give for the order. */
    static ShopServer.Answer weixinPrepay(ShopServer.Request request) {
        JsonObject order = request.get("snid").isEmpty() ? null : Store.find("orders", "order_no", request.get("snid"));
        if (order == null) {
            return Api.fail("订单不存在");
        }
        JsonArray data = new JsonArray();
        // This stub builds the prepay id from the order number and never contacts WeChat Pay,
        // whereas a real prepay id is issued by WeChat's payment service when the order is placed
        // there.
        data.add(obj("prepay_id", "wx" + Store.text(order, "order_no")));
        return Api.ok(data);
    }
}
