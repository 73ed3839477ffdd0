/*
 * Runs an HTTP server on a free loopback port in place of the ad endpoint. Each request body is
 * un-shifted by 15 and queued with its path for the test thread. The current reply is shifted by
 * 15 and sent with the current status. Tests set reply and status between calls and read requests
 * to check what the client sent.
 */
package com.beldavia.adnetwork.nativead.util;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Loopback ad server speaking HttpPoster's shifted encoding; records "path?decoded body". */
final class AdServer implements AutoCloseable {
    final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because the server's handler thread reads status and reply while the test thread
     * changes them.
     */
    volatile int status = 200;
    volatile String reply = "{\"data\":{\"offers\":[]}}";
    private final HttpServer server;

    AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI().getPath() + "?" + shift(body, -15));
            byte[] out = shift(reply, 15).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static String shift(String s, int by) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            // Each char moves by "by" and wraps modulo 128: 'a' (97) shifted by 15 is 'p' (112),
            // and shifting by -15 gives 97 back, so only chars 0..127 round-trip.
            sb.append((char) ((c + by + 128) % 128));
        }
        return sb.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
