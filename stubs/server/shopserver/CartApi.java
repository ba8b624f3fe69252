/*
 * The stub shop server's cart (see ShopServer): a user's lines {id = cart_id, user_id, goods_id,
 * spec (the label the cart shows, "" without specs), product_id (0 without specs), num}.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static shopserver.ShopServer.obj;

public class CartApi {

    static void register() {
        ShopServer.route("/api/cart/index", CartApi::lines);
        ShopServer.route("/api/cart/addCart", CartApi::add);
        ShopServer.route("/api/cart/delete", CartApi::delete);
    }

    /**
     * /api/cart/addCart: user_id, goods_id, goods_spec_id ("" without specs), number ("" = 1). The
     * same goods and spec add up on one line, within the stock; answers that line's cart_id.
     */
    static ShopServer.Answer add(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        JsonObject goods = Store.find("goods", "id", request.get("goods_id"));
        if (goods == null) {
            return Api.fail("商品不存在");
        }
        JsonObject product = GoodsApi.product(goods, request.get("goods_spec_id"));
        if (product == null && GoodsApi.products(goods).size() > 0) {
            return Api.fail("请选择规格");
        }
        int productId = product == null ? 0 : Store.number(product, "id");
        int stock = Store.number(product == null ? goods : product, "store_num");
        JsonObject line = null;
        for (JsonObject row : Store.where("cart", "user_id", Store.text(user, "id"))) {
            if (Store.text(row, "goods_id").equals(Store.text(goods, "id")) && Store.number(row, "product_id") == productId) {
                line = row;
            }
        }
        int num = request.getInt("number", 1) + (line == null ? 0 : Store.number(line, "num"));
        if (num > stock) {
            return Api.fail("库存不足");
        }
        if (line == null) {
            line = Store.insert("cart", obj("user_id", Store.number(user, "id"), "goods_id", Store.number(goods, "id"),
                    "spec", product == null ? "" : GoodsApi.specLabel(goods, product), "product_id", productId, "num", num));
        } else {
            line.addProperty("num", num);
        }
        JsonArray data = new JsonArray();
        data.add(obj("cart_id", Store.number(line, "id")));
        return Api.ok(data);
    }

    /**
     * /api/cart/index: user_id (may be ""), city (the region). The newest line first, with the
     * goods' current price and stock; is_status 0 for goods not sold in the region.
     */
    static ShopServer.Answer lines(ShopServer.Request request) {
        JsonArray goodsList = new JsonArray();
        List<JsonObject> sold = CatalogApi.goodsIn(request.get("city"));
        List<JsonObject> rows = Store.where("cart", "user_id", request.get("user_id"));
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            JsonObject goods = Store.find("goods", "id", Store.text(row, "goods_id"));
            JsonObject product = GoodsApi.product(goods, Store.text(row, "product_id"));
            JsonObject priced = product == null ? goods : product;
            goodsList.add(obj("id", Store.number(goods, "id"), "name", Store.text(goods, "name"), "list_img", Store.text(goods, "list_img"),
                    "cart_id", Store.number(row, "id"), "num", Store.number(row, "num"), "is_status", sold.contains(goods) ? 1 : 0,
                    "sell_price", Store.text(priced, "sell_price"), "market_price", Store.text(goods, "market_price"),
                    "store_num", Store.number(priced, "store_num"), "spec_array", Store.text(row, "spec")));
        }
        return Api.ok(obj("goods", goodsList));
    }

    /** /api/cart/delete: id (cart ids, "3,7"), user_id. Removes those lines of that user. */
    static ShopServer.Answer delete(ShopServer.Request request) {
        JsonObject user = AccountApi.user(request);
        if (user == null) {
            return Api.fail("请先登录");
        }
        List<String> ids = Arrays.asList(request.get("id").split(","));
        for (JsonObject row : Store.where("cart", "user_id", Store.text(user, "id"))) {
            if (ids.contains(Store.text(row, "id"))) {
                Store.delete("cart", row);
            }
        }
        return Api.ok("删除成功", null);
    }
}
