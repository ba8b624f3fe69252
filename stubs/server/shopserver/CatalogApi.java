/*
 * The stub shop server's catalogue (see ShopServer): home page, categories, the app's version and
 * the image host; cities, search and its history, category goods, the flash sale, themes, the
 * banner coupon claim, videos and the article pages the banners open.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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
        ShopServer.route("/api/index/area", CatalogApi::cities);
        ShopServer.route("/api/index/search", CatalogApi::searchPage);
        ShopServer.route("/api/index/clearhistory", CatalogApi::clearHistory);
        ShopServer.route("/api/goods/search", CatalogApi::search);
        ShopServer.route("/api/goods/index", CatalogApi::categoryGoods);
        ShopServer.route("/api/goods/secKill", CatalogApi::seckill);
        ShopServer.route("/api/activity/index", CatalogApi::theme);
        ShopServer.route("/api/sale/index", CatalogApi::claimCoupon);
        ShopServer.route("/api/video/index", CatalogApi::videos);
        ShopServer.route("/page/article/", CatalogApi::article);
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
        // The region's own goods (those with city_ids) come first, so a city change shows at once.
        List<JsonObject> hot = new ArrayList<>();
        List<JsonObject> everywhere = new ArrayList<>();
        for (JsonObject goods : goodsIn(request.get("province_id"))) {
            if (goods.has("hot") && goods.get("hot").getAsBoolean()) {
                JsonArray cities = goods.getAsJsonArray("city_ids");
                (cities == null || cities.size() == 0 ? everywhere : hot).add(goods);
            }
        }
        hot.addAll(everywhere);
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

    /** Hot cities and all cities grouped by their letter, A to Z. */
    static ShopServer.Answer cities(ShopServer.Request request) {
        JsonArray hot = new JsonArray();
        List<String> letters = new ArrayList<>();
        for (JsonObject city : Store.rows("cities")) {
            if (city.has("hot") && city.get("hot").getAsBoolean()) {
                hot.add(obj("id", Store.number(city, "id"), "name", Store.text(city, "name")));
            }
            if (!letters.contains(Store.text(city, "letter"))) {
                letters.add(Store.text(city, "letter"));
            }
        }
        Collections.sort(letters);
        JsonArray list = new JsonArray();
        for (String letter : letters) {
            JsonArray group = new JsonArray();
            for (JsonObject city : Store.where("cities", "letter", letter)) {
                group.add(obj("id", Store.number(city, "id"), "name", Store.text(city, "name")));
            }
            list.add(obj("name", letter, "obj", group));
        }
        JsonArray data = new JsonArray();
        data.add(obj("hot", hot, "list", list));
        return Api.ok(data);
    }

    /** Hot keywords and the user's search history, the latest first ("" user: none). */
    static ShopServer.Answer searchPage(ShopServer.Request request) {
        JsonArray hot = new JsonArray();
        for (JsonObject word : Store.rows("hot_words")) {
            hot.add(obj("name", Store.text(word, "name")));
        }
        JsonArray record = new JsonArray();
        if (!request.get("user_id").isEmpty()) {
            List<JsonObject> history = Store.where("search_history", "user_id", request.get("user_id"));
            for (int i = history.size() - 1; i >= 0; i--) {
                record.add(Store.text(history.get(i), "keyword"));
            }
        }
        JsonArray data = new JsonArray();
        data.add(obj("searchList", hot, "searchRecord", record));
        return Api.ok(data);
    }

    static ShopServer.Answer clearHistory(ShopServer.Request request) {
        for (JsonObject row : Store.where("search_history", "user_id", request.get("user_id"))) {
            Store.delete("search_history", row);
        }
        return Api.ok("已清空", new JsonArray());
    }

    /** Goods of the region whose name holds the keyword, sorted; the keyword goes into the user's history. */
    static ShopServer.Answer search(ShopServer.Request request) {
        String keyword = request.get("name").trim();
        if (!request.get("user_id").isEmpty() && !keyword.isEmpty()) {
            for (JsonObject row : Store.where("search_history", "user_id", request.get("user_id"))) {
                if (Store.text(row, "keyword").equals(keyword)) {
                    Store.delete("search_history", row);
                }
            }
            Store.insert("search_history", obj("user_id", request.get("user_id"), "keyword", keyword,
                    "time", System.currentTimeMillis() / 1000));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject goods : goodsIn(request.get("province_id"))) {
            if (Store.text(goods, "name").contains(keyword)) {
                found.add(goods);
            }
        }
        JsonArray data = new JsonArray();
        for (JsonObject goods : sorted(found, request.get("sort"), request.get("dir"))) {
            data.add(listItem(goods));
        }
        return Api.ok(data);
    }

    /** The rows sorted by a number field (pre_num, sell_price or sort; others keep their order), "asc" or "desc". */
    static List<JsonObject> sorted(List<JsonObject> rows, final String field, String dir) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        if (field.equals("pre_num") || field.equals("sell_price") || field.equals("sort")) {
            Comparator<JsonObject> order = Comparator.comparingDouble(row -> Double.parseDouble(Store.text(row, field)));
            sorted.sort(dir.equals("desc") ? order.reversed() : order);
        }
        return sorted;
    }

    /** A sub-category's goods in the region, sorted, one page. */
    static ShopServer.Answer categoryGoods(ShopServer.Request request) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject row : goodsIn(request.get("province_id"))) {
            if ((request.get("cate_id").isEmpty() || Store.text(row, "cate_id").equals(request.get("cate_id")))
                    && (request.get("cate_two_id").isEmpty() || Store.text(row, "cate_two_id").equals(request.get("cate_two_id")))) {
                goods.add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page(sorted(goods, request.get("sort"), request.get("dir")), request.getInt("page", 1), request.getInt("size", 8))) {
            list.add(listItem(row));
        }
        return Api.ok(obj("list", list));
    }

    /** Banners of a place (home or seckill) as the banner beans read them. */
    static JsonArray banners(String place) {
        JsonArray banners = new JsonArray();
        for (JsonObject banner : Store.where("banners", "place", place)) {
            banners.add(obj("img", Store.text(banner, "img"), "type", Store.number(banner, "type"), "url", Store.text(banner, "url")));
        }
        return banners;
    }

    /** Flash-sale items of the region, 20 a page: type 1 running, 2 not started, 3 ended (by start/end, unix seconds). */
    static ShopServer.Answer seckill(ShopServer.Request request) {
        List<JsonObject> region = goodsIn(request.get("province_id"));
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Store.rows("seckill")) {
            JsonObject goods = Store.find("goods", "id", Store.text(item, "goods_id"));
            if (goods != null && region.contains(goods)) {
                int type = now < Long.parseLong(Store.text(item, "start")) ? 2 : now > Long.parseLong(Store.text(item, "end")) ? 3 : 1;
                items.add(obj("id", Store.number(goods, "id"), "name", Store.text(goods, "name"), "list_img", Store.text(goods, "list_img"),
                        "sell_price", Store.text(item, "sell_price"), "market_price", Store.text(goods, "market_price"),
                        "store_num", Store.number(item, "store_num"), "true_num", Store.number(item, "true_num"), "type", type));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : page(items, request.getInt("page", 1), 20)) {
            list.add(item);
        }
        JsonArray data = new JsonArray();
        data.add(obj("banner", banners("seckill"), "list", list));
        return Api.ok(data);
    }

    /** A theme's header image and its goods in the region, 20 a page. */
    static ShopServer.Answer theme(ShopServer.Request request) {
        JsonObject theme = Store.find("themes", "id", request.get("id"));
        if (theme == null) {
            return Api.fail("活动不存在");
        }
        List<JsonObject> region = goodsIn(request.get("province_id"));
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement id : theme.getAsJsonArray("goods_ids")) {
            JsonObject row = Store.find("goods", "id", id.getAsString());
            if (row != null && region.contains(row)) {
                goods.add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : page(goods, request.getInt("page", 1), 20)) {
            list.add(obj("id", Store.number(row, "id"), "img", Store.text(row, "list_img"), "name", Store.text(row, "name"),
                    "sell_price", Store.text(row, "sell_price"), "pre_num", Store.number(row, "pre_num")));
        }
        return Api.ok(obj("info", obj("images", Store.text(theme, "images")), "goods", list));
    }

    /** A banner's coupon into the user's coupons, once per user and coupon. */
    static ShopServer.Answer claimCoupon(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        JsonObject coupon = Store.find("coupons", "id", request.get("id"));
        if (coupon == null) {
            return Api.fail("优惠券不存在");
        }
        for (JsonObject mine : Store.where("user_coupons", "user_id", Store.text(user, "id"))) {
            if (Store.text(mine, "coupon_id").equals(Store.text(coupon, "id"))) {
                return Api.fail("您已经领取过该优惠券");
            }
        }
        Store.insert("user_coupons", obj("user_id", Store.number(user, "id"), "coupon_id", Store.number(coupon, "id"), "used", 0));
        return Api.ok("领取成功", null);
    }

    /** Videos of a type, 20 a page (the app asks for page 0 first: the same first page). */
    static ShopServer.Answer videos(ShopServer.Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject video : page(Store.where("videos", "type", request.get("type")), request.getInt("page", 1), 20)) {
            list.add(obj("image", Store.text(video, "image"), "title", Store.text(video, "title"),
                    "memo", Store.text(video, "memo"), "video", Store.text(video, "video")));
        }
        JsonArray data = new JsonArray();
        data.add(obj("list", list));
        return Api.ok(data);
    }

    /** /page/article/ID on any host: the article as a small page (banners of type 4, and 1 for one of them). */
    static ShopServer.Answer article(ShopServer.Request request) {
        JsonObject article = Store.find("articles", "id", request.path.substring("/page/article/".length()));
        if (article == null) {
            return ShopServer.Answer.text(404, "no such article");
        }
        return ShopServer.Answer.html(Store.text(article, "title"), Store.text(article, "content"));
    }
}
