/*
 * The stub shop server's envelope and its own paths (see ShopServer): health, quit, the
 * placeholder images and the uploads that stand in for the image host.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Every answer from ok and fail goes through envelope, so all API paths share one JSON shape;
 * UPLOADS is filled elsewhere and read here to serve uploaded files.
 */
public class Api {

    /** Uploaded files by key, served under /img/up/. */
    static final Map<String, byte[]> UPLOADS = new HashMap<>();

    static void registerAll() {
        ShopServer.route("/health", request -> ShopServer.Answer.text(200, "ok"));
        // The reply "bye" is returned at once, and a separate thread exits the JVM 100 ms later,
        // so the answer can be written before the process stops; an interrupt only cuts the wait
        // short, and the exit still happens.
        ShopServer.route("/admin/quit", request -> {
            new Thread(() -> {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                }
                System.exit(0);
            }).start();
            return ShopServer.Answer.text(200, "bye");
        });
        ShopServer.route("/img/", Api::image);
        CatalogApi.register();
        AccountApi.register();
        UploadApi.register();
        GoodsApi.register();
        CartApi.register();
        MineApi.register();
        CheckoutApi.register();
        OrdersApi.register();
        JifenApi.register();
    }

    public static ShopServer.Answer ok(Object data) {
        return envelope(true, "", data);
    }

    public static ShopServer.Answer ok(String msg, Object data) {
        return envelope(true, msg, data);
    }

    public static ShopServer.Answer fail(String msg) {
        return envelope(false, msg, null);
    }

    /**
     * Both status ("1"/"0", a string) and success (a boolean) carry the outcome. Null data becomes
     * JSON null, a JsonElement is used as is, and anything else is converted by Gson. For example,
     * fail("x") gives {"status":"0","success":false,"msg":"x","data":null}.
     */
    static ShopServer.Answer envelope(boolean success, String msg, Object data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", success ? "1" : "0");
        answer.addProperty("success", success);
        answer.addProperty("msg", msg);
        answer.add("data", data == null ? JsonNull.INSTANCE
                : data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return ShopServer.Answer.json(answer);
    }

    /** The address of a placeholder image that the server draws. */
    public static String img(String name) {
        return "http://shop.example/img/" + name + ".png";
    }

    /** /img/up/KEY: an uploaded file; /img/NAME.png: a solid square whose colour comes from the name. */
    static ShopServer.Answer image(ShopServer.Request request) throws Exception {
        // For example, "/img/up/abc" leaves "up/abc", and the upload key is then "abc".
        String name = request.path.substring("/img/".length());
        if (name.startsWith("up/")) {
            byte[] file = UPLOADS.get(name.substring(3));
            return file == null ? ShopServer.Answer.text(404, "no upload " + name)
                    : new ShopServer.Answer(200, "image/jpeg", file);
        }
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        // The hue comes from the low 8 bits of the name's hashCode, so a name always gets the same
        // colour, out of 256 hues. For example, a low byte of 0xff gives hue 1.0.
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The PNG is encoded in memory, and its bytes become the response body.
        ImageIO.write(image, "png", out);
        return new ShopServer.Answer(200, "image/png", out.toByteArray());
    }
}
