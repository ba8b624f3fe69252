/*
 * The stub shop server's back office (see ShopServer): what the shop's staff would do, for a
 * person or a test to call. GET or POST /admin/ship?order_id=ID[&kind=1|2&courier=..&waybill=..]
 * ships a 待发货 order: it becomes 待收货 ("2") and gets a parcel {order_id, kind (1 商家配送,
 * 2 第三方配送), courier, waybill, time}, which /api/user/parcel lists. With jifen_order_id=ID
 * (or its snid) instead, it ships a points order.
 */
package shopserver;

import com.google.gson.JsonObject;

import static shopserver.ShopServer.obj;

public class AdminApi {

    static void register() {
        ShopServer.route("/admin/ship", AdminApi::ship);
    }

    static ShopServer.Answer ship(ShopServer.Request request) {
        if (!request.get("jifen_order_id").isEmpty()) {
            return JifenApi.ship(request.get("jifen_order_id"));
        }
        JsonObject order = Store.find("orders", "id", request.get("order_id"));
        if (order == null) {
            return Api.fail("订单不存在");
        }
        if (!Store.text(order, "state").equals("1")) {
            return Api.fail("订单不是待发货");
        }
        order.addProperty("state", "2");
        JsonObject parcel = Store.insert("parcels", obj("order_id", Store.number(order, "id"), "kind", request.getInt("kind", 2),
                "courier", request.get("courier").isEmpty() ? "顺丰速运" : request.get("courier"),
                "waybill", request.get("waybill").isEmpty() ? String.format("SF%010d", Store.number(order, "id")) : request.get("waybill"),
                "time", System.currentTimeMillis() / 1000));
        return Api.ok("已发货", parcel);
    }
}
