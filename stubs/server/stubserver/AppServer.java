// Stand-in for the app's web server (the real one can't be had): answers the teams post, the players post and a
// YouTube-style video search, and serves the image and page files, all computed from the data folder beside it.
// Run: java stubs/server/stubserver/AppServer.java PORT [DATA_FOLDER]   (DATA_FOLDER: stubs/server/data)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Serving on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1 at the port (0: any free one). */
    public static HttpServer start(int port, File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, File data) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        Map<String, String> form = params(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            form.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        List<String> items = new ArrayList<>();
        String key;
        if (path.equals("teams") || path.equals("players")) {
            if (!form.containsKey("WHCal")) {
                send(exchange, 400, "text/plain", "WHCal missing".getBytes(StandardCharsets.UTF_8));
                return;
            }
            key = "result";
            for (Map<String, String> row : rows(new File(data, path + ".tsv"))) {
                if (path.equals("players") && !row.remove("team").equals(form.get("id"))) {
                    continue;
                }
                row.computeIfPresent("url", (k, v) -> base + v);
                items.add(object(row));
            }
        } else if (path.equals("search")) {
            // Unlike YouTube's search, which ranks results by relevance over more than the title
            // and needs an API key, this only keeps videos whose title contains q, ignoring case,
            // and asks for no key.
            String q = form.getOrDefault("q", "").toLowerCase();
            int max = Integer.parseInt(form.getOrDefault("maxResults", "5"));
            key = "items";
            for (Map<String, String> row : rows(new File(data, "videos.tsv"))) {
                if (items.size() == max || !row.get("title").toLowerCase().contains(q)) {
                    continue;
                }
                items.add("{\"id\":{\"videoId\":" + string(row.get("videoId"))
                        + "},\"snippet\":{\"title\":" + string(row.get("title"))
                        + ",\"thumbnails\":{\"default\":{\"url\":" + string(base + "images/" + row.get("thumbnail")) + "}}}}");
            }
        } else {
            File file = new File(data, path);
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, path.endsWith(".html") ? "text/html" : "image/png", Files.readAllBytes(file.toPath()));
            return;
        }
        String json = "{\"" + key + "\":[" + String.join(",", items) + "]}";
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The rows of a tab-separated file whose first line names the columns. */
    static List<Map<String, String>> rows(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String[] names = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < names.length; i++) {
                row.put(names[i], values[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** A JSON object of the row; "id" is a number, the rest strings. */
    static String object(Map<String, String> row) {
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : row.entrySet()) {
            json.append(json.length() > 1 ? "," : "").append(string(e.getKey())).append(':')
                    .append(e.getKey().equals("id") ? e.getValue() : string(e.getValue()));
        }
        return json.append('}').toString();
    }

    static String string(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
