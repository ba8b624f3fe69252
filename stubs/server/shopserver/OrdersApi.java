/*
 * The stub shop server's orders after checkout (see ShopServer): the user's order list by state,
 * details, cancel / confirm receipt / refund, reviews and parcels. Orders are rows of "orders"
 * made by /api/order/pay; their "state" is the code the app's list asks for: "1" 待发货,
 * "2" 待收货, "8" 待评价, "3" 已完成, "4" 已关闭. The app sees "8" and "3" as status 3 with
 * comment_status 0 and 1.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.obj;

public class OrdersApi {

    static void register() {
        ShopServer.route("/api/user/order", OrdersApi::list);
        ShopServer.route("/api/user/detail", OrdersApi::detail);
        ShopServer.route("/api/user/status", OrdersApi::status);
        ShopServer.route("/api/user/orderCmt", OrdersApi::comment);
        ShopServer.route("/api/user/parcel", OrdersApi::parcels);
        AdminApi.register();
    }

    /** The user's order of that id, or null. */
    static JsonObject order(JsonObject user, String id) {
        JsonObject order = id.isEmpty() ? null : Store.find("orders", "id", id);
        return order == null || !Store.text(order, "user_id").equals(Store.text(user, "id")) ? null : order;
    }

    /** unix seconds as yyyy-MM-dd HH:mm:ss in the shop's time, as the order number; any other text as it is. */
    static String time(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return time.matches("\\d+") ? format.format(new Date(Long.parseLong(time) * 1000)) : time;
    }

    static double money(JsonObject row, String field) {
        String text = Store.text(row, field);
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /** Uploaded keys "k1,k2" (" " for none) as image addresses "a;b". */
    static String images(String keys) {
        List<String> urls = new ArrayList<>();
        for (String key : keys.split(",")) {
            if (!key.trim().isEmpty()) {
                urls.add(Store.setting("qiniu").getAsString() + key.trim());
            }
        }
        return String.join(";", urls);
    }

    /** The order's copy of its address, and that address as one line. */
    static JsonObject address(JsonObject order) {
        return order.has("address") && order.get("address").isJsonObject() ? order.getAsJsonObject("address") : new JsonObject();
    }

    static String place(JsonObject address) {
        return Store.text(address, "province") + Store.text(address, "city") + Store.text(address, "area") + Store.text(address, "detail");
    }

    /** An order as the list shows it: status and comment_status from its state, and its lines (id = line number). */
    static JsonObject view(JsonObject order) {
        String state = Store.text(order, "state");
        JsonArray goods = new JsonArray();
        JsonArray lines = order.getAsJsonArray("lines");
        for (int i = 0; lines != null && i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            goods.add(obj("id", i + 1, "goods_id", Store.number(line, "goods_id"), "goods_img", Store.text(line, "list_img"),
                    "goods_name", Store.text(line, "name"), "spec_array", Store.text(line, "spec"),
                    "goods_num", Store.number(line, "num"), "goods_price", money(line, "sell_price")));
        }
        return obj("id", Store.number(order, "id"), "snid", Store.text(order, "order_no"), "created_at", time(Store.text(order, "time")),
                "status", state.equals("8") ? 3 : Integer.parseInt(state), "comment_status", state.equals("3") ? 1 : 0,
                "total_price", money(order, "price"), "goods", goods);
    }

    /** status "" = all; status 3 with comment_status 0 is 待评价 ("8"), with 1 已完成 ("3"). 8 a page, newest first. */
    static ShopServer.Answer list(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        String status = request.get("status");
        if (status.equals("3") && request.get("comment_status").equals("0")) {
            status = "8";
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : Store.where("orders", "user_id", Store.text(user, "id"))) {
            String state = Store.text(order, "state");
            if (status.isEmpty() || state.equals(status) || status.equals("3") && request.get("comment_status").isEmpty() && state.equals("8")) {
                orders.add(order);
            }
        }
        Collections.reverse(orders);
        JsonArray data = new JsonArray();
        for (JsonObject order : CatalogApi.page(orders, request.getInt("page", 1), 8)) {
            data.add(view(order));
        }
        return Api.ok(data);
    }

    static ShopServer.Answer detail(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        JsonObject order = order(user, request.get("order_id"));
        if (order == null) {
            return Api.fail("订单不存在");
        }
        JsonObject data = view(order);
        JsonObject address = address(order);
        data.addProperty("paid_price", money(order, "paid_price"));
        data.addProperty("accept_name", Store.text(address, "name"));
        data.addProperty("accept_phone", Store.text(address, "phone"));
        data.addProperty("accept_address", place(address));
        data.addProperty("invoice_title", Store.text(order, "invoice"));
        data.addProperty("memo", Store.text(order, "message"));
        return Api.ok(data);
    }

    /**
     * The order's id comes as order_id (the list) or id (the refund). Status 4 cancels a 待发货
     * order, status 3 confirms a 待收货 one (it becomes 待评价); with refund_reason it is a refund
     * request: a refunds row, and the order closes (4).
     */
    static ShopServer.Answer status(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        JsonObject order = order(user, request.get("order_id").isEmpty() ? request.get("id") : request.get("order_id"));
        if (order == null) {
            return Api.fail("订单不存在");
        }
        String state = Store.text(order, "state");
        String status = request.get("status");
        if (request.fields.containsKey("refund_reason")) {
            if (!status.equals("4") || state.equals("4")) {
                return Api.fail("该订单不能申请退款");
            }
            Store.insert("refunds", obj("order_id", Store.number(order, "id"), "reason", request.get("refund_reason"),
                    "imgs", images(request.get("refund_img")), "time", System.currentTimeMillis() / 1000));
            order.addProperty("state", "4");
            return Api.ok("退款申请已提交", null);
        }
        if (status.equals("4") && state.equals("1")) {
            order.addProperty("state", "4");
            return Api.ok("订单已取消", null);
        }
        if (status.equals("3") && state.equals("2")) {
            order.addProperty("state", "8");
            return Api.ok("已确认收货", null);
        }
        return Api.fail("订单状态已改变，请刷新");
    }

    /**
     * comment_info: a JSON array, one item per line {id (line number), content, star, comment_img
     * "k1,k2" or " "}. Each becomes a reviews row; the order becomes 已完成 (3, comment_status 1).
     */
    static ShopServer.Answer comment(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        JsonObject order = order(user, request.get("order_id"));
        if (order == null) {
            return Api.fail("订单不存在");
        }
        if (!Store.text(order, "state").equals("8")) {
            return Api.fail("该订单不能评价");
        }
        JsonArray lines = order.getAsJsonArray("lines");
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(request.get("comment_info")).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            int line = Store.number(item, "id");
            int stars = Store.number(item, "star");
            reviews.add(obj("goods_id", Store.number(lines.get(line - 1).getAsJsonObject(), "goods_id"),
                    "user_id", Store.number(user, "id"), "order_id", Store.number(order, "id"),
                    "content", Store.text(item, "content"), "level", stars >= 4 ? 1 : stars == 3 ? 2 : 3, "stars", stars,
                    "imgs", images(Store.text(item, "comment_img")), "time", System.currentTimeMillis() / 1000));
        }
        for (JsonObject review : reviews) {
            Store.insert("reviews", review);
        }
        order.addProperty("state", "3");
        order.addProperty("comment_status", 1);
        return Api.ok("评价成功", null);
    }

    /** The order's parcels (id = order id), size a page (6 from the app). */
    static ShopServer.Answer parcels(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        JsonObject order = order(user, request.get("id"));
        if (order == null) {
            return Api.fail("订单不存在");
        }
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        JsonArray lines = order.getAsJsonArray("lines");
        for (int i = 0; lines != null && i < lines.size(); i++) {
            ids.add(String.valueOf(i + 1));
            names.add(Store.text(lines.get(i).getAsJsonObject(), "name"));
        }
        JsonObject address = address(order);
        JsonArray list = new JsonArray();
        for (JsonObject parcel : CatalogApi.page(Store.where("parcels", "order_id", Store.text(order, "id")),
                request.getInt("page", 1), request.getInt("size", 6))) {
            list.add(obj("id", Store.number(parcel, "id"), "order_id", Store.number(order, "id"), "order_goods_id", String.join(",", ids),
                    "goods_name", String.join("，", names), "express_name", Store.text(parcel, "courier"),
                    "express_account", Store.text(parcel, "waybill"), "express_type", Store.number(parcel, "kind"),
                    "created_at", time(Store.text(parcel, "time")), "accept_name", Store.text(address, "name"),
                    "accept_address", place(address),
                    "accept_phone", Store.text(address, "phone"), "user_id", Store.number(user, "id")));
        }
        return Api.ok(obj("list", list));
    }
}
