/*
 * The stub shop server's users (see ShopServer): profile with order counts and unread messages.
 */
package shopserver;

import com.google.gson.JsonObject;

import static shopserver.ShopServer.obj;

public class AccountApi {

    static void register() {
        ShopServer.route("/api/user/index", AccountApi::profile);
    }

    /** The user of the request's user_id, or null. */
    static JsonObject user(ShopServer.Request request) {
        return request.get("user_id").isEmpty() ? null : Store.find("users", "id", request.get("user_id"));
    }

    static ShopServer.Answer profile(ShopServer.Request request) {
        if (request.get("user_id").isEmpty()) {
            return Api.ok(null);
        }
        JsonObject user = user(request);
        if (user == null) {
            return Api.fail("用户不存在");
        }
        String id = Store.text(user, "id");
        // Order counts by the state codes the order list asks for: 1 待发货, 2 待收货, 8 待评价, 3 已完成, 4 已关闭.
        JsonObject order = obj("send", 0, "delivery", 0, "comment", 0, "finish", 0, "close", 0);
        String[] keys = {"send", "delivery", "comment", "finish", "close"};
        String[] states = {"1", "2", "8", "3", "4"};
        for (JsonObject row : Store.where("orders", "user_id", id)) {
            for (int i = 0; i < states.length; i++) {
                if (Store.text(row, "state").equals(states[i])) {
                    order.addProperty(keys[i], order.get(keys[i]).getAsInt() + 1);
                }
            }
        }
        int unread = 0;
        for (JsonObject message : Store.where("messages", "user_id", id)) {
            unread += Store.number(message, "is_read") == 0 ? 1 : 0;
        }
        JsonObject profile = obj("img", Store.text(user, "img"), "nickname", Store.text(user, "nickname"),
                "phone", Store.text(user, "phone"), "password", Store.text(user, "password").isEmpty() ? "" : "******",
                "email", Store.text(user, "email"), "sex", Store.number(user, "sex"), "birthday", Store.text(user, "birthday"));
        return Api.ok(obj("user", profile, "order", order, "msg_count", unread));
    }
}
