// Stand-in for the app's API server: a loopback HTTP server answering api/configs, api/status and
// api/verify in the app's {c, w, m, d} envelope, from its data file servers.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public final class ApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final JsonObject data;
    private volatile String configsError;

    private ApiServer(HttpServer server) throws IOException {
        this.server = server;
        try (InputStreamReader in = new InputStreamReader(
                ApiServer.class.getResourceAsStream("servers.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer api = new ApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        api.route("/api/configs", "GET", body -> api.configsError != null ? envelope(1, api.configsError, null)
                : envelope(0, null, GSON.toJson(api.data.get("configs"))));
        api.route("/api/status", "GET", body -> envelope(0, null, GSON.toJson(api.data.get("status"))));
        api.route("/api/verify", "POST", ApiServer::verify);
        api.server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Test hook: api/configs answers this JSON list in place of the data file's. */
    public void serveConfigs(String json) {
        data.add("configs", JsonParser.parseString(json));
    }

    /** Test hook: api/configs answers an error envelope with this message (null: answers again). */
    public void failConfigs(String message) {
        configsError = message;
    }

    private void route(String path, String method, Function<String, JsonObject> handler) {
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] out = GSON.toJson(method.equals(exchange.getRequestMethod()) ? handler.apply(body)
                    : envelope(1, "method not allowed", null)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    private static JsonObject verify(String body) {
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            JsonObject purchase = JsonParser.parseString(request.get("json").getAsString()).getAsJsonObject();
            String product = purchase.has("productId") ? purchase.get("productId").getAsString() : "";
            if (!"month".equals(product) && !"year".equals(product)) return envelope(1, "unknown product", null);
            if (!request.has("signature") || request.get("signature").getAsString().isEmpty()) {
                return envelope(1, "missing signature", null);
            }
            return envelope(0, null, null);
        } catch (RuntimeException e) {
            return envelope(1, "bad request", null);
        }
    }

    private static JsonObject envelope(int c, String m, String d) {
        JsonObject o = new JsonObject();
        o.addProperty("c", c);
        o.addProperty("w", 0);
        o.addProperty("m", m);
        o.addProperty("d", d);
        return o;
    }
}
