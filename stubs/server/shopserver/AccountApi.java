/*
 * The stub shop server's users (see ShopServer): the SMS gateway stand-in (codes in the "sms"
 * outbox, read by people and tests at GET /sms/outbox?phone=), log-in, registration, passwords,
 * the phone number, the profile and its edits, avatar upload tokens and the user agreement page.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static shopserver.ShopServer.obj;

public class AccountApi {

    static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        ShopServer.route("/api/user/index", AccountApi::profile);
        ShopServer.route("/api/sms/index", AccountApi::sendCode);
        ShopServer.route("/sms/outbox", AccountApi::outbox);
        ShopServer.route("/api/login/index", AccountApi::login);
        ShopServer.route("/api/login/loginNote", AccountApi::codeLogin);
        ShopServer.route("/api/login/register", AccountApi::registerUser);
        ShopServer.route("/api/login/app_login", AccountApi::socialLogin);
        ShopServer.route("/api/login/lostpwd", AccountApi::lostPassword);
        ShopServer.route("/api/user/doeditpwd", AccountApi::setPassword);
        ShopServer.route("/api/user/doChangeMobile", AccountApi::checkPassword);
        ShopServer.route("/api/user/changeMobile", AccountApi::changePhone);
        ShopServer.route("/api/user/doeditname", request -> edit(request, "nickname", request.get("nickname")));
        ShopServer.route("/api/user/doeditemail", request -> edit(request, "email", request.get("email")));
        ShopServer.route("/api/user/doeditsex", request -> edit(request, "sex", request.getInt("sex", 0)));
        ShopServer.route("/api/user/editfeteday", AccountApi::birthday);
        ShopServer.route("/api/user/doeditimg", AccountApi::avatar);
        ShopServer.route("/api/index/qntoken", AccountApi::uploadToken);
        ShopServer.route("/api/index/protocol", request -> ShopServer.Answer.html("用户协议",
                "<p>欢迎使用义乌商城。注册即表示您同意本协议。</p>"
                        + "<p>1. 您应提供真实的手机号码，并妥善保管账户密码。</p>"
                        + "<p>2. 您在商城下单即与卖家订立买卖合同，请核对商品、价格和收货地址。</p>"
                        + "<p>3. 我们只为提供服务使用您的个人信息，不会向无关方透露。</p>"));
    }

    /** The user whose phone this is, or null ("" is nobody's phone). */
    static JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : Store.find("users", "phone", phone);
    }

    /**
     * /api/sms/index phone, note: a random 6-digit code into the outbox. The note says what it is
     * for: "2" register or change to a new phone (the phone must be free), "3" code log-in or
     * forgotten password (the phone must be registered), "1" binding a phone or changing the
     * password (no check: binding sends to a new phone, changing the password to the user's own).
     */
    static ShopServer.Answer sendCode(ShopServer.Request request) {
        String phone = request.get("phone");
        String note = request.get("note");
        if (!phone.matches("1\\d{10}")) {
            return Api.fail("手机号不正确");
        }
        if (note.equals("2") && byPhone(phone) != null) {
            return Api.fail("该手机号已注册");
        }
        if (note.equals("3") && byPhone(phone) == null) {
            return Api.fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Store.insert("sms", obj("phone", phone, "code", code, "note", note, "time", System.currentTimeMillis() / 1000));
        return Api.ok("验证码已发送", null);
    }

    /** GET /sms/outbox?phone=: the latest code sent to the phone, as plain JSON. */
    static ShopServer.Answer outbox(ShopServer.Request request) {
        List<JsonObject> sent = Store.where("sms", "phone", request.get("phone"));
        if (sent.isEmpty()) {
            return ShopServer.Answer.text(404, "no code for " + request.get("phone"));
        }
        return ShopServer.Answer.json(sent.get(sent.size() - 1));
    }

    /** Whether the code is the latest one sent to the phone. */
    static boolean codeOk(String phone, String code) {
        List<JsonObject> sent = Store.where("sms", "phone", phone);
        return !code.isEmpty() && !sent.isEmpty() && Store.text(sent.get(sent.size() - 1), "code").equals(code);
    }

    /** data of a log-in: [{id}] */
    static JsonArray idList(JsonObject user) {
        JsonArray data = new JsonArray();
        data.add(obj("id", Store.number(user, "id")));
        return data;
    }

    /** /api/login/index phone, password. */
    static ShopServer.Answer login(ShopServer.Request request) {
        JsonObject user = byPhone(request.get("phone"));
        if (user == null) {
            return Api.fail("该手机号未注册");
        }
        if (Store.text(user, "password").isEmpty() || !Store.text(user, "password").equals(request.get("password"))) {
            return Api.fail("密码错误");
        }
        return Api.ok("登录成功", idList(user));
    }

    /** /api/login/loginNote phone, code. */
    static ShopServer.Answer codeLogin(ShopServer.Request request) {
        if (!codeOk(request.get("phone"), request.get("code"))) {
            return Api.fail("验证码错误");
        }
        JsonObject user = byPhone(request.get("phone"));
        if (user == null) {
            return Api.fail("该手机号未注册");
        }
        return Api.ok("登录成功", idList(user));
    }

    /** /api/login/register phone, code, password, salesmand_code: a new user and a welcome message. */
    static ShopServer.Answer registerUser(ShopServer.Request request) {
        String phone = request.get("phone");
        if (!codeOk(phone, request.get("code"))) {
            return Api.fail("验证码错误");
        }
        if (byPhone(phone) != null) {
            return Api.fail("该手机号已注册");
        }
        JsonObject user = Store.insert("users", obj("phone", phone, "password", request.get("password"),
                "nickname", "用户" + phone.substring(phone.length() - 4), "img", "", "email", "", "sex", 0, "birthday", 0,
                "jifen", 0, "growth", 0, "salesman_code", request.get("salesmand_code")));
        Store.insert("messages", obj("user_id", Store.number(user, "id"), "title", "欢迎加入义乌商城",
                "content", "您好，欢迎注册义乌商城！义乌好货，产地直供，祝您购物愉快。", "is_read", 0,
                "time", System.currentTimeMillis() / 1000));
        return Api.ok("注册成功", idList(user));
    }

    /**
     * /api/login/app_login openid, type ("2" WeChat, "3" QQ), sex, nickname, img: the user of that
     * sign-in, made on its first use without phone or password.
     */
    static ShopServer.Answer socialLogin(ShopServer.Request request) {
        String openid = request.get("openid");
        if (openid.isEmpty()) {
            return Api.fail("登录失败");
        }
        for (JsonObject user : Store.where("users", "openid", openid)) {
            if (Store.text(user, "social_type").equals(request.get("type"))) {
                return Api.ok("登录成功", idList(user));
            }
        }
        JsonObject user = Store.insert("users", obj("phone", "", "password", "", "nickname", request.get("nickname"),
                "img", request.get("img"), "email", "", "sex", request.getInt("sex", 0), "birthday", 0, "jifen", 0, "growth", 0,
                "openid", openid, "social_type", request.get("type")));
        return Api.ok("登录成功", idList(user));
    }

    /** /api/login/lostpwd phone, code, password: forgotten password, and changing it by SMS. */
    static ShopServer.Answer lostPassword(ShopServer.Request request) {
        if (!codeOk(request.get("phone"), request.get("code"))) {
            return Api.fail("验证码错误");
        }
        JsonObject user = byPhone(request.get("phone"));
        if (user == null) {
            return Api.fail("该手机号未注册");
        }
        user.addProperty("password", request.get("password"));
        return Api.ok("密码已修改", idList(user));
    }

    /** /api/user/doeditpwd user_id, password: the first password of an account without one. */
    static ShopServer.Answer setPassword(ShopServer.Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return Api.fail("用户不存在");
        }
        user.addProperty("password", request.get("password"));
        return Api.ok("修改成功", idList(user));
    }

    /** /api/user/doChangeMobile user_id, password: step 1 of changing the phone. */
    static ShopServer.Answer checkPassword(ShopServer.Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return Api.fail("用户不存在");
        }
        if (Store.text(user, "password").isEmpty() || !Store.text(user, "password").equals(request.get("password"))) {
            return Api.fail("密码错误");
        }
        return Api.ok("验证成功", null);
    }

    /** /api/user/changeMobile user_id, code, phone: binds or changes to the new phone. */
    static ShopServer.Answer changePhone(ShopServer.Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return Api.fail("用户不存在");
        }
        String phone = request.get("phone");
        if (!codeOk(phone, request.get("code"))) {
            return Api.fail("验证码错误");
        }
        JsonObject owner = byPhone(phone);
        if (owner != null && owner != user) {
            return Api.fail("该手机号已被使用");
        }
        user.addProperty("phone", phone);
        return Api.ok("修改成功", null);
    }

    /** A profile field set to the value. */
    static ShopServer.Answer edit(ShopServer.Request request, String field, Object value) {
        JsonObject user = user(request);
        if (user == null) {
            return Api.fail("用户不存在");
        }
        user.add(field, new Gson().toJsonTree(value));
        return Api.ok("修改成功", null);
    }

    /**
     * /api/user/editfeteday user_id, birthday: the app sends java.util.Date.toString() (e.g. "Tue
     * Mar 05 00:00:00 CST 1990"); kept as unix seconds. A zone name that several zones share is
     * read as this machine's zone, the one the app's date came from.
     */
    static ShopServer.Answer birthday(ShopServer.Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return Api.fail("用户不存在");
        }
        long seconds;
        try {
            seconds = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(request.get("birthday")).getTime() / 1000;
        } catch (ParseException e) {
            return Api.fail("日期格式不正确");
        }
        user.addProperty("birthday", seconds);
        return Api.ok("修改成功", idList(user));
    }

    /** /api/user/doeditimg user_id, img: the key of an uploaded file becomes the avatar's address. */
    static ShopServer.Answer avatar(ShopServer.Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return Api.fail("用户不存在");
        }
        if (!Api.UPLOADS.containsKey(request.get("img"))) {
            return Api.fail("图片未上传");
        }
        user.addProperty("img", Store.setting("qiniu").getAsString() + request.get("img"));
        return Api.ok("修改成功", null);
    }

    /** /api/index/qntoken [user_id]: a token that UploadApi accepts. */
    static ShopServer.Answer uploadToken(ShopServer.Request request) {
        String token = UUID.randomUUID().toString().replace("-", "");
        Store.insert("upload_tokens", obj("token", token, "user_id", request.get("user_id")));
        JsonArray data = new JsonArray();
        data.add(obj("token", token));
        return Api.ok(data);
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
