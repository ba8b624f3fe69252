/*
 * The stub shop server's goods (see ShopServer): goods details (recording the browse history),
 * the stock and price of a spec combination, the reviews, and collecting goods.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static shopserver.ShopServer.obj;

public class GoodsApi {

    static void register() {
        ShopServer.route("/api/goods/details", GoodsApi::details);
        ShopServer.route("/api/goods/goodsspec", GoodsApi::spec);
        ShopServer.route("/api/goods/pinglun", GoodsApi::reviews);
        ShopServer.route("/api/user/collecthandle", GoodsApi::collect);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The goods' spec groups, [] for goods without specs. */
    static JsonArray specGroups(JsonObject goods) {
        return goods.has("spec_array") ? goods.getAsJsonArray("spec_array") : new JsonArray();
    }

    /** The goods' spec combinations, [] for goods without specs. */
    static JsonArray products(JsonObject goods) {
        return goods.has("products") ? goods.getAsJsonArray("products") : new JsonArray();
    }

    /** The goods' combination of that id, or null. */
    static JsonObject product(JsonObject goods, String productId) {
        for (JsonElement product : products(goods)) {
            if (Store.text(product.getAsJsonObject(), "id").equals(productId)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** The label of a combination in the goods' spec order, e.g. "颜色：白色、尺码：M". */
    static String specLabel(JsonObject goods, JsonObject product) {
        StringBuilder label = new StringBuilder();
        JsonObject spec = product.getAsJsonObject("spec");
        for (JsonElement group : specGroups(goods)) {
            String id = Store.text(group.getAsJsonObject(), "id");
            label.append(label.length() == 0 ? "" : "、").append(Store.text(group.getAsJsonObject(), "name"))
                    .append("：").append(Store.text(spec, id));
        }
        return label.toString();
    }

    /** /api/goods/details: id, user_id (may be ""). A user's visit goes to the top of his history. */
    static ShopServer.Answer details(ShopServer.Request request) {
        JsonObject goods = Store.find("goods", "id", request.get("id"));
        if (goods == null) {
            // The points goods' 详情 page asks here with a points goods id (ids of their own).
            JsonObject points = Store.find("jifen_goods", "id", request.get("id"));
            return points == null ? Api.fail("商品不存在") : JifenApi.details(points);
        }
        String goodsId = Store.text(goods, "id");
        JsonObject user = AccountApi.user(request);
        String userId = user == null ? "" : Store.text(user, "id");
        if (user != null) {
            for (JsonObject row : Store.where("history", "user_id", userId)) {
                if (Store.text(row, "goods_id").equals(goodsId)) {
                    Store.delete("history", row);
                }
            }
            Store.insert("history", obj("user_id", Store.number(user, "id"), "goods_id", Store.number(goods, "id"), "time", now()));
        }
        JsonObject info = obj("id", Store.number(goods, "id"), "name", Store.text(goods, "name"), "memo", Store.text(goods, "memo"),
                "sell_price", Store.text(goods, "sell_price"), "associated", "", "store_num", Store.number(goods, "store_num"),
                "pre_num", Store.number(goods, "pre_num"), "spec_array", specGroups(goods));
        JsonArray img = new JsonArray();
        if (goods.has("images")) {
            for (JsonElement image : goods.getAsJsonArray("images")) {
                img.add(obj("image", image.getAsString(), "list_img", image.getAsString(), "small_img", image.getAsString()));
            }
        }
        // Recommended: up to six other goods of the same category sold in the region.
        JsonArray listGoods = new JsonArray();
        for (JsonObject other : CatalogApi.goodsIn(request.get("province_id"))) {
            if (listGoods.size() < 6 && !other.equals(goods) && Store.text(other, "cate_id").equals(Store.text(goods, "cate_id"))) {
                listGoods.add(obj("id", Store.number(other, "id"), "name", Store.text(other, "name"),
                        "sell_price", Store.text(other, "sell_price"), "spec_array", "", "list_img", Store.text(other, "list_img")));
            }
        }
        int collected = 0;
        for (JsonObject row : Store.where("favourites", "user_id", userId)) {
            collected = Store.text(row, "goods_id").equals(goodsId) ? 1 : collected;
        }
        JsonArray data = new JsonArray();
        data.add(obj("info", info, "img", img, "list_goods", listGoods, "shoucang", collected));
        return Api.ok(data);
    }

    /**
     * /api/goods/goodsspec: goods_id, specJSON [{"id","type","value","name"}, ...]. The combination
     * with those values, or 库存不足 when there is none or it is sold out.
     */
    static ShopServer.Answer spec(ShopServer.Request request) throws Exception {
        JsonObject goods = Store.find("goods", "id", request.get("goods_id"));
        if (goods == null) {
            return Api.fail("商品不存在");
        }
        JsonArray chosen = request.get("specJSON").isEmpty() ? new JsonArray() : JsonParser.parseString(request.get("specJSON")).getAsJsonArray();
        for (JsonElement element : products(goods)) {
            JsonObject product = element.getAsJsonObject();
            JsonObject spec = product.getAsJsonObject("spec");
            boolean match = chosen.size() == spec.size();
            for (JsonElement choice : chosen) {
                match &= Store.text(spec, Store.text(choice.getAsJsonObject(), "id")).equals(Store.text(choice.getAsJsonObject(), "value"));
            }
            if (match) {
                if (Store.number(product, "store_num") < 1) {
                    return Api.fail("库存不足");
                }
                String label = specLabel(goods, product);
                String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(label.getBytes(StandardCharsets.UTF_8))));
                JsonArray data = new JsonArray();
                data.add(obj("id", Store.number(product, "id"), "goods_id", Store.number(goods, "id"), "spec_array", label,
                        "store_num", Store.number(product, "store_num"), "market_price", Double.parseDouble(Store.text(goods, "market_price")),
                        "sell_price", Store.text(product, "sell_price"), "spec_md5", md5));
                return Api.ok(data);
            }
        }
        return Api.fail("库存不足");
    }

    /**
     * /api/goods/pinglun: goods_id, classify good|middle|poor, page (8 a page, newest first). Counts
     * per class, the share of good reviews and the goods' impression come with every page.
     */
    static ShopServer.Answer reviews(ShopServer.Request request) {
        String[] classes = {"good", "middle", "poor"};
        int level = 1 + java.util.Arrays.asList(classes).indexOf(request.get("classify"));
        int[] counts = new int[4];
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject review : Store.where("reviews", "goods_id", request.get("goods_id"))) {
            counts[Store.number(review, "level")]++;
            if (Store.number(review, "level") == level) {
                rows.add(review);
            }
        }
        rows.sort((a, b) -> Store.number(b, "time") - Store.number(a, "time"));
        JsonArray list = new JsonArray();
        for (JsonObject review : CatalogApi.page(rows, request.getInt("page", 1), 8)) {
            JsonObject user = Store.find("users", "id", Store.text(review, "user_id"));
            String imgs = Store.text(review, "imgs");
            list.add(obj("content", Store.text(review, "content"),
                    "comment_img", imgs.isEmpty() ? " " : imgs.replace(";", ","), "is_img", imgs.isEmpty() ? 0 : 1,
                    "goods_num", Store.number(review, "stars"),
                    "created_at", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.number(review, "time") * 1000L)),
                    "user_name", user == null ? "匿名用户" : Store.text(user, "phone")));
        }
        int total = counts[1] + counts[2] + counts[3];
        JsonObject goods = Store.find("goods", "id", request.get("goods_id"));
        JsonArray data = new JsonArray();
        data.add(obj("classify", request.get("classify"), "goods_id", request.get("goods_id"),
                "impression", goods == null ? "" : Store.text(goods, "impression"),
                "praise", total == 0 ? "0" : String.format("%.2f", counts[1] / (double) total),
                "evaluate_number", obj("good", counts[1], "middle", counts[2], "poor", counts[3]), "list", list));
        return Api.ok(data);
    }

    /**
     * /api/user/collecthandle: goods_id (one id, or a comma list from the favourites screen),
     * user_id. Each goods is collected, or uncollected when it already was.
     */
    static ShopServer.Answer collect(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        boolean added = false;
        for (String goodsId : request.get("goods_id").split(",")) {
            JsonObject found = null;
            for (JsonObject row : Store.where("favourites", "user_id", Store.text(user, "id"))) {
                found = Store.text(row, "goods_id").equals(goodsId.trim()) ? row : found;
            }
            JsonObject goods = Store.find("goods", "id", goodsId.trim());
            if (found != null) {
                Store.delete("favourites", found);
            } else if (goods != null) {
                Store.insert("favourites", obj("user_id", Store.number(user, "id"), "goods_id", Store.number(goods, "id"), "time", now()));
                added = true;
            }
        }
        return Api.ok(added ? "收藏成功" : "取消收藏成功", null);
    }
}
