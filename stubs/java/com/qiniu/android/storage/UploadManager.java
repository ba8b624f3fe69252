/*
 * Stand-in for the qiniu upload SDK (com.qiniu.android.storage) UploadManager. The SDK's default
 * configuration, which the app uses, posts to qiniu's public hosts; this one posts the bytes as a
 * multipart/form-data form (fields token, key, file) to http://upload.qiniu.com/upload, which
 * stubs/hosts points at the stub shop server. The upload runs on a thread of its own and the
 * handler is called on the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class UploadManager {

    private static final String UPLOAD_URL = "http://upload.qiniu.com/upload";

    /**
     * Uploads data under key with the upload token. options: the SDK's upload options; the app
     * passes null and none are supported here.
     */
    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler handler,
                    Object options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                JSONObject response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
                    String body = post(connection, data, key, token);
                    status = connection.getResponseCode();
                    response = body.isEmpty() ? null : new JSONObject(body);
                } catch (IOException | JSONException e) {
                    // status stays -1 when nothing came back; a reply that is not JSON gives a null response
                }
                final ResponseInfo info = new ResponseInfo(status);
                final JSONObject json = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, info, json);
                    }
                });
            }
        }, "qiniu-upload").start();
    }

    /** Sends the form and gives back the reply's body (of an error status too). */
    private static String post(HttpURLConnection connection, byte[] data, String key, String token) throws IOException {
        String boundary = "----qiniu" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        field(form, boundary, "token", token);
        if (key != null) {
            field(form, boundary, "key", key);
        }
        write(form, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                + (key == null ? "file" : key) + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        form.write(data);
        write(form, "\r\n--" + boundary + "--\r\n");

        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = connection.getOutputStream()) {
            form.writeTo(out);
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return new String(reply.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private static void field(ByteArrayOutputStream form, String boundary, String name, String value) throws IOException {
        write(form, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + (value == null ? "" : value) + "\r\n");
    }

    private static void write(ByteArrayOutputStream form, String text) throws IOException {
        form.write(text.getBytes(StandardCharsets.UTF_8));
    }
}
