// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that answers
// the endpoints the app calls, in the formats its parsers read, computed from the data files in
// stubs/backend/ and from each request. The start command and the tests run it in-process.
package com.soldavel.android.soccerlivescores.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StandInBackend {

    /** One endpoint: computes the response body from the request, or throws to answer 404/500. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final String body;
        /** The Authorization header, "" without one. */
        public final String authorization;

        Request(String path, String query, String body, String authorization) {
            this.path = path;
            this.body = body;
            this.authorization = authorization == null ? "" : authorization;
            parseForm(query, params);
            if (!body.startsWith("{")) parseForm(body, params);
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (Exception e) {
                    into.put(key, value);
                }
            }
        }
    }

    static class NotFound extends Exception {
        NotFound(String what) {
            super(what);
        }
    }

    /** A call without the credentials the endpoint asks for: answered 401. */
    static class Unauthorized extends Exception {
        Unauthorized(String what) {
            super(what);
        }
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> binaryPaths = new HashSet<>();
    private final Map<String, JsonElement> data = new HashMap<>();

    private StandInBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        CoreRoutes.register(this);
        FeedRoutes.register(this);
        ScoresRoutes.register(this);
        MatchRoutes.register(this);
        MediaRoutes.register(this);
        FanRoutes.register(this);
        LeagueRoutes.register(this);
        UserRoutes.register(this);
        ProfileRoutes.register(this);
    }

    /** Starts a backend on a free port of this machine. */
    public static StandInBackend start() throws IOException {
        StandInBackend backend = new StandInBackend();
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's server config takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route whose answer is bytes (a picture), one char of the answer for each byte. */
    public void binaryRoute(String path, Route route) {
        route(path, route);
        binaryPaths.add(path);
    }

    /** A data file of stubs/backend/, parsed once; changes made to it stay for this backend's life. */
    public synchronized JsonElement data(String name) {
        JsonElement element = data.get(name);
        if (element == null) {
            InputStream in = StandInBackend.class.getResourceAsStream("/backend/" + name + ".json");
            if (in == null) throw new IllegalArgumentException("no data file " + name);
            element = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            data.put(name, element);
        }
        return element;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // a path that starts with "//" (ApiClient's TV schedule) parses as an authority: it is the path's start
        String authority = exchange.getRequestURI().getRawAuthority();
        String path = ((authority == null ? "" : authority) + exchange.getRequestURI().getPath()).replaceAll("^/+", "");
        String body = readAll(exchange.getRequestBody());
        int status = 200;
        String answer;
        Route route = routes.get(path);
        try {
            if (route == null) throw new NotFound(path);
            synchronized (this) {
                answer = route.answer(new Request(path, exchange.getRequestURI().getRawQuery(), body,
                        exchange.getRequestHeaders().getFirst("Authorization")));
            }
        } catch (NotFound e) {
            status = 404;
            answer = "not found: " + e.getMessage();
        } catch (Unauthorized e) {
            status = 401;
            answer = "unauthorized: " + e.getMessage();
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(binaryPaths.contains(path) ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}
