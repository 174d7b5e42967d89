// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
// answers the app's form-encoded requests with JSON from real in-memory state (see Shop).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes on the request path only (the app's URLs use several placeholder hosts, all meaning this
 * server). Parameters are read from the query string and from a form-encoded body alike.
 */
public class BackendServer {

    private final HttpServer server;
    private final ExecutorService pool;
    private final Shop shop;

    private BackendServer(int port) throws IOException {
        shop = new Shop(Shop.readSeed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer(port);
        b.server.start();
        return b;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Decrypts what the app encrypted with the key from orders/get_rsa (RSA/ECB/PKCS1Padding). */
    public String decryptRsa(String base64CipherText) {
        synchronized (shop) {
            return shop.decryptRsa(base64CipherText);
        }
    }

    /** The OTP currently pending for a mobile number (null when none); the same value is logged. */
    public String otpFor(String mobile) {
        synchronized (shop) {
            return shop.otpFor(mobile);
        }
    }

    /** Moves an order to status 0..4 (pending, placed, in process, dispatched, delivered). */
    public boolean setOrderStatus(String orderId, int status) {
        synchronized (shop) {
            return shop.setOrderStatus(orderId, status);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Shop.Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            List<String> segments = new ArrayList<>();
            // Empty segments are kept, so "getProducts//2" still puts "2" in the category slot.
            for (String s : Arrays.asList(path.replaceFirst("^/+", "").split("/", -1))) {
                segments.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + params.keySet());
            synchronized (shop) {
                reply = shop.dispatch(segments, params);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Shop.Reply(500, Shop.JSON, "{\"result\":0,\"msg\":\"Server error\",\"message\":\"Server error\"}");
        }
        byte[] body = reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Adds the pairs of an application/x-www-form-urlencoded string to out. */
    static void parseForm(String form, Map<String, String> out) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.getBaseUrl());
    }
}
