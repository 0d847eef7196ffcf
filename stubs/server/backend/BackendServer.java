// Stand-in for the app's backend (portal.example, app.example, rewards.example ... and the third-party
// APIs the jobs call): a small HTTP server on this machine. State lives in memory, seeded from
// seed.json beside this file; answers are computed from that state and the request.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    /** One request: method, path, query + form/JSON parameters, headers. */
    public static class Req {
        public String method, path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonObject json = new JsonObject();

        public String param(String name) {
            if (params.containsKey(name)) return params.get(name);
            JsonElement e = json.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public String param(String name, String def) {
            String v = param(name);
            return v == null ? def : v;
        }
    }

    public interface Handler {
        Object handle(Req req, JsonObject user);
    }

    private final HttpServer http;
    public final JsonObject state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    public final Map<String, JsonObject> sessions = new HashMap<>();

    public BackendServer(int port) throws IOException {
        try (InputStream in = new java.io.FileInputStream(System.getProperty("rewards.seed", "stubs/server/seed.json"))) {
            state = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Routes.register(this);
        RoutesDeals.register(this);
        RoutesWallet.register(this);
        RoutesCoins.register(this);
        RoutesSocial.register(this);
        RoutesGames.register(this);
        RoutesHealth.register(this);
        RoutesBuying.register(this);
    }

    /** A route that needs the login token (header "token"). */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route anyone may call (login, third-party APIs). */
    public void open(String path, Handler h) {
        routes.put(path, h);
        open.put(path, true);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            req.json = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty() && !req.headers.getOrDefault("content-type", "").startsWith("multipart")) {
            parseForm(text, req.params);
        }
        String key = routes.containsKey(req.path) || req.path.lastIndexOf('/') < 0 ? req.path : req.path.substring(0, req.path.lastIndexOf('/')) + "/*";
        Handler h = routes.get(key);
        int status = 200;
        Object out;
        JsonObject user = sessions.get(req.headers.getOrDefault("token",
                req.param("token", req.param("authentication_token", req.param("user[authentication_token]", "")))));
        if (h == null) {
            status = 404;
            out = error("no such endpoint: " + req.path);
        } else if (user == null && !open.containsKey(key)) {
            status = 401;
            out = error("Please login again");
        } else {
            try {
                out = h.handle(req, user);
            } catch (IllegalStateException e) {
                status = 401;
                out = error(e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                out = error(String.valueOf(e));
            }
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : (out instanceof String ? (String) out : new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/jpeg" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.merge(k, v, (a, b) -> a + "," + b); // repeated keys (ids[]=1&ids[]=2) give "1,2"
        }
    }

    public static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", message);
        o.addProperty("info", message);
        return o;
    }

    public JsonArray list(String name) {
        if (!state.has(name)) state.add(name, new JsonArray());
        return state.getAsJsonArray(name);
    }

    /** The entry of list name whose key equals value (compared as text), or null. */
    public JsonObject find(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The caller: the token's user, else the user named by user_id (calls the app sends without a token). */
    public JsonObject who(Req req, JsonObject user) {
        if (user != null) return user;
        JsonObject u = find("users", "id", req.param("user_id", ""));
        if (u == null) throw new IllegalStateException("Please login again");
        return u;
    }

    /** The user's own array field name, created empty on first use. */
    public static JsonArray mine(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonArray());
        return user.getAsJsonArray(name);
    }

    public static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : (int) Math.round(e.getAsDouble());
    }

    /** A new id for list name: one more than the largest id in it. */
    public int nextId(String name) {
        int max = 0;
        for (JsonElement e : list(name)) max = Math.max(max, num(e.getAsJsonObject(), "id"));
        return max + 1;
    }

    public static JsonObject ok(Object... keyValues) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) o.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        return o;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + s.url());
    }
}
