/*
 * Stand-in for the GIF service that GiphyTrendingClient calls, which can't be had here: a small local
 * HTTP server answering GET /v1/gifs/trending (api_key, offset) with a page of the GIF files in
 * stubs/gif-service/gifs, and serving those files at the addresses it lists. The client keeps its
 * address; the JVM's http.proxyHost / http.proxyPort point it here.
 * Start: java stubs/gif-service/gifservice/GifServiceStandIn.java [port] [gif folder]
 */
package gifservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class GifServiceStandIn {
    /**
     * Pages are always 6 items out of 30 whatever the request asks, while the public trending
     * endpoint takes a limit parameter for the page size.
     */
    static final int PAGE = 6;
    static final int TOTAL = 30;

    /** The offsets asked for, in order. */
    public final List<Integer> offsets = new ArrayList<>();
    private final HttpServer server;
    private final File[] gifs;

    public GifServiceStandIn(int port, File folder) throws IOException {
        gifs = folder.listFiles((dir, name) -> name.endsWith(".gif"));
        Arrays.sort(gifs);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/gifs/trending", this::trending);
        server.createContext("/media/", this::media);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void trending(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String apiKey = param(query, "api_key");
        // Any non-empty key is accepted here, while the real service also refuses keys it does not
        // recognise.
        if (apiKey == null || apiKey.isEmpty()) {
            send(exchange, 401, "application/json", "{\"message\":\"No API key found in request.\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int offset = Integer.parseInt(param(query, "offset") == null ? "0" : param(query, "offset"));
        synchronized (offsets) {
            offsets.add(offset);
        }
        StringBuilder data = new StringBuilder();
        int end = Math.min(offset + PAGE, TOTAL);
        for (int i = offset; i < end; i++) {
            if (data.length() > 0) {
                data.append(',');
            }
            // Each item carries only an id and one fixed_height image URL, far fewer fields than
            // the real response has.
            data.append("{\"id\":\"").append(i).append("\",\"images\":{\"fixed_height\":{\"url\":\"http://localhost:")
                    .append(port()).append("/media/").append(i).append(".gif\"}}}");
        }
        String body = "{\"data\":[" + data + "],\"pagination\":{\"offset\":" + offset + ",\"count\":"
                + Math.max(0, end - offset) + ",\"total_count\":" + TOTAL + "}}";
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/media/".length()).replace(".gif", "");
        try {
            int index = Integer.parseInt(name);
            send(exchange, 200, "image/gif", Files.readAllBytes(gifs[index % gifs.length].toPath()));
        } catch (NumberFormatException e) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File folder = new File(args.length > 1 ? args[1] : "stubs/gif-service/gifs");
        GifServiceStandIn service = new GifServiceStandIn(port, folder);
        System.out.println("GIF service stand-in on localhost:" + service.port()
                + "; point the app at it with -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + service.port());
    }
}
