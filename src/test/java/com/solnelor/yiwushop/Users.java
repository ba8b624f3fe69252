package com.solnelor.yiwushop;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelor.yiwushop.utils.UserInfoUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Makes the users, addresses and orders a test needs through the stub server, with the calls the
 * app itself makes, and logs a user in the way the app stores it.
 */
public final class Users {

    private static final Random RANDOM = new Random();

    public final String id;
    public final String phone;
    public final String password;

    private Users(String id, String phone, String password) {
        this.id = id;
        this.phone = phone;
        this.password = password;
    }

    /** The fields as a form: name, value, name, value... */
    public static Map<String, String> form(String... pairs) {
        Map<String, String> form = new LinkedHashMap<>();
        // The pairs must come in twos: an odd count throws on pairs[i + 1]. A repeated name keeps
        // its first position but takes the last value.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** Posts the form to the path and returns the answer's envelope, failing on success false. */
    public static JsonObject post(String path, String... pairs) throws IOException {
        JsonObject answer = JsonParser.parseString(StubServer.call(path, form(pairs))).getAsJsonObject();
        // The answer must carry a boolean "success", and a "msg" when that is false.
        if (!answer.get("success").getAsBoolean()) {
            throw new AssertionError(path + ": " + answer.get("msg").getAsString());
        }
        return answer;
    }

    /** A new phone number that no user has. */
    public static String newPhone() {
        // "139" and 8 zero-padded random digits, e.g. 42 gives 13900000042.
        return "139" + String.format("%08d", RANDOM.nextInt(100000000));
    }

    /** The SMS code the server last sent to the phone. */
    public static String smsCode(String phone) throws IOException {
        // The phone goes into the query unencoded; the numbers from newPhone are digits only.
        return JsonParser.parseString(StubServer.call("/sms/outbox?phone=" + phone, null)).getAsJsonObject().get("code").getAsString();
    }

    /** Registers a new user as the register screen does. */
    public static Users register() throws IOException {
        String phone = newPhone();
        // The SMS must be requested first, or the outbox has no code for the phone.
        post("/api/sms/index", "phone", phone, "note", "2", "city_id", "2");
        JsonObject answer = post("/api/login/register", "phone", phone, "code", smsCode(phone), "password", "abc123", "salesmand_code", "");
        // The id is taken from the first element of the "data" array; the password is the one
        // registered above.
        return new Users(answer.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString(), phone, "abc123");
    }

    /** Registers a new user and stores it as the logged-in user, as a log-in does. */
    public static Users loggedIn() throws IOException {
        Users user = register();
        // Only stores the id in the app's store; no log-in call goes to the server.
        UserInfoUtils.setId(RuntimeEnvironment.getApplication(), user.id);
        return user;
    }

    /** Adds a default address for the user, as the address editor does; returns its id. */
    public String address() throws IOException {
        // Status "1" makes this the default address. The id is then read from the first listed
        // entry.
        post("/api/user/addressModify", "user_id", id, "id", "", "username", "张三", "mobile", "13912345678",
                "code", "", "call", "", "province", "浙江省", "city", "金华市", "area", "义乌市", "province_id", "330000",
                "city_id", "330700", "area_id", "330782", "detail", "福田路1号", "status", "1");
        JsonObject list = post("/api/user/address", "user_id", id).getAsJsonObject("data");
        return list.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Buys the goods (without specs) as the cart and checkout do; returns the order's id. */
    public String order(String goodsId, int num) throws IOException {
        // Every order adds another address for the user.
        String addressId = address();
        String cartId = post("/api/cart/addCart", "user_id", id, "goods_id", goodsId, "goods_spec_id", "", "number", num + "")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("cart_id").getAsString();
        // The quote must come before the pay call, which gives the order id.
        post("/api/order/index", "user_id", id, "ids", cartId, "nums", num + "", "address_id", addressId, "coupon_id", "", "province_id", "2");
        return post("/api/order/pay", "user_id", id, "cart_id", cartId, "address_id", addressId, "coupon_id", "", "city_id", "2",
                "memo", "", "invoice_title", "").getAsJsonArray("data").get(0).getAsJsonObject().get("order_id").getAsString();
    }
}
