/*
 * Stand-in for the app's account and firmware server (the sign-in service behind
 * HttpRequestUtils.baseUrl), which is not rebuilt: a plain HTTP server on 127.0.0.1 that answers
 * the .do actions the app posts, from what it receives. It keeps the profiles sent to
 * updateuser.do. Runs and tests point HttpRequestUtils.baseUrl at url().
 */
package com.alvobex.gvmlink.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AccountServer {
    private final HttpServer server;
    /** Profiles by uuId, as sent to updateuser.do. */
    public final Map<String, Map<String, String>> profiles = new ConcurrentHashMap<>();
    /** "action body" of every request received. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public AccountServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/mobile/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/mobile/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Bodies are form style k=v&k=v, not URL-encoded. */
    static Map<String, String> form(String body) {
        Map<String, String> values = new ConcurrentHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return values;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(action + " " + body);
        Map<String, String> in = form(body);
        JSONObject out = new JSONObject();
        try {
            switch (action) {
                case "getFirmwareUpgrade.do":
                    // no firmware newer than the versions the device reports is held here
                    boolean known = in.containsKey("deviceMode") && in.containsKey("mcuVersion") && in.containsKey("blueVersion");
                    out.put("code", known ? "1" : "0");
                    if (known) {
                        out.put("deviceMode", in.get("deviceMode")).put("mcuVersion", in.get("mcuVersion"))
                                .put("blueVersion", in.get("blueVersion")).put("upgrade", false);
                    }
                    break;
                case "updateuser.do":
                    String uuId = in.get("uuId");
                    if (uuId != null && !uuId.isEmpty()) {
                        profiles.put(uuId, in);
                    }
                    out.put("code", uuId != null && !uuId.isEmpty() ? "1" : "0");
                    break;
                case "getHabit.do":
                    // the profile of that user, when one was saved under that id
                    Map<String, String> profile = profiles.get(String.valueOf(in.get("userId")));
                    out.put("code", profile != null ? "1" : "0");
                    if (profile != null) {
                        out.put("data", new JSONObject(profile));
                    }
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        byte[] reply = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(reply);
        }
    }
}
