// A plain stand-in for the LT game server (sign-in, orders, gifts, cloud archive,
// remote config), which can't be had here. Tests and the example start it in-process
// on the port of serverUrl. Data comes from stubs/lt_server_data.json.
package com.lt.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LtServer {

    private static final String DATA_FILE = "stubs/lt_server_data.json";

    // Refusal codes: 1 missing field, 2 unknown user, 3 unknown order, 4 not paid,
    // 5 already consumed, 6 unknown gift code, 7 gift code used, 8 no archive.
    private static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private static final class Order {
        String id;
        String productId;
        int userId;
        boolean paid;
        boolean consumed;
    }

    private final HttpServer http;
    private final boolean payState;
    private final JSONObject gifts;
    private final JSONObject adConfig;

    // State, guarded by "this".
    private final Map<String, Integer> usersByResult = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Set<String> usedGifts = new HashSet<>(); // "userID:code"
    private final Map<Integer, JSONObject> archives = new HashMap<>();
    private int nextUserId = 10001;
    private long nextOrderNo = 1;

    private LtServer(JSONObject data, int port) throws IOException, JSONException {
        payState = data.optBoolean("payState", true);
        gifts = data.getJSONObject("gifts");
        adConfig = data.getJSONObject("adConfig");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Reads the data file, binds 127.0.0.1:port and starts serving. */
    public static LtServer start(int port) throws IOException {
        String text = Files.readString(Paths.get(DATA_FILE), StandardCharsets.UTF_8);
        try {
            return new LtServer(new JSONObject(text), port);
        } catch (JSONException e) {
            throw new IOException("bad data file " + DATA_FILE, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Billing stand-in: only a test's own call marks an order paid. */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("unknown order " + orderId);
        }
        order.paid = true;
    }

    /** The live remote config object; changes show up in later /ad/config answers. */
    public JSONObject adConfig() {
        return adConfig;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object data = dispatch(ex.getRequestURI().getPath(), parseForm(body));
            answer = Map.of("code", 0, "msg", "ok", "data", data);
        } catch (Refused r) {
            answer = Map.of("code", r.code, "msg", r.getMessage());
        } catch (Exception e) {
            answer = Map.of("code", 500, "msg", "server error: " + e);
        }
        byte[] out = new JSONObject(answer).toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Object dispatch(String path, Map<String, String> f) throws Exception {
        switch (path) {
            case "/user/login": {
                String result = f.getOrDefault("result", "");
                if (result.isEmpty()) {
                    throw new Refused(1, "empty result");
                }
                Integer id = usersByResult.get(result);
                if (id == null) {
                    id = nextUserId++;
                    usersByResult.put(result, id);
                }
                return new JSONObject().put("userID", (int) id).put("sdkUserID", "lt" + id)
                        .put("token", UUID.randomUUID().toString()).put("payState", payState);
            }
            case "/order/create": {
                Order o = new Order();
                o.userId = knownUser(f);
                o.productId = required(f, "productId");
                o.id = "LT" + System.currentTimeMillis() + "_" + nextOrderNo++;
                orders.put(o.id, o);
                return new JSONObject().put("orderId", o.id)
                        .put("extension", "u" + o.userId).put("productId", o.productId);
            }
            case "/order/query":
                return new JSONObject().put("state", order(f).paid ? 3 : 0);
            case "/order/lost": {
                int userId = knownUser(f);
                JSONArray lost = new JSONArray();
                for (Order o : orders.values()) {
                    if (o.userId == userId && o.paid && !o.consumed) {
                        lost.put(new JSONObject().put("orderId", o.id).put("productId", o.productId));
                    }
                }
                return lost;
            }
            case "/order/consume": {
                Order o = order(f);
                if (!o.paid) {
                    throw new Refused(4, "order not paid");
                }
                if (o.consumed) {
                    throw new Refused(5, "order already consumed");
                }
                o.consumed = true;
                return new JSONObject();
            }
            case "/gift/exchange": {
                int userId = knownUser(f);
                String code = required(f, "code");
                JSONObject gift = gifts.optJSONObject(code);
                if (gift == null) {
                    throw new Refused(6, "unknown gift code");
                }
                if (!usedGifts.add(userId + ":" + code)) {
                    throw new Refused(7, "gift code already used");
                }
                return new JSONObject(gift.toString());
            }
            case "/archive/set": {
                int userId = knownUser(f);
                archives.put(userId, new JSONObject().put("archive", required(f, "archive"))
                        .put("roleId", f.getOrDefault("roleId", "")));
                return new JSONObject();
            }
            case "/archive/get": {
                JSONObject a = archives.get(knownUser(f));
                if (a == null) {
                    throw new Refused(8, "no archive");
                }
                return new JSONObject(a.toString());
            }
            case "/ad/config":
                return new JSONObject(adConfig.toString());
            default:
                throw new Refused(404, "unknown path " + path);
        }
    }

    private static String required(Map<String, String> f, String name) throws Refused {
        String v = f.get(name);
        if (v == null || v.isEmpty()) {
            throw new Refused(1, "missing " + name);
        }
        return v;
    }

    private int knownUser(Map<String, String> f) throws Refused {
        String id = required(f, "userID");
        if (id.matches("\\d{1,9}") && usersByResult.containsValue(Integer.parseInt(id))) {
            return Integer.parseInt(id);
        }
        throw new Refused(2, "unknown user");
    }

    private Order order(Map<String, String> f) throws Refused {
        Order o = orders.get(required(f, "orderId"));
        if (o == null) {
            throw new Refused(3, "unknown order");
        }
        return o;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.isEmpty() ? new String[0] : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }
}
