// Stand-in for the Zenrimex SDK's server (an ad service, not rebuilt): a small HTTP server on 127.0.0.1
// that answers the SDK's requests and keeps each request it got. While it runs, the JVM's http.proxyHost
// and http.proxyPort point at it, so the SDK's own host names (api.zenrimex.com) reach it; close() stops it
// and clears them, and it stops by itself after ten minutes.
// Partner id: GET /partner/getPartnerId?cornid=APPKEY answers the partner id registered for that app key
// (a new app key is registered with the next id); no app key answers errcode 400.
package com.zenrimex.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Function;

public final class ZenrimexServer implements AutoCloseable {
    private static final long LIFETIME_MS = 10 * 60 * 1000;

    /** One request the server got. */
    public static final class Request {
        public final String path;
        public final String body;
        public final Headers headers;

        Request(HttpExchange exchange) throws IOException {
            String query = exchange.getRequestURI().getRawQuery();
            path = exchange.getRequestURI().getPath() + (query == null ? "" : "?" + query);
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            headers = exchange.getRequestHeaders();
        }

        /** The form parameters of the query and the body. */
        public Map<String, String> params() {
            Map<String, String> params = new HashMap<>();
            String query = path.contains("?") ? path.substring(path.indexOf('?') + 1) : "";
            for (String pair : (query + "&" + body).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            return params;
        }

        @Override
        public String toString() {
            return path + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer server;
    private final Timer stopTimer = new Timer("ZenrimexServer stop", true);
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Integer> partnerIds = new HashMap<>();

    public ZenrimexServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/partner/getPartnerId", exchange -> answer(exchange, this::partnerId));
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        stopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                close();
            }
        }, LIFETIME_MS);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The requests got so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The partner id registered for an app key, registering it with the next id if it is new. */
    public synchronized int partnerId(String appKey) {
        return partnerIds.computeIfAbsent(appKey, key -> 10001 + partnerIds.size());
    }

    private String partnerId(Request request) {
        String cornid = request.params().get("cornid");
        if (cornid == null || cornid.isEmpty()) {
            return "{\"errcode\":400,\"msg\":\"cornid missing\",\"data\":{}}";
        }
        return "{\"errcode\":200,\"msg\":\"ok\",\"data\":{\"partner_id\":" + partnerId(cornid) + "}}";
    }

    private void answer(HttpExchange exchange, Function<Request, String> handler) throws IOException {
        Request request = new Request(exchange);
        synchronized (this) {
            requests.add(request);
        }
        byte[] answer = handler.apply(request).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(answer);
        }
    }

    @Override
    public void close() {
        stopTimer.cancel();
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
