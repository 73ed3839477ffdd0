/*
 * Stand-in for the game wall's ad server, which the com.cybeto SDK's publisher component talks to.
 * A loopback HTTP server: it serves the publisher config from the data file config.json in its
 * data folder (stubs/adserver by default), writing its own address wherever the file says
 * "{server}", and the offers' icons from the folder's icons/; it takes the tracking events and
 * answers the ping with "OK"; an offer's click URL redirects to the store page of the offer's app.
 * It prints each request it receives (method, path and query, body unpacked if gzip) to
 * System.out. The client reaches it through the devel file whose third line holds getUrl().
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GameWallAdServer {

    public static final String CONFIG_PATH = "/rest/publisher/v3/config/";
    public static final String EVENTS_PATH = "/rest/event/v3/events/";
    public static final String PING_PATH = "/rest/event/ping/default";
    static final int DEFAULT_PORT = 8765;

    private final Path dataDir;
    private final int port;
    private HttpServer server;

    /** A server on 127.0.0.1 at the given port (0: any free one) serving the given data folder. */
    public GameWallAdServer(Path dataDir, int port) {
        this.dataDir = dataDir;
        this.port = port;
    }

    /** Serves stubs/adserver of the current directory (the project's root). */
    public GameWallAdServer(int port) {
        this(Path.of("stubs", "adserver"), port);
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's base URL, such as http://127.0.0.1:8765. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String path = ex.getRequestURI().getPath();
            String line = ex.getRequestMethod() + " " + ex.getRequestURI() + (body.isEmpty() ? "" : " " + body);
            System.out.println("[ad server] " + line);

            if (path.equals(CONFIG_PATH)) {
                String config = Files.readString(dataDir.resolve("config.json")).replace("{server}", getUrl());
                String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
                reply(ex, 200, "application/json", config.getBytes(StandardCharsets.UTF_8),
                        accept != null && accept.contains("gzip"));
            } else if (path.equals(EVENTS_PATH)) {
                reply(ex, 200, "text/plain", new byte[0], false);
            } else if (path.equals(PING_PATH)) {
                reply(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8), false);
            } else if (path.startsWith("/icons/")) {
                Path icon = dataDir.resolve("icons").resolve(Path.of(path).getFileName().toString());
                if (Files.isRegularFile(icon)) {
                    reply(ex, 200, "image/png", Files.readAllBytes(icon), false);
                } else {
                    reply(ex, 404, "text/plain", new byte[0], false);
                }
            } else if (path.startsWith("/click/")) {
                ex.getResponseHeaders().set("Location", "market://details?id=" + path.substring("/click/".length()));
                reply(ex, 302, "text/plain", new byte[0], false);
            } else {
                reply(ex, 404, "text/plain", new byte[0], false);
            }
        }
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(packed)) {
                out.write(body);
            }
            body = packed.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server by hand from the project's root: [port] (default 8765), [data folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        GameWallAdServer server = args.length > 1 ? new GameWallAdServer(Path.of(args[1]), port)
                : new GameWallAdServer(port);
        server.start();
        System.out.println("[ad server] listening on " + server.getUrl() + ", serving " + server.dataDir);
    }
}
