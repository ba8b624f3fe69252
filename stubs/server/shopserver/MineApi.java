/*
 * The stub shop server's mine-tab pages (see ShopServer): addresses, the province-city-area tree,
 * messages and their pages, favourites and browse history lists, feedback, the about info and
 * pages, and the membership growth records; for tests, /admin/version and /admin/feedback.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static shopserver.ShopServer.obj;

public class MineApi {

    static void register() {
        ShopServer.route("/api/user/address", MineApi::addresses);
        ShopServer.route("/api/user/defaultAddress", MineApi::defaultAddress);
        ShopServer.route("/api/user/delAddress", MineApi::deleteAddress);
        ShopServer.route("/api/user/addressModify", MineApi::modifyAddress);
        ShopServer.route("/api/user/addressdetail", MineApi::addressDetail);
        ShopServer.route("/api/index/area_list", MineApi::areas);
        ShopServer.route("/api/user/message", MineApi::messages);
        ShopServer.route("/api/user/msgdetail", MineApi::messagePage);
        ShopServer.route("/api/user/collect", request -> goodsList(request, "favourites"));
        ShopServer.route("/api/user/browsegoods", request -> goodsList(request, "history"));
        ShopServer.route("/api/user/browsegoodsdel", MineApi::deleteHistory);
        ShopServer.route("/api/user/feedback", MineApi::feedback);
        ShopServer.route("/api/index/about", MineApi::about);
        ShopServer.route("/", MineApi::supportPage);
        ShopServer.route("/api/user/bill", MineApi::bill);
        ShopServer.route("/admin/version", MineApi::setVersion);
        ShopServer.route("/admin/feedback", MineApi::feedbackOf);
    }

    /** Back office, for tests: /admin/version?v=2.0.0 publishes that app version. */
    static ShopServer.Answer setVersion(ShopServer.Request request) {
        Store.setting("version").getAsJsonObject().addProperty("Androidversion", request.get("v"));
        return Api.ok(Store.setting("version"));
    }

    /** Back office, for tests: /admin/feedback?user_id= the texts the user sent, oldest first. */
    static ShopServer.Answer feedbackOf(ShopServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.where("feedback", "user_id", request.get("user_id"))) {
            list.add(Store.text(row, "content"));
        }
        return Api.ok(list);
    }

    /** Unix seconds as the lists show them. */
    static String time(JsonObject row) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Store.number(row, "time") * 1000L));
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** The user's rows of the table, newest (largest time, then id) first. */
    static List<JsonObject> newestFirst(String table, String userId) {
        List<JsonObject> rows = Store.where(table, "user_id", userId);
        rows.sort(Comparator.comparingInt((JsonObject row) -> Store.number(row, "time"))
                .thenComparingInt(row -> Store.number(row, "id")).reversed());
        return rows;
    }

    /** The request user's address of the request's id, or null. */
    static JsonObject address(ShopServer.Request request) {
        for (JsonObject row : Store.where("addresses", "id", request.get("id"))) {
            if (Store.text(row, "user_id").equals(request.get("user_id"))) {
                return row;
            }
        }
        return null;
    }

    /** The user's addresses, the default one first: {list: [{id, username, mobile, detail, status}]}. */
    static ShopServer.Answer addresses(ShopServer.Request request) {
        if (AccountApi.user(request) == null) {
            return Api.fail("请先登录");
        }
        List<JsonObject> rows = Store.where("addresses", "user_id", request.get("user_id"));
        rows.sort(Comparator.comparingInt((JsonObject row) -> -Store.number(row, "is_default"))
                .thenComparingInt(row -> Store.number(row, "id")));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(obj("id", Store.number(row, "id"), "username", Store.text(row, "name"), "mobile", Store.text(row, "phone"),
                    "detail", Store.text(row, "province") + Store.text(row, "city") + Store.text(row, "area") + " " + Store.text(row, "detail"),
                    "status", Store.number(row, "is_default")));
        }
        return Api.ok(obj("list", list));
    }

    static ShopServer.Answer defaultAddress(ShopServer.Request request) {
        JsonObject chosen = address(request);
        if (chosen == null) {
            return Api.fail("地址不存在");
        }
        for (JsonObject row : Store.where("addresses", "user_id", request.get("user_id"))) {
            row.addProperty("is_default", row == chosen ? 1 : 0);
        }
        return Api.ok("设置成功", null);
    }

    static ShopServer.Answer deleteAddress(ShopServer.Request request) {
        JsonObject row = address(request);
        if (row == null) {
            return Api.fail("地址不存在");
        }
        Store.delete("addresses", row);
        return Api.ok("删除成功", null);
    }

    /**
     * Adds (id "") or changes an address. The landline comes as area code and number and is kept
     * as "code-call"; status "1" makes it the user's only default. An edit leaves a default address
     * default (the form's box only sets one).
     */
    static ShopServer.Answer modifyAddress(ShopServer.Request request) {
        if (AccountApi.user(request) == null) {
            return Api.fail("请先登录");
        }
        boolean adding = request.get("id").isEmpty();
        JsonObject row = adding ? new JsonObject() : address(request);
        if (row == null) {
            return Api.fail("地址不存在");
        }
        boolean isDefault = request.get("status").equals("1");
        if (isDefault) {
            for (JsonObject other : Store.where("addresses", "user_id", request.get("user_id"))) {
                other.addProperty("is_default", 0);
            }
        }
        String code = request.get("code");
        String call = request.get("call");
        row.addProperty("user_id", request.getInt("user_id", 0));
        row.addProperty("name", request.get("username"));
        row.addProperty("phone", request.get("mobile"));
        row.addProperty("tel", code.isEmpty() && call.isEmpty() ? "" : code + "-" + call);
        row.addProperty("province", request.get("province"));
        row.addProperty("city", request.get("city"));
        row.addProperty("area", request.get("area"));
        row.addProperty("province_id", request.getInt("province_id", 0));
        row.addProperty("city_id", request.getInt("city_id", 0));
        row.addProperty("area_id", request.getInt("area_id", 0));
        row.addProperty("detail", request.get("detail"));
        if (adding || isDefault) {
            row.addProperty("is_default", isDefault ? 1 : 0);
        }
        if (adding) {
            Store.insert("addresses", row);
        }
        return Api.ok(adding ? "添加成功" : "修改成功", null);
    }

    /** One address for the edit form; for id "" (a new address) every field is "". */
    static ShopServer.Answer addressDetail(ShopServer.Request request) {
        JsonObject row = request.get("id").isEmpty() ? new JsonObject() : address(request);
        if (row == null) {
            return Api.fail("地址不存在");
        }
        return Api.ok(obj("username", Store.text(row, "name"), "mobile", Store.text(row, "phone"),
                "telephone", Store.text(row, "tel"), "province", Store.text(row, "province"), "city", Store.text(row, "city"),
                "area", Store.text(row, "area"), "detail", Store.text(row, "detail")));
    }

    /** The areas under the parent, each with its own children under the key named. */
    static JsonArray areasUnder(int parentId, String... childKeys) {
        JsonArray list = new JsonArray();
        for (JsonObject row : Store.where("areas", "parent_id", parentId)) {
            JsonObject item = obj("id", Store.number(row, "id"), "name", Store.text(row, "name"));
            if (childKeys.length > 0) {
                String[] rest = new String[childKeys.length - 1];
                System.arraycopy(childKeys, 1, rest, 0, rest.length);
                item.add(childKeys[0], areasUnder(Store.number(row, "id"), rest));
            }
            list.add(item);
        }
        return list;
    }

    /** The province-city-area tree: [{list: [{id, name, city: [{id, name, area: [{id, name}]}]}]}]. */
    static ShopServer.Answer areas(ShopServer.Request request) {
        JsonArray data = new JsonArray();
        data.add(obj("list", areasUnder(0, "city", "area")));
        return Api.ok(data);
    }

    /** The user's messages, newest first: {list: [{id, name, created_at, status "0" unread / "1" read}]}. */
    static ShopServer.Answer messages(ShopServer.Request request) {
        if (AccountApi.user(request) == null) {
            return Api.fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : CatalogApi.page(newestFirst("messages", request.get("user_id")), request.getInt("page", 1), 8)) {
            list.add(obj("id", Store.number(row, "id"), "name", Store.text(row, "title"), "created_at", time(row),
                    "status", String.valueOf(Store.number(row, "is_read"))));
        }
        return Api.ok(obj("list", list));
    }

    /** The message's page (GET ?user_id=&id=); serving it marks the message read. */
    static ShopServer.Answer messagePage(ShopServer.Request request) {
        for (JsonObject row : Store.where("messages", "id", request.get("id"))) {
            if (Store.text(row, "user_id").equals(request.get("user_id"))) {
                row.addProperty("is_read", 1);
                return ShopServer.Answer.html(Store.text(row, "title"),
                        "<p>" + Store.text(row, "content") + "</p><p style=\"color:#999999\">" + time(row) + "</p>");
            }
        }
        return ShopServer.Answer.html("消息详情", "<p>消息不存在</p>");
    }

    /**
     * A page (8 goods) of the user's favourites or browse history, newest first, each goods once:
     * {list: [{id (goods id), name, list_img, sell_price}]}.
     */
    static ShopServer.Answer goodsList(ShopServer.Request request, String table) {
        if (AccountApi.user(request) == null) {
            return Api.fail("请先登录");
        }
        List<JsonObject> goods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (JsonObject row : newestFirst(table, request.get("user_id"))) {
            JsonObject item = Store.find("goods", "id", Store.text(row, "goods_id"));
            if (item != null && seen.add(Store.text(row, "goods_id"))) {
                goods.add(item);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : CatalogApi.page(goods, request.getInt("page", 1), 8)) {
            list.add(obj("id", Store.number(item, "id"), "name", Store.text(item, "name"),
                    "list_img", Store.text(item, "list_img"), "sell_price", Store.text(item, "sell_price")));
        }
        return Api.ok(obj("list", list));
    }

    static ShopServer.Answer deleteHistory(ShopServer.Request request) {
        for (JsonObject row : Store.where("history", "user_id", request.get("user_id"))) {
            if (Store.text(row, "goods_id").equals(request.get("goods_id"))) {
                Store.delete("history", row);
            }
        }
        return Api.ok("删除成功", null);
    }

    static ShopServer.Answer feedback(ShopServer.Request request) {
        if (AccountApi.user(request) == null) {
            return Api.fail("请先登录");
        }
        Store.insert("feedback", obj("user_id", request.getInt("user_id", 0), "content", request.get("contents"), "time", now()));
        return Api.ok("提交成功，感谢您的反馈", null);
    }

    /**
     * The about info {tel, service, icp, androidversion} for the app; on wholesale.webstudio.example
     * (AboutUsActivity's WebView) the same path is the about page.
     */
    static ShopServer.Answer about(ShopServer.Request request) {
        JsonObject about = Store.setting("about").getAsJsonObject();
        String version = Store.text(Store.setting("version").getAsJsonObject(), "Androidversion");
        if (request.host.equals("wholesale.webstudio.example")) {
            return ShopServer.Answer.html("关于我们", "<p>" + Store.text(about, "intro") + "</p><p>客服电话："
                    + Store.text(about, "tel") + "</p><p>客服邮箱：" + Store.text(about, "service") + "</p><p>"
                    + Store.text(about, "icp") + "</p>");
        }
        return Api.ok(obj("tel", Store.text(about, "tel"), "service", Store.text(about, "service"),
                "icp", Store.text(about, "icp"), "androidversion", version));
    }

    /** The technical support page (m.webstudio.example/, AboutSolnelorActivity). */
    static ShopServer.Answer supportPage(ShopServer.Request request) {
        return ShopServer.Answer.html("技术支持", "<p>" + Store.text(Store.setting("about").getAsJsonObject(), "support") + "</p>");
    }

    /**
     * The user's growth and its records, newest first: {growth, level, max_growth, list: [{id,
     * type 1 (order), growth, created_at}]}. Levels end at 5000, 40000, 60000 and 100000.
     */
    static ShopServer.Answer bill(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        int growth = Store.number(user, "growth");
        int[] levels = {5000, 40000, 60000, 100000};
        int level = 1;
        while (level <= levels.length && growth > levels[level - 1]) {
            level++;
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : newestFirst("bills", Store.text(user, "id"))) {
            list.add(obj("id", Store.number(row, "id"), "type", 1, "growth", Store.number(row, "growth"), "created_at", time(row)));
        }
        return Api.ok(obj("growth", growth, "level", level, "max_growth", levels[Math.min(level, levels.length) - 1], "list", list));
    }
}
