// Stand-in for the app's API server: serves data from stubs/data.json and computes every
// answer (search, pages, coupon receipts, subscriptions, comments and trades) from the request and that data.
package apistub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public final class ApiServer {
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> apps = new HashMap<>();
    private final Map<String, JsonObject> coupons = new HashMap<>();
    private final Map<String, Set<String>> receipts = new HashMap<>(); // couponId -> uids
    private final Map<String, Long> subscribeCounts = new HashMap<>();
    private final Map<String, Set<String>> subscribers = new HashMap<>(); // appId -> uids

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("apps")) {
            apps.put(str(e.getAsJsonObject(), "appId"), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            coupons.put(str(e.getAsJsonObject(), "couponId"), e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("extras").entrySet()) {
            subscribeCounts.put(e.getKey(), e.getValue().getAsJsonObject().get("subscribeCount").getAsLong());
        }
        server.createContext("/api", this::handleApi);
        server.createContext("/download/", this::handleDownload);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start API stand-in", e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8977);
        System.out.println("API stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    private synchronized void handleApi(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        JsonObject reply = dispatch(p);
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject dispatch(Map<String, String> p) {
        String service = p.getOrDefault("service", "");
        JsonObject d = new JsonObject();
        switch (service) {
            case "10101": {
                String kw = p.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                if (!kw.isEmpty()) {
                    for (JsonElement e : data.getAsJsonArray("apps")) {
                        JsonObject a = e.getAsJsonObject();
                        if (str(a, "appName").toLowerCase(Locale.ROOT).contains(kw)
                                || str(a, "className").toLowerCase(Locale.ROOT).contains(kw)) found.add(brief(a));
                    }
                }
                d.add("list", page(found, p));
                return ok(d);
            }
            case "10102": {
                JsonArray hot = new JsonArray();
                for (JsonElement id : data.getAsJsonArray("hot")) hot.add(brief(apps.get(id.getAsString())));
                d.add("apps", hot);
                d.add("classes", data.get("classes").deepCopy());
                d.add("rollMsgs", data.get("rollMsgs").deepCopy());
                return ok(d);
            }
            case "10201": {
                JsonObject a = apps.get(p.getOrDefault("appId", ""));
                if (a == null) return fail(404, "游戏不存在");
                String id = str(a, "appId");
                JsonObject extra = data.getAsJsonObject("extras").getAsJsonObject(id);
                JsonArray related = new JsonArray();
                for (int pass = 0; pass < 2; pass++) { // same class first, then the others; at most 3
                    for (JsonElement e : data.getAsJsonArray("apps")) {
                        JsonObject o = e.getAsJsonObject();
                        boolean same = str(o, "className").equals(str(a, "className"));
                        if (o != a && same == (pass == 0) && related.size() < 3) related.add(brief(o));
                    }
                }
                d.add("app", forUser(a.deepCopy(), p));
                d.add("related", related);
                d.add("gifts", extra.get("gifts").deepCopy());
                d.add("publicGifts", extra.get("publicGifts").deepCopy());
                d.add("share", extra.get("share").deepCopy());
                d.addProperty("subscribeCount", subscribeCounts.get(id));
                return ok(d);
            }
            case "10202": {
                String id = p.getOrDefault("id", "");
                JsonObject a = apps.get(id);
                d.add("app", a == null ? null : forUser(brief(a), p));
                d.addProperty("appCount", subscribeCounts.getOrDefault(id, 0L));
                d.add("list", page(a == null ? new JsonArray() : a.getAsJsonArray("servers"), p));
                return ok(d);
            }
            case "10912": {
                JsonObject a = apps.get(p.getOrDefault("id", ""));
                d.add("list", page(a == null ? new JsonArray() : a.getAsJsonArray("activities"), p));
                return ok(d);
            }
            case "10501": // a game's comments
            case "10502": { // a game's trades
                JsonObject extra = data.getAsJsonObject("extras").getAsJsonObject(p.getOrDefault("appId", ""));
                String key = service.equals("10501") ? "comments" : "trades";
                d.add("list", page(extra == null ? new JsonArray() : extra.getAsJsonArray(key), p));
                return ok(d);
            }
            case "10301": {
                String appId = p.getOrDefault("appId", "");
                String uid = p.getOrDefault("uid", "");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("coupons")) {
                    JsonObject c = e.getAsJsonObject();
                    String owner = str(c, "appId");
                    // an app's page lists its own coupons plus the general ones
                    if (!appId.isEmpty() && !owner.isEmpty() && !owner.equals(appId)) continue;
                    JsonObject out = c.deepCopy();
                    out.remove("appId");
                    out.remove("count");
                    JsonObject a = apps.get(owner);
                    if (a != null) {
                        JsonObject info = new JsonObject();
                        for (String k : new String[] {"appId", "appName", "iconUrl"}) info.add(k, a.get(k));
                        out.add("appInfo", info);
                    }
                    boolean got = !uid.isEmpty() && receipts.getOrDefault(str(c, "couponId"), Set.of()).contains(uid);
                    out.addProperty("receiveState", got ? 1 : 0);
                    list.add(out);
                }
                d.add("list", page(list, p));
                return ok(d);
            }
            case "10302": {
                String couponId = p.getOrDefault("couponId", "");
                String uid = p.getOrDefault("uid", "");
                JsonObject c = coupons.get(couponId);
                if (c == null) return fail(404, "代金券不存在");
                Set<String> uids = receipts.computeIfAbsent(couponId, k -> new HashSet<>());
                if (uids.contains(uid)) return fail(1, "你已领取过该代金券");
                int left = c.get("count").getAsInt();
                if (left <= 0) return fail(2, "代金券已领完");
                c.addProperty("count", left - 1);
                uids.add(uid);
                JsonObject r = new JsonObject();
                r.addProperty("receipt", "CP-" + couponId + "-" + uid);
                return ok(r);
            }
            case "10401": {
                String content = p.getOrDefault("content", "");
                int len = content.codePointCount(0, content.length());
                if (content.trim().isEmpty() || len > 30) return fail(1, "弹幕内容不合法");
                d.addProperty("content", content);
                return ok(d);
            }
            case "10402": {
                String id = p.getOrDefault("appId", "");
                if (!apps.containsKey(id)) return fail(404, "游戏不存在");
                // a user who subscribes again is counted once
                if (subscribers.computeIfAbsent(id, k -> new HashSet<>()).add(p.getOrDefault("uid", ""))) {
                    subscribeCounts.merge(id, 1L, Long::sum);
                }
                d.addProperty("subscribeCount", subscribeCounts.get(id));
                return ok(d);
            }
            default:
                return fail(400, "未知的服务: " + service);
        }
    }

    private void handleDownload(HttpExchange ex) throws IOException {
        String id = ex.getRequestURI().getPath().substring("/download/".length());
        if (!"GET".equals(ex.getRequestMethod()) || !apps.containsKey(id)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/vnd.android.package-archive",
                ("APK:" + id).repeat(64).getBytes(StandardCharsets.UTF_8));
    }

    // whether the user asking (uid) has subscribed to the app
    private JsonObject forUser(JsonObject app, Map<String, String> p) {
        String uid = p.getOrDefault("uid", "");
        app.addProperty("subscribed", !uid.isEmpty() && subscribers.getOrDefault(str(app, "appId"), Set.of()).contains(uid));
        return app;
    }

    // AppInfo in lists: the full object without its activities and servers
    private static JsonObject brief(JsonObject app) {
        JsonObject b = app.deepCopy();
        b.remove("activities");
        b.remove("servers");
        return b;
    }

    private static JsonArray page(JsonArray all, Map<String, String> p) {
        String s = p.getOrDefault("page", "1").trim();
        int page = s.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(s)) : 1;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(all.get(i).deepCopy());
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", "ok");
        r.add("data", d);
        return r;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
