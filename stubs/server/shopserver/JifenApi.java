/*
 * The stub shop server's points shop (see ShopServer): the balance (users.jifen), the points goods
 * (jifen_goods, seeded, with specs and stock), the exchange that spends points and makes a points
 * order (jifen_orders: status 1 待发货, 2 已发货, 3 已完成), the ledger (jifen_records
 * {user_id, amount +/-, memo, snid, time}) and the rules page. Addresses are the table
 * "addresses"; points are earned by checkout. JifenApi.ship is the back office's call for points
 * orders (/admin/ship?jifen_order_id=).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.obj;

public class JifenApi {

    static void register() {
        ShopServer.route("/api/jifen/index", JifenApi::index);
        ShopServer.route("/api/jifen/goods", JifenApi::goods);
        ShopServer.route("/api/jifen/confirm", JifenApi::confirm);
        ShopServer.route("/api/jifen/exchange", JifenApi::exchange);
        ShopServer.route("/api/jifen/orderList", JifenApi::orderList);
        ShopServer.route("/api/jifen/orderStatChange", JifenApi::orderStatChange);
        ShopServer.route("/api/jifen/orderDetail", JifenApi::orderDetail);
        ShopServer.route("/api/jifen/jifenRecord", JifenApi::record);
        ShopServer.route("/api/jifen/jifenOrderRule", JifenApi::rule);
    }

    /** Unix seconds as the app shows times: yyyy-MM-dd HH:mm:ss. */
    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    static int balance(JsonObject user) {
        return user == null ? 0 : Store.number(user, "jifen");
    }

    /** The rows, newest (highest id) first. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        Collections.reverse(sorted);
        return sorted;
    }

    /** One element: the balance, the banner (null when none is seeded) and a page of 8 goods. */
    static ShopServer.Answer index(ShopServer.Request request) {
        JsonArray goods = new JsonArray();
        for (JsonObject row : CatalogApi.page(Store.rows("jifen_goods"), request.getInt("page", 1), 8)) {
            goods.add(obj("id", Store.number(row, "id"), "name", Store.text(row, "name"), "img", Store.text(row, "img"),
                    "integral", Store.number(row, "integral"), "memo", Store.text(row, "memo")));
        }
        JsonObject entry = obj("jifen", balance(AccountApi.user(request)), "goods", goods);
        entry.add("banner", Store.setting("jifen_banner"));
        JsonArray data = new JsonArray();
        data.add(entry);
        return Api.ok(data);
    }

    /** The goods of "id" with its pictures, points, stock and specs. */
    static ShopServer.Answer goods(ShopServer.Request request) {
        JsonObject row = Store.find("jifen_goods", "id", request.get("id"));
        if (row == null) {
            return Api.fail("商品不存在");
        }
        JsonObject goods = obj("id", Store.number(row, "id"), "name", Store.text(row, "name"), "memo", Store.text(row, "memo"),
                "img", Store.text(row, "img"), "integral", Store.number(row, "integral"), "store_num", Store.number(row, "store_num"));
        goods.add("images", row.get("images"));
        goods.add("spec", row.get("spec"));
        JsonArray data = new JsonArray();
        data.add(goods);
        return Api.ok(data);
    }

    /**
     * /api/goods/details for a points goods (seeded with ids the goods table does not use): its
     * pictures, which are all the 详情 page reads.
     */
    static ShopServer.Answer details(JsonObject row) {
        JsonArray img = new JsonArray();
        for (JsonElement image : row.getAsJsonArray("images")) {
            img.add(obj("image", image.getAsString()));
        }
        JsonArray data = new JsonArray();
        data.add(obj("img", img));
        return Api.ok(data);
    }

    /** The user's address of that id, or the user's default address when the id is empty; null if none. */
    static JsonObject address(JsonObject user, String addressId) {
        if (user == null) {
            return null;
        }
        for (JsonObject row : Store.where("addresses", "user_id", Store.text(user, "id"))) {
            if (addressId.isEmpty() ? Store.number(row, "is_default") == 1 : Store.text(row, "id").equals(addressId)) {
                return row;
            }
        }
        return null;
    }

    /** The preview: goods, the spec as sent, and the address ({} when the user has none). */
    static ShopServer.Answer confirm(ShopServer.Request request) {
        JsonObject goods = Store.find("jifen_goods", "id", request.get("id"));
        if (goods == null) {
            return Api.fail("商品不存在");
        }
        JsonObject row = address(AccountApi.user(request), request.get("address_id"));
        JsonObject address = row == null ? new JsonObject()
                : obj("id", Store.number(row, "id"), "username", Store.text(row, "name"), "mobile", Store.text(row, "phone"),
                "province", Store.text(row, "province"), "city", Store.text(row, "city"), "area", Store.text(row, "area"),
                "detail", Store.text(row, "detail"));
        JsonObject entry = obj("goods_info", obj("img", Store.text(goods, "img"), "name", Store.text(goods, "name"),
                "integral", Store.number(goods, "integral")), "spec", request.get("spec"));
        entry.add("address", address);
        JsonArray data = new JsonArray();
        data.add(entry);
        return Api.ok(data);
    }

    /** Spends integral × num points on the goods: stock down, a -N ledger row, a 待发货 points order. */
    static ShopServer.Answer exchange(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        JsonObject goods = Store.find("jifen_goods", "id", request.get("goods_id"));
        if (goods == null) {
            return Api.fail("商品不存在");
        }
        JsonObject address = address(user, request.get("address_id"));
        if (address == null) {
            return Api.fail("请填写收货地址！");
        }
        int num = request.getInt("num", 1);
        int stock = Store.number(goods, "store_num");
        if (num < 1 || stock < num) {
            return Api.fail("库存不足");
        }
        int total = Store.number(goods, "integral") * num;
        if (balance(user) < total) {
            return Api.fail("积分不足");
        }
        long now = System.currentTimeMillis() / 1000;
        user.addProperty("jifen", balance(user) - total);
        goods.addProperty("store_num", stock - num);
        JsonObject order = Store.insert("jifen_orders", obj("user_id", Store.number(user, "id"), "status", 1,
                "goods_id", Store.number(goods, "id"), "goods_img", Store.text(goods, "img"), "goods_name", Store.text(goods, "name"),
                "spec", request.get("spec"), "num", num, "jifen", Store.number(goods, "integral"), "total_integral", total,
                "name", Store.text(address, "name"), "mobile", Store.text(address, "phone"),
                "detail", Store.text(address, "province") + Store.text(address, "city") + Store.text(address, "area") + " "
                        + Store.text(address, "detail"),
                "memo", request.get("memo"), "time", now));
        String snid = String.format("JF%d%04d", now, Store.number(order, "id"));
        order.addProperty("snid", snid);
        Store.insert("jifen_records", obj("user_id", Store.number(user, "id"), "amount", -total,
                "memo", "兑换" + Store.text(goods, "name"), "snid", snid, "time", now));
        return Api.ok("兑换成功", null);
    }

    /** The user's points order of that snid, or null. */
    static JsonObject order(ShopServer.Request request) {
        JsonObject order = Store.find("jifen_orders", "snid", request.get("snid"));
        return order == null || !Store.text(order, "user_id").equals(request.get("user_id")) ? null : order;
    }

    /** {list}: the user's points orders, newest first, 8 a page. */
    static ShopServer.Answer orderList(ShopServer.Request request) {
        JsonArray list = new JsonArray();
        List<JsonObject> orders = newestFirst(Store.where("jifen_orders", "user_id", request.get("user_id")));
        for (JsonObject row : CatalogApi.page(orders, request.getInt("page", 1), 8)) {
            list.add(obj("snid", Store.text(row, "snid"), "created_at", time(Store.number(row, "time")),
                    "status", Store.number(row, "status"), "goods_img", Store.text(row, "goods_img"),
                    "goods_name", Store.text(row, "goods_name"), "spec", Store.text(row, "spec"),
                    "num", Store.number(row, "num"), "jifen", Store.number(row, "jifen")));
        }
        return Api.ok(obj("list", list));
    }

    /** The user confirms a shipped (2 已发货) points order has arrived: it becomes 3 已完成. */
    static ShopServer.Answer orderStatChange(ShopServer.Request request) {
        JsonObject order = order(request);
        if (order == null) {
            return Api.fail("订单不存在");
        }
        if (Store.number(order, "status") != 2) {
            return Api.fail("订单未发货，不能确认收货");
        }
        order.addProperty("status", 3);
        return Api.ok("已确认收货", null);
    }

    static ShopServer.Answer orderDetail(ShopServer.Request request) {
        JsonObject row = order(request);
        if (row == null) {
            return Api.fail("订单不存在");
        }
        return Api.ok(obj("snid", Store.text(row, "snid"), "status", Store.number(row, "status"),
                "created_at", time(Store.number(row, "time")), "name", Store.text(row, "name"), "mobile", Store.text(row, "mobile"),
                "detail", Store.text(row, "detail"), "memo", Store.text(row, "memo"), "total_integral", Store.number(row, "total_integral"),
                "goods_img", Store.text(row, "goods_img"), "goods_name", Store.text(row, "goods_name"), "spec", Store.text(row, "spec"),
                "jifen", Store.number(row, "jifen"), "num", Store.number(row, "num")));
    }

    /** {jifen, list}: the balance and the user's ledger, newest first; snid is what the row was for. */
    static ShopServer.Answer record(ShopServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject row : newestFirst(Store.where("jifen_records", "user_id", request.get("user_id")))) {
            int amount = Store.number(row, "amount");
            String what = (Store.text(row, "memo") + " " + Store.text(row, "snid")).trim();
            list.add(obj("id", Store.number(row, "id"), "snid", what, "type", amount < 0 ? 2 : 1, "jifen", amount,
                    "created_at", time(Store.number(row, "time"))));
        }
        return Api.ok(obj("jifen", balance(AccountApi.user(request)), "list", list));
    }

    /** GET ?user_id=: the rules page, with the user's balance. */
    static ShopServer.Answer rule(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        return ShopServer.Answer.html("积分规则", (user == null ? "" : "<p>当前积分：" + balance(user) + "</p>")
                + "<p>1. 购物下单后，按订单实付金额每 1 元得 1 积分（不足 1 元的部分不计）。</p>"
                + "<p>2. 积分可在积分商城兑换商品，兑换时扣除商品所需积分 × 数量；积分不足或库存不足时不能兑换。</p>"
                + "<p>3. 兑换的商品寄到所选收货地址；发货后可在兑换记录中确认收货。</p>"
                + "<p>4. 积分明细中可查看每一笔积分的获得和使用。</p>");
    }

    /** Back office: ships a 待发货 points order (by id, or by snid): it becomes 2 已发货. */
    static ShopServer.Answer ship(String jifenOrderId) {
        JsonObject order = Store.find("jifen_orders", "id", jifenOrderId);
        if (order == null) {
            order = Store.find("jifen_orders", "snid", jifenOrderId);
        }
        if (order == null) {
            return Api.fail("积分订单不存在");
        }
        if (Store.number(order, "status") != 1) {
            return Api.fail("积分订单不是待发货");
        }
        order.addProperty("status", 2);
        return Api.ok("已发货", null);
    }
}
