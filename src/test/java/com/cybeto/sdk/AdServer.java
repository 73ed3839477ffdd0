/*
 * Runs a loopback HTTP server for tests that records every request and answers from a reply table
 * keyed by exact path, or with an empty 404 when a path was never set up. Tests register replies
 * with reply, point the client at the server through writeDevelFile, and wait with await, which
 * runs the main looper so that callbacks posted there execute. Recorder is a Feedback that logs
 * each callback name, its last value and the calling thread, and done turns true once an error,
 * success or cancel arrives.
 */
package com.cybeto.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.cybeto.sdk.callback.Feedback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

/** A loopback HTTP server standing in for the ad server; it records requests and replies per path. */
public final class AdServer {
    /** Each request as {method, path, query, body}. */
    public final List<String[]> requests = new CopyOnWriteArrayList<>();
    /**
     * Maps a path to {Integer status, byte[] body, Boolean gzip}; the handler reads it on the
     * server's thread while tests write it, hence the concurrent map.
     */
    private final Map<String, Object[]> replies = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AdServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back, and backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * A later call for the same path replaces the earlier reply.
     */
    public void reply(String path, int status, byte[] body, boolean gzip) {
        replies.put(path, new Object[] {status, body, gzip});
    }

    public void reply(String path, int status, String body) {
        // getBytes uses the platform default charset.
        reply(path, status, body.getBytes(), false);
    }

    private void handle(HttpExchange ex) throws IOException {
        // The body is read in full first so the recorded request holds it; the raw query is null
        // when the URI has none.
        byte[] in = ex.getRequestBody().readAllBytes();
        String path = ex.getRequestURI().getPath();
        requests.add(new String[] {ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), new String(in, "UTF-8")});
        // Paths with no registered reply get 404 with an empty body.
        Object[] r = replies.getOrDefault(path, new Object[] {404, new byte[0], false});
        byte[] body = (byte[]) r[1];
        if ((Boolean) r[2]) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Closing the gzip stream writes its trailer, so bos is read only after the try block;
            // reading it earlier would give incomplete data.
            try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
                gz.write(body);
            }
            body = bos.toByteArray();
            ex.getResponseHeaders().add("Content-Encoding", "gzip");
        }
        // A length of -1 tells HttpServer no body follows, so an empty reply such as 200 with ""
        // is sent with no body at all.
        ex.sendResponseHeaders((Integer) r[0], body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The devel file whose third line points the client at this server. */
    public void writeDevelFile(Context context) throws IOException {
        // The file sits at external storage under Android/<package name>.devel, the same path
        // CommonTest reads through Utils.
        File devel = new File(Environment.getExternalStorageDirectory(), "Android/" + context.getPackageName() + ".devel");
        devel.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(devel)) {
            // Two leading newlines leave the first two lines empty.
            w.write("\n\n" + url() + "\n");
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds with a 10 ms sleep each, so the wait gives up after at least ten
        // seconds.
        for (int i = 0; i < 1000; i++) {
            // idle runs every task already posted to the main looper, so the condition sees the
            // effects of callbacks posted from worker threads.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Records the callbacks it gets and the thread they ran on. */
    public static final class Recorder implements Feedback {
        public final List<String> calls = new CopyOnWriteArrayList<>();
        public volatile Object value;
        public volatile Thread thread;

        /**
         * value and thread are overwritten on each call, so they hold the data of the most recent
         * callback only.
         */
        private void got(String call, Object v) {
            calls.add(call);
            value = v;
            thread = Thread.currentThread();
        }

        public void onStart() { got("start", null); }
        public void onError(Exception e) { got("error", e); }
        public void onSuccess(Object v) { got("success", v); }
        public void onCancel() { got("cancel", null); }
        public void onProgress(Object v) { got("progress", v); }

        /**
         * start and progress are not terminal, so done stays false until an outcome arrives.
         */
        public boolean done() {
            return calls.contains("error") || calls.contains("success") || calls.contains("cancel");
        }
    }
}
