/*
 * Runs the stub shop server as a separate Java process on the test classpath and talks to it over
 * HTTPS on localhost. start() asks any server already answering /health to quit and waits for it
 * to stop. It then launches a fresh one and polls until it answers, and a system property makes
 * later calls in the same JVM return at once. call() POSTs a URL-encoded form when fields are
 * given, otherwise sends a plain GET, and returns the body as UTF-8 text.
 */
package com.solnelor.yiwushop;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Starts the stub shop server (stubs/server) once per JVM, in a process of its own, and stops it
 * when the JVM exits; tests also call it directly to set up and check the server's state.
 */
public final class StubServer {

    /**
     * Set once the new server answers; while it is present, start() returns at once.
     */
    private static final String STARTED = "yiwushop.stub.server";

    private StubServer() {
    }

    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            if (answers()) {
                // A server left from an earlier run is told to quit so the new one starts from the
                // seed file; the loop then waits up to 50 × 100 ms, about 5 seconds, for it to
                // stop answering.
                call("/admin/quit", null);
                for (int i = 0; i < 50 && answers(); i++) {
                    Thread.sleep(100);
                }
            }
            File log = new File("target/stub-server/server.log");
            log.getParentFile().mkdirs();
            final Process process = new ProcessBuilder(
                    new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.awt.headless=true",
                    "-cp", System.getProperty("java.class.path"), "shopserver.ShopServer",
                    "stubs/server/seed.json", "target/stub-server/server.p12")
                    .redirectErrorStream(true).redirectOutput(log).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            // Polls up to 300 times, 100 ms apart (about 30 seconds), and fails early, naming the
            // log, if the process has already exited.
            for (int i = 0; i < 300 && !answers(); i++) {
                if (!process.isAlive()) {
                    throw new IllegalStateException("stub server ended, see " + log);
                }
                Thread.sleep(100);
            }
            System.setProperty(STARTED, "1");
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean answers() {
        try {
            // A refused connection, a timeout or an error status throws IOException and counts as
            // not answering, as does any body other than "ok".
            return call("/health", null).equals("ok");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * POSTs the form fields (name, value, name, value, ...) to the path on the stub server and
     * returns the body.
     */
    public static String call(String path, Map<String, String> fields) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://localhost" + path).openConnection();
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(10000);
        if (fields != null) {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                // An ampersand goes before every field but the first, and names and values are
                // URL-encoded in UTF-8, so {"a": "x y", "b": "1"} becomes "a=x+y&b=1".
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
            }
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
