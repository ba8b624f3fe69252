/*
 * Stand-in for the shop's server (every host in stubs/hosts): plain Java, ports 80 and 443, in a
 * process of its own. It keeps its state in memory, seeded from stubs/server/seed.json, and
 * answers the app's /api/... calls, over https only, on every host alike in the envelope
 * {status, success, msg, data}. The endpoints live in the *Api classes beside it, each registering
 * its own paths.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers HTTP requests on ports 80 and 443 with one shared handler, passing each through serve.
 * serve reads the query fields first and then the form or multipart body, so a body field
 * overwrites a query field of the same name. It then finds the route by exact path or by the
 * longest registered prefix ending in "/". Any /api/ path that arrives over plain HTTP gets 403,
 * and an unknown path gets 404. Handlers run one at a time under LOCK, so the shared in-memory
 * Store is never used by two requests at once. Any exception becomes a 500 answer carrying the
 * exception's text.
 */
public class ShopServer {

    /** An endpoint: the request's fields in, the answer (usually Api.ok or Api.fail) out. */
    public interface Route {
        Answer handle(Request request) throws Exception;
    }

    /** What an endpoint sends back: a body and its content type. */
    public static class Answer {
        final int status;
        final String type;
        final byte[] body;

        public Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Answer json(JsonElement json) {
            return new Answer(200, "application/json; charset=utf-8", new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Answer html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + body + "</body></html>";
            return new Answer(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        public static Answer text(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request's host, path, form or query fields, and uploaded files. */
    public static class Request {
        public final String host;
        public final String path;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String host, String path) {
            this.host = host;
            this.path = path;
        }

        /** The field, or "" when it was not sent. */
        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        /** The field as a number, or the fallback when it is missing or not a number. */
        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    static final Object LOCK = new Object();

    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    public static void main(String[] args) throws Exception {
        String seed = args.length > 0 ? args[0] : "stubs/server/seed.json";
        String keystore = args.length > 1 ? args[1] : "target/stub-server/server.p12";
        // Every time the server writes is in the shop's own zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("GMT+8"));
        Store.load(seed);
        Api.registerAll();

        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        };
        HttpServer http = HttpServer.create(new InetSocketAddress(80), 50);
        http.createContext("/", handler);
        http.start();

        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", handler);
        https.start();
        System.out.println("shop stub server on ports 80 and 443");
    }

    static void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            Request request = new Request(host == null ? "" : host.replaceAll(":\\d+$", ""), exchange.getRequestURI().getPath());
            parseForm(exchange.getRequestURI().getRawQuery(), request.fields);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
            }
            Route route = find(request.path);
            if (request.path.startsWith("/api/") && !(exchange instanceof HttpsExchange)) {
                // Like the shop's own server, the API answers over https only.
                answer = Answer.text(403, "https only: " + request.path);
            } else if (route == null) {
                answer = Answer.text(404, "no such path: " + request.path);
            } else {
                synchronized (LOCK) {
                    answer = route.handle(request);
                }
            }
            System.out.println(exchange.getRequestMethod() + " " + request.host + request.path + " " + request.fields.keySet());
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** The route of the path, or of its longest registered prefix that ends with "/". */
    static Route find(String path) {
        Route route = ROUTES.get(path);
        for (int cut = path.lastIndexOf('/'); route == null && cut > 0; cut = path.lastIndexOf('/', cut - 1)) {
            route = ROUTES.get(path.substring(0, cut + 1));
        }
        return route;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String form, Map<String, String> fields) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart body into text fields and files (parts with a filename). */
    static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    request.files.put(name, content);
                } else {
                    request.fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** A JSON object from name/value pairs: obj("id", 1, "name", "x"). */
    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
        }
        return o;
    }
}
