package com.ixtanex.openfire.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the app's backend: a small HTTP server that answers the paths the app calls,
 * whatever the host in the URL, from an in-memory {@link Store} started from a seed file.
 * Paths match without regard to case (the app writes both "Interface" and "interface").
 * <p>
 * Run alone: {@code StubServer [port] [seed.json]} (port 8377 by default), then start the app with
 * {@code -Dopenfire.server=http://127.0.0.1:8377}.
 */
public class StubServer {
    public static final int DEFAULT_PORT = 8377;

    /** One path's work: the request in, the JSON answer out. */
    public interface Route {
        JsonElement handle(Req req) throws Exception;
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final Gson gson = new Gson();
    private HttpServer server;

    public StubServer(Store store) {
        this.store = store;
        AccountPaths account = new AccountPaths(store);
        add("/Interface/login", account::login);
        add("/Interface/getToken", account::getToken);
        account.addTo(this);
        new ChatPaths(store).addTo(this);
        new LabPaths(store).addTo(this);
        new OfficePaths(store).addTo(this);
        new PatientPaths(store).addTo(this);
        new ProfilePaths(store).addTo(this);
        new ForumPaths(store).addTo(this);
    }

    /** Answers the path (any case, any host) with the route. */
    public void add(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    public Store getStore() {
        return store;
    }

    /** Starts on 127.0.0.1 and the given port (0: any free port); returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        store.baseUrl = url();
        return server.getAddress().getPort();
    }

    /** The address to give the app as openfire.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        String json;
        try {
            Req req = new Req(exchange);
            byte[] file = req.path.startsWith(Store.FILES) ? store.file(req.path.substring(Store.FILES.length())) : null;
            if (file != null) {
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
                exchange.close();
                return;
            }
            Route route = routes.get(req.path.toLowerCase(Locale.ROOT));
            if (route == null) {
                status = 404;
                json = "{\"msg\":\"no such path: " + req.path.replace("\"", "") + "\"}";
            } else {
                JsonElement answer;
                synchronized (store) {
                    answer = route.handle(req);
                }
                status = 200;
                json = gson.toJson(answer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            json = "{\"msg\":\"" + String.valueOf(e).replace("\"", "'") + "\"}";
        }
        try {
            send(exchange, status, json);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Store store = args.length > 1 ? Store.fromSeed(new FileInputStream(args[1])) : Store.fromClasspath();
        StubServer server = new StubServer(store);
        server.start(port);
        System.out.println("stub server on " + server.url());
        Thread.currentThread().join();
    }
}
