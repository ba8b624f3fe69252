/*
 * The stub shop server's image upload (see ShopServer), standing in for qiniu's upload host
 * (upload.qiniu.com, which stubs/hosts points here): the app's qiniu stand-in posts a multipart
 * form with token, key and file to /upload. The token must be one that /api/index/qntoken issued
 * (a row of "upload_tokens"); the file is kept in Api.UPLOADS and served at
 * http://shop.example/img/up/KEY.
 */
package shopserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static shopserver.ShopServer.obj;

public class UploadApi {

    static void register() {
        ShopServer.route("/upload", UploadApi::upload);
    }

    /** 200 {"key","hash"} on success; 401 {"error":"bad token"} for an unknown token. */
    static ShopServer.Answer upload(ShopServer.Request request) throws Exception {
        String token = request.get("token");
        if (token.isEmpty() || Store.find("upload_tokens", "token", token) == null) {
            return error(401, "bad token");
        }
        byte[] file = request.files.get("file");
        if (file == null) {
            return error(400, "file missing");
        }
        // The hash here is the file's hex SHA-1, unlike qiniu, which answers with its own url-safe
        // Base64 etag.
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) {
            hash.append(String.format("%02x", b));
        }
        // Like qiniu, a form without a key stores the file under its hash.
        String key = request.get("key").isEmpty() ? hash.toString() : request.get("key");
        Api.UPLOADS.put(key, file);
        return ShopServer.Answer.json(obj("key", key, "hash", hash.toString()));
    }

    static ShopServer.Answer error(int status, String message) {
        return new ShopServer.Answer(status, "application/json; charset=utf-8",
                new Gson().toJson(obj("error", message)).getBytes(StandardCharsets.UTF_8));
    }
}
