/*
 * Stand-in for the teacher app's backend server. Every host the app names (www.teacher-service.example,
 * api.example, ...; see stubs/hosts) is a placeholder for a backend that cannot be had, so this small
 * server answers the app's requests under "/chinadeaf-api/" on 127.0.0.1, whatever the host name.
 *
 * - Data: loaded from the JSON file at system property "standin.data" (default stubs/server/data.json
 *   relative to the working directory). Strings holding {today}, {today-N}, {today+N}, {month},
 *   {month-N} become dates when the file is loaded. What the app changes (attendance, leave requests,
 *   homework, deletions, answers, online status, bookings, student records) is kept in memory only.
 * - Ports: HTTP on "standin.http.port" (default 80), HTTPS on "standin.https.port" (default 443), the
 *   latter only when "standin.keystore" names a JKS keystore (password "changeit", alias "standin").
 * - Replies: {"code":"100","message":...,"data":...} ("total" added on paged lists); "8000" when the
 *   token is missing, unknown or expired; "101" with a Chinese message for refused requests.
 * - "standin.verbose=true" logs one line per request to stderr.
 * - "/files/avatar/<id>.jpg" (the teachers' headImg) answers a plain placeholder image; any other "/files/..."
 *   path answers the file at that path beside the data file (stubs/server/files: plain placeholders of the
 *   homework attachments and feedback media the data names).
 * - Paths outside "/chinadeaf-api/" may be Qiniu storage's (zone query, upload, bucket files): see Qiniu.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final String PREFIX = "/chinadeaf-api/";
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static StandInServer running;

    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final boolean verbose = Boolean.getBoolean("standin.verbose");
    private final Map<String, String> tokens = new HashMap<>(); // token -> operatorId
    private final Endpoints endpoints = new Endpoints(this);
    final Qiniu qiniu = new Qiniu(this);
    private JsonObject data;

    private StandInServer() throws Exception {
        data = load();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        InetSocketAddress httpAddress = new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), Integer.getInteger("standin.http.port", 80));
        http = HttpServer.create(httpAddress, 50);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        String keystore = System.getProperty("standin.keystore");
        if (keystore != null && !keystore.isEmpty()) {
            https = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.address", "127.0.0.1"), Integer.getInteger("standin.https.port", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            https.createContext("/", this::handle);
            https.setExecutor(executor);
        } else {
            https = null;
        }
    }

    /** Starts the server once; later calls return the running instance. */
    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                StandInServer server = new StandInServer();
                // The dispatcher threads inherit the daemon flag of the thread that starts them, so a
                // JVM using the server can still end on its own.
                RuntimeException[] failure = new RuntimeException[1];
                Thread starter = new Thread(() -> {
                    try {
                        server.http.start();
                        if (server.https != null) {
                            server.https.start();
                        }
                    } catch (RuntimeException e) {
                        failure[0] = e;
                    }
                }, "standin-start");
                starter.setDaemon(true);
                starter.start();
                starter.join();
                if (failure[0] != null) {
                    throw failure[0];
                }
                running = server;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server could not start: " + e, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            if (https != null) {
                https.stop(0);
            }
            executor.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = start();
        System.err.println("stand-in server: http port " + server.httpPort()
                + (server.https != null ? ", https port " + server.httpsPort() : ""));
        Thread.currentThread().join();
    }

    /** Reloads the data file, dropping every change made since; issued tokens stay valid. */
    public synchronized void reset() {
        try {
            data = load();
            qiniu.reset();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data could not be loaded: " + e, e);
        }
    }

    /** Makes every issued token invalid: the next request with one gets code "8000". */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** The live data tree (same layout as data.json); read it while holding the server's lock. */
    public synchronized JsonObject data() {
        return data;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The HTTPS port, or -1 when no keystore was given. */
    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    synchronized String issueToken(String operatorId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, operatorId);
        return token;
    }

    /** The operator owning one of the given tokens, or null. */
    synchronized String tokenOwner(Collection<String> candidates) {
        for (String token : candidates) {
            String owner = tokens.get(token);
            if (owner != null) {
                return owner;
            }
        }
        return null;
    }

    /** The data file that "standin.data" names, its dates resolved (also read by the SDK stand-ins in stubs/java). */
    public static JsonObject load() throws IOException {
        String path = System.getProperty("standin.data", "stubs/server/data.json");
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            JsonObject tree = JsonParser.parseReader(reader).getAsJsonObject();
            tree.remove("_comment");
            Dates.resolve(tree);
            return tree;
        }
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.startsWith("/files/avatar/")) {
            sendAvatar(exchange);
            return;
        }
        if (path.startsWith("/files/") && sendFile(exchange, path)) {
            return;
        }
        try {
            Map<String, List<String>> params = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            if (!path.contains(PREFIX) && qiniu.handle(exchange, path, params, raw)) {
                if (verbose) {
                    System.err.println("[standin] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " (Qiniu)");
                }
                return;
            }
            String body = new String(raw, StandardCharsets.UTF_8).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = null;
            if (type != null && type.contains("x-www-form-urlencoded")) {
                for (Map.Entry<String, List<String>> e : parseForm(body).entrySet()) {
                    params.putIfAbsent(e.getKey(), e.getValue());
                }
            } else if (body.startsWith("{")) {
                try {
                    json = JsonParser.parseString(body).getAsJsonObject();
                } catch (RuntimeException e) {
                    json = null;
                }
            }
            int at = path.indexOf(PREFIX);
            String endpoint = at < 0 ? null : path.substring(at + PREFIX.length()).replaceAll("/$", "");
            synchronized (this) {
                reply = endpoint == null ? null : endpoints.dispatch(endpoint, new Endpoints.Req(params, json));
            }
            if (reply == null) {
                status = 404;
                reply = Endpoints.fail("404", "接口不存在：" + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Endpoints.fail("500", "服务器内部错误：" + e);
        }
        if (verbose) {
            System.err.println("[standin] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " -> " + status + " " + reply.get("code"));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A teacher's head image (headImg ".../files/avatar/<id>.jpg" in data.json): a plain one-colour placeholder. */
    private static void sendAvatar(HttpExchange exchange) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            image.setRGB(i % 48, i / 48, 0x4A90D9);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The file at path beside the data file; false when there is none. */
    private static boolean sendFile(HttpExchange exchange, String path) throws IOException {
        File data = new File(System.getProperty("standin.data", "stubs/server/data.json")).getAbsoluteFile();
        File file = new File(data.getParentFile(), path.substring(1));
        if (path.contains("..") || !file.isFile()) {
            return false;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
        return true;
    }

    static String toJson(JsonElement element) {
        return GSON.toJson(element);
    }

    private static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
