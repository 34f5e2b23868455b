package com.welrovan.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own servers (res.example, files.example, the store, icon-pack, hot-word
 * and ad-config hosts), which can't be had. A plain HTTP server on this machine that answers from
 * the files in one folder; it holds no answers of its own. The app's base URLs are settings
 * (com.lib.request.ServerUrls, system property "app.server.url") that point at it, and a host
 * "H" of the app is the folder "root/H".
 *
 * GET /path: the file root/path (Content-Type by its extension), 404 when it is missing.
 * GET /dir/?type=T&version=V: the file root/dir/T.json; when V is given and the file's
 * "version" is not newer than V, the answer is "[]" (nothing new). Without "type", root/dir/index.json.
 *
 * Start: java -cp target/classes com.welrovan.standin.AppServer FOLDER [PORT] (0 or none: a free port).
 */
public final class AppServer implements AutoCloseable {
    private static final Pattern VERSION = Pattern.compile("\"version\"\\s*:\\s*\"?(\\d+)");

    private final File root;
    private final HttpServer server;

    public AppServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL of the server, ending in "/". */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            File file = new File(root, path);
            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                send(exchange, 403, "text/plain", new byte[0]);
                return;
            }
            boolean versioned = file.isDirectory();
            if (versioned) {
                String type = query.get("type");
                file = new File(file, (type == null || type.isEmpty() ? "index" : type) + ".json");
            }
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String known = query.get("version");
            if (known != null && versioned) {
                Matcher m = VERSION.matcher(new String(body, StandardCharsets.UTF_8));
                if (m.find() && Long.parseLong(m.group(1)) <= parseLong(known)) {
                    body = "[]".getBytes(StandardCharsets.UTF_8);
                }
            }
            send(exchange, 200, contentType(file.getName()), body);
        } finally {
            exchange.close();
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".zip")) return "application/zip";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".svg")) return "image/svg+xml";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".txt") || n.endsWith(".html")) return "text/plain";
        return "application/octet-stream";
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : ".");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        AppServer server = new AppServer(folder, port);
        System.out.println("Serving " + folder.getAbsolutePath() + " at " + server.url());
    }
}
