/*
 * Stand-in for the ad and tracking service of the video-ad library com.elbelor.sdk (which can't be
 * had here). A small HTTP server on 127.0.0.1 whose URL the host gives to SdkCore.init:
 *   POST /events        one event from EventDispatcher (form field "event": the event's JSON), kept
 *                       in memory in the order it came;
 *   GET  /events?k=v    the events kept so far as a JSON array, only those whose field k is v;
 *   GET  /assets/<name> an ad's image or video: the files in stubs/server/media, 404 for others;
 *   GET  /track?...     a creative's tracking URL (mraid trackUrl); GET /hits lists the queries.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.StubServer.send;

public class AdService {
    private static final ObjectMapper JSON = new ObjectMapper();

    private final File media = new File(StubServer.DIR, "media");
    private final List<JsonNode> events = new ArrayList<>();
    private final List<String> hits = new ArrayList<>();
    private final HttpServer http;

    private AdService(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "ad-service");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the service on 127.0.0.1; port 0 picks any free port. */
    public static AdService start(int port) {
        try {
            return new AdService(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    private synchronized List<JsonNode> events() { return new ArrayList<>(events); }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        StubServer.form(query, x.getRequestURI().getRawQuery());
        try {
            if (path.equals("/events") && x.getRequestMethod().equals("POST")) {
                Map<String, String> form = new HashMap<>();
                StubServer.form(form, new String(x.getRequestBody().readAllBytes(), UTF_8));
                String event = form.get("event");
                if (event == null) {
                    send(x, 400, "text/plain", "no event".getBytes(UTF_8));
                    return;
                }
                JsonNode node = JSON.readTree(event);
                synchronized (this) { events.add(node); }
                send(x, 200, "text/plain", "ok".getBytes(UTF_8));
            } else if (path.equals("/events")) {
                ArrayNode list = JSON.createArrayNode();
                for (JsonNode e : events()) {
                    boolean all = true;
                    for (Map.Entry<String, String> q : query.entrySet()) {
                        all &= q.getValue().equals(e.path(q.getKey()).asText());
                    }
                    if (all) list.add(e);
                }
                send(x, 200, "application/json", JSON.writeValueAsBytes(list));
            } else if (path.startsWith("/assets/")) {
                File f = new File(media, path.substring("/assets/".length()));
                if (!f.isFile() || !f.getParentFile().equals(media)) {
                    send(x, 404, "text/plain", "no such asset".getBytes(UTF_8));
                    return;
                }
                send(x, 200, f.getName().endsWith(".mp4") ? "video/mp4" : "image/png", Files.readAllBytes(f.toPath()));
            } else if (path.equals("/track")) {
                synchronized (this) { hits.add(x.getRequestURI().getRawQuery()); }
                send(x, 204, "text/plain", new byte[0]);
            } else if (path.equals("/hits")) {
                byte[] b;
                synchronized (this) { b = JSON.writeValueAsBytes(hits); }
                send(x, 200, "application/json", b);
            } else {
                send(x, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (IOException e) {
            send(x, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(UTF_8));
        } finally {
            x.close();
        }
    }
}
