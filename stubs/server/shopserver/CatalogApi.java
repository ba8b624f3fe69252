/*
 * The stub shop server's catalogue (see ShopServer): home page, categories, the app's version and
 * the image host.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.obj;

public class CatalogApi {

    static void register() {
        ShopServer.route("/api/index/qiniu", request -> {
            JsonArray data = new JsonArray();
            data.add(obj("zhimg", Store.setting("qiniu").getAsString()));
            return Api.ok(data);
        });
        ShopServer.route("/api/index/android", request -> Api.ok(Store.setting("version")));
        ShopServer.route("/api/index/index", CatalogApi::home);
        ShopServer.route("/api/index/cate", CatalogApi::categories);
    }

    /** The goods that the region (a city id; "" for all) shows. */
    static List<JsonObject> goodsIn(String region) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject row : Store.rows("goods")) {
            JsonArray cities = row.getAsJsonArray("city_ids");
            if (region.isEmpty() || cities == null || cities.size() == 0 || cities.toString().matches(".*\\b" + region + "\\b.*")) {
                goods.add(row);
            }
        }
        return goods;
    }

    /** A goods as the lists show it. */
    static JsonObject listItem(JsonObject goods) {
        return obj("id", Store.number(goods, "id"), "name", Store.text(goods, "name"), "list_img", Store.text(goods, "list_img"),
                "sell_price", Store.text(goods, "sell_price"), "pre_num", Store.number(goods, "pre_num"));
    }

    /** One page (1-based) of the rows. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(from + size, rows.size()));
    }

    static ShopServer.Answer home(ShopServer.Request request) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : Store.where("banners", "place", "home")) {
            banners.add(obj("img", Store.text(banner, "img"), "type", Store.number(banner, "type"), "url", Store.text(banner, "url")));
        }
        JsonArray cates = new JsonArray();
        for (JsonObject cate : Store.rows("home_cates")) {
            cates.add(cate);
        }
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject goods : goodsIn(request.get("province_id"))) {
            if (goods.has("hot") && goods.get("hot").getAsBoolean()) {
                hot.add(goods);
            }
        }
        JsonArray hotGoods = new JsonArray();
        for (JsonObject goods : page(hot, request.getInt("page", 1), request.getInt("size", 8))) {
            hotGoods.add(listItem(goods));
        }
        JsonArray data = new JsonArray();
        data.add(obj("banner", banners, "cate", cates, "hot_goods", hotGoods));
        return Api.ok(data);
    }

    /** Without cate_id the tree of categories; with it, that category's sub-categories. */
    static ShopServer.Answer categories(ShopServer.Request request) {
        JsonArray list = new JsonArray();
        String parent = request.get("cate_id");
        for (JsonObject cate : Store.where("categories", "parent_id", parent.isEmpty() ? "0" : parent)) {
            JsonObject item = obj("id", Store.number(cate, "id"), "name", Store.text(cate, "name"));
            if (parent.isEmpty()) {
                JsonArray children = new JsonArray();
                for (JsonObject child : Store.where("categories", "parent_id", Store.text(cate, "id"))) {
                    children.add(obj("id", Store.number(child, "id"), "name", Store.text(child, "name"),
                            "img", Store.text(child, "img"), "parent_id", Store.number(child, "parent_id")));
                }
                item.add("children", children);
            }
            list.add(item);
        }
        JsonArray data = new JsonArray();
        data.add(obj("list", list));
        return Api.ok(data);
    }
}
