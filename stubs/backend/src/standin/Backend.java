// Part of the backend stand-in that replaces the app's REST backend for tests and local runs: the HTTP server and router.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the app's REST calls (v1 API, tracking API, online-room API) on 127.0.0.1. The host of
 * a call is ignored; routing is by method and path. Paths of calls the app makes with a full URL
 * (event page, map, question, vote, announcement) are matched by their ending.
 */
public final class Backend {
    /** A reply with an explicit HTTP status. */
    public static final class Resp {
        final int status; final Object body;
        Resp(int status, Object body) { this.status = status; this.body = body; }
    }
    private record Route(String method, Pattern pattern, String name, Function<Req, Object> handler) { }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Store store;
    private final Hub hub;
    private final List<Route> routes = new ArrayList<>();

    private Backend(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.hub = new Hub(store);
        AccountApi.register(this);
        RedeemApi.register(this);
        ChannelApi.register(this);
        TicketApi.register(this);
        UserApi.register(this);
        OnlineApi.register(this);
        OlderApi.register(this);
        ChatApi.register(this);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-backend"); t.setDaemon(true); return t; }));
        server.start();
    }

    /** Starts a server on 127.0.0.1 with the seeded store; port 0 picks any free port. */
    public static Backend start(int port) {
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            return new Backend(s, Store.seeded());
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    public Store store() { return store; }
    /** The online room's SignalR hub (its own port; the negotiate of {@code EventLiveUserHub} redirects to it). */
    public Hub hub() { return hub; }
    public void stop() { server.stop(0); hub.shutdown(); }

    /** Registers a route; the regex must match the whole path without its leading slash (case-insensitive). */
    void on(String method, String regex, String name, Function<Req, Object> handler) {
        routes.add(new Route(method, Pattern.compile(regex, Pattern.CASE_INSENSITIVE), name, handler));
    }
    /** Routes for a call the app makes with a full URL: any path ending in the given one. */
    void onSuffix(String method, String regex, String name, Function<Req, Object> handler) {
        on(method, "(?:.*/)?" + regex, name, handler);
    }
    /** "METHOD path → handler" for every route, for reports and tests. */
    public List<String> describeRoutes() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) out.add(r.method + " " + r.pattern.pattern() + " -> " + r.name);
        return out;
    }

    private void handle(HttpExchange ex) throws IOException {
        Object body;
        int status = 200;
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Req req = new Req(ex.getRequestMethod().toUpperCase(), path, ex.getRequestURI().getRawQuery(), headers,
                    ex.getRequestBody().readAllBytes(), store);
            body = dispatch(req);
        } catch (Req.NotLoggedIn e) {
            status = 401;
            body = J.fail(401, "not logged in");
        } catch (RuntimeException e) {
            status = 500;
            body = J.fail(500, "stand-in error: " + e);
        }
        if (body instanceof Resp r) { status = r.status; body = r.body; }
        boolean file = body instanceof Req.Part;
        byte[] out = file ? ((Req.Part) body).data : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? String.valueOf(((Req.Part) body).contentType) : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object dispatch(Req req) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            req.match = m;
            synchronized (store) {
                return r.handler.apply(req);
            }
        }
        // The map call goes to a URL the app is given at run time: any GET with lat, lng and d.
        if (req.method.equals("GET") && req.query.containsKey("lat") && req.query.containsKey("lng")) {
            synchronized (store) { return ChannelApi.mapEvents(req); }
        }
        return new Resp(pathKnown ? 405 : 404, J.fail(pathKnown ? 405 : 404, "no route for " + req.method + " /" + req.path));
    }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in listening on " + b.baseUrl());
        Thread.currentThread().join();
    }
}
